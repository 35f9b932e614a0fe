/*
 * Shows a paged list of commission records with pull-to-refresh and load-more. The presenter is
 * built in loadData and gets each request from getCommitInfo. It answers through the callbacks
 * here: showCommissionsDetail for a page of rows, setNull for an empty result, and
 * finishRefreshing or finishLoadMore to stop the layout's spinners. pageNum is the page being
 * asked for and loadedPageNum is the last page that arrived; the refresh listener and the result
 * callback both use these fields. Page 1 rebuilds the list and adapter, and later pages are
 * appended to it.
 */
package com.galrito.booking.ui.promote;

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
import com.galrito.booking.adapter.CommissionsDetailAdapter;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.RecommendListRequestBean;
import com.galrito.booking.bean.RecommendListResponseBean;
import com.galrito.booking.contract.CommissionsDetailContract;
import com.galrito.booking.presenter.CommissionsDetailPresenter;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.ToastView;

import java.util.ArrayList;

public class CommissionsDetailActivity extends SwipeBaseActivity implements CommissionsDetailContract.ICommissionsDetailListView{

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.lv_commission_list)
    ListView lvCommissionList;
    @BindView(R.id.swipe)
    TwinklingRefreshLayout swipe;
    @BindView(R.id.ll_null)
    LinearLayout llNull;
    private CommissionsDetailContract.ICommissionsDetailListPresenter presenter;
    /**
     * The page to request next. getCommitInfo sends it, and the refresh listener sets it to 1 or
     * to loadedPageNum + 1.
     */
    private int pageNum = 1;
    //已加载的页码
    private int loadedPageNum = 0;
    /**
     * Rows per page. It is also the threshold for deciding that the last page has been reached.
     */
    private int pageSize = 10;
    /**
     * Cleared when a page returns fewer than pageSize rows and set again by pull-to-refresh. While
     * it is false, load-more only shows a message.
     */
    private boolean isLoadMore = true;
    CommissionsDetailAdapter adapter;
    /**
     * The adapter's backing list. It is created with page 1 and appended to afterwards, so it is
     * null until page 1 has arrived.
     */
    ArrayList<RecommendListResponseBean.BodyBean> arrayList;
    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle bundle) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_commissions_detail);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setText(getResources().getString(R.string.promote_commissions_details));
        initRefresh();
    }

    @Override
    protected void loadData() {
        // The refresh listener set up in initViews uses this field, so it must be set before the
        // user pulls.
        presenter = new CommissionsDetailPresenter(this);
        presenter.setCommissionsDetailList();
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
    public RecommendListRequestBean getCommitInfo() {
        // A new bean is built for each request so that it carries the current pageNum. The token
        // is read from shared data under "token", and the type filter is a fixed comma-separated
        // list.
        RecommendListRequestBean bean = new RecommendListRequestBean();
        bean.setToken(sp.getStringSharedData("token"));
        bean.setPageNo(pageNum);
        bean.setPageSize(pageSize);
        bean.setType("22,31,32,51");
        return bean;
    }

    @Override
    public void showCommissionsDetail(RecommendListResponseBean responseBean) {
        // Recording the page before anything else marks it as loaded, so the next load-more
        // continues after it.
        loadedPageNum = pageNum;
        swipe.setVisibility(View.VISIBLE);
        llNull.setVisibility(View.GONE);
        // A short page means there is no further page. For example, 7 rows with a pageSize of 10
        // stops load-more from asking the presenter.
        if (responseBean.getBody().size() < pageSize) {
            //没有更多数据了
            isLoadMore = false;
        }
        // Page 1 (the first load or a refresh) replaces the list and adapter and drops older rows.
        // Any other page is appended to the same list.
        if (pageNum == 1) {
            arrayList = new ArrayList<>();
            arrayList.addAll(responseBean.getBody());
            adapter = new CommissionsDetailAdapter(arrayList, getCurContext());
            lvCommissionList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            arrayList.addAll(responseBean.getBody());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Activity getCurContext() {
        return this;
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked(View view) {
        // The binding registers this method only for ll_left, and the id check closes the screen
        // only for that view.
        if (view.getId() == R.id.ll_left) {
            finish();
        }
    }

    /**
     * 刷新
     */
    private void initRefresh() {
        // Sets a custom arrow header and a loading footer and turns load-more on before attaching
        // the listener.
        SinaRefreshView headerView = new SinaRefreshView(getCurContext());
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745D5C);
        swipe.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getCurContext());
        swipe.setBottomView(loadingView);
        swipe.setEnableLoadmore(true);
        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and re-enables load-more, since the new data may
                // have more pages than before.
                pageNum = 1;
                isLoadMore = true;
                presenter.setCommissionsDetailList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (isLoadMore) {
                    // Continues from the last page that arrived rather than from pageNum, which
                    // may point at a page whose request failed.
                    pageNum = loadedPageNum + 1;
                    presenter.setCommissionsDetailList();
                } else {
                    showErrorMsg("已经没有更多数据了！");
                    // No request is made on this branch, so nothing else will close the footer; it
                    // is finished here.
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }
}
