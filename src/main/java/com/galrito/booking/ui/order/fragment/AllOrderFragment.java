/*
 * Shows a paged list of orders in a pull-to-refresh ListView and acts as the view for an
 * OrderListPresenter, which is created after the layout is bound. Each onResume and each pull-down
 * sets pageNum to 1 and asks the presenter to fetch. The presenter reads getCommitInfo and reports
 * back through showOrder, setNull and the finish callbacks. pageNum is the page being requested
 * and loadedPageNum is the last page shown. isLoadMore turns false once a page comes back with
 * fewer than ten entries, which blocks load-more until the next pull-down.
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

public class AllOrderFragment extends BaseFragment implements OrderListContract.IOrderListView {

    @BindView(R.id.lv_all_list)
    ListView lvAllList;
    @BindView(R.id.swipe)
    TwinklingRefreshLayout swipe;
    /**
     * Page to request next. getCommitInfo and pageNum() both read it, so it must be set before
     * presenter.OrderListInfo is called.
     */
    private int pageNum = 1;
    //已加载的页码
    private int loadedPageNum = 0;
    /**
     * Sent as the page size. showOrder's end-of-data test compares against a literal 10, so the
     * two values must stay equal.
     */
    private int pageSize = 10;
    /**
     * Cached root view, so a later onCreateView returns the same inflated layout instead of
     * inflating and binding again.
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
        // Inflation, binding and setup run only on the first call; later calls return the cached
        // view unchanged.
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
        // Restarting from page 1 makes the fetch replace the list rather than append to it.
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
        // Values are sent as strings. For example, a third-page load-more sends pageNum "3",
        // pageSize "10" and type "1".
        orderListRequestBean.setPageNum(pageNum + "");
        orderListRequestBean.setPageSize(pageSize + "");
        orderListRequestBean.setType("1");
        return orderListRequestBean;
    }

    @Override
    public void showOrder(OrderListResponseBean userReponseBean) {
        // Records which page this response belongs to, so the next load-more asks for the page
        // after it.
        loadedPageNum = pageNum;
        swipe.setVisibility(View.VISIBLE);
        llNull.setVisibility(View.GONE);

        // A short page marks the end of the data. If page 2 returns 7 orders, isLoadMore stays
        // false until onRefresh sets it back to true.
        if (userReponseBean.getBody().getList().size() < 10)
            isLoadMore = false;
        // Page 1 replaces the data with a fresh list and a new adapter; any later page is appended
        // to the existing list.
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
        // position must be a valid index into arrayList, or remove throws
        // IndexOutOfBoundsException.
        arrayList.remove(position);
        adapter.notifyDataSetChanged();
        // Deleting row 5 moves the list to row 4; deleting row 0 leaves the scroll position
        // unchanged.
        if(position!=0) {

          lvAllList.setSelection(position - 1);
        }

    }

    private void initRefresh() {
        SinaRefreshView headerView = new SinaRefreshView(getCurContext());
        headerView.setArrowResource(R.drawable.arrow);
        // The colour is ARGB with a full alpha byte, so the header text is opaque.
        headerView.setTextColor(0xff745D5C);
        swipe.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getCurContext());
        swipe.setBottomView(loadingView);
        swipe.setEnableLoadmore(true);
        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                // A pull-down clears the end-of-data flag, so paging can resume from page 1.
                pageNum = 1;
                isLoadMore = true;
                presenter.OrderListInfo();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (isLoadMore) {
                    // Set first to the page after the last loaded one so getCommitInfo sends
                    // the new page number.
                    pageNum = loadedPageNum + 1;
                    presenter.OrderListInfo();
                } else {
                    showErrorMsg("已经没有更多数据了！");
                    refreshLayout.finishLoadmore();
                }

            }
        });
    }


}
