/*
 * Lists the coupons usable for an order in a paged, pull-to-refresh list, and serves as the view
 * side of a coupon presenter. The price and hotelId from the Intent go into every request that
 * getCommitInfo() builds, together with the page number, the page size, a fixed use status and a
 * stored token. A refresh resets to page 1, and load-more asks for the page after the last one
 * shown. showCoupons records that page, replaces the list on page 1 and appends otherwise, and
 * stops further load-more once a page comes back short.
 */
package com.galrito.booking.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.galrito.booking.R;
import com.galrito.booking.adapter.CouponsListAdapter;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.CouponsListResponseBean;
import com.galrito.booking.bean.CouponsUsedRequestBean;
import com.galrito.booking.contract.SelectCouponContract;
import com.galrito.booking.presenter.SelectCouponPresenter;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.ToastView;

import java.util.ArrayList;

public class SelectCouponActivity extends SwipeBaseActivity implements SelectCouponContract.ISelectCouponView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.lv_all_list)
    ListView lvAllList;
    @BindView(R.id.ll_null)
    LinearLayout llNull;
    @BindView(R.id.swipe)
    TwinklingRefreshLayout swipe;

    private SelectCouponContract.ISelectCouponPresenter presenter;
    private int pageNum = 1;
    //已加载的页码
    private int loadedPageNum = 0;
    private int pageSize = 10;
    private boolean isLoadMore = true;
    /**
     * Backing list shared with the adapter; page 1 replaces both, and later pages append to it in
     * place.
     */
    ArrayList<CouponsListResponseBean.BodyBean.ListBean> arrayList;
    private CouponsListAdapter adapter;
    /**
     * Sent unchanged in every request; initVariables overwrites it with the extra, which is null
     * when the caller did not supply one.
     */
    private String price = "";
    /**
     * Stays 0 when the intent carries no hotelId.
     */
    private int hotelId = 0;

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {
        price = getIntent().getStringExtra("price");
        hotelId = getIntent().getIntExtra("hotelId",0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(SelectCouponActivity.this);
        setContentView(R.layout.activity_select_coupon);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setText(getResources().getString(R.string.coupon_my));
        initRefresh();
        // An empty adapter is attached up front so the list has one before the first page arrives.
        arrayList = new ArrayList<>();
        adapter = new CouponsListAdapter(arrayList,getCurContext(),1,false);
        lvAllList.setAdapter(adapter);

    }

    @Override
    public Activity getCurContext() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void loadData() {
        // The presenter is created here, after initRefresh has wired the listener whose callbacks
        // use it.
        presenter = new SelectCouponPresenter(this);
        swipe.startRefresh();
        presenter.SelectCouponInfo();//获取优惠券列表数据
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Only the back button is bound, and this handler takes no view argument.
     */
    @OnClick(R.id.ll_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showProgress() {
        showProgressDialog(null, null);
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showInfo(String msg) {
        ToastView.showToast(getCurContext(), msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastView.showToast(getCurContext(), msg);
    }

    @Override
    public void finishRefreshing() {
        swipe.finishRefreshing();
    }

    @Override
    public void finishLoadMore() {
        swipe.finishLoadmore();
    }

    @Override
    public int pageNum() {
        return pageNum;
    }

    @Override
    public void setNull(){
        swipe.setVisibility(View.GONE);
        llNull.setVisibility(View.VISIBLE);
    }

    @Override
    public CouponsUsedRequestBean getCommitInfo() {
        CouponsUsedRequestBean requestBean = new CouponsUsedRequestBean();
        // Numbers are sent as strings; for example, page 2 becomes "2".
        requestBean.setPageNum(pageNum + "");
        requestBean.setPageSize(pageSize + "");
        requestBean.setToken(sp.getStringSharedData("token"));
        // Every request uses the same fixed use status of 1.
        requestBean.setUseStatus("1");
        requestBean.setPrice(price);
        requestBean.setHotelId(hotelId + "");
        return requestBean;
    }

    @Override
    public void showCoupons(CouponsListResponseBean couponsListInfoBean) {
        // Only a successful result advances loadedPageNum, so after a failed load-more the next
        // one asks for the same page again.
        loadedPageNum = pageNum;
        swipe.setVisibility(View.VISIBLE);
        llNull.setVisibility(View.GONE);
        // Example: a page of 4 coupons marks the last page and turns load-more off until the next
        // refresh.
        if (couponsListInfoBean.getBody().getList().size() < 10){
            isLoadMore = false;
        }

        // Page 1 builds a new list and adapter so a refresh drops earlier rows; later pages append
        // to the list the adapter already holds and only notify it.
        if (pageNum == 1){
            arrayList = new ArrayList<>();
            arrayList.addAll(couponsListInfoBean.getBody().getList());
            adapter = new CouponsListAdapter(arrayList,getCurContext(),1,false);
            lvAllList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else {
            arrayList.addAll(couponsListInfoBean.getBody().getList());
            adapter.notifyDataSetChanged();
        }
    }

    private void initRefresh(){
        SinaRefreshView headerView = new SinaRefreshView(getCurContext());
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745D5C);
        swipe.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getCurContext());
        swipe.setBottomView(loadingView);
        swipe.setEnableLoadmore(true);
        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Page 1 makes showCoupons replace the list rather than append to it.
                pageNum = 1;
                isLoadMore = true;
                presenter.SelectCouponInfo();//加载数据

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                if (isLoadMore){
                    // The page number is set to the page after the last loaded one before the
                    // request so getCommitInfo() sends the next page.
                    pageNum = loadedPageNum + 1;
                    presenter.SelectCouponInfo();//加载数据
                }else{
                    showErrorMsg("已经没有更多数据了！");
                    // Closed here because no request is sent that would finish it.
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }
}
