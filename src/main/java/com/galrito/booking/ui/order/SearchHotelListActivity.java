/*
 * Shows a paged, pull-to-refresh list of hotels for a search request passed in through the Intent,
 * and serves as the view side of a presenter that is given this activity. initViews binds the
 * views and wires the refresh layout, and loadData creates the presenter and starts a refresh.
 * Each refresh or load-more calls presenter.SearchHotelListInfo(), and getCommitInfo() stamps the
 * current page, page size and sort onto the request. Results come back through showHotelList or
 * setNull. The refresh listener and showHotelList share the counters pageNum, loadedPageNum and
 * isLoadMore, and the sort tabs change sort and then reload from page 1.
 */
package com.galrito.booking.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.galrito.booking.R;
import com.galrito.booking.adapter.BackHotelAdapter;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.BackHotelInfoRequestBean;
import com.galrito.booking.bean.HotelSearchRequestBean;
import com.galrito.booking.bean.HotelSearchResponseBean;
import com.galrito.booking.contract.SearchHotelListContract;
import com.galrito.booking.presenter.SearchHotelListPresenter;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.ToastView;

import java.util.ArrayList;

/**
 * The isRecommend extra decides the title and whether the sort bar is shown.
 */
public class SearchHotelListActivity extends SwipeBaseActivity implements SearchHotelListContract.ISearchHotelListView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.lv_hotel)
    ExpandableListView lvHotel;
    @BindView(R.id.swipe)
    TwinklingRefreshLayout swipe;
    @BindView(R.id.ll_null)
    LinearLayout llNull;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_nearest)
    TextView tvNearest;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;

    /**
     * 1-based page counter. A refresh resets it to 1 and each load-more sets it to the page after
     * the last loaded one, always before the request is sent.
     */
    private int pageNum = 1;
    //已加载的页码
    private int loadedPageNum = 0;
    /**
     * Page size sent with each request; showHotelList separately treats any page of fewer than 10
     * rows as the last one.
     */
    private int pageSize = 10;
    /**
     * showHotelList clears this when a page is short, and each refresh sets it back to true; while
     * it is false, load-more only shows a message.
     */
    private boolean isLoadMore = true;
    /**
     * Sort code sent with every request, set to 1, 2 or 3 by the tv_recommend, tv_nearest and
     * tv_lowest tabs.
     */
    private int sort = 1;
    private boolean isRecommend;//区分推荐酒店 Y/N
    private SearchHotelListContract.ISearchHotelListPresenter presenter;
    /**
     * initVariables replaces this default instance with the intent extra; getCommitInfo mutates
     * and returns this same object for every request, and showHotelList copies its dates and
     * position into the adapter's request.
     */
    HotelSearchRequestBean requestBean = new HotelSearchRequestBean();
    private BackHotelAdapter adapter;
    /**
     * Holds the hotels from all loaded pages; it is replaced with a new list on page 1 and
     * appended to afterwards.
     */
    private  ArrayList<HotelSearchResponseBean.BodyBean.ListBean> arrayList = new ArrayList<>();


    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {
        requestBean = (HotelSearchRequestBean)getIntent().getSerializableExtra("HotelSearchInfo");
        // Defaults to false, which gives the search title with the sort bar hidden.
        isRecommend = getIntent().getBooleanExtra("isRecommend",false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(SearchHotelListActivity.this);
        setContentView(R.layout.activity_search_hotel_list);
        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        if (isRecommend){
            tvMiddle.setText("推荐酒店");
            llSort.setVisibility(View.VISIBLE);
        }else {
            tvMiddle.setText("搜索酒店");
            llSort.setVisibility(View.GONE);
        }

        // This only wires the listener; the presenter its callbacks use is created later in
        // loadData, so no refresh may start before that.
        initRefresh();
    }

    @Override
    public Activity getCurContext() {
        return this;
    }

    @Override
    protected void loadData() {
        presenter = new SearchHotelListPresenter(this);
        // startRefresh runs the listener's onRefresh, which resets to page 1 and sends the first
        // request.
        swipe.startRefresh();
    }


    /**
     * Sets the header and footer views and a listener that turns pull-down into a page-1 reload
     * and pull-up into a next-page request.
     */
    private void initRefresh(){
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745D5C);
        swipe.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        swipe.setBottomView(loadingView);
        swipe.setEnableLoadmore(true);
        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Page 1 makes showHotelList rebuild the list and adapter instead of appending to
                // them.
                pageNum = 1;
                isLoadMore = true;
                presenter.SearchHotelListInfo();//加载数据

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                if (isLoadMore){
                    // Example: after pages 1 and 2 have loaded, loadedPageNum is 2, so this asks
                    // for page 3; a failed request leaves loadedPageNum at 2, so the next
                    // load-more asks for page 3 again.
                    pageNum = loadedPageNum + 1;
                    presenter.SearchHotelListInfo();//加载数据
                }else{
                    showErrorMsg("已经没有更多数据了！");
                    // The load-more indicator has to be closed here, because no request runs that
                    // would call finishLoadMore.
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * Each sort tab highlights itself with gray_one and dims the other two with gray_two, stores
     * its sort code, and starts a refresh so the list reloads from page 1 in the new order.
     */
    @OnClick({R.id.ll_left, R.id.tv_recommend, R.id.tv_nearest, R.id.tv_lowest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_recommend:
                tvRecommend.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                tvNearest.setTextColor(getResources().getColor(R.color.common_text_gray_two));
                tvLowest.setTextColor(getResources().getColor(R.color.common_text_gray_two));
                sort = 1;
                swipe.startRefresh();
                break;
            case R.id.tv_nearest:
                tvRecommend.setTextColor(getResources().getColor(R.color.common_text_gray_two));
                tvNearest.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                tvLowest.setTextColor(getResources().getColor(R.color.common_text_gray_two));
                sort = 2;
                swipe.startRefresh();
                break;
            case R.id.tv_lowest:
                tvRecommend.setTextColor(getResources().getColor(R.color.common_text_gray_two));
                tvNearest.setTextColor(getResources().getColor(R.color.common_text_gray_two));
                tvLowest.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                sort = 3;
                swipe.startRefresh();
                break;
        }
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
        ToastView.showToast(getCurContext(),msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastView.showToast(getCurContext(),msg);
    }

    @Override
    public void showHotelList(HotelSearchResponseBean hotelSearchInfoBean) {
        // Records the page just shown so the next load-more asks for the one after it; only a
        // successful result advances this counter.
        loadedPageNum = pageNum;
        swipe.setVisibility(View.VISIBLE);
        llNull.setVisibility(View.GONE);
        // A separate request object for the adapter that carries sort, dates and position as
        // strings; the local name shadows the field, so the search parameters are read through
        // this.requestBean.
        BackHotelInfoRequestBean requestBean = new BackHotelInfoRequestBean();
        requestBean.setSort(""+sort);
        requestBean.setStartDate("" + this.requestBean.getStartDate());
        requestBean.setEndDate("" + this.requestBean.getEndDate());
        requestBean.setPositionX("" + this.requestBean.getPositionX());
        requestBean.setPositionY("" + this.requestBean.getPositionY());
        // Example: a page of 7 hotels stops load-more until the next refresh; a full page of 10
        // leaves it on, so one more request may return an empty page.
        if (hotelSearchInfoBean.getBody().getList().size() < 10){
            isLoadMore = false;
        }
        // On page 1 the old list is discarded and a new adapter is built, so a refresh or sort
        // change keeps no rows from the previous query.
        if (pageNum == 1){
            arrayList = new ArrayList<>();
            arrayList.addAll(hotelSearchInfoBean.getBody().getList());
            adapter = new BackHotelAdapter(SearchHotelListActivity.this,requestBean,arrayList,2,true,0,false);
            lvHotel.setAdapter(adapter);
            adapter.flashData(arrayList);
            // Every group is expanded, and the listener below returns true to consume group
            // clicks, so the groups stay open.
            for(int i=0; i<arrayList.size(); i++) {
                lvHotel.expandGroup(i);
            }
            lvHotel.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
        }else {
            // Later pages append to the existing list and adapter, then all groups are expanded
            // again so the newly added ones open too.
            arrayList.addAll(hotelSearchInfoBean.getBody().getList());
            adapter.flashData(arrayList);
            for(int i=0; i<arrayList.size(); i++) {
                lvHotel.expandGroup(i);
            }
            lvHotel.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
        }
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
    public HotelSearchRequestBean getCommitInfo() {
        // Writes the current page, size and sort just before the request is sent, so the refresh
        // listener must already have set pageNum.
        requestBean.setPageNum(pageNum);
        requestBean.setPageSize(pageSize);
        requestBean.setSort(sort);
        return requestBean;
    }
}
