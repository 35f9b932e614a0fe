/*
 * Shows the hotels found for the request passed in the "info" extra, with three sort tabs and a
 * row displaying the entered price. loadData creates the presenter and asks it for banner
 * configuration. saveBannerState records whether the banner is shown and then requests the hotel
 * list, so the list is built knowing the banner state. Each sort tab changes order and requests
 * the list again through getCommitInfo. showHotel rebuilds the expandable list with every group
 * open, and setNull shows the empty state instead.
 */
package com.galrito.booking.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.adapter.BackHotelAdapter;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.BackHotelInfoRequestBean;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.GrabAllOrderListRequestBean;
import com.galrito.booking.bean.HotelSearchResponseBean;
import com.galrito.booking.bean.WebConfigRequestBean;
import com.galrito.booking.contract.HotelListContract;
import com.galrito.booking.presenter.HotelListPresenter;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.ToastView;

import java.util.ArrayList;

/**
 * 返回搜索页面
 */

public class BackHotelSearchActivity extends SwipeBaseActivity implements HotelListContract.IHotelListView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.ll_null)
    LinearLayout llNull;
    @BindView(R.id.tv_nearest)
    TextView tvNearest;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.lv_hotel)
    ExpandableListView lvHotel;
    @BindView(R.id.tv_grabbing_time)
    TextView tvGrabbingTime;
    @BindView(R.id.tv_input_price)
    TextView tvInputPrice;
    @BindView(R.id.rl_input_price)
    RelativeLayout rlInputPrice;
    @BindView(R.id.rl_back_hotel_search)
    RelativeLayout rlBackHotelSearch;
    private HotelListContract.IHotelListPresenter presenter;
    private BackHotelAdapter adapter;
    /**
     * Sort code sent with each list request: "1" recommended, "2" nearest, "3" lowest, as set by
     * the tab handlers.
     */
    private String order = "1";
    private ArrayList<HotelSearchResponseBean.BodyBean.ListBean> arrayList = new ArrayList<>();
    private BackHotelInfoRequestBean requestBean = new BackHotelInfoRequestBean();
    /**
     * Set to true only when the config body is exactly "1". Nothing here sets it back to false.
     */
    private boolean isShowBanner = false;
    /**
     * The requested price after integer division by 100, which drops the remainder, e.g. "12345"
     * gives 123.
     */
    private int price;

    @Override
    protected void initVariables() {
        requestBean = (BackHotelInfoRequestBean) getIntent().getSerializableExtra("info");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_back_hotel_search);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        tvMiddle.setText("抢单结果");
        // Requires the "info" extra and a numeric price string. A null bean throws
        // NullPointerException, and a non-numeric price makes parseInt throw
        // NumberFormatException.
        price = Integer.parseInt(requestBean.getPrice()) / 100;
        tvInputPrice.setText(price + "元");

        SpannableString ss = new SpannableString("酒店价格浮动较大，请在8分钟内选择酒店入住");
        // Indices 11 to 14, end exclusive, colour the characters "8分钟" blue. The indices must
        // change if the sentence changes.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.embellish_blue)), 11, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvGrabbingTime.setText(ss);

    }

    @Override
    protected void loadData() {
        presenter = new HotelListPresenter(this);
        presenter.getBannerConfig();
    }


    /**
     * ll_left has no bound field and is wired for clicks only. Each sort tab darkens itself, greys
     * the other two, stores its sort code and reloads the list.
     */
    @OnClick({R.id.ll_left, R.id.tv_lowest, R.id.tv_nearest, R.id.tv_recommend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_lowest:
                tvRecommend.setTextColor(getResources().getColor(R.color.common_text_gray_two));
                tvNearest.setTextColor(getResources().getColor(R.color.common_text_gray_two));
                tvLowest.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                order = "3";
                presenter.HotelListInfo();
                break;
            case R.id.tv_nearest:
                tvRecommend.setTextColor(getResources().getColor(R.color.common_text_gray_two));
                tvNearest.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                tvLowest.setTextColor(getResources().getColor(R.color.common_text_gray_two));
                order = "2";
                presenter.HotelListInfo();
                break;
            case R.id.tv_recommend:
                tvRecommend.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                tvNearest.setTextColor(getResources().getColor(R.color.common_text_gray_two));
                tvLowest.setTextColor(getResources().getColor(R.color.common_text_gray_two));
                order = "1";
                presenter.HotelListInfo();
                break;
        }
    }

    @Override
    public Activity getCurContext() {
        return this;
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
    public GrabAllOrderListRequestBean getCommitInfo() {
        // The local bean shadows the field, so this.requestBean is needed to reach the timestamp
        // from the original request.
        GrabAllOrderListRequestBean requestBean = new GrabAllOrderListRequestBean();
        requestBean.setSort(order);
        requestBean.setTimestamp(this.requestBean.getTimestamp());
        return requestBean;
    }

    @Override
    public WebConfigRequestBean getBannerConfig() {
        WebConfigRequestBean requestBean = new WebConfigRequestBean();
        requestBean.setKey("grabOrder.activity.hidden");
        return requestBean;
    }

    @Override
    public void saveBannerState(ConfigInfoResponseBean response) {
        // Whatever the body holds, the hotel list is requested next. This ensures the adapter is
        // built after isShowBanner is settled.
        if (response.getBody().equals("1")) {
            isShowBanner = true;
        }
        presenter.HotelListInfo();
    }

    @Override
    public void showHotel(HotelSearchResponseBean response) {
        rlBackHotelSearch.setVisibility(View.VISIBLE);
        lvHotel.setVisibility(View.VISIBLE);
        llSort.setVisibility(View.VISIBLE);
        rlInputPrice.setVisibility(View.VISIBLE);
        llNull.setVisibility(View.GONE);
        // A new list and adapter are made on every call, so a sort change replaces the results
        // rather than appending to them.
        arrayList = new ArrayList<>();
        arrayList.addAll(response.getBody().getList());
        adapter = new BackHotelAdapter(this, requestBean, arrayList, 10, false, price, isShowBanner);
        lvHotel.setAdapter(adapter);
        adapter.flashData(arrayList);
        //展开所有group
        for (int i = 0; i < arrayList.size(); i++) {
            lvHotel.expandGroup(i);
        }
        // Returning true consumes group clicks, so groups cannot be collapsed. This listener
        // replaces any one set by an earlier call.
        lvHotel.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;//不允许外部group点击
            }
        });
    }

    /**
     * The results container stays visible, and only the list, sort bar and price row give way to
     * the empty-state layout.
     */
    @Override
    public void setNull() {
        rlBackHotelSearch.setVisibility(View.VISIBLE);
        lvHotel.setVisibility(View.GONE);
        llSort.setVisibility(View.GONE);
        rlInputPrice.setVisibility(View.GONE);
        llNull.setVisibility(View.VISIBLE);
    }

    @Override
    protected void getBundleExtras() {

    }

}
