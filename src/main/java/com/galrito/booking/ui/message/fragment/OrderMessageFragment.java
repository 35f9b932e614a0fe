/*
 * Shows a paged list of messages requested with type "0", with the same refresh and load-more flow
 * as ActivityMessageFragment but its own empty-state icon and text. onCreateView inflates and sets
 * up once, then loadData creates a MessageListPresenter and requests page 1. The presenter builds
 * its request from getCommitMessage and reports through showMessage, setNull and the progress and
 * finish callbacks. pageNum is the page being asked for, loadedPageNum the last page that arrived,
 * and isLoadMore stops further requests after a page of fewer than 10 items.
 */
package com.galrito.booking.ui.message.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.galrito.booking.R;
import com.galrito.booking.adapter.MessageAdapter;
import com.galrito.booking.base.BaseFragment;
import com.galrito.booking.bean.MessageRequestBean;
import com.galrito.booking.bean.MessageResponseBean;
import com.galrito.booking.contract.MessageListContract;
import com.galrito.booking.presenter.MessageListPresenter;
import com.galrito.booking.widget.ToastView;

import java.util.ArrayList;

public class OrderMessageFragment extends BaseFragment implements MessageListContract.IMessageListView {
    @BindView(R.id.lv_all_list)
    ListView lvAllList;
    @BindView(R.id.ll_null)
    LinearLayout llNull;
    @BindView(R.id.swipe)
    TwinklingRefreshLayout swipe;
    @BindView(R.id.img_null_pic)
    ImageView imgNullPic;
    @BindView(R.id.tv_null)
    TextView tvNull;
    private View parentView;
    /**
     * Backing rows for the adapter; a new list on page 1, appended to on later pages.
     */
    ArrayList<MessageResponseBean.BodyBean.ListBean> arrayList;
    private MessageAdapter adapter;
    private MessageListContract.IMessageListPresenter presenter;
    //请求页码
    private int pageNum = 1;
    //已加载的页码
    private int loadedPageNum = 0;
    //请求条数
    private int pageSize = 10;
    //是否加载更多
    private boolean isLoadMore = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Setting up only when parentView is null means the pager's view recreation reuses the
        // same views, adapter and presenter without sending another first request.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.message_fragment, container, false);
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
        imgNullPic.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_order_null));
        tvNull.setText("暂无订单消息");
        initRefresh();
        arrayList = new ArrayList<>();
        // The list gets an empty adapter up front so it can be drawn before the first response.
        adapter = new MessageAdapter(arrayList, getCurContext());
        lvAllList.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // presenter is first assigned here, after initViews has installed listeners that use it;
        // they can only fire once the user pulls, which is after this runs.
        presenter = new MessageListPresenter(this);
        presenter.setMessageList();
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
    public void showErrorMsg(String e) {
        ToastView.showToast(getCurContext(), e);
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
    public MessageRequestBean getCommitMessage() {
        MessageRequestBean requestBean = new MessageRequestBean();
        requestBean.setToken(sp.getStringSharedData("token"));
        // Page number and size mirror the fields: after page 1 loads, a load-more sends pageNo 2
        // with pageSize 10.
        requestBean.setType("0");
        requestBean.setPageNo(pageNum);
        requestBean.setPageSize(pageSize);
        return requestBean;
    }

    @Override
    public void showMessage(MessageResponseBean bean) {
        swipe.setVisibility(View.VISIBLE);
        llNull.setVisibility(View.GONE);
        // Set only here, so a failed load-more keeps the old value and the next pull repeats the
        // same page number.
        loadedPageNum = pageNum;
        // Compared with the literal 10, which matches pageSize; a page of 4 items ends load-more
        // until a refresh resets isLoadMore.
        if (bean.getBody().getList().size() < 10) {
            isLoadMore = false;
        }
        // A first page swaps in a new list and adapter, discarding rows from before a refresh;
        // other pages append and only notify.
        if (pageNum == 1) {
            arrayList = new ArrayList<>();
            arrayList.addAll(bean.getBody().getList());
            adapter = new MessageAdapter(arrayList, getCurContext());
            lvAllList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            arrayList.addAll(bean.getBody().getList());
            adapter.notifyDataSetChanged();
        }
    }

    private void initRefresh() {
        SinaRefreshView headerView = new SinaRefreshView(getCurContext());
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745D5C);
        swipe.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getCurContext());
        swipe.setBottomView(loadingView);
        // Load-more is enabled only after the footer view is in place.
        swipe.setEnableLoadmore(true);
        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A refresh always starts over at page 1 and allows load-more again.
                OrderMessageFragment.this.pageNum = 1;
                isLoadMore = true;
                presenter.setMessageList();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                //上拉加载更多数据
                if (isLoadMore) {
                    // pageNum is set to the page after the last loaded one before the request,
                    // because getCommitMessage reads it to build the page number.
                    OrderMessageFragment.this.pageNum = loadedPageNum + 1;
                    // Example: if loadedPageNum is 1, this requests page 2.
                    presenter.setMessageList();
                } else {
                    showErrorMsg("已经没有更多数据了！");
                    // The footer is closed here because no request was made and so no presenter
                    // callback will close it.
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }
}
