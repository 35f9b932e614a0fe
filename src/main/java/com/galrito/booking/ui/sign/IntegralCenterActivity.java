/*
 * Runs the points-center screen: sign-in state and balance, a sign-in button, and a paged grid of
 * goods that can be exchanged. The activity is the view side of IntegralCenterPresenter. The
 * presenter pulls request beans from it (token from shared preferences, page number, page size)
 * and pushes results back through showSignInfo, signAdd, GoodsConversion and showGoodsList. Paging
 * state is held in pageNum, loadedPageNum and isLoadMore. Pull-to-refresh, load-more and
 * ExchangeGoodsEvent set these before asking the presenter for goods. A popup from the title bar
 * links to the details and address screens.
 */
package com.galrito.booking.ui.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.galrito.booking.R;
import com.galrito.booking.adapter.GoodsConversionAdapter;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.GoodsConversionRequestBean;
import com.galrito.booking.bean.GoodsListRequestBean;
import com.galrito.booking.bean.GoodsListResponseBean;
import com.galrito.booking.bean.SignAddRequestBean;
import com.galrito.booking.bean.SignInfoRequestBean;
import com.galrito.booking.bean.SignInfoResponseBean;
import com.galrito.booking.contract.IntegralCenterContract;
import com.galrito.booking.event.ExchangeGoodsEvent;
import com.galrito.booking.presenter.IntegralCenterPresenter;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.NoScrollGridView;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.IntegralDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralCenterActivity extends SwipeBaseActivity implements IntegralCenterContract.IIntegralCenterView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_blue_top)
    LinearLayout llBlueTop;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.tv_fish_ball_num)
    TextView tvFishBallNum;
    @BindView(R.id.btn_sign)
    Button btnSign;
    @BindView(R.id.gv_list)
    NoScrollGridView gvList;
    @BindView(R.id.swipe)
    TwinklingRefreshLayout swipe;
    PopupWindow popupWindow;
    /**
     * The page the next goods request asks for. showGoodsList also reads it to decide between
     * replacing the list and appending to it.
     */
    private int pageNum = 1;
    //已加载的页码
    private int loadedPageNum = 0;
    /**
     * Sent as the page size, but showGoodsList tests against a literal 10, so these two have to
     * change together.
     */
    private int pageSize = 10;
    private GoodsConversionAdapter adapter;
    /**
     * The same list instance is handed to the adapter. It is replaced on page 1 and appended to
     * for later pages.
     */
    ArrayList<GoodsListResponseBean.BodyBean> arrayList;
    /**
     * Cleared when a page returns fewer than 10 items. A pull-to-refresh or an exchange event sets
     * it again.
     */
    private boolean isLoadMore = true;

    /**
     * Replaced on every loadData. A page-1 result builds a new adapter with the presenter current
     * at that moment.
     */
    private IntegralCenterContract.IIntegralCenterPresenter presenter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setStatusBar(this);
        setContentView(R.layout.activity_integral_center);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so ExchangeGoodsEvent is only received while
        // the screen exists.
        EventBus.getDefault().register(this);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        tvMiddle.setTextColor(getResources().getColor(R.color.background_white));
        tvMiddle.setText(R.string.integral_center);
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.drawable.more_white);
        llTop.setBackgroundResource(R.drawable.gradient_blue);
        llBlueTop.setBackgroundResource(R.drawable.gradient_blue);
        // Top padding equal to the status bar height pushes the blue header's content below the
        // status bar.
        llBlueTop.setPadding(0, StatusDemandUtils.getStatusBarHeight(this), 0, 0);
        // The refresh listeners installed here call presenter, which is only assigned in loadData.
        // They rely on loadData having run first.
        initRefresh();
    }


    @Override
    protected void loadData() {
        // A new presenter is created each time loadData runs, including after an
        // ExchangeGoodsEvent, which first goes back to page 1. Sign info and the goods page in
        // pageNum are then requested.
        presenter = new IntegralCenterPresenter(this);
        presenter.getSignInfo();
        presenter.getGoodsListInfo();
    }

    @OnClick({R.id.ll_left, R.id.ll_right, R.id.btn_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_sign:
                // Sign-in goes through the presenter, and its result comes back in signAdd.
                presenter.SignAdd();
                break;
            case R.id.ll_right:
                popMore();
                break;
        }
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
    public SignInfoRequestBean getSignInfo() {
        SignInfoRequestBean bean = new SignInfoRequestBean();
        // The token is read from shared preferences on each request and not cached, so a new login
        // is picked up by the next call.
        bean.setToken(sp.getStringSharedData("token"));
        return bean;
    }

    @Override
    public SignAddRequestBean getSignAddInfo() {
        SignAddRequestBean bean = new SignAddRequestBean();
        bean.setToken(sp.getStringSharedData("token"));
        return bean;
    }

    @Override
    public GoodsListRequestBean getGoodsListInfo() {
        // Unlike the sign-info, sign-add and exchange requests, the goods list request carries no
        // token.
        GoodsListRequestBean bean = new GoodsListRequestBean();
        bean.setPageNo(pageNum);
        bean.setPageSize(pageSize);
        return bean;
    }

    @Override
    public GoodsConversionRequestBean getGoodsConversionInfo(int id) {
        GoodsConversionRequestBean bean = new GoodsConversionRequestBean();
        bean.setId(id);
        bean.setToken(sp.getStringSharedData("token"));
        return bean;
    }


    @Override
    public void showSignInfo(SignInfoResponseBean bean) {
        llSign.setVisibility(View.VISIBLE);
        // The balance shows the remaining amount plus a fixed suffix. The button is disabled with
        // a fixed label once isIsSign reports that sign-in is done.
        tvFishBallNum.setText(bean.getBody().getRemainAmount() + "个鱼宝");
        if (bean.getBody().isIsSign()) {
            btnSign.setText("已签到");
            btnSign.setEnabled(false);
        } else {
            btnSign.setText("签到领鱼宝");
            btnSign.setEnabled(true);
        }
    }

    @Override
    public void signAdd(SignInfoResponseBean bean) {
        // The dialog shows the count returned by this sign-in. Balance and button are then updated
        // locally, without requesting sign info again.
        IntegralDialog dialog = new IntegralDialog(context).builder(bean.getBody().getCount() + "");
        dialog.show();
        tvFishBallNum.setText(bean.getBody().getRemainAmount() + "个鱼宝");
        btnSign.setText("已签到");
        btnSign.setEnabled(false);

    }

    @Override
    public void GoodsConversion(SignInfoResponseBean bean) {
        // Only the balance is updated here. Reloading the list is left to exchangeSuccessEvent.
        tvFishBallNum.setText(bean.getBody().getRemainAmount() + "个鱼宝");
    }

    @Override
    public void showGoodsList(GoodsListResponseBean bean) {
        swipe.setVisibility(View.VISIBLE);
        // The page is recorded only after its data arrives, so load-more can retry a page whose
        // request failed.
        loadedPageNum = pageNum;
        // Fewer than 10 items marks the last page. For example, page 3 with 4 items clears
        // isLoadMore, so the next load-more shows a message instead of requesting page 4. A last
        // page holding exactly 10 items keeps the flag set; the next page then returns fewer and
        // clears it.
        if (bean.getBody().size() < 10) {
            isLoadMore = false;
        }
        // Page 1 rebuilds the list and the adapter, so refresh and exchange reloads drop old
        // items. Later pages append to the same list and only notify.
        if (pageNum == 1) {
            arrayList = new ArrayList<>();
            arrayList.addAll(bean.getBody());
            adapter = new GoodsConversionAdapter(arrayList, getCurContext(), presenter);
            gvList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            arrayList.addAll(bean.getBody());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化刷新布局
     */
    private void initRefresh() {
        //设置下拉顶部样式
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
                // Refresh goes back to page 1 and re-enables paging, but it reloads only the
                // goods, not the sign info.
                pageNum = 1;
                isLoadMore = true;
                presenter.getGoodsListInfo();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (isLoadMore) {
                    // Counting from loadedPageNum makes retries work: with 2 pages shown the
                    // request is for page 3, and if it fails loadedPageNum stays 2, so the next
                    // pull asks for page 3 again.
                    pageNum = loadedPageNum + 1;
                    presenter.getGoodsListInfo();
                } else {
                    showErrorMsg("已经没有更多数据了！");
                    // No request is made in this branch, so the footer has to be stopped here or
                    // it would keep spinning.
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    void popMore() {
        View view = View.inflate(getCurContext(), R.layout.pop_intergral_item, null);
        // A new popup is built on each tap. The field keeps the latest one so onDestroy can
        // dismiss it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.showAsDropDown(imgRight);
        View tvDetail = view.findViewById(R.id.tv_detail);
        View tvAddress = view.findViewById(R.id.tv_address);
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                startActivity(new Intent(IntegralCenterActivity.this, IntegralDetailsActivity.class));
            }
        });
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                startActivity(new Intent(IntegralCenterActivity.this, IntegralAddressActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Dismissing the popup when the activity goes away keeps its window from outliving the
        // activity.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

    }

    /**
     * Resets to page 1 with paging re-enabled, then loadData creates a new presenter and refetches
     * both sign info and goods, which refreshes the balance too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exchangeSuccessEvent(ExchangeGoodsEvent event) {
        pageNum = 1;
        isLoadMore = true;
        loadData();
    }

    /**
     * Returns the activity itself. It serves as the context for toasts, the refresh header and
     * footer, the adapter and the popup.
     */
    @Override
    public Activity getCurContext() {
        return this;
    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {

    }
}
