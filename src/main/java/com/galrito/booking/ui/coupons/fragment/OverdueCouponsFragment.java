/*
 * Shows one paged list of coupons in a pull-to-refresh list, asking the server with the use-status
 * value 3. onCreateView builds the view once, and loadData then creates the presenter and starts
 * the first request. The presenter is given this fragment as its view, and the public overrides
 * are that view contract's callbacks. Paging state is shared by the refresh listener,
 * getCommitInfo and showCoupons: the listener sets pageNum, getCommitInfo sends it, and
 * showCoupons records it as loaded and either replaces or appends rows. setNull swaps the list for
 * a placeholder, and the next showCoupons swaps it back.
 */
package com.galrito.booking.ui.coupons.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.galrito.booking.R;
import com.galrito.booking.adapter.CouponsListAdapter;
import com.galrito.booking.base.BaseFragment;
import com.galrito.booking.bean.CouponsListRequestBean;
import com.galrito.booking.bean.CouponsListResponseBean;
import com.galrito.booking.contract.CouponsListContract;
import com.galrito.booking.presenter.CouponsListPresenter;
import com.galrito.booking.widget.ToastView;

import java.util.ArrayList;

/**
 * @Detail 过期优惠券的碎片
 */
public class OverdueCouponsFragment extends BaseFragment implements CouponsListContract.ICouponsListView {

    /**
     * Created in loadData, so it is null before then; the refresh listener reads it only when a
     * gesture fires.
     */
    private CouponsListContract.ICouponsListPresenter presenter;
    private View parentView;
    /**
     * pageNum is the page the next request asks for, not the last one shown; pageSize is sent
     * unchanged with every request.
     */
    private int pageNum = 1, pageSize = 10;
    //已加载的页码
    private int loadedPageNum = 0;
    /**
     * Cleared by showCoupons when a page returns fewer than 10 rows and set again by a
     * pull-to-refresh; while false, load-more sends no request.
     */
    private boolean isLoadMore = true;

    /**
     * Backing list of the adapter; a first-page response replaces it with a new list, so any older
     * reference to it goes stale.
     */
    ArrayList<CouponsListResponseBean.BodyBean.ListBean> arrayList;
    private CouponsListAdapter adapter;

    /**
     * Filled in by ButterKnife.bind in onCreateView and null before that.
     */
    @BindView(R.id.swipe)
    TwinklingRefreshLayout swipe;
    @BindView(R.id.lv_all_list)
    ListView lvAllList;
    @BindView(R.id.ll_null)
    LinearLayout llNull;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // parentView is reused when the view is created again, so the layout is inflated, bound
        // and loaded only once per fragment instance.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.coupons_fragment, container, false);
            // Binding must come before initViews, which uses swipe and lvAllList.
            ButterKnife.bind(this, parentView);
            this.context = getActivity();
            initVariables();
            initViews();
            getBundleExtras();
            loadData();
        }
        return parentView;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        initRefresh();
        arrayList = new ArrayList<>();
        // Starts with an empty list so the ListView has an adapter before the first response
        // arrives; the use-status value sent in getCommitInfo matches the third argument here.
        adapter = new CouponsListAdapter(arrayList, getCurContext(), 3,true);
        lvAllList.setAdapter(adapter);
    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void loadData() {
        // Made after initViews has set the refresh listener; the listener reads this field only
        // when called, so it sees this instance.
        presenter = new CouponsListPresenter(this);
        presenter.CouponsListInfo();
        swipe.startRefresh();
    }

    @Override
    public Activity getCurContext() {
        return getActivity();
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
        // Reports the page being requested, which during a load-more is one past the page last
        // shown.
        return pageNum;
    }

    @Override
    public void setNull() {
        // Hides the whole refresh layout, so pull gestures are unavailable until showCoupons makes
        // it visible again.
        swipe.setVisibility(View.GONE);
        llNull.setVisibility(View.VISIBLE);
    }

    @Override
    public CouponsListRequestBean getCommitInfo() {
        // Builds a new request from the current pageNum each time, so pageNum must be set before
        // the presenter is asked to load.
        CouponsListRequestBean bean = new CouponsListRequestBean();

        //分页设置
        bean.setPageNum(pageNum + "");
        bean.setPageSize(pageSize + "");
        bean.setToken(sp.getStringSharedData("token"));
        bean.setUseStatus("3");
        return bean;
    }

    @Override
    public void showCoupons(CouponsListResponseBean bean) {
        // Recorded first so the next load-more asks for loadedPageNum + 1; when a request fails
        // this is not reached, and the same page is asked for again.
        loadedPageNum = pageNum;
        swipe.setVisibility(View.VISIBLE);
        llNull.setVisibility(View.GONE);
        // The body and its list are read without checks, so both must be non-null. Example: a
        // first page of 10 rows keeps load-more on, and a second page of 4 turns it off with 14
        // rows shown; a last page of exactly 10 leaves it on until an empty page comes back.
        if (bean.getBody().getList().size() < 10) {
            isLoadMore = false;
        }
        // A first page replaces both list and adapter, dropping rows from earlier pages after a
        // refresh; later pages append.
        if (pageNum == 1) {
            arrayList = new ArrayList<>();
            arrayList.addAll(bean.getBody().getList());
            adapter = new CouponsListAdapter(arrayList, getCurContext(), 3,true);
            lvAllList.setAdapter(adapter);
            adapter.notifyDataSetChanged();;
        } else {
            // Appends to the list the current adapter holds, since arrayList and adapter were last
            // replaced together.
            arrayList.addAll(bean.getBody().getList());
            adapter.notifyDataSetChanged();
        }

    }




    /**
     * Sets up the header, footer and the listener that drives paging; it runs from initViews,
     * before presenter exists.
     */
    private void initRefresh() {
        //设置头部和底部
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
                // Going back to page 1 makes showCoupons replace rather than append, and
                // re-enables load-more.
                pageNum = 1;
                isLoadMore = true;
                presenter.CouponsListInfo();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (isLoadMore) {
                    // The page number is set to the page after the last loaded one before the
                    // request so getCommitInfo sends the next page.
                    pageNum = loadedPageNum + 1;
                    presenter.CouponsListInfo();
                } else {
                    // No request is sent on this path, so no presenter callback ends the footer
                    // and it is finished here.
                    showErrorMsg("已经没有更多数据了！");
                    //完成加载更多
                    refreshLayout.finishLoadmore();
                }
            }
        });

    }
}
