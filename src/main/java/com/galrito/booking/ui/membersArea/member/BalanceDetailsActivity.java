/*
 * Shows a paged list of balance entries for one card type, with pull-to-refresh and load-more. The
 * activity acts as the view for BalanceDetailsPresenter: it supplies the page request through
 * getPageInfo and receives each page in showCardDetailList, while setNull switches to the empty
 * layout. pageNum is the page being asked for, and loadedPageNum is the last page that arrived.
 * The refresh and load-more listeners set pageNum before each request, and showCardDetailList
 * either replaces the list (page 1) or appends to it.
 */
package com.galrito.booking.ui.membersArea.member;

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
import com.galrito.booking.adapter.BalanceDetailAdapter;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.CardDetailListResponseBean;
import com.galrito.booking.bean.PageListRequestBean;
import com.galrito.booking.contract.BalanceDetailsContract;
import com.galrito.booking.presenter.BalanceDetailsPresenter;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.ToastView;

import java.util.ArrayList;

public class BalanceDetailsActivity extends SwipeBaseActivity implements BalanceDetailsContract.IBalanceDetailsView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.lv_balance_list)
    ListView lvBalanceList;
    @BindView(R.id.swipe)
    TwinklingRefreshLayout swipe;
    @BindView(R.id.ll_null)
    LinearLayout llNull;

    private BalanceDetailsContract.IBalanceDetailsPresenter presenter;

    private BalanceDetailAdapter  adapter;
    private ArrayList<CardDetailListResponseBean.BodyBean> arrayList;
    /**
     * Set before each call to the presenter and read back through pageNum() and getPageInfo.
     */
    private int pageNum = 1;//页码
    //已加载的页码
    private int loadedPageNum = 0;
    private int pageSize = 10;
    /**
     * Cleared when a page returns fewer than 10 rows; only a pull-to-refresh sets it back to true.
     */
    private boolean isLoadMore = true;//是否继续加载数据
    /**
     * Sent with every page request; it defaults to 1 when the "CardType" extra is absent.
     */
    private int CardType = 1;

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {
        CardType = getIntent().getIntExtra("CardType", 1);
    }

    @Override
    protected void initViews(Bundle paramBundle) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_balance_details);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);//左上角回退图标
        tvMiddle.setText("余额明细");
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        initRefresh();
    }

    @Override
    protected void loadData() {
        // The first request asks for page 1, because pageNum starts at 1.
        presenter=new BalanceDetailsPresenter(this);
        presenter.getCardDetailList();
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked() {
        finish();
    }

    private void initRefresh() {
        // 下拉刷新
        SinaRefreshView headerView = new SinaRefreshView(getCurContext());
        headerView.setArrowResource(R.drawable.arrow); //刷新箭头
        headerView.setTextColor(0xff745D5C); //文字颜色
        swipe.setHeaderView(headerView);
        // 上拉加载
        LoadingView bottomView = new LoadingView(getCurContext());
        swipe.setBottomView(bottomView);
        swipe.setEnableLoadmore(true);

        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Restarts from the first page, so showCardDetailList rebuilds the list instead of
                // appending, and allows load-more again.
                pageNum = 1;
                isLoadMore = true;
                presenter.getCardDetailList();

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (isLoadMore) {
                    // Counted from the last page that arrived: after pages 1 and 2 have loaded,
                    // loadedPageNum is 2 and this asks for page 3.
                    pageNum = loadedPageNum + 1;
                    presenter.getCardDetailList();
                } else {
                    showErrorMsg("已经没有更多数据了！");
                    // Stops the footer animation here, because no request is made that could end
                    // it through finishLoadMore.
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    @Override
    public void showProgress() {
        showProgressDialog(null,null);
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
    public void showErrorMsg(String Msg) {
        ToastView.showToast(getCurContext(), Msg);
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
     * Hides the refresh layout along with its list and shows the placeholder; showCardDetailList
     * reverses this when data arrives.
     */
    @Override
    public void setNull() {
        swipe.setVisibility(View.GONE);
        llNull.setVisibility(View.VISIBLE);
    }

    @Override
    public PageListRequestBean getPageInfo() {
        PageListRequestBean bean = new PageListRequestBean();
        bean.setCardType(CardType);
        bean.setPageNo(pageNum);
        bean.setPageSize(pageSize);
        return bean;
    }

    @Override
    public void showCardDetailList(CardDetailListResponseBean bean) {
        // Records the page as loaded before anything else, so the next load-more counts on from
        // it.
        loadedPageNum = pageNum;
        swipe.setVisibility(View.VISIBLE);
        llNull.setVisibility(View.GONE);
        // Compared with a fixed 10 rather than pageSize. A page of 7 rows marks the end, while a
        // full final page of 10 leaves load-more enabled until a later, shorter page arrives.
        if (bean.getBody().size() < 10) {
            isLoadMore = false;
        }
        // Page 1 starts a fresh list and adapter, which drops the rows shown before a refresh.
        // Later pages append to that list and adapter, so they depend on page 1 having been shown
        // first.
        if (pageNum == 1) {
            arrayList = new ArrayList<>();
            arrayList.addAll(bean.getBody());
            adapter = new BalanceDetailAdapter(arrayList, getCurContext());
            lvBalanceList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            return;
        }
        arrayList.addAll(bean.getBody());
        adapter.notifyDataSetChanged();


    }

    @Override
    public Activity getCurContext() {
        return  this;
    }
}
