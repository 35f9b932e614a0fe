/*
 * Shows the paid-order list page by page with pull-to-refresh and load-more, acting as the view
 * for an order-list presenter. onCreateView inflates and binds the layout only once and keeps it.
 * onResume and pull-down go back to page 1 and ask the presenter for orders, and load-more asks
 * for the page after the last one shown. getCommitInfo supplies the paging request. showOrder,
 * setNull, finishRefreshing and finishLoadMore take the results, switching between the list and
 * the empty view and replacing or appending rows.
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

public class PaidOrderFragment extends BaseFragment implements OrderListContract.IOrderListView {
    @BindView(R.id.lv_all_list)
    ListView lvAllList;
    @BindView(R.id.ll_null)
    LinearLayout llNull;
    @BindView(R.id.swipe)
    TwinklingRefreshLayout swipe;
    private OrderListContract.IOrderListPresenter presenter;
    /**
     * pageNum is the page asked for next; loadedPageNum below is the last page that reached
     * showOrder.
     */
    private int pageNum = 1;
    //已加载的页码
    private int loadedPageNum = 0;
    private int pageSize = 10;
    /**
     * Cleared when a page returns fewer than 10 rows; set back to true whenever the list restarts
     * at page 1.
     */
    private boolean isLoadMore = true;
    private OrderListAdapter adapter;
    ArrayList<OrderListResponseBean.BodyBean.ListBean> arrayList;
    private View parentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The root view is kept across onCreateView calls, so a recreated view hierarchy reuses
        // the bound views and loaded rows instead of inflating and binding again.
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
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        initRefresh();
        arrayList = new ArrayList<>();
        // loadData runs after initViews, so presenter has not been created yet at this point; the
        // first page-1 result in showOrder replaces this adapter with one built with the
        // presenter.
        adapter = new OrderListAdapter(arrayList, getCurContext(), presenter);
        lvAllList.setAdapter(adapter);
    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void loadData() {
        presenter = new OrderListPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新第一页
        pageNum = 1;
        isLoadMore = true;
        // Each return to the fragment reloads page 1, including the first display after
        // onCreateView, so loadData only has to create the presenter.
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
    public void showInfo(String msg) {
        ToastView.showToast(getCurContext(), msg);
    }

    @Override
    public void showErrorMsg(String error) {
        ToastView.showToast(getCurContext(), error);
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
        // Empty state: the refresh layout is hidden, so pull-down is unavailable until a later
        // showOrder makes it visible again.
        swipe.setVisibility(View.GONE);
        llNull.setVisibility(View.VISIBLE);
    }

    @Override
    public OrderListRequestBean getCommitInfo() {
        OrderListRequestBean requestBean = new OrderListRequestBean();
        // Paging values are sent as strings. pageNum starts at 1 and is set back to 1 by
        // pull-down refresh and on resume.
        requestBean.setPageNum(pageNum + "");
        requestBean.setPageSize(pageSize + "");
        requestBean.setType("2");
        return requestBean;
    }

    //展示数据
    @Override
    public void showOrder(OrderListResponseBean responseBean) {
        // Recorded first so that the next load-more continues from this page; a request that never
        // reaches showOrder leaves it unchanged, so a retry asks for the same page again (pages 1
        // to 2 shown, page 3 fails, the next load-more requests 3 again).
        loadedPageNum = pageNum;
        swipe.setVisibility(View.VISIBLE);
        llNull.setVisibility(View.GONE);
        // The 10 matches pageSize. A full page of 10 keeps load-more on, and a short page such as
        // 4 rows marks the end. When the total is an exact multiple of 10, one more empty request
        // is needed to find the end.
        if (responseBean.getBody().getList().size() < 10) {
            isLoadMore = false;
        }
        //防止数据累加
        if (pageNum == 1) {
            arrayList = new ArrayList<>();
            arrayList.addAll(responseBean.getBody().getList());
            adapter = new OrderListAdapter(arrayList, getCurContext(), presenter);
            lvAllList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            arrayList.addAll(responseBean.getBody().getList());
            adapter.notifyDataSetChanged();
        }
    }

    //删除成功后刷新列表
    @Override
    public void DeleteRefresh(int position) {
        ToastView.showToast(getCurContext(), "删除成功！");
        // position indexes arrayList, the adapter's backing list. After removal the list selects
        // the row before it: deleting row 5 selects row 4, and deleting row 0 leaves the scroll as
        // it is.
        arrayList.remove(position);
        adapter.notifyDataSetChanged();
        if (position != 0) {
            lvAllList.setSelection(position - 1);
        }
    }

    private void initRefresh() {
        SinaRefreshView headerView = new SinaRefreshView(getCurContext());
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745D5C);
        swipe.setHeaderView(headerView);

        LoadingView footerView = new LoadingView(getCurContext());
        swipe.setBottomView(footerView);
        swipe.setEnableLoadmore(true);

        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                pageNum = 1;
                isLoadMore = true;
                presenter.OrderListInfo();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (isLoadMore) {
                    // Example: after page 2 has been shown, this requests page 3.
                    pageNum = loadedPageNum + 1;
                    presenter.OrderListInfo();
                } else {
                    // After the last page has arrived, the footer is closed at once with a notice
                    // and no request is sent.
                    showErrorMsg("已经没有更多数据了！");
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }
}
