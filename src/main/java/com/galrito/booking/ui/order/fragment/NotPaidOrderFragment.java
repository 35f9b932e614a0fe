/*
 * Presents orders of request type "3" as a paged, pull-to-refresh ListView and serves as the view
 * of an OrderListPresenter created after binding. Every onResume and pull-down sets pageNum to 1
 * and requests data. The presenter builds the request from getCommitInfo and delivers results to
 * showOrder, or calls setNull when there are none, along with the refresh-finish hooks.
 * loadedPageNum tracks the last page shown, and isLoadMore drops to false after any page shorter
 * than ten entries, halting load-more until the next pull-down.
 */
package com.galrito.booking.ui.order.fragment;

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
import com.galrito.booking.adapter.OrderListAdapter;
import com.galrito.booking.base.BaseFragment;
import com.galrito.booking.bean.OrderListRequestBean;
import com.galrito.booking.bean.OrderListResponseBean;
import com.galrito.booking.contract.OrderListContract;
import com.galrito.booking.presenter.OrderListPresenter;
import com.galrito.booking.widget.ToastView;

import java.util.ArrayList;

public class NotPaidOrderFragment extends BaseFragment implements OrderListContract.IOrderListView {

    @BindView(R.id.lv_all_list)
    ListView lvAllList;
    @BindView(R.id.swipe)
    TwinklingRefreshLayout swipe;
    /**
     * Next page to fetch. getCommitInfo and pageNum() read it, so it must hold the right value
     * before presenter.OrderListInfo is called.
     */
    private int pageNum = 1;
    //已加载的页码
    private int loadedPageNum = 0;
    /**
     * Page size sent to the server. showOrder tests against a literal 10, so changing one requires
     * changing the other.
     */
    private int pageSize = 10;
    /**
     * Keeps the inflated root, so re-creating the fragment's view reuses it and skips binding.
     */
    private View parentView;

    ArrayList<OrderListResponseBean.BodyBean.ListBean> arrayList;
    private OrderListAdapter adapter;
    @BindView(R.id.ll_null)
    LinearLayout llNull;


    private boolean isLoadMore = true;
    private OrderListContract.IOrderListPresenter presenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Only the first call inflates and initialises the layout; subsequent calls return the
        // stored view.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.order_fragment, container, false);
            ButterKnife.bind(this, parentView);
            context = getActivity();
            initVariables();
            initViews();
            getBundleExtras();
            loadData();
        }
        return parentView;
    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        initRefresh();

        arrayList = new ArrayList<>();
        adapter = new OrderListAdapter(arrayList, getCurContext(), presenter);
        lvAllList.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        presenter = new OrderListPresenter(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 makes the coming response replace the whole list.
        pageNum = 1;
        presenter.OrderListInfo();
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
    public void showInfo(String info) {
        ToastView.showToast(getCurContext(), info);
    }

    @Override
    public void showErrorMsg(String info) {
        ToastView.showToast(getCurContext(), info);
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
    public OrderListRequestBean getCommitInfo() {
        OrderListRequestBean orderListRequestBean = new OrderListRequestBean();
        // Values are sent as strings. A request for page 4 carries pageNum "4", pageSize "10" and
        // type "3".
        orderListRequestBean.setPageNum(pageNum + "");
        orderListRequestBean.setPageSize(pageSize + "");
        orderListRequestBean.setType("3");
        return orderListRequestBean;
    }

    @Override
    public void showOrder(OrderListResponseBean userReponseBean) {
        // Stores the page this response answered, so that load-more continues from the page after
        // it.
        loadedPageNum = pageNum;
        swipe.setVisibility(View.VISIBLE);
        llNull.setVisibility(View.GONE);

        // A page with fewer than ten entries is treated as the last one. If 9 arrive, isLoadMore
        // stays false until onRefresh restores it.
        if (userReponseBean.getBody().getList().size() < 10)
            isLoadMore = false;
        // Page 1 swaps in a new list and adapter; every later page is appended to the current
        // list.
        if (pageNum == 1) {
            arrayList = new ArrayList<>();
            arrayList.addAll(userReponseBean.getBody().getList());
            adapter = new OrderListAdapter(arrayList, getCurContext(), presenter);
            lvAllList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            arrayList.addAll(userReponseBean.getBody().getList());
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void DeleteRefresh(int position) {
        ToastView.showToast(getCurContext(),"删除成功！");
        // position must index an existing entry, or remove throws IndexOutOfBoundsException.
        arrayList.remove(position);
        adapter.notifyDataSetChanged();
        // After deleting row 2 the list selects row 1; deleting row 0 leaves the scroll position
        // alone.
        if(position!=0){
            lvAllList.setSelection(position-1);
        }

    }

    private void initRefresh() {
        SinaRefreshView headerView = new SinaRefreshView(getCurContext());
        headerView.setArrowResource(R.drawable.arrow);
        // Opaque ARGB colour for the header's text.
        headerView.setTextColor(0xff745D5C);
        swipe.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getCurContext());
        swipe.setBottomView(loadingView);
        swipe.setEnableLoadmore(true);
        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                // A pull-down turns paging back on and reloads from the first page.
                pageNum = 1;
                isLoadMore = true;
                presenter.OrderListInfo();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (isLoadMore) {
                    // Set to the page after the last loaded one before the call so
                    // getCommitInfo reports the next page.
                    pageNum = loadedPageNum + 1;
                    presenter.OrderListInfo();
                } else {
                    // No fetch follows in this branch, so the footer is finished here instead of
                    // waiting for a presenter callback.
                    showErrorMsg("已经没有更多数据了！");
                    refreshLayout.finishLoadmore();
                }

            }
        });
    }


}
