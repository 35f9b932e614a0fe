/*
 * Drives the order confirmation screen for one hotel room: it reads the booking request, room
 * details and pricing mode from the launching Intent, fills the views, and hands request beans to
 * a ConfirmOrderPresenter as it asks for them. loadData asks for refund rules and then for the
 * room calendar (the C2B variant when vipFlag is 10); the matching set callback draws prices and
 * room limits and then asks for coupons. Changing the room count, picking a coupon or coming back
 * from payment all clear or reapply the coupon and recompute tvTotalPrice from showPrice, roomSize
 * and days. commitPrice feeds requests, showPrice is commitPrice divided by 100 for display, and
 * in B2C mode both are replaced once calendar prices arrive.
 */
package com.galrito.booking.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.galrito.booking.R;
import com.galrito.booking.application.App;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.BackHotelInfoRequestBean;
import com.galrito.booking.bean.C2BHotelOrderCalendarRequestBean;
import com.galrito.booking.bean.C2BHotelOrderCalendarResponseBean;
import com.galrito.booking.bean.C2BPlaceAnOrderRequestBean;
import com.galrito.booking.bean.CouponsUsedRequestBean;
import com.galrito.booking.bean.CreateVipOrderResponseBean;
import com.galrito.booking.bean.HotelDetailResponseBean;
import com.galrito.booking.bean.OrderPriceDetailsBean;
import com.galrito.booking.bean.RefundRulesRequestBean;
import com.galrito.booking.bean.RoomCalendarInfoOrderRequestBean;
import com.galrito.booking.bean.RoomCalendarInfoOrderResponseBean;
import com.galrito.booking.contract.ConfirmOrderContract;
import com.galrito.booking.presenter.ConfirmOrderPresenter;
import com.galrito.booking.utils.ClickUtil;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.TextVerifyTools;
import com.galrito.booking.utils.TimeUtils;
import com.galrito.booking.utils.glide.GlideLoadUtils;
import com.galrito.booking.widget.RoundAngleImageView;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.OrderPriceDetailsDialog;
import com.galrito.booking.widget.stepper.SnappingStepper;
import com.galrito.booking.widget.stepper.SnappingStepperValueChangeListener;

import java.util.ArrayList;
import java.util.Date;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends SwipeBaseActivity implements ConfirmOrderContract.IlConfirmOrderView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.tv_offer_price)
    TextView tvOfferPrice;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.img_pic)
    RoundAngleImageView imgPic;
    @BindView(R.id.tv_hotel_name)
    TextView tvHotelName;
    @BindView(R.id.tv_star_rated)
    TextView tvStarRated;
    @BindView(R.id.tv_check_in_time)
    TextView tvCheckInTime;
    @BindView(R.id.tv_check_out_time)
    TextView tvCheckOutTime;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.sp_select_room)
    SnappingStepper spSelectRoom;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_remark)
    EditText edtRemark;
    @BindView(R.id.tv_refund_rules)
    TextView tvRefundRules;
    @BindView(R.id.tv_coupons_select)
    TextView tvCouponsSelect;
    @BindView(R.id.rl_select_coupons)
    RelativeLayout rlSelectCoupons;
    @BindView(R.id.tv_order_details)
    TextView tvOrderDetails;
    @BindView(R.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_lower_price)
    TextView tvLowerPrice;
    private ConfirmOrderContract.IConfirmOrderPresenter presenter;
    /**
     * Filled from the "info" extra in initVariables; supplies start and end dates, the offered
     * price and the timestamp used by the request builders below.
     */
    private BackHotelInfoRequestBean InfoRequestBean = new BackHotelInfoRequestBean();
    /**
     * Room details from the "roomInfo" extra; its id and hotel id go into every request, and its
     * description, images and title fill the header.
     */
    private HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean infoBean = new HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean();
    private String name = "";
    /**
     * Kept in step with spSelectRoom by the listener in initRoomSize and multiplied into every
     * total and request price.
     */
    private int roomSize = 1;//当前预定的房间数
    /**
     * Upper bound for the stepper, replaced by the count from the calendar response; reaching it
     * shows a toast.
     */
    private int totalRoom = 1;//可预定的房间数
    /**
     * Id of the chosen coupon as a string; the empty string means no coupon is applied, and every
     * total recomputation resets it to empty.
     */
    private String coupons = "";
    private int couponMoney = 0;
    /**
     * Stay length from the check-in and check-out dates; stays 0 when the start date is empty,
     * which makes every non-B2C total 0.
     */
    private long days = 0;
    private int ExistCoupons = 0;
    /**
     * Integer division drops the remainder, so a commitPrice of 25999 shows as 259.
     */
    int showPrice = 0;//金额显示
    /**
     * In B2C mode this is the sum of per-day sale prices for one room, so it is never multiplied
     * by days; otherwise it is a nightly price.
     */
    int commitPrice = 0;//传给后台的金额
    private OrderPriceDetailsDialog dialog;
    /**
     * Fresh copy of orderBodyBean built per tap so the coupon row added for the dialog never
     * reaches the stored list.
     */
    private OrderPriceDetailsBean popOrderBodyBean;//dialog显示的price
    private boolean isB2C = false;
    private int vipFlag = 0;
    /**
     * Built only in B2C mode by setOrderInfo; the details tap does nothing while it is null.
     */
    private OrderPriceDetailsBean orderBodyBean;//保存的请求后逻辑处理的price
    /**
     * Set when leaving for payment with a coupon applied, so onResume drops that coupon and asks
     * for the list again.
     */
    boolean isEnableUse = false;
    private String sourceType = "";
    @Override
    protected void getBundleExtras() { }

    @Override
    protected void initVariables() {
        InfoRequestBean = (BackHotelInfoRequestBean) getIntent().getSerializableExtra("info");
        infoBean = (HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean) getIntent().getSerializableExtra("roomInfo");
        name = getIntent().getStringExtra("name");
        ExistCoupons = getIntent().getIntExtra("exist", 0);
        isB2C = getIntent().getBooleanExtra("isB2C", false);
        vipFlag = getIntent().getIntExtra("vipFlag", 0);
        sourceType = getIntent().getStringExtra("sourceType");
        // Only non-B2C bookings carry a fixed price here; the string must parse as an int or
        // parseInt throws NumberFormatException.
        if (!TextUtils.isEmpty(InfoRequestBean.getPrice()) && !isB2C) {
            commitPrice = Integer.parseInt(InfoRequestBean.getPrice());
            showPrice = Integer.parseInt(InfoRequestBean.getPrice()) / 100;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(ConfirmOrderActivity.this);
        // Views are bound after setContentView; every @BindView field is null before this bind
        // call.
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        tvMiddle.setText("确认订单");
        // The dates are epoch milliseconds stored as strings; when the start is empty, dates and
        // days are left unset.
        if (!TextUtils.isEmpty(InfoRequestBean.getStartDate())) {
            long checkIn = Long.valueOf(InfoRequestBean.getStartDate());
            long checkOut = Long.valueOf(InfoRequestBean.getEndDate());
            tvCheckInTime.setText(TimeUtils.getTime(checkIn, TimeUtils.DATE_FORMAT_MONTH_DAY));
            tvCheckOutTime.setText(TimeUtils.getTime(checkOut, TimeUtils.DATE_FORMAT_MONTH_DAY));
            days = TimeUtils.getTimeDistance(new Date(checkIn), new Date(checkOut));
            tvDays.setText("共" + days + "晚");
        }
        // B2C shows the per-day price details link; the other mode shows the market reference
        // price line instead.
        if (isB2C){
            tvOrderDetails.setVisibility(View.VISIBLE);
            tvShowPrice.setVisibility(View.GONE);
        }else {
            tvOrderDetails.setVisibility(View.GONE);
            tvShowPrice.setVisibility(View.VISIBLE);
        }
        initRoomSize();
    }

    @Override
    protected void loadData() {
        // The presenter must exist before any stepper change, coupon click or payment callback,
        // since each of them calls into it.
        presenter = new ConfirmOrderPresenter(this);
        presenter.RefundRules();
        // vipFlag 10 selects the C2B calendar request, answered through setC2BOrderInfo; other
        // values go through setOrderInfo.
        if (vipFlag == 10) {
            presenter.getC2BRoomCalendarInfoOrder();
        }else {
            presenter.getRoomCalendarInfoOrder();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from PayOrderActivity after a coupon was used, the coupon is dropped, the
        // total goes back to the undiscounted amount and coupons are fetched again.
        if (isEnableUse){
            isEnableUse = false;
            coupons = "";
            couponMoney = 0;
            if (isB2C){
                tvTotalPrice.setText("" + showPrice * roomSize);
            }else {
                tvTotalPrice.setText("" + showPrice * roomSize * days);
            }
            tvOriginalPrice.setVisibility(View.GONE);
            tvLowerPrice.setVisibility(View.GONE);
            presenter.CouponsInfo();
        }

    }

    @OnClick({R.id.ll_left, R.id.tv_order_details, R.id.tv_to_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_order_details:
                // The dialog gets the current room count, the stored per-day entries and
                // couponMoney; with a coupon applied one empty entry is appended to the list.
                if (orderBodyBean != null) {
                    popOrderBodyBean = new OrderPriceDetailsBean();
                    ArrayList<OrderPriceDetailsBean.RoomInfoBean> roomInfoBeans = new ArrayList<>();
                    popOrderBodyBean.setRoomSize(roomSize);
                    popOrderBodyBean.setTotalPrice(orderBodyBean.getTotalPrice());
                    roomInfoBeans.addAll(orderBodyBean.getRoomInfoBeans());
                    popOrderBodyBean.setRoomInfoBeans(roomInfoBeans);
                    if (!coupons.equals("")) {
                        roomInfoBeans.add(new OrderPriceDetailsBean.RoomInfoBean());
                        popOrderBodyBean.setRoomInfoBeans(roomInfoBeans);
                    }
                    dialog = new OrderPriceDetailsDialog(context).builder(popOrderBodyBean,couponMoney);
                    dialog.show();
                }
                break;
            case R.id.tv_to_order:
                // Name must be non-empty and the phone must be 11 digits starting with 1, per the
                // pattern handed to TextVerifyTools.
                if (TextUtils.isEmpty(edtName.getText().toString())) {
                    ToastView.showToast(App.getContext(), "请输入真实姓名！");
                    return;
                }
                if (!TextVerifyTools.checkTextEditView("手机号", edtPhone, false, "^(1)\\d{10}$")) {
                    return;
                }
                // ConfirmOrder is only sent when ClickUtil.isFastDoubleClick returns true.
                if (ClickUtil.isFastDoubleClick()) {
                    presenter.ConfirmOrder();
                }
                break;
        }
    }

    private void initRoomSize() {
        // Any change of the room count invalidates a chosen coupon, since its effect depended on
        // the old total, so the coupon is cleared, the strike-through price hidden, and coupons
        // fetched again for the new amount.
        spSelectRoom.setOnValueChangeListener(new SnappingStepperValueChangeListener() {
            @Override
            public void onValueChange(View view, int value) {
                // The toast fires when the value lands on the maximum, yet the new value is still
                // applied.
                if (totalRoom == value) {
                    ToastView.showToast(context, "没有更多房间");
                }
                tvLowerPrice.setVisibility(View.GONE);
                tvOriginalPrice.setVisibility(View.GONE);
                coupons = "";
                couponMoney = 0;
                roomSize = value;
                if (isB2C){
                    // For example showPrice 259, 2 rooms and 3 days gives 1554 in non-B2C mode,
                    // while B2C gives 518 because showPrice already covers all days.
                    tvTotalPrice.setText("" + showPrice * roomSize);
                }else {
                    tvTotalPrice.setText("" + showPrice * roomSize * days);
                }

                presenter.CouponsInfo();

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
    public void showInfo(String msg) {
        ToastView.showToast(getCurContext(), msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastView.showToast(getCurContext(), msg);
    }

    @Override
    public RefundRulesRequestBean getRefund() {
        RefundRulesRequestBean requestBean = new RefundRulesRequestBean();
        requestBean.setHotelId(infoBean.getHotelId() + "");
        // A missing sourceType extra is sent as an empty string instead of null.
        if (sourceType == null) {
            requestBean.setSourceType("");
        }else {
            requestBean.setSourceType(sourceType);
        }
        return requestBean;
    }

    @Override
    public RoomCalendarInfoOrderRequestBean getCalendarRoomInfo() {
        // Asks for per-day calendar data for this room over the booked start and end dates.
        RoomCalendarInfoOrderRequestBean bean = new RoomCalendarInfoOrderRequestBean();
        bean.setRoomId(infoBean.getId());
        bean.setStartDate(InfoRequestBean.getStartDate());
        bean.setEndDate(InfoRequestBean.getEndDate());
        return bean;
    }

    @Override
    public void setOrderInfo(RoomCalendarInfoOrderResponseBean bean) {
        if (isB2C){
            // Builds the min price followed by a trailing space and one character; length - 2
            // stops the spans before that suffix, colour starts at the currency sign and bold and
            // size start at the digits.
            String b2cPrice = "¥" + bean.getBody().getMinPrice() / 100 + " 起";
            SpannableString spPrice = new SpannableString(b2cPrice);
            spPrice.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_text_orange)), 0, b2cPrice.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spPrice.setSpan(new StyleSpan(Typeface.BOLD), 1, b2cPrice.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spPrice.setSpan(new RelativeSizeSpan(1.3f), 1, b2cPrice.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvOfferPrice.setText(spPrice);
        }else {
            // Three leading characters precede " ¥ " and the number, so colour from index 3 covers
            // the currency part and bold from index 5 covers the space and digits; for showPrice
            // 259 the text has length 9.
            String originalPrice = "您出价 ¥ " + showPrice;
            SpannableString spOriginalPrice = new SpannableString(originalPrice);
            spOriginalPrice.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_text_orange)), 3, originalPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spOriginalPrice.setSpan(new StyleSpan(Typeface.BOLD), 5, originalPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spOriginalPrice.setSpan(new RelativeSizeSpan(1.3f), 5, originalPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvOfferPrice.setText(spOriginalPrice);
        }

        if (TextUtils.isEmpty(infoBean.getDescription())){
            tvDescription.setVisibility(View.GONE);
        }else {
            tvDescription.setText(infoBean.getDescription());
            tvDescription.setVisibility(View.VISIBLE);
        }

        // Only the first image is loaded, with a placeholder shown until it arrives.
        if (infoBean.getImages() != null && infoBean.getImages().size() > 0) {
            if (infoBean.getImages().get(0) != null) {
                String url = infoBean.getImages().get(0);
                RequestOptions mRequestOptions = new RequestOptions().placeholder(R.drawable.bg_placeholder_small_hotel);
                GlideLoadUtils.getInstance().glideLoad(context, url, imgPic, mRequestOptions);
            }
        }

        tvHotelName.setText(name);
        tvStarRated.setText(infoBean.getTitle());
        // Nightly total for one room; in B2C mode it is overwritten below by the summed calendar
        // price.
        tvTotalPrice.setText("" + showPrice * days);
        if (bean.getBody().getMinPrice() != null) {
            // Saving is the reference min price over 100 minus showPrice, for example 30000 and
            // 259 give 41.
            tvShowPrice.setText("市场参考价" + bean.getBody().getMinPrice() / 100 + "起，入住省 ¥ " + ((bean.getBody().getMinPrice()/100) - showPrice));
        }
        if (bean.getBody().getCount() != null) {
            // Caps the stepper at the number of rooms the response reports.
            totalRoom = bean.getBody().getCount();
            spSelectRoom.setMaxValue(totalRoom);
        }
        if (isB2C){
                int mPrice = 0;
                // Sums the non-null sale price of each calendar day; two days at 20000 and 25000
                // give 45000, so commitPrice becomes 45000 and showPrice 450.
                for (int i = 0; i < bean.getBody().getRoomCalendarInfos().size(); i++) {
                    if (bean.getBody().getRoomCalendarInfos().get(i).getSalePrice() != null)
                        mPrice = mPrice + bean.getBody().getRoomCalendarInfos().get(i).getSalePrice();
                }
            tvTotalPrice.setText("" + (mPrice / 100));
            commitPrice = mPrice;
            showPrice = mPrice / 100;
                // Keeps one entry per calendar day with its date and sale price for the order
                // details dialog.
                orderBodyBean = new OrderPriceDetailsBean();
                ArrayList<OrderPriceDetailsBean.RoomInfoBean> roomInfoBeans = new ArrayList<>();
                if (bean != null) {
                    for (int i = 0; i < bean.getBody().getRoomCalendarInfos().size(); i++) {
                        OrderPriceDetailsBean.RoomInfoBean roomInfoBean = new OrderPriceDetailsBean.RoomInfoBean();
                        roomInfoBean.setOrderDayTime(bean.getBody().getRoomCalendarInfos().get(i).getDate());
                        roomInfoBean.setOrderDayMoney(bean.getBody().getRoomCalendarInfos().get(i).getSalePrice());
                        roomInfoBeans.add(roomInfoBean);
                    }
                    orderBodyBean.setTotalPrice(mPrice);
                    orderBodyBean.setRoomSize(bean.getBody().getRoomCalendarInfos().size());
                    orderBodyBean.setRoomInfoBeans(roomInfoBeans);
                }
        }
        // Issued after commitPrice and showPrice are updated above, so the coupon price built from
        // them reflects this response.
        presenter.CouponsInfo();
    }

    @Override
    public CouponsUsedRequestBean getCouponsInfo() {
        CouponsUsedRequestBean requestBean = new CouponsUsedRequestBean();
        // Asks for the first page of 10 coupons with use status "1" for this hotel.
        requestBean.setPageNum("1");
        requestBean.setPageSize("10");
        // Token is read from the shared data stored under the key "token".
        requestBean.setToken(sp.getStringSharedData("token"));
        requestBean.setUseStatus("1");
        if (isB2C){
            // Price uses commitPrice units, not showPrice; for example 25900 with 2 rooms and 3
            // days is sent as "155400".
            requestBean.setPrice(commitPrice * roomSize + "");
        }else {
            requestBean.setPrice(commitPrice * roomSize * days + "");
        }
        requestBean.setHotelId(infoBean.getHotelId() + "");
        return requestBean;
    }

    @Override
    public void setRefundRulesText(String content) {
        tvRefundRules.setText(content);
    }

    @Override
    public void ToPayConfirm(CreateVipOrderResponseBean bean) {
        // Marks a used coupon so onResume clears it if the user returns to this screen.
        if (!coupons.equals("")) isEnableUse = true;
        startActivity(new Intent(context, PayOrderActivity.class)
                .putExtra("OrderNo", bean.getBody().getOrderNo()));
    }

    @Override
    public C2BHotelOrderCalendarRequestBean getC2BCommitInfo() {
        // C2B calendar lookup is keyed by room id plus the timestamp carried in the booking
        // request; sourceType is passed as it came, possibly null.
        C2BHotelOrderCalendarRequestBean bean = new C2BHotelOrderCalendarRequestBean();
        bean.setRoomId(infoBean.getId());
        bean.setTimestamp(InfoRequestBean.getTimestamp());
        bean.setSourceType(sourceType);
        return bean;
    }

    @Override
    public void setC2BOrderInfo(C2BHotelOrderCalendarResponseBean bean) {
        // Mirrors setOrderInfo for the header, offer price, description and image, but takes the
        // reference price and room limit from the first room of the response.
        if (isB2C){
            String b2cPrice = "¥" + bean.getBody().getMinPrice() / 100 + " 起";
            SpannableString spPrice = new SpannableString(b2cPrice);
            spPrice.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_text_orange)), 0, b2cPrice.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spPrice.setSpan(new StyleSpan(Typeface.BOLD), 1, b2cPrice.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spPrice.setSpan(new RelativeSizeSpan(1.3f), 1, b2cPrice.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvOfferPrice.setText(spPrice);
        }else {
            String originalPrice = "您出价 ¥ " + showPrice;
            SpannableString spOriginalPrice = new SpannableString(originalPrice);
            spOriginalPrice.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_text_orange)), 3, originalPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spOriginalPrice.setSpan(new StyleSpan(Typeface.BOLD), 5, originalPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spOriginalPrice.setSpan(new RelativeSizeSpan(1.3f), 5, originalPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvOfferPrice.setText(spOriginalPrice);
        }

        if (TextUtils.isEmpty(infoBean.getDescription())){
            tvDescription.setVisibility(View.GONE);
        }else {
            tvDescription.setText(infoBean.getDescription());
            tvDescription.setVisibility(View.VISIBLE);
        }

        if (infoBean.getImages() != null && infoBean.getImages().size() > 0) {
            if (infoBean.getImages().get(0) != null) {
                String url = infoBean.getImages().get(0);
                RequestOptions mRequestOptions = new RequestOptions().placeholder(R.drawable.bg_placeholder_small_hotel);
                GlideLoadUtils.getInstance().glideLoad(context, url, imgPic, mRequestOptions);
            }
        }

        tvHotelName.setText(name);
        tvStarRated.setText(infoBean.getTitle());
        tvTotalPrice.setText("" + showPrice * days);
        // Reads the first entry of the rooms list, so the response must hold at least one room.
        if (bean.getBody().getRooms().get(0).getReferencePrice() != null) {
            tvShowPrice.setText("市场参考价" + bean.getBody().getRooms().get(0).getReferencePrice() / 100 + "起，入住省 ¥ " + ((bean.getBody().getRooms().get(0).getReferencePrice()/100) - showPrice));
        }
        if (bean.getBody().getRooms().get(0).getMinCount() != null) {
            totalRoom = bean.getBody().getRooms().get(0).getMinCount();
            spSelectRoom.setMaxValue(totalRoom);
        }
        presenter.CouponsInfo();
    }

    @Override
    public void setHaveCoupons(String content, boolean isHaveCoupons,boolean isEnableCoupons) {
        tvCouponsSelect.setText(content);
        if (isHaveCoupons) {
            if (isEnableCoupons){
                rlSelectCoupons.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isB2C) {
                            // The price extra follows the same total rules as getCouponsInfo, so
                            // the picker sees the amount the coupon list was fetched for.
                            startActivityForResult(new Intent(getCurContext(), SelectCouponActivity.class)
                                            .putExtra("price", commitPrice * roomSize + "")
                                            .putExtra("hotelId", infoBean.getHotelId()),
                                    1);
                        }else {
                            startActivityForResult(new Intent(getCurContext(), SelectCouponActivity.class)
                                            .putExtra("price", commitPrice * roomSize * days + "")
                                            .putExtra("hotelId", infoBean.getHotelId()),
                                    1);
                        }
                    }
                });
            }else {
                rlSelectCoupons.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastView.showToast(context,"每天只能使用一张优惠券");
                    }
                });
            }

        } else {
            rlSelectCoupons.setOnClickListener(null);
        }
    }

    @Override
    public C2BPlaceAnOrderRequestBean getCommitInfo() {
        // Collects the guest form, dates, room ids, vipFlag and the chosen coupon id, which is
        // empty when none is applied.
        C2BPlaceAnOrderRequestBean bean = new C2BPlaceAnOrderRequestBean();
        bean.setConsumerName(edtName.getText().toString());
        bean.setConsumerPhone(edtPhone.getText().toString());
        bean.setRoomCount(roomSize);
        bean.setLeaveMessage(edtRemark.getText().toString());
        bean.setStartDate(InfoRequestBean.getStartDate());
        bean.setEndDate(InfoRequestBean.getEndDate());
        bean.setRoomId(infoBean.getId());
        bean.setVipFlag(vipFlag);
        bean.setUserCouponInfoId(coupons);
            // Price sent is commitPrice times roomSize.
            bean.setPrice(commitPrice * roomSize + "");
        // Only vipFlag 10 sends the stored timestamp and the sourceType; other flags send empty
        // strings for both.
        if (vipFlag == 10) {
            bean.setTimestamp(sp.getStringSharedData("timestamp"));
            bean.setSourceRoomId(infoBean.getId());
            bean.setSourceType(sourceType);
        } else {
            bean.setTimestamp("");
            bean.setSourceRoomId(infoBean.getId());
            bean.setSourceType("");
        }

        return bean;
    }

    @Override
    public Activity getCurContext() {
        return this;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1, the coupon picker, is handled; a missing
        // CouponId extra still sets coupons to "0", which counts as applied.
        if (resultCode == RESULT_OK)
            if (requestCode == 1) {
                coupons = data.getIntExtra("CouponId", 0) + "";
                couponMoney = data.getIntExtra("Price", 0);
                int couponType = data.getIntExtra("type", 0);
                // Per-room base for the discount, in showPrice units: showPrice alone in B2C,
                // showPrice times days otherwise.
                long havaCouponsPrice = 0;
                if (isB2C){
                    havaCouponsPrice = showPrice ;
                }else {
                    havaCouponsPrice = showPrice * days;
                }

                // Type 5 caps the reduction at the full amount: with a base of 518, one room and a
                // coupon of 600 it shows a reduction of 518 and a total of 0.
                if (couponType == 5) {
                    String giveNum = "已使用免单劵";
                    tvCouponsSelect.setText(giveNum);
                    if (havaCouponsPrice * roomSize - couponMoney <= 0) {
                        String couponsPrice = "已减￥" + (havaCouponsPrice * roomSize) + "元";
                        tvLowerPrice.setText(couponsPrice);
                        tvTotalPrice.setText("0");
                    } else {
                        String couponsPrice = "已减￥" + couponMoney + "元";
                        tvLowerPrice.setText(couponsPrice);
                        tvTotalPrice.setText((havaCouponsPrice * roomSize - couponMoney) + "");
                    }

                } else {
                    // Other types reduce by couponMoney and clamp at 0: with a base of 518 and a
                    // coupon of 50 the total becomes 468.
                    String couponsStr = "已使用" + couponMoney + "元优惠券";
                    tvCouponsSelect.setText(couponsStr);
                    String couponsPrice = "已减￥" + couponMoney + "元";
                    tvLowerPrice.setText(couponsPrice);
                    if (havaCouponsPrice * roomSize - couponMoney > 0) {
                        tvTotalPrice.setText((havaCouponsPrice * roomSize - couponMoney) + "");
                    } else {
                        tvTotalPrice.setText("0");
                    }

                }
                // The undiscounted amount is shown with strike-through next to the reduction; both
                // are hidden again whenever the coupon is cleared.
                tvOriginalPrice.setText((havaCouponsPrice * roomSize) + "");
                tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvOriginalPrice.setVisibility(View.VISIBLE);
                tvLowerPrice.setVisibility(View.VISIBLE);
            }

    }
}
