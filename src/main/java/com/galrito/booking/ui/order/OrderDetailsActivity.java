/*
 * Shows one hotel booking's details and offers the actions its status allows. The order number, a
 * delete flag and a picture come in through the launching Intent; loadData then builds an
 * OrderDetailPresenter with this activity as its view, and getCommitInfo and getDeleteInfo turn
 * the kept order number into request beans. showOrderDetail stores the response in
 * orderDetailResponseBean and fills the hotel, stay, room and price views, choosing a VIP or an
 * ordinary price block by the order's vip flag. The click handlers read that stored response and
 * the fields it set, so before a detail is shown the map opens at 0,0 and the blue and cancel
 * buttons do nothing.
 */
package com.galrito.booking.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.DeleteOrderRequestBean;
import com.galrito.booking.bean.DevicesJsonBean;
import com.galrito.booking.bean.EvaluateRequestBean;
import com.galrito.booking.bean.OrderPriceDetailsBean;
import com.galrito.booking.bean.RoomInfoJsonBean;
import com.galrito.booking.bean.VipOrderDetailRequestBean;
import com.galrito.booking.bean.VipOrderDetailResponseBean;
import com.galrito.booking.contract.OrderDetailContract;
import com.galrito.booking.presenter.OrderDetailPresenter;
import com.galrito.booking.ui.membersArea.order.PayConfirmOrderActivity;
import com.galrito.booking.utils.MoneyUtil;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.TimeUtils;
import com.galrito.booking.utils.permission.RequestPermission;
import com.galrito.booking.widget.BounceScrollView;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.EasyDialog;
import com.galrito.booking.widget.dialog.EvaluateDialog;
import com.galrito.booking.widget.dialog.OrderPriceDetailsDialog;

import java.util.ArrayList;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends SwipeBaseActivity implements OrderDetailContract.IOrderDetailView {


    @BindView(R.id.tv_hotel_name)
    TextView tvHotelName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_room_bed)
    TextView tvRoomBed;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.img_state)
    ImageView imgState;
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;
    @BindView(R.id.btn_cancel_order)
    TextView btnCancelOrder;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.btn_gray)
    TextView btnGray;
    @BindView(R.id.btn_blue)
    TextView btnBlue;
    @BindView(R.id.tv_all_day_rooms)
    TextView tvAllDayRooms;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.tv_room_info)
    TextView tvRoomInfo;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.in_top)
    LinearLayout inTop;
    @BindView(R.id.scrollView)
    BounceScrollView scrollView;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;

    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.ll_common)
    LinearLayout llCommon;
    @BindView(R.id.tv_vip_all_day_rooms)
    TextView tvVipAllDayRooms;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_vip_pay_price)
    TextView tvVipPayPrice;
    @BindView(R.id.ll_c2b_price)
    LinearLayout llC2bPrice;
    @BindView(R.id.ll_vip_price)
    LinearLayout llVipPrice;


    /**
     * Order number read from the Intent extra "OrderNo"; it is the only key sent in both the
     * detail and the delete requests.
     */
    private String OrderNo;
    /**
     * Number dialled by the grey "contact merchant" button: the hotel's tel if non-empty, else its
     * phone. It stays null until a detail is shown.
     */
    private String Phone;
    private OrderDetailContract.IOrderDetailPresenter presenter;
    /**
     * Hotel longitude as used by the map click, which passes positionY as latitude and positionX
     * as longitude.
     */
    private double positionX;
    private double positionY;
    private String HotelName;
    /**
     * True only when the launching Intent sets "delete"; it both shows the delete icon and lets
     * the right header area open the delete dialog.
     */
    private Boolean delete;
    private EvaluateDialog evaluateDialog;
    /**
     * Picture passed through unchanged to the evaluate dialog.
     */
    private String pic;
    /**
     * Per-night price breakdown for the price-details dialog, built only for VIP orders, so
     * tapping price details does nothing until a VIP order's detail has been shown.
     */
    private OrderPriceDetailsBean orderBodyBean;
    private OrderPriceDetailsDialog orderPriceDetailsDialog;
    /**
     * Last detail response; the cancel, pay, evaluate and status-2 button logic all read it, so it
     * must be set before ButtonState runs.
     */
    private VipOrderDetailResponseBean orderDetailResponseBean;

    @Override
    protected void getBundleExtras() {
    }

    @Override
    public Activity getCurContext() {
        return this;
    }

    @Override
    protected void initVariables() {
        // Missing extras give null for the strings and false for delete, and a null or empty order
        // number makes loadData close the screen.
        OrderNo = getIntent().getStringExtra("OrderNo");
        delete = getIntent().getBooleanExtra("delete", false);
        pic = getIntent().getStringExtra("pic");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setStatusBar(OrderDetailsActivity.this);
        // The layout must be inflated before ButterKnife.bind, because binding looks the annotated
        // views up in that layout.
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(OrderDetailsActivity.this);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        llTop.setBackgroundResource(R.drawable.gradient_blue);
        inTop.setBackgroundResource(R.drawable.gradient_blue);
        // The top bar is padded by the status bar height because the fullscreen-layout flag set
        // below lets content draw under the status bar.
        inTop.setPadding(0, StatusDemandUtils.getStatusBarHeight(OrderDetailsActivity.this), 0, 0);
        tvMiddle.setText("订单详情");
        tvMiddle.setTextColor(getResources().getColor(R.color.background_white));
        // LAYOUT_FULLSCREEN extends the layout under the status bar and LIGHT_STATUS_BAR asks for
        // dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Without the delete flag the right header icon is left as the layout defines it, and
        // tapping it does nothing.
        if (delete) {
            imgRight.setImageResource(R.drawable.icon_order_delete_white);
        }
    }

    @Override
    protected void loadData() {
        presenter = new OrderDetailPresenter(OrderDetailsActivity.this);
        // The detail request goes out only with an order number; otherwise a "order does not
        // exist" toast is shown and the activity finishes.
        if (!TextUtils.isEmpty(OrderNo))
            presenter.OrderDetailInfo();
        else {
            ToastView.showToast(context, "订单信息不存在");
            finish();
        }
    }

    @OnClick({R.id.ll_left, R.id.ll_right, R.id.img_location, R.id.btn_cancel_order, R.id.tv_order_price_details, R.id.btn_gray, R.id.btn_blue, R.id.rl_contact_yeyu, R.id.ll_operation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                if (delete)
                    DeleteOrder();
                break;
            case R.id.img_location:


                // LatLng takes latitude first, so positionY is the latitude; before any detail
                // arrives both are 0.0 and the name is null.
                LatLng destination = new LatLng(positionY, positionX);
                context.startActivity(new Intent(context, MapLocationActivity.class)
                        .putExtra("lat", destination.latitude)
                        .putExtra("lng", destination.longitude)
                        .putExtra("name", HotelName)
                );


                break;
            case R.id.btn_cancel_order:
                if (orderDetailResponseBean != null) {

                    // Opens the cancel screen with the order number from the response rather than
                    // the Intent, and isDetail true.
                    context.startActivity(new Intent(context, CancelOrderActivity.class)
                            .putExtra("orderNo", orderDetailResponseBean.getBody().getOrderHead().getOrderNo())
                            .putExtra("isDetail", true)
                    );
                }


                break;
            case R.id.btn_gray:
                // The grey button always means contacting the hotel; an empty number only shows a
                // "merchant has no phone" toast.
                if (TextUtils.isEmpty(Phone))
                    ToastView.showToast(context, "商家未填写电话");
                else
                    CallPhone(Phone);
                break;
            case R.id.btn_blue:
                // The blue button's action is chosen again from the order status in ButtonClick,
                // not from the button text.
                if (orderDetailResponseBean != null) {
                    ButtonClick(orderDetailResponseBean.getBody());
                }
                break;
            case R.id.tv_order_price_details:
                if (orderBodyBean != null) {
                    // Mode 0 is passed to the dialog builder together with the VIP breakdown.
                    orderPriceDetailsDialog = new OrderPriceDetailsDialog(context).builder(orderBodyBean, 0);
                    orderPriceDetailsDialog.show();
                }

                break;
            case R.id.rl_contact_yeyu:
                // Calls the service number from string resources rather than the hotel's number.
                CallPhone(getResources().getString(R.string.setting_contact_phone_number));
                break;
        }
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
    public void showErrorMsg(String errorMsg) {
        ToastView.showToast(getCurContext(), errorMsg);
    }

    @Override
    public VipOrderDetailRequestBean getCommitInfo() {
        // Detail request carries only the order number taken from the Intent.
        VipOrderDetailRequestBean bean = new VipOrderDetailRequestBean();
        bean.setOrderNo(OrderNo);
        return bean;
    }

    @Override
    public DeleteOrderRequestBean getDeleteInfo() {
        DeleteOrderRequestBean bean = new DeleteOrderRequestBean();
        bean.setOrderNo(OrderNo);
        // The delete request adds the login token read from shared preferences under "token".
        bean.setToken(sp.getStringSharedData("token"));
        return bean;
    }

    @Override
    public void showOrderDetail(VipOrderDetailResponseBean orderDetail) {
        scrollView.setVisibility(View.VISIBLE);
        llCommon.setVisibility(View.VISIBLE);
        // Stored before ButtonState below, whose status-2 case reads this field; setting it later
        // would throw a NullPointerException there.
        orderDetailResponseBean = orderDetail;
        VipOrderDetailResponseBean.BodyBean body = orderDetail.getBody();
        positionX = body.getHotelInfo().getPositionX();
        positionY = body.getHotelInfo().getPositionY();
        HotelName = body.getHotelInfo().getName();
        tvHotelName.setText(HotelName);
        // Removes every "." from the address, so "No.5 Road." becomes "No5 Road".
        String address = body.getHotelInfo().getAddress().replace(".","");
        tvAddress.setText(address);
        // Check-in is labelled as after 12:00 and check-out as before 12:00 on the given month and
        // day.
        tvStart.setText(TimeUtils.getTime(body.getOrderHead().getCheckIn(), TimeUtils.DATE_FORMAT_MONTH_DAY) + "12:00后");
        tvEnd.setText(TimeUtils.getTime(body.getOrderHead().getCheckOut(), TimeUtils.DATE_FORMAT_MONTH_DAY) + "12:00前");
        tvDays.setText("共" + body.getOrderHead().getDays() + "晚");
        tvRoomBed.setText(body.getOrderHead().getRoomCount() + "间  " + body.getOrderHead().getContactName());
        tvOrderNum.setText(body.getOrderHead().getOrderNo());
        tvName.setText(body.getOrderHead().getContactName());
        // Hotel tel is preferred over phone; if both are empty Phone ends up empty and the grey
        // button only shows a toast.
        if (!TextUtils.isEmpty(body.getHotelInfo().getTel()))
            Phone = body.getHotelInfo().getTel();
        else
            Phone = body.getHotelInfo().getPhone();
        tvPhoneNum.setText(body.getOrderHead().getContactPhone());
        // Must run before the vip check below, which tests the blue button's text that ButtonState
        // sets.
        ButtonState(body.getOrderHead().getStatus());


        // For vip flag 3 an extra cancel button appears only when the blue button reads "go pay"
        // (status 1 or 4); for any other flag it is hidden, and for flag 3 with another status its
        // layout visibility is kept.
        if (body.getOrderHead().getVipFlag() == 3) {
            if (btnBlue.getText().toString().equals("去支付")) {
                btnCancelOrder.setVisibility(View.VISIBLE);
                btnCancelOrder.setText("取消订单");
            }
        } else
            btnCancelOrder.setVisibility(View.GONE);


        // Room features and device names are joined into one line with " | ", room features first;
        // for example rooms ["大床"] and devices ["WiFi"] give "大床 | WiFi".
        String roomTemp = "";
        if (orderDetail.getBody().getRoomInfo().getRoomInfoJson()!=null) {
            JSONArray array = JSONArray.parseArray(orderDetail.getBody().getRoomInfo().getRoomInfoJson());
            if (array.size() != 0) {
                for (int i = 0; i < array.size(); i++) {
                    // Each element is turned into text, parsed again as a JSON object and then
                    // mapped to the bean to read its name.
                    JSONObject object = JSONObject.parseObject(array.get(i).toString());
                    RoomInfoJsonBean jsonBean = JSON.parseObject(object.toJSONString(), RoomInfoJsonBean.class);
                    if (i == 0)
                        roomTemp = jsonBean.getName();
                    else
                        roomTemp = roomTemp + " | " + jsonBean.getName();
                }
            }
        }

        if (orderDetail.getBody().getRoomInfo().getDevicesJson()!=null) {
            JSONArray array = JSONArray.parseArray(orderDetail.getBody().getRoomInfo().getDevicesJson());
            if (array.size() != 0) {
                for (int i = 0; i < array.size(); i++) {
                    JSONObject object = JSONObject.parseObject(array.get(i).toString());
                    DevicesJsonBean jsonBean = JSON.parseObject(object.toJSONString(), DevicesJsonBean.class);
                    // Checks for an empty string rather than the index, so devices start the line
                    // when there were no room features.
                    if (roomTemp.equals(""))
                        roomTemp = jsonBean.getName();
                    else
                        roomTemp = roomTemp + " | " + jsonBean.getName();
                }
            }
        }

        // With neither list present or both empty, the room-info line is hidden instead of shown
        // blank.
        if (roomTemp.equals(""))
            tvRoomInfo.setVisibility(View.GONE);
        else
            tvRoomInfo.setText(roomTemp);


        // Vip flags 1 and 3 use the VIP price block with no coupon row; every other flag uses the
        // ordinary block with original price and discount.
        if (body.getOrderHead().getVipFlag()==1 || body.getOrderHead().getVipFlag()==3) {
            llC2bPrice.setVisibility(View.GONE);
            llVipPrice.setVisibility(View.VISIBLE);
            rlCoupon.setVisibility(View.GONE);
            tvVipAllDayRooms.setText(body.getOrderHead().getDays() + "晚，" + body.getOrderHead().getRoomCount() + "间共");
            // Fees are shown in yuan, so a fee of 25800 gives 258 and 25850 gives 258.5. Both VIP
            // lines show the same paid total.
            tvVipPrice.setText("¥ " + MoneyUtil.getYuan(body.getOrderHead().getSnapshotTotalFee()));
            tvVipPayPrice.setText("¥ " + MoneyUtil.getYuan(body.getOrderHead().getSnapshotTotalFee()));

            orderBodyBean = new OrderPriceDetailsBean();
            // Sums each bill's sale price, skipping nulls; bills of 20000, null and 25800 give
            // 45800, while all three still become rows in the breakdown.
            int totalPrice = 0;
            ArrayList<OrderPriceDetailsBean.RoomInfoBean> roomInfoBeans = new ArrayList<>();
            if (orderDetailResponseBean != null) {
                for (int i = 0; i < orderDetailResponseBean.getBody().getOrderBills().size(); i++) {
                    OrderPriceDetailsBean.RoomInfoBean roomInfoBean = new OrderPriceDetailsBean.RoomInfoBean();
                    roomInfoBean.setOrderDayTime(orderDetailResponseBean.getBody().getOrderBills().get(i).getInDate());
                    roomInfoBean.setOrderDayMoney(orderDetailResponseBean.getBody().getOrderBills().get(i).getSalePrice());
                    roomInfoBeans.add(roomInfoBean);

                    Integer salePrice = orderDetailResponseBean.getBody().getOrderBills().get(i).getSalePrice();
                    if (salePrice != null) {
                        totalPrice += salePrice;
                    }
                }
                orderBodyBean.setTotalPrice(totalPrice);
                // The breakdown also carries the room count, which the dialog receives alongside
                // the per-night rows.
                orderBodyBean.setRoomSize(orderDetailResponseBean.getBody().getOrderHead().getRoomCount());
                orderBodyBean.setRoomInfoBeans(roomInfoBeans);
            }


        } else {
            llC2bPrice.setVisibility(View.VISIBLE);
            llVipPrice.setVisibility(View.GONE);
            tvAllDayRooms.setText(body.getOrderHead().getDays() + "晚，" + body.getOrderHead().getRoomCount() + "间共");
            // The ordinary block shows the original total before any discount.
            tvPrice.setText("¥ " + MoneyUtil.getYuan(body.getOrderHead().getSnapshotOriginTotalFee()));

            // The discount row appears only when the original fee exceeds the paid fee; original
            // 30000 and paid 25800 show a discount of 4200, which reads "¥ 42".
            if ((body.getOrderHead().getSnapshotOriginTotalFee() - body.getOrderHead().getSnapshotTotalFee()) > 0) {
                rlCoupon.setVisibility(View.VISIBLE);
                tvCoupon.setText("¥ " + MoneyUtil.getYuan(body.getOrderHead().getSnapshotOriginTotalFee() - body.getOrderHead().getSnapshotTotalFee()));
            } else {
                rlCoupon.setVisibility(View.GONE);
            }
            tvPayPrice.setText("¥ " + MoneyUtil.getYuan(body.getOrderHead().getSnapshotTotalFee()));
        }
    }

    private void CallPhone(String phone) {
        // Dialling goes through the permission helper with the CALL_PHONE permission string, so
        // the call depends on that permission being granted.
        RequestPermission.PermissionCallPhone(OrderDetailsActivity.this, phone, "android.permission.CALL_PHONE");
    }

    private void DeleteOrder() {
        // Deletion needs a confirmation; only the confirm button sends the delete request, and
        // both buttons close the dialog.
        final EasyDialog dialog = new EasyDialog(context).builder(true, "提示", "确定删除该订单？");
        dialog.setCancelButton("", v -> dialog.dismiss());
        dialog.setConfirmButton("", v -> {
            presenter.DeleteOrder();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Maps the order status code to the status text, the status icon and the blue button; the grey
     * button always reads "contact merchant", and unknown codes leave every view unchanged.
     */
    private void ButtonState(int state) {
        switch (state) {
            case 1:
                tvOrderInfo.setText("待支付");
                btnGray.setText("联系商家");
                btnBlue.setText("去支付");
                imgState.setImageResource(R.drawable.icon_unpaid);
                break;
            case 2:
                tvOrderInfo.setText("待入住");
                btnGray.setText("联系商家");
                imgState.setImageResource(R.drawable.icon_to_stay_in);
                // Status 2 offers cancelling only when the room has no source type or its source
                // type is "yyks"; any other source hides the blue button.
                if (orderDetailResponseBean.getBody().getRoomInfo().getSourceType()==null)
                    btnBlue.setText("取消订单");
                else if (orderDetailResponseBean.getBody().getRoomInfo().getSourceType().equals("yyks"))
                    btnBlue.setText("取消订单");
                else {
                    btnBlue.setText("");
                    btnBlue.setVisibility(View.GONE);
                }

                break;
            case 3:
                tvOrderInfo.setText("已完成");
                btnGray.setText("联系商家");
                btnBlue.setText("评价");
                imgState.setImageResource(R.drawable.icon_order_fly);
                break;
            case 4:
                tvOrderInfo.setText("支付失败");
                btnGray.setText("联系商家");
                btnBlue.setText("去支付");
                imgState.setImageResource(R.drawable.icon_detail_delete);
                break;
            case 5:
                tvOrderInfo.setText("待退款");
                btnGray.setText("联系商家");
                btnBlue.setText("");
                btnBlue.setVisibility(View.GONE);
                imgState.setImageResource(R.drawable.icon_unpaid);
                break;
            case 6:
                tvOrderInfo.setText("已退款");
                btnGray.setText("联系商家");
                btnBlue.setText("");
                btnBlue.setVisibility(View.GONE);
                imgState.setImageResource(R.drawable.icon_unpaid);
                break;
            case 7:
                tvOrderInfo.setText("入住中");
                btnGray.setText("联系商家");
                btnBlue.setText("");
                btnBlue.setVisibility(View.GONE);
                imgState.setImageResource(R.drawable.icon_has_been_in);
                break;
            case 8:
                tvOrderInfo.setText("已取消");
                btnGray.setText("联系商家");
                btnBlue.setText("");
                btnBlue.setVisibility(View.GONE);
                imgState.setImageResource(R.drawable.icon_detail_delete);
                break;
            case 9:
                tvOrderInfo.setText("已完成");
                btnGray.setText("联系商家");
                btnBlue.setText("已评价");
                // Clearing the listener removes the bound click handler, so the "already
                // evaluated" button can no longer be tapped.
                btnBlue.setOnClickListener(null);
                imgState.setImageResource(R.drawable.icon_order_fly);
                break;
            case 10:
                tvOrderInfo.setText("待确认");
                btnGray.setText("联系商家");
                btnBlue.setText("");
                btnBlue.setVisibility(View.GONE);
                imgState.setImageResource(R.drawable.icon_unpaid);
                break;
            default:
                break;
        }
    }

    /**
     * Decides the blue button's action from the status code alone: 1 and 4 pay, 2 cancels, 3
     * evaluates, and any other status does nothing.
     */
    private void ButtonClick(VipOrderDetailResponseBean.BodyBean body) {
        if (body.getOrderHead().getStatus() == 1 || body.getOrderHead().getStatus() == 4) {//去支付

            // Vip flag 1 pays with card type 1 and flag 3 with card type 2 on the member payment
            // screen; every other flag uses the ordinary payment screen.
            if (body.getOrderHead().getVipFlag()==1) {
                context.startActivity(new Intent(context, PayConfirmOrderActivity.class)
                        .putExtra("OrderNo", body.getOrderHead().getOrderNo())
                        .putExtra("CardType", 1)
                );
            } else if (body.getOrderHead().getVipFlag()==3){
                context.startActivity(new Intent(context, PayConfirmOrderActivity.class)
                        .putExtra("OrderNo", body.getOrderHead().getOrderNo())
                        .putExtra("CardType", 2)
                );
            } else {
                context.startActivity(new Intent(context, PayOrderActivity.class)
                        .putExtra("OrderNo", body.getOrderHead().getOrderNo()));
            }
        } else if (body.getOrderHead().getStatus() == 2) {//取消订单
            context.startActivity(new Intent(context, CancelOrderActivity.class)
                    .putExtra("orderNo", body.getOrderHead().getOrderNo())
                    .putExtra("isDetail", true));
        } else if (body.getOrderHead().getStatus() == 3) {//评价
            EvaluateRequestBean requestBean = new EvaluateRequestBean();
            // The order number is concatenated onto an empty string so the request receives it as
            // text.
            requestBean.setOrderNo("" + body.getOrderHead().getOrderNo());
            String hotelName = body.getHotelInfo().getName();

            // The evaluate dialog gets the order request, the Intent's picture and the hotel name;
            // the second argument is passed as null.
            evaluateDialog = new EvaluateDialog(OrderDetailsActivity.this).builder(requestBean, null, pic, hotelName);
            evaluateDialog.show();
        }
    }
}
