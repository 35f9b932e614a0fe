/*
 * Shows a paged list of platform messages with pull-to-refresh and load-more. The view is inflated
 * and bound only on the first onCreateView. That setup fills the empty-state text, configures the
 * refresh layout and attaches an empty adapter, then creates the presenter and asks it for the
 * list. getCommitMessage builds each request from the current pageNum. showMessage either replaces
 * the list (page 1) or appends to it, and setNull swaps in the empty-state layout. pageNum,
 * loadedPageNum and isLoadMore are the paging state shared by the refresh listeners,
 * getCommitMessage and showMessage.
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

public class PlatformMessageFragment extends BaseFragment implements MessageListContract.IMessageListView{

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
    private MessageAdapter adapter;
    private MessageListContract.IMessageListPresenter presenter;
    /**
     * Page number sent in the next request; 1 means the list is rebuilt rather than appended to.
     */
    private int pageNum = 1;
    //已加载的页码
    private int loadedPageNum = 0;
    private int pageSize = 10;
    /**
     * Cleared by showMessage when a page comes back short, and set again only by pull-to-refresh.
     */
    private boolean isLoadMore = true;
    ArrayList<MessageResponseBean.BodyBean.ListBean> arrayList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The cached parentView means binding, setup and the first load happen once per fragment
        // instance, even if the fragment's view is requested again.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.message_fragment, container, false);
            ButterKnife.bind(this,parentView);
            // context must be set before initViews, which reads its resources for the empty-state
            // image.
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
        imgNullPic.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_about_logo));
        tvNull.setText("暂无平台消息");
        initRefresh();
        // Starts with an empty list so the ListView has an adapter before any data arrives.
        arrayList = new ArrayList<>();
        adapter = new MessageAdapter(arrayList, getCurContext());
        lvAllList.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The presenter is created here, and the refresh listeners installed earlier call it, so a
        // refresh only works once loadData has run.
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
    public void showInfo(String s) {
        ToastView.showToast(getCurContext(), s);
    }

    @Override
    public void showErrorMsg(String s) {
        ToastView.showToast(getCurContext(), s);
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

    /**
     * Hiding the refresh layout also removes its pull gestures until showMessage makes it visible
     * again.
     */
    @Override
    public void setNull() {
        swipe.setVisibility(View.GONE);
        llNull.setVisibility(View.VISIBLE);
    }

    @Override
    public MessageRequestBean getCommitMessage() {
        MessageRequestBean requestBean = new MessageRequestBean();
        // The token saved in shared preferences authenticates the request.
        requestBean.setToken(sp.getStringSharedData("token"));
        requestBean.setType("2");
        requestBean.setPageNo(pageNum);
        requestBean.setPageSize(pageSize);
        return requestBean;
    }

    @Override
    public void showMessage(MessageResponseBean response) {
        swipe.setVisibility(View.VISIBLE);
        llNull.setVisibility(View.GONE);
        // Records the page that actually arrived, so load-more can compute the next page from it.
        loadedPageNum = pageNum;
        // A page shorter than 10 items is treated as the last, e.g. 7 items on page 3 stops
        // further requests. A last page of exactly 10 still allows one more request.
        if (response.getBody().getList().size()<10){
            isLoadMore = false;
        }
        // Page 1 replaces both the list and the adapter, so a refresh drops every earlier page.
        // Later pages append to the list the current adapter already holds.
        if (pageNum == 1) {
            arrayList = new ArrayList<>();
            arrayList.addAll(response.getBody().getList());
            adapter = new MessageAdapter(arrayList, getCurContext());
            lvAllList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            arrayList.addAll(response.getBody().getList());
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
        swipe.setEnableLoadmore(true);
        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
                    public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and re-enables load-more, so a list that had reached
                // its end can page again.
                pageNum = 1;
                isLoadMore = true;
                presenter.setMessageList();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 loaded, loadedPageNum is 2, so page 3 is requested.
                // If that request fails, the next attempt requests page 3 again.
                if(isLoadMore){
                    // pageNum is set to the page after the last loaded one before the request,
                    // because getCommitMessage reads it to build the page number.
                    pageNum = loadedPageNum + 1;
                    presenter.setMessageList();
                }else{
                    showErrorMsg("已经没有更多数据了！");
                    // No request is made on this branch, so the loading footer has to be closed
                    // here.
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }
}
