/*
 * Shows a paged hotel search result list in an expandable list with pull-to-refresh and load-more,
 * starting from a request bean passed in the launching intent. Every trigger (typing, clearing, a
 * sort tab, the filter popup, pull-to-refresh) resets paging to page 1 and calls judgeType, which
 * picks one presenter request from isNewest and CardType. getCommitInfo writes the current
 * keyword, page, sort and comfort filter into the shared request bean, and the three result
 * callbacks either replace the list (page 1) or append to it. Paging state is pageNum,
 * loadedPageNum and isLoadMore; the presenter is created in loadData, and judgeType needs it to
 * exist.
 */
package com.galrito.booking.ui.membersArea.order;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.PopupWindowCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.galrito.booking.R;
import com.galrito.booking.adapter.SearchHotelAdapter;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.HotelVipSearchRequestBean;
import com.galrito.booking.bean.HotelVipSearchResponseBean;
import com.galrito.booking.contract.SearchHotelContract;
import com.galrito.booking.presenter.SearchHotelPresenter;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.pop.FilterPopWindow;

import java.util.ArrayList;

/**
 * 搜索结果
 */
public class SearchHotelActivity extends SwipeBaseActivity implements SearchHotelContract.ISearchHotelView {

    /**
     * Assigned by ButterKnife.bind in initViews; null before that call.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.lv_hotel)
    ExpandableListView lvHotel;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.swipe)
    TwinklingRefreshLayout swipe;

    /**
     * Created in loadData with this activity as its view; judgeType dereferences it.
     */
    private SearchHotelContract.ISearchHotelPresenter presenter;
    /**
     * Page number to request next; reset to 1 for a reload, or set to loadedPageNum + 1 for
     * load-more.
     */
    private int pageNum = 1;
    //已加载的页码
    private int loadedPageNum = 0;
    private int pageSize = 10;
    /**
     * Turned false when a page returns fewer than 10 items, and reset to true on every page-1
     * reload.
     */
    private boolean isLoadMore = true;
    private String keyword = "";
    /**
     * 1, 2 and 3 are set by the recommend, nearest and lowest tabs respectively.
     */
    private int sort = 1;
    private ArrayList<HotelVipSearchResponseBean.BodyBean.ListBean> arrayList = new ArrayList<>();
    private HotelVipSearchRequestBean requestBean;
    private SearchHotelAdapter adapter;
    /**
     * When isNewest is false, judgeType sends no request for a value other than 1 or 2, such as
     * the default 0.
     */
    private int CardType = 0; //1 VIP酒店 2 精品酒店

    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_nearest)
    TextView tvNearest;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;
    @BindView(R.id.ll_null)
    LinearLayout llNull;
    @BindView(R.id.ll_middle)
    LinearLayout llMiddle;
    @BindView(R.id.ll_all_top)
    LinearLayout llAllTop;
    @BindView(R.id.cp_clear_all)
    ImageView cpClearAll;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    private FilterPopWindow popWindow;
    /**
     * Comfort selection passed to the filter popup; an empty value falls back to "1234".
     */
    private String StarState = "";
    private boolean isNewest = false; //true 最新酒店 false vip或者精品酒店


    @Override
    protected void initVariables() {
        // The fresh bean is replaced at once by the "info" extra; from here on, all reads and
        // writes use that intent bean.
        requestBean = new HotelVipSearchRequestBean();
        requestBean = (HotelVipSearchRequestBean) getIntent().getSerializableExtra("info");
        StarState = requestBean.getComfort();
        if (TextUtils.isEmpty(StarState)) {
            StarState = "1234";
        }
        CardType = getIntent().getIntExtra("CardType", 0);
        // Keeps the false default when the extra is absent.
        isNewest = getIntent().getBooleanExtra("isNewest", isNewest);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_search_hotel);
        // Must run before initSearch and initRefresh, which both use bound views.
        ButterKnife.bind(this);
        initSearch();
        initRefresh();
        popWindow = new FilterPopWindow(this);
        popWindow.setTextColor(StarState);
        // Closing the popup by any means restores the filter label's normal colour and icon, then
        // reloads page 1 with the popup's current selection.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvFilter.setSelected(true);
                tvFilter.setTextColor(getResources().getColor(R.color.common_text_gray_two));
                Drawable drawable = getResources().getDrawable(R.drawable.icon_filter_nor);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvFilter.setCompoundDrawables(null, null, drawable, null);
                pageNum = 1;
                isLoadMore = true;
                judgeType();
            }
        });
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        tvMiddle.setText("最新上线酒店");
    }


    /**
     * In newest mode, shows the top bar, hides the sort bar and fetches the newest list; otherwise
     * it shows the sort bar and fetches the VIP list (CardType 1) or the boutique list (CardType
     * 2).
     */
    private void judgeType() {
        if (isNewest) {
            presenter.getNewestHotelList();
            llAllTop.setVisibility(View.VISIBLE);
            llMiddle.setVisibility(View.GONE);
        } else {
            llAllTop.setVisibility(View.GONE);
            llMiddle.setVisibility(View.VISIBLE);
            if (CardType == 1) {
                presenter.SearchHotelList();
            } else if (CardType == 2) {
                presenter.BoutiqueHotelList();
            }
        }
    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void loadData() {
        // startRefresh runs onRefresh, which loads page 1; the setText below then fires the text
        // watcher, which reloads page 1 again.
        presenter = new SearchHotelPresenter(this);
        swipe.startRefresh();
        if (requestBean.getKeyword() != null) {
            edtSearch.setText(requestBean.getKeyword());
        }
    }

    /**
     * ll_back and ll_left both close the screen.
     */
    @OnClick({R.id.ll_back, R.id.tv_recommend,R.id.ll_left, R.id.tv_nearest, R.id.tv_lowest, R.id.tv_filter, R.id.cp_clear_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
            case R.id.ll_left:
                this.finish();
                break;
            case R.id.cp_clear_all:
                // Clearing the text fires the watcher, which hides this button and reloads.
                edtSearch.setText("");
                break;
            // Each sort tab bolds and darkens itself, greys the other two, sets its sort code and
            // restarts from page 1.
            case R.id.tv_lowest:
                tvRecommend.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvNearest.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvLowest.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvRecommend.setTextColor(getResources().getColor(R.color.common_text_gray_two));
                tvNearest.setTextColor(getResources().getColor(R.color.common_text_gray_two));
                tvLowest.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                sort = 3;
                pageNum = 1;
                isLoadMore = true;
                judgeType();
                break;
            case R.id.tv_nearest:
                tvRecommend.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvNearest.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvLowest.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvRecommend.setTextColor(getResources().getColor(R.color.common_text_gray_two));
                tvNearest.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                tvLowest.setTextColor(getResources().getColor(R.color.common_text_gray_two));
                sort = 2;
                pageNum = 1;
                isLoadMore = true;
                judgeType();
                break;
            case R.id.tv_recommend:
                tvRecommend.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvNearest.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvLowest.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvRecommend.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                tvNearest.setTextColor(getResources().getColor(R.color.common_text_gray_two));
                tvLowest.setTextColor(getResources().getColor(R.color.common_text_gray_two));
                sort = 1;
                pageNum = 1;
                isLoadMore = true;
                judgeType();
                break;
            // Shows the popup below the sort bar unless it is already showing, marking the filter
            // label as active.
            case R.id.tv_filter:
                tvFilter.setSelected(true);
                tvFilter.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                Drawable drawable = getResources().getDrawable(R.drawable.icon_filter_sel);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvFilter.setCompoundDrawables(null, null, drawable, null);
                if (!popWindow.isShowing()) {
                    PopupWindowCompat.showAsDropDown(popWindow, findViewById(R.id.ll_middle), 0, 0, Gravity.BOTTOM);
                }
                // The confirm listener is set again on each tap and replaces the previous one, so
                // only one listener is ever attached.
                popWindow.getContentView().findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvFilter.setSelected(true);
                        tvFilter.setTextColor(getResources().getColor(R.color.common_text_gray_two));
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_filter_nor);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvFilter.setCompoundDrawables(null, null, drawable, null);
                        pageNum = 1;
                        isLoadMore = true;
                        judgeType();
                        // Dismissing also runs the dismiss listener, which resets paging and calls
                        // judgeType again.
                        popWindow.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    private void initSearch() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs for every change, including the setText calls in loadData and the clear
                // button, so each edit restarts from page 1.
                keyword = editable.toString();
                if (TextUtils.isEmpty(keyword)) {
                    cpClearAll.setVisibility(View.GONE);
                } else {
                    cpClearAll.setVisibility(View.VISIBLE);
                }
                pageNum = 1;
                isLoadMore = true;
                judgeType();
            }
        });
    }


    private void initRefresh() {//初始化控件和事件
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745D5C);
        swipe.setHeaderView(headerView);
        // Newest mode turns off load-more, so only page 1 is ever fetched there.
        if (isNewest) {
            swipe.setEnableLoadmore(false);
        } else {
            /** 设置底部加载 */
            LoadingView loadingView = new LoadingView(this);
            swipe.setBottomView(loadingView);
            swipe.setEnableLoadmore(true);
        }
        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pageNum = 1;
                isLoadMore = true;
                judgeType();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (isLoadMore) {
                    // Based on the last page that arrived rather than on pageNum. For example,
                    // with page 2 loaded, a request for page 3 that fails leaves loadedPageNum at
                    // 2, so the next load-more asks for page 3 again.
                    pageNum = loadedPageNum + 1;
                    judgeType();
                } else {
                    // No request is made here, so finishLoadmore must be called to stop the footer
                    // animation.
                    showErrorMsg("已经没有更多数据了！");
                    refreshLayout.finishLoadmore();
                }
            }
        });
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

    /**
     * Reports the page being requested, not the last page loaded.
     */
    @Override
    public int pageNum() {
        return pageNum;
    }


    @Override
    public Activity getCurContext() {
        return this;
    }

    /**
     * Hides the list and shows the empty layout; each result callback reverses this.
     */
    @Override
    public void setNull() {
        swipe.setVisibility(View.GONE);
        llNull.setVisibility(View.VISIBLE);
    }

    /**
     * Updates and returns the same requestBean instance that the adapter was given; the keyword
     * comes straight from the edit text, and comfort comes from getState.
     */
    @Override
    public HotelVipSearchRequestBean getCommitInfo() {
        requestBean.setKeyword(edtSearch.getText().toString());
        requestBean.setPageNum(pageNum);
        requestBean.setPageSize(pageSize);
        requestBean.setComfort(getState());
        requestBean.setSort(sort);
        return requestBean;
    }

    /**
     * 查询vip酒店
     *
     * @param bean result
     */
    @Override
    public void showSearchHotelList(HotelVipSearchResponseBean bean) {
        // Recorded when the results arrive, so later load-more requests continue from this page.
        loadedPageNum = pageNum;
        swipe.setVisibility(View.VISIBLE);
        llNull.setVisibility(View.GONE);
        // The literal 10 matches pageSize. A 7-item page stops paging at once, while a full final
        // page of 10 allows one more load-more, which returns 0 items and then stops.
        if (bean.getBody().getList().size() < 10) {
            isLoadMore = false;
        }

        // Page 1 builds a new list and adapter, discarding earlier results; any later page appends
        // to the existing list and refreshes the adapter.
        if (pageNum == 1) {
            arrayList = new ArrayList<>();
            arrayList.addAll(bean.getBody().getList());
            adapter = new SearchHotelAdapter(this, requestBean, arrayList);
            lvHotel.setAdapter(adapter);
            adapter.flashData(arrayList);
            // Expands every group, and the group click listener returns true to consume taps, so
            // groups cannot be collapsed.
            for (int i = 0; i < arrayList.size(); i++) {
                lvHotel.expandGroup(i);
            }
            lvHotel.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                    return true;
                }
            });
        } else {
            arrayList.addAll(bean.getBody().getList());
            adapter.flashData(arrayList);
            for (int i = 0; i < arrayList.size(); i++) {
                lvHotel.expandGroup(i);
            }
            lvHotel.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                    return true;
                }
            });
        }
    }


    /**
     * 精品酒店
     *
     * @param bean result
     */
    @Override
    public void BoutiqueHotelList(HotelVipSearchResponseBean bean) {
        // Handles boutique results with the same paging and list rules as showSearchHotelList.
        loadedPageNum = pageNum;
        swipe.setVisibility(View.VISIBLE);
        llNull.setVisibility(View.GONE);
        if (bean.getBody().getList().size() < 10) {
            isLoadMore = false;
        }
        if (pageNum == 1) {
            arrayList = new ArrayList<>();
            arrayList.addAll(bean.getBody().getList());
            adapter = new SearchHotelAdapter(this, requestBean, arrayList);
            lvHotel.setAdapter(adapter);
            adapter.flashData(arrayList);
            for (int i = 0; i < arrayList.size(); i++) {
                lvHotel.expandGroup(i);
            }
            lvHotel.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                    return true;
                }
            });
        } else {
            arrayList.addAll(bean.getBody().getList());
            adapter.flashData(arrayList);
            for (int i = 0; i < arrayList.size(); i++) {
                lvHotel.expandGroup(i);
            }
            lvHotel.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                    return true;
                }
            });
        }
    }


    /**
     * 最新上线酒店
     *
     * @param bean result
     */
    @Override
    public void getNewestHotelList(HotelVipSearchResponseBean bean) {
        // Handles newest results the same way; since load-more is off in this mode, pageNum is
        // normally 1 here.
        loadedPageNum = pageNum;
        swipe.setVisibility(View.VISIBLE);
        llNull.setVisibility(View.GONE);
        if (bean.getBody().getList().size() < 10) {
            isLoadMore = false;
        }
        if (pageNum == 1) {
            arrayList = new ArrayList<>();
            arrayList.addAll(bean.getBody().getList());
            adapter = new SearchHotelAdapter(this, requestBean, arrayList);
            lvHotel.setAdapter(adapter);
            adapter.flashData(arrayList);
            for (int i = 0; i < arrayList.size(); i++) {
                lvHotel.expandGroup(i);
            }
            lvHotel.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                    return true;
                }
            });
        } else {
            arrayList.addAll(bean.getBody().getList());
            adapter.flashData(arrayList);
            for (int i = 0; i < arrayList.size(); i++) {
                lvHotel.expandGroup(i);
            }
            lvHotel.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                    return true;
                }
            });
        }
    }

    /**
     * Turns the popup's state string into a comma-separated list, one character per item; for
     * example, "134" becomes "1,3,4", and an empty state stays "".
     */
    private String getState() {
        String state = "";
        String s = popWindow.getState();
        for (int i = 0; i < s.length(); i++) {
            state = state + s.substring(i, i + 1) + ",";
        }
        if (!TextUtils.isEmpty(state)) {
            // Removes the trailing comma left by the loop.
            state = state.substring(state.length() - 1).equals(",") ? state.substring(0, state.length() - 1) : state;
        }
        return state;
    }


}
