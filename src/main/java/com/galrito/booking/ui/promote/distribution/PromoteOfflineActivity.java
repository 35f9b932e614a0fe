/*
 * Shows a paged list of invited users, either recommended new users or invited promoters, chosen
 * by the inviteType intent extra. That extra sets the title, the empty-state image and text, and
 * the request's invite type. The activity is the view side of an invited-user presenter. A
 * pull-to-refresh or load-more sets pageNum and calls presenter.InvitedUserList, and the activity
 * exposes getParameter and pageNum for that request. Results come back through showInvitedList,
 * setNull and the two finish callbacks.
 */
package com.galrito.booking.ui.promote.distribution;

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
import com.galrito.booking.adapter.PromoteOfflineAdapter;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.InvitedUserRequestBean;
import com.galrito.booking.bean.InvitedUserResponseBean;
import com.galrito.booking.contract.InvitedUserContract;
import com.galrito.booking.presenter.InvitedUserPresenter;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.ToastView;

import java.util.ArrayList;

public class PromoteOfflineActivity extends SwipeBaseActivity implements InvitedUserContract.IInvitedUserView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.lv_promote_list)
    ListView lvPromoteList;
    @BindView(R.id.swipe)
    TwinklingRefreshLayout swipe;
    @BindView(R.id.ll_null)
    LinearLayout llNull;
    @BindView(R.id.img_null_pic)
    ImageView imgNullPic;
    @BindView(R.id.tv_null)
    TextView tvNull;
    private InvitedUserContract.IInvitedUserPresenter presenter;
    /**
     * One-based. onRefresh resets it to 1, and onLoadMore sets it to the page after the last
     * loaded one before each request.
     */
    private int pageNum = 1;
    //已加载的页码
    private int loadedPageNum = 0;
    private int pageSize = 10;
    /**
     * Gates load-more requests. It is cleared when a page comes back short and set again only by a
     * pull-to-refresh.
     */
    private boolean isLoadMore = true;
    private PromoteOfflineAdapter adapter;
    /**
     * Backing list shared with the adapter; later pages are appended to it, and page 1 replaces it
     * with a new list.
     */
    private ArrayList<InvitedUserResponseBean.BodyBean> arrayList = new ArrayList<>();

    /* 1推荐新用户 2邀请推手*/
    private int inviteType = 1;

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {
        // Defaults to 1 when the extra is absent; initViews reads this value, so it must be set
        // before initViews runs.
        inviteType = getIntent().getIntExtra("inviteType", 1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_promote_offline);
        // Binding must follow setContentView, because every @BindView field stays null until it
        // runs and initRefresh below uses swipe.
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        // Any other inviteType matches neither branch, so the layout's own title and empty-state
        // content stay, though the value is still sent in the request.
        if (inviteType == 1) {
            tvMiddle.setText("推荐新用户数");
            imgNullPic.setImageResource(R.drawable.icon_promote_new_null);
            tvNull.setText("暂无推荐用户");
        } else if (inviteType == 2) {
            tvMiddle.setText("邀请推手数");
            imgNullPic.setImageResource(R.drawable.icon_promote_offline_null);
            tvNull.setText("暂无推荐推手");
        }
        initRefresh();
        arrayList = new ArrayList<>();
        adapter = new PromoteOfflineAdapter(arrayList, getCurContext());
        lvPromoteList.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The presenter is created before startRefresh because the refresh listener calls
        // presenter.InvitedUserList; without it a refresh would throw NullPointerException.
        presenter = new InvitedUserPresenter(this);
        swipe.startRefresh();
    }

    @OnClick({R.id.ll_left})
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
    public Activity getCurContext() {
        return this;
    }

    @Override
    public int pageNum() {
        return pageNum;
    }

    /**
     * Shows the empty state in place of the list; showInvitedList reverses this on the next
     * successful load.
     */
    @Override
    public void setNull() {
        swipe.setVisibility(View.GONE);
        llNull.setVisibility(View.VISIBLE);
    }

    @Override
    public InvitedUserRequestBean getParameter() {
        // A new request is built on each call, so it carries inviteType, pageNum and pageSize as
        // they stand at that moment.
        InvitedUserRequestBean body = new InvitedUserRequestBean();
        body.setInviteType(inviteType);
        body.setPageNum(pageNum);
        body.setPageSize(pageSize);
        return body;
    }

    @Override
    public void showInvitedList(InvitedUserResponseBean body) {
        // Recorded only on success, so a failed load-more retries the same page: after page 2
        // loads, load-more asks for 3, and if that fails the next load-more computes 2 + 1 = 3
        // again.
        loadedPageNum = pageNum;
        swipe.setVisibility(View.VISIBLE);
        llNull.setVisibility(View.GONE);
        // Fewer than 10 rows marks the last page: with 23 users, page 3 returns 3 rows and
        // load-more then only shows a toast until the next refresh.
        if (body.getBody().size() < 10) {
            isLoadMore = false;
        }
        // Page 1 replaces both list and adapter, so a refresh drops every page loaded before it.
        if (pageNum == 1) {
            arrayList = new ArrayList<>();
            arrayList.addAll(body.getBody());
            adapter = new PromoteOfflineAdapter(arrayList, getCurContext());
            lvPromoteList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            arrayList.addAll(body.getBody());
            adapter.notifyDataSetChanged();
        }
    }

    private void initRefresh() {
        // 设置头
        SinaRefreshView headerView = new SinaRefreshView(getCurContext());
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745D5C);
        swipe.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getCurContext());
        swipe.setBottomView(loadingView);
        // Load-more stays enabled in the layout; isLoadMore decides in onLoadMore whether a
        // request is made.
        swipe.setEnableLoadmore(true);
        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting both fields lets a refresh after the last page load further pages
                // again.
                pageNum = 1;
                isLoadMore = true;
                presenter.InvitedUserList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (isLoadMore) {
                    // Set to the page after the last loaded one before the request, because
                    // getParameter reads the field directly.
                    pageNum = loadedPageNum + 1;
                    presenter.InvitedUserList();
                } else {
                    // No request is made on this path, so the footer is finished here instead of
                    // by a finishLoadMore callback.
                    showErrorMsg("已经没有更多数据了！");
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

}
