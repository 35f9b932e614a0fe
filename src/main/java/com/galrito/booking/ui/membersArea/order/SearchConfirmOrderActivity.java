/*
 * Shows the booking confirmation for one searched hotel room type and turns the guest's input into
 * a VIP order. The search criteria, room type and hotel name come from the launching intent, and
 * the card and user types come from shared preferences. loadData needs CardType to already be
 * filled, because it picks which calendar request the presenter makes. The presenter calls back
 * setOrderInfo or setBoutiqueOrderInfo to fill the screen and the price details, and
 * setRefundRulesText for the rules. Submitting validates the form and asks the presenter whether
 * an unfinished order exists; only if none does is the order created, which opens the payment
 * screen.
 */
package com.galrito.booking.ui.membersArea.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.galrito.booking.R;
import com.galrito.booking.application.App;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.CreateVipOrderRequestBean;
import com.galrito.booking.bean.CreateVipOrderResponseBean;
import com.galrito.booking.bean.HaveVipFinishOrderRequestBean;
import com.galrito.booking.bean.HaveVipFinishOrderResponseBean;
import com.galrito.booking.bean.HotelDetailResponseBean;
import com.galrito.booking.bean.HotelVipSearchRequestBean;
import com.galrito.booking.bean.OrderPriceDetailsBean;
import com.galrito.booking.bean.RefundRulesRequestBean;
import com.galrito.booking.bean.VipRoomCalendarInfoOrderRequestBean;
import com.galrito.booking.bean.VipRoomCalendarInfoOrderResponseBean;
import com.galrito.booking.contract.SearchConfirmOrderContract;
import com.galrito.booking.presenter.SearchConfirmOrderPresenter;
import com.galrito.booking.ui.activities.WebBuyCardActivity;
import com.galrito.booking.ui.order.MyOrderActivity;
import com.galrito.booking.utils.ClickUtil;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.TextVerifyTools;
import com.galrito.booking.utils.TimeUtils;
import com.galrito.booking.utils.ToastUtils;
import com.galrito.booking.utils.glide.GlideLoadUtils;
import com.galrito.booking.widget.RoundAngleImageView;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.EasyDialog;
import com.galrito.booking.widget.dialog.OrderPriceDetailsDialog;
import com.galrito.booking.widget.stepper.SnappingStepper;
import com.galrito.booking.widget.stepper.SnappingStepperValueChangeListener;

import java.util.ArrayList;
import java.util.Date;

/**
 * 搜索确认订单
 */
public class SearchConfirmOrderActivity extends SwipeBaseActivity implements SearchConfirmOrderContract.ISearchConfirmOrderView {


    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.tv_middle)
    TextView tvMiddle;

    @BindView(R.id.img_pic)
    RoundAngleImageView imgPic;

    @BindView(R.id.tv_hotel_name)
    TextView tvHotelName;

    /**
     * Hidden, together with tvLowerPrice, as soon as the room stepper changes value.
     */
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;

    @BindView(R.id.tv_lower_price)
    TextView tvLowerPrice;
    @BindView(R.id.tv_room_size)
    TextView tvRoomSize;

    @BindView(R.id.tv_description)
    TextView tvDescription;

    @BindView(R.id.tv_star_rated)
    TextView tvStarRated;
    @BindView(R.id.sp_select_room)
    SnappingStepper spSelectRoom;//数量切换
    @BindView(R.id.tv_offer_price)
    TextView tvOfferPrice;

    @BindView(R.id.tv_check_in_time)
    TextView tvCheckInTime;

    @BindView(R.id.tv_check_out_time)
    TextView tvCheckOutTime;
    @BindView(R.id.tv_days)
    TextView tvDays;

    @BindView(R.id.edt_name)
    EditText edtName;

    @BindView(R.id.edt_phone)
    EditText edtPhone;

    @BindView(R.id.edt_remark)
    EditText edtRemark;

    @BindView(R.id.tv_refund_rules)
    TextView tvRefundRules;

    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;


    /**
     * Created in loadData; every request below goes through it, and it reads its parameters back
     * through the getters of this view.
     */
    private SearchConfirmOrderContract.ISearchConfirmOrderPresenter presenter;

    //搜索条件
    private HotelVipSearchRequestBean infoRequestBean = new HotelVipSearchRequestBean();
    //房型信息
    private HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean infoBean = new HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean();
    /**
     * Hotel name from the "name" extra, shown as the title line of the room card.
     */
    private String name = "";

    // 房间数量
    private int roomSize = 1;
    /**
     * Upper bound for the stepper, taken from the response's minCount. It is only updated when
     * userType is "2"; otherwise it stays 1.
     */
    private int totalRoom = 1;//总房间
    /**
     * Sum of the nightly sale prices in cents; it is displayed divided by 100 with integer
     * division. It is added to and never reset, so it holds the sum over every calendar response
     * received.
     */
    private int totalPrice;//总价
    /**
     * Night count between check-in and check-out, filled in once the calendar response arrives.
     */
    private long days = 0;
    private OrderPriceDetailsDialog dialog;//订单详情dialog
    /**
     * Price breakdown built from the calendar response. It stays null until a response arrives,
     * which keeps the details button inactive until then.
     */
    private OrderPriceDetailsBean orderBodyBean;//订单的所有信息

    //卡的类别
    private String CardType = "";

    //用户类别
    private String userType = "1";

    @Override
    protected void getBundleExtras() {

    }

    /**
     * The extras replace the default beans created in the field initializers, so a missing extra
     * leaves the field null rather than empty.
     */
    @Override
    protected void initVariables() {
        // Holds check-in and check-out as numeric strings, which are parsed as epoch milliseconds
        // further down.
        infoRequestBean = (HotelVipSearchRequestBean) getIntent().getSerializableExtra("info");

        infoBean = (HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean) getIntent().getSerializableExtra("roomInfo");

        name = getIntent().getStringExtra("name");

        // Decides whether the room count stepper is offered; "2" enables it.
        userType = sp.getStringSharedData("userType");

        // "1" selects the standard VIP calendar and flag 1, "2" the boutique calendar and flag 3;
        // any other value sends no calendar request and sets no flag.
        CardType = sp.getStringSharedData("CardType");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_search_confirm_order);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        tvMiddle.setText("确认订单");

        // The stepper listener must be registered after ButterKnife.bind, since spSelectRoom is
        // null before binding.
        initRoomSize();
    }

    @Override
    protected void loadData() {
        // The presenter is created here, so no callback that uses it can run before loadData.
        presenter = new SearchConfirmOrderPresenter(this);
        if (CardType.equals("1")) {
            presenter.getVipRoomCalendarInfoOrder();
        } else if (CardType.equals("2")) {
            presenter.getBoutiqueVipRoomCalendarInfoOrder();
        }

        // Refund rules are requested for every card type, independently of the calendar request.
        presenter.RefundRules();
    }

//创建订单开始

    @OnClick({R.id.ll_left, R.id.tv_to_order, R.id.tv_order_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_order_details:
                if (orderBodyBean != null) {
                    // The current stepper value overrides any room size the response handler
                    // stored, so the dialog always reflects what the user has chosen.
                    orderBodyBean.setRoomSize(roomSize);

                    // A new dialog is built on each tap, and the field keeps only the latest one.
                    dialog = new OrderPriceDetailsDialog(context).builder(orderBodyBean, 0);
                    dialog.show();
                }
                break;
            case R.id.tv_to_order://订单进入支付

                // Checks run in order: name, then phone, then VIP status, and the first failure
                // stops submission.
                if (TextUtils.isEmpty(edtName.getText().toString())) {
                    ToastUtils.showShortToast(App.getContext(),"请输入真实姓名！");
                    return;
                }
                // The pattern accepts exactly 11 digits starting with 1, for example 13800000000.
                if (!TextVerifyTools.checkTextEditView("手机号",edtPhone,false,"^(1)\\d{10}$")){
                    return;
                }
                if (showIsVipDialog()) {
                    return;
                }
                // The request to check for an unfinished order is sent only when this check
                // returns true.
                if (ClickUtil.isFastDoubleClick()) {
                    presenter.showHaveVipOrder();
                }
                break;
            default:
                break;
        }
    }

    //是否是VIP
    private boolean showIsVipDialog() {
        // A stored status that is missing or "0" counts as not VIP. Any other value lets
        // submission continue.
        if (sp.getStringSharedData("vipStatus") != null) {
            if (!sp.getStringSharedData("vipStatus").equals("0")) {
                return false;
            }
        }
        // Offers to open the card purchase page. The method returns true, and submission is
        // abandoned whichever button is pressed.
        final EasyDialog dialog = new EasyDialog(context);
        dialog.builder(true, "优享VIP", "您尚未加入优享VIP，立即加入");
        dialog.setConfirmButton("是", v -> {
            startActivity(new Intent(context, WebBuyCardActivity.class));
            dialog.dismiss();
        });
        dialog.setCancelButton("否", v -> dialog.dismiss());
        dialog.show();
        return true;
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
    public void showErrorMsg(String errorText) {
        ToastView.showToast(getCurContext(), errorText);
    }

    /**
     * Called by the presenter when creating the order, so it reads the form fields at submission
     * time.
     */
    @Override
    public CreateVipOrderRequestBean getCommitInfo() {

        CreateVipOrderRequestBean orderRequestBean = new CreateVipOrderRequestBean();

        //真实姓名
        orderRequestBean.setConsumerName(edtName.getText().toString());
        //手机号
        orderRequestBean.setConsumerPhone(edtPhone.getText().toString());
        //房间数量
        orderRequestBean.setRoomCount(roomSize);

        orderRequestBean.setLeaveMessage(edtRemark.getText().toString());

        orderRequestBean.setStartDate(infoRequestBean.getCheckIn());

        orderRequestBean.setEndDate(infoRequestBean.getCheckOut());

        // The room id comes from the intent's room info, and the dates come from the search
        // criteria.
        orderRequestBean.setRoomId(infoBean.getId());

        //按卡类别设置VIP标记
        if (CardType.equals("1")) {
            orderRequestBean.setVipFlag(1);
        } else if (CardType.equals("2")) {
            orderRequestBean.setVipFlag(3);
        }

        //优惠券相关
        orderRequestBean.setUserCouponInfoId("");
        // Coupon id and price are always sent empty from this screen.
        orderRequestBean.setPrice("");
        return orderRequestBean;
    }

    @Override
    public RefundRulesRequestBean getRefund() {
        RefundRulesRequestBean refundRulesRequestBean = new RefundRulesRequestBean();

        // Converts the hotel id to a string by concatenating it with an empty string.
        refundRulesRequestBean.setHotelId(infoBean.getHotelId() + "");

        refundRulesRequestBean.setSourceType("");
        return refundRulesRequestBean;
    }

    /**
     * Same room and date range as the order itself, so the nightly prices match what will be
     * booked.
     */
    @Override
    public VipRoomCalendarInfoOrderRequestBean getCalendarRoomInfo() {

        VipRoomCalendarInfoOrderRequestBean orderRequestBean = new VipRoomCalendarInfoOrderRequestBean();

        orderRequestBean.setRoomId(infoBean.getId());

        orderRequestBean.setStartDate(infoRequestBean.getCheckIn());

        orderRequestBean.setEndDate(infoRequestBean.getCheckOut());

        return orderRequestBean;
    }

    /**
     * Response handler for card type "1". It renders the room card, price label, room count
     * control and dates, then sums the nightly prices into totalPrice and orderBodyBean.
     */
    @Override
    public void setOrderInfo(VipRoomCalendarInfoOrderResponseBean responseBean) {
        // 显示界面
        //房间描述
        if (TextUtils.isEmpty(infoBean.getDescription())) {
            tvDescription.setVisibility(View.GONE);
        } else {
            tvDescription.setText(infoBean.getDescription());
            tvDescription.setVisibility(View.VISIBLE);
        }

        //加载图片
        if (infoBean.getImages() != null && infoBean.getImages().size() > 0 && infoBean.getImages().get(0) != null) {
            String url = infoBean.getImages().get(0);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.bg_placeholder_small_hotel);
            GlideLoadUtils.getInstance().glideLoad(this, url, imgPic, options);
        }

        tvHotelName.setText(name);
        //房型名
        tvStarRated.setText(infoBean.getTitle());

        // A non-null minPrice only gates the display; the number shown is the room's curPrice
        // divided by 100, otherwise "0". For curPrice 29900 this gives " ¥ 299 /晚 起".
        String render = " ¥ " + (responseBean.getBody().getMinPrice() != null ? (infoBean.getCurPrice() / 100) + "" : "0") + " /晚 起";


        //原价和房价


        SpannableString ss = new SpannableString(render);
        //着色
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_text_orange)), 0, render.length() - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //放大
        ss.setSpan(new RelativeSizeSpan(1.2f), 2, render.length() - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The trailing " /晚 起" is 5 characters, so length-5 ends both spans before it. For " ¥ 299
        // /晚 起" (11 characters) the colour covers 0 to 6, " ¥ 299", and the enlarging covers 2 to
        // 6, " 299".
        tvOfferPrice.setText(ss);

        //房间数量
        if ("2".equals(userType)) {
            spSelectRoom.setVisibility(View.VISIBLE);
            tvRoomSize.setVisibility(View.GONE);

            // Without minCount the stepper keeps its previous maximum and totalRoom stays 1.
            if (responseBean.getBody().getMinCount() != null) {
                totalRoom = responseBean.getBody().getMinCount();//所有房间
                spSelectRoom.setMaxValue(totalRoom);
            }
        } else {
            spSelectRoom.setVisibility(View.GONE);
            tvRoomSize.setVisibility(View.VISIBLE);
        }

        //时间
        if (!TextUtils.isEmpty(infoRequestBean.getCheckIn())) {

            // Check-out is parsed without an emptiness check of its own; both values go into Date,
            // so they are read as epoch milliseconds.
            long checkIn = Long.valueOf(infoRequestBean.getCheckIn());
            long checkOut = Long.valueOf(infoRequestBean.getCheckOut());

            tvCheckInTime.setText(TimeUtils.getTime(checkIn, TimeUtils.DATE_FORMAT_MONTH_DAY));
            tvCheckOutTime.setText(TimeUtils.getTime(checkOut, TimeUtils.DATE_FORMAT_MONTH_DAY));

            days = TimeUtils.getTimeDistance(new Date(checkIn), new Date(checkOut));
            tvDays.setText("共" + days + "晚");
        }

        //总房价
        for (int i = 0; i < responseBean.getBody().getRoomCalendarVipInfos().size(); i++) {

            // Days with a null sale price add nothing to the total but still appear in the
            // breakdown below.
            if (responseBean.getBody().getRoomCalendarVipInfos().get(i).getSalePrice() != null) {
                totalPrice += responseBean.getBody().getRoomCalendarVipInfos().get(i).getSalePrice();
            }
        }

        // Integer division drops the cents: 12345 is shown as 123.
        tvTotalPrice.setText(totalPrice / 100 + "");


        //日期和价格

        orderBodyBean = new OrderPriceDetailsBean();

        ArrayList<OrderPriceDetailsBean.RoomInfoBean> beans = new ArrayList<>();

        OrderPriceDetailsBean.RoomInfoBean roomInfoBean;

        //日期及价格
        if (responseBean != null) {
            for (int i = 0; i < responseBean.getBody().getRoomCalendarVipInfos().size(); i++) {

                roomInfoBean = new OrderPriceDetailsBean.RoomInfoBean();

                roomInfoBean.setOrderDayTime(responseBean.getBody().getRoomCalendarVipInfos().get(i).getDate());

                roomInfoBean.setOrderDayMoney(responseBean.getBody().getRoomCalendarVipInfos().get(i).getSalePrice());

                beans.add(roomInfoBean);
            }


            // Unlike the boutique handler, no room size is set here; onViewClicked supplies it
            // when the details are opened.
            orderBodyBean.setRoomInfoBeans(beans);

            orderBodyBean.setTotalPrice(totalPrice);
        }
    }

    /**
     * Response handler for card type "2". It mirrors setOrderInfo, but also records the number of
     * calendar entries as the room size in the breakdown.
     */
    @Override
    public void setBoutiqueOrderInfo(VipRoomCalendarInfoOrderResponseBean responseBean) {
        // 显示界面
        //房间描述
        if (TextUtils.isEmpty(infoBean.getDescription())) {
            tvDescription.setVisibility(View.GONE);
        } else {
            tvDescription.setText(infoBean.getDescription());
            tvDescription.setVisibility(View.VISIBLE);
        }

        //加载图片
        if (infoBean.getImages() != null && infoBean.getImages().size() > 0 && infoBean.getImages().get(0) != null) {
            String url = infoBean.getImages().get(0);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.bg_placeholder_small_hotel);
            GlideLoadUtils.getInstance().glideLoad(this, url, imgPic, options);
        }

        tvHotelName.setText(name);
        //房型名
        tvStarRated.setText(infoBean.getTitle());

        // Same price label rule as the standard handler: curPrice divided by 100, or "0" when
        // minPrice is null.
        String render = " ¥ " + (responseBean.getBody().getMinPrice() != null ? (infoBean.getCurPrice() / 100) + "" : "0") + " /晚 起";


        //原价和房价

        SpannableString ss = new SpannableString(render);
        //着色
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_text_orange)), 0, render.length() - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //放大
        ss.setSpan(new RelativeSizeSpan(1.2f), 2, render.length() - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvOfferPrice.setText(ss);

        //房间数量
        if ("2".equals(userType)) {
            spSelectRoom.setVisibility(View.VISIBLE);
            tvRoomSize.setVisibility(View.GONE);

            // Only users of type "2" get the stepper, bounded by minCount.
            if (responseBean.getBody().getMinCount() != null) {
                totalRoom = responseBean.getBody().getMinCount();//所有房间
                spSelectRoom.setMaxValue(totalRoom);
            }
        } else {
            spSelectRoom.setVisibility(View.GONE);
            tvRoomSize.setVisibility(View.VISIBLE);
        }

        //时间
        if (!TextUtils.isEmpty(infoRequestBean.getCheckIn())) {

            long checkIn = Long.valueOf(infoRequestBean.getCheckIn());
            long checkOut = Long.valueOf(infoRequestBean.getCheckOut());

            tvCheckInTime.setText(TimeUtils.getTime(checkIn, TimeUtils.DATE_FORMAT_MONTH_DAY));
            tvCheckOutTime.setText(TimeUtils.getTime(checkOut, TimeUtils.DATE_FORMAT_MONTH_DAY));

            days = TimeUtils.getTimeDistance(new Date(checkIn), new Date(checkOut));
            tvDays.setText("共" + days + "晚");
        }

        //总房价
        for (int i = 0; i < responseBean.getBody().getRoomCalendarVipInfos().size(); i++) {

            // Nightly sale prices are added onto the running totalPrice field.
            if (responseBean.getBody().getRoomCalendarVipInfos().get(i).getSalePrice() != null) {
                totalPrice += responseBean.getBody().getRoomCalendarVipInfos().get(i).getSalePrice();
            }
        }

        // Shows the total in whole currency units, truncated.
        tvTotalPrice.setText(totalPrice / 100 + "");

        //日期和价格

        orderBodyBean = new OrderPriceDetailsBean();

        ArrayList<OrderPriceDetailsBean.RoomInfoBean> beans = new ArrayList<>();

        OrderPriceDetailsBean.RoomInfoBean roomInfoBean;

        //日期及价格
        if (responseBean != null) {
            for (int i = 0; i < responseBean.getBody().getRoomCalendarVipInfos().size(); i++) {

                roomInfoBean = new OrderPriceDetailsBean.RoomInfoBean();

                roomInfoBean.setOrderDayTime(responseBean.getBody().getRoomCalendarVipInfos().get(i).getDate());

                roomInfoBean.setOrderDayMoney(responseBean.getBody().getRoomCalendarVipInfos().get(i).getSalePrice());

                beans.add(roomInfoBean);
            }
            orderBodyBean.setTotalPrice(totalPrice);
            // Stores the number of nights as the room size; it is overwritten with the stepper
            // value when the details dialog is opened.
            orderBodyBean.setRoomSize(responseBean.getBody().getRoomCalendarVipInfos().size());
            orderBodyBean.setRoomInfoBeans(beans);
        }
    }

    /**
     * Callback for the refund rules request made in loadData.
     */
    @Override
    public void setRefundRulesText(String text) {
        tvRefundRules.setText(text);
    }

    @Override
    public void ToPayConfirm(CreateVipOrderResponseBean responseBean) {
        // The payment screen receives only the new order number, under the "OrderNo" key.
        startActivity(new Intent(context, PayConfirmOrderActivity.class).putExtra("OrderNo", responseBean.getBody().getOrderNo()));
    }

    /**
     * Same card-type mapping as getCommitInfo (1 becomes 1, 2 becomes 3), used for the
     * unfinished-order check.
     */
    @Override
    public HaveVipFinishOrderRequestBean getVipFlag() {
        HaveVipFinishOrderRequestBean responseBean = new HaveVipFinishOrderRequestBean();

        //按卡类别设置VIP标记
        if (CardType.equals("1")) {
            responseBean.setVipFlag(1);
        } else if (CardType.equals("2")) {
            responseBean.setVipFlag(3);
        }
        return responseBean;
    }

    /**
     * Second step of submission: an empty order number means nothing is pending, so the order is
     * created. Otherwise the user is offered the order list instead.
     */
    @Override
    public void showHaveVipOrder(HaveVipFinishOrderResponseBean responseBean) {
        if (TextUtils.isEmpty(responseBean.getBody().getOrderNo())) {
            presenter.SearchConfirmOrder();
        } else {
            EasyDialog easyDialog = new EasyDialog(context)
                    .builder(false, "", "您有一笔订单尚未完成，暂时无法提交新的订单，是否前往查看！");
            easyDialog.setCancelButton("否", v -> {
                easyDialog.dismiss();
            });
            easyDialog.setConfirmButton("前往", v -> {
                startActivity(new Intent(getCurContext(), MyOrderActivity.class));
                easyDialog.dismiss();
            });
            easyDialog.show();
        }
    }

//创建订单结束


    private void initRoomSize() {
        //切换房间数量
        spSelectRoom.setOnValueChangeListener(new SnappingStepperValueChangeListener() {
            // Keeps roomSize and the displayed total in step with the stepper.
            @Override
            public void onValueChange(View view, int value) {
                // Reaching the maximum only shows a message; the value is still accepted.
                if (totalRoom == value) {
                    ToastView.showToast(context, "没有更多房间");
                }
                //隐藏降价文字
                tvLowerPrice.setVisibility(View.GONE);
                // The discount labels are hidden once the quantity changes.
                tvOriginalPrice.setVisibility(View.GONE);
                roomSize = value;
                // Division happens before multiplication: totalPrice 12345 with 2 rooms shows
                // 123*2 = 246.
                tvTotalPrice.setText(totalPrice / 100 * roomSize + "");
            }
        });
    }

    /**
     * Toasts and dialogs in this screen use this activity as their context.
     */
    @Override
    public Activity getCurContext() {
        return this;
    }

}
