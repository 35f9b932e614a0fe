/*
 * Shows the user's fish-ball bill as a paged list that grows by pull-up and restarts by pull-down.
 * The activity acts as the view for IntegralDetailsPresenter: the presenter reads the request from
 * getCommitMessage, then calls back with showIntegralDetailsList or setNull and with
 * finishRefreshing or finishLoadMore. Paging state lives in pageNum, loadedPageNum and isLoadMore,
 * which the refresh listener and showIntegralDetailsList update between them. The presenter is
 * created in loadData, and the listener set in initRefresh calls it.
 */
package com.galrito.booking.ui.sign;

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
import com.galrito.booking.adapter.FishBallsAdapter;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.FishBallBillRequestBean;
import com.galrito.booking.bean.FishBallBillResponseBean;
import com.galrito.booking.contract.IntegralDetailsContract;
import com.galrito.booking.presenter.IntegralDetailsPresenter;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.ToastView;

import java.util.ArrayList;

/***
 * 鱼宝明细
 */
public class IntegralDetailsActivity extends SwipeBaseActivity implements IntegralDetailsContract.IIntegralDetailsListView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.lv_integral_list)
    ListView lvIntegralList;
    @BindView(R.id.swipe)
    TwinklingRefreshLayout swipe;
    @BindView(R.id.ll_null)
    LinearLayout llNull;
    private IntegralDetailsContract.IIntegralDetailsListPresenter presenter;
    /**
     * Page to request next; the presenter reads it through pageNum() and getCommitMessage.
     */
    private int pageNum = 1;
    //已加载的页码
    private int loadedPageNum = 0;
    /**
     * Sent as the page size, while showIntegralDetailsList compares against a literal 10, so the
     * two must change together.
     */
    private int pageSize = 10;
    /**
     * Cleared when a short page arrives and set again by pull-to-refresh; onLoadMore only sends a
     * request while it is true.
     */
    private boolean isLoadMore = true;
    private FishBallsAdapter adapter;
    /**
     * Backing list shared with the adapter: replaced when page 1 loads, appended to for later
     * pages.
     */
    ArrayList<FishBallBillResponseBean.BodyBean> arrayList;

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_integral_details);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        tvMiddle.setText(R.string.integral_details);
        initRefresh();
    }

    @Override
    protected void loadData() {
        presenter = new IntegralDetailsPresenter(this);
        presenter.setIntegralDetailsList();
    }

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
    public void setNull() {
        swipe.setVisibility(View.GONE);
        llNull.setVisibility(View.VISIBLE);
    }

    @Override
    public FishBallBillRequestBean getCommitMessage() {
        FishBallBillRequestBean bean = new FishBallBillRequestBean();
        bean.setPageNo(pageNum);
        bean.setPageSize(pageSize);
        bean.setToken(sp.getStringSharedData("token"));

        return bean;
    }

    @Override
    public void showIntegralDetailsList(FishBallBillResponseBean bean) {
        // A page counts as loaded only when its data arrives. After page 2 loads, load-more sets
        // pageNum to 3; if that request fails, loadedPageNum stays 2 and the next load-more asks
        // for page 3 again.
        loadedPageNum = pageNum;
        swipe.setVisibility(View.VISIBLE);
        llNull.setVisibility(View.GONE);

        // A page with fewer than 10 rows is taken as the last one: 7 rows stop load-more, while
        // exactly 10 rows leave it on, so one more page is tried.
        if (bean.getBody().size() < 10) {
            isLoadMore = false;
        }

        // Page 1 builds a new list and adapter so a refresh drops earlier pages; other pages
        // extend the existing list and only notify the adapter.
        if (pageNum == 1) {
            arrayList = new ArrayList<>();
            arrayList.addAll(bean.getBody());
            adapter = new FishBallsAdapter(arrayList, this);
            lvIntegralList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            arrayList.addAll(bean.getBody());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Activity getCurContext() {
        return this;
    }

    private void initRefresh() {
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
                // Pull-down restarts paging at page 1 and re-enables load-more before requesting.
                pageNum = 1;
                isLoadMore = true;
                presenter.setIntegralDetailsList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (isLoadMore) {
                    // Derived from loadedPageNum rather than incremented, so repeated failed
                    // load-more attempts never skip a page.
                    pageNum = loadedPageNum + 1;
                    presenter.setIntegralDetailsList();
                } else {
                    // No request is sent here, so the footer is stopped directly; otherwise
                    // nothing would end the load-more animation.
                    showErrorMsg("已经没有更多数据了！");
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }
}
