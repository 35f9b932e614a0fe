/*
 * Builds and controls a bottom sheet that shows one hotel room type: its name, price, photo
 * banner, room-detail grid and facility grid, plus a booking button. builder inflates the layout,
 * fills the views from the room bean and the request bean, wires the booking and close buttons,
 * and creates the Dialog. Because the Dialog is created there, builder has to run before show,
 * dismiss or setOnDismissListener, which all use it. Prices are shown as the stored integer
 * divided by 100. The booking button saves the hotel coordinates to shared preferences, opens
 * ConfirmOrderActivity with the room and request data, then closes the sheet.
 */
package com.galrito.booking.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galrito.booking.R;
import com.galrito.booking.adapter.DevicesAdapter;
import com.galrito.booking.adapter.RoomInfoAdapter;
import com.galrito.booking.bean.BackHotelInfoRequestBean;
import com.galrito.booking.bean.DevicesJsonBean;
import com.galrito.booking.bean.HotelDetailResponseBean;
import com.galrito.booking.bean.RoomInfoJsonBean;
import com.galrito.booking.ui.order.ConfirmOrderActivity;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.glide.BannerSetting;
import com.galrito.booking.widget.NoScrollGridView;
import com.youth.banner.Banner;

import java.util.ArrayList;

// 酒店详情 房型详情弹框
public class UnionHotelDetailRoomInfoDialog {

    private Context context;
    private Dialog dialog;
    /**
     * Captured once in the constructor; builder reads its width so the sheet spans the full screen
     * width.
     */
    private Display display;
    private ImageView img_close;
    private Banner banner;
    private TextView tv_room_name, tv_others_info, tv_room_title, tv_discounts, tv_offer_price;
    private TextView tv_price;
    private Button btn_to_order;
    private NoScrollGridView gv_room_info, gv_others_info;
    private boolean isShowing;// 是否显示

    public UnionHotelDetailRoomInfoDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Fills every view from roomInfo and requestBean and returns this, so calls chain as
     * builder(...).show(). HotelLg, HotelLt, enabledCoupon, name and vipFlag are only used when
     * the booking button is pressed.
     */
    public UnionHotelDetailRoomInfoDialog builder(final SharedPreferencesHelper sp, final String HotelLg, final String HotelLt,final Integer enabledCoupon, final HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean roomInfo, final BackHotelInfoRequestBean requestBean, final String name, final boolean isB2C, final int vipFlag) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.pop_hotel_room, null);
        tv_others_info = (TextView) view.findViewById(R.id.tv_others_info);
        tv_room_name = (TextView) view.findViewById(R.id.tv_room_name);
        img_close = (ImageView) view.findViewById(R.id.img_close);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        btn_to_order = (Button) view.findViewById(R.id.btn_to_order);
        gv_room_info = (NoScrollGridView) view.findViewById(R.id.gv_room_info);
        gv_others_info = (NoScrollGridView) view.findViewById(R.id.gv_others_info);
        banner = (Banner) view.findViewById(R.id.banner);
        tv_room_title = (TextView) view.findViewById(R.id.tv_room_title);
        tv_discounts = (TextView) view.findViewById(R.id.tv_discounts);
        tv_offer_price = (TextView) view.findViewById(R.id.tv_offer_price);
        if (roomInfo != null) {
            tv_room_name.setText(roomInfo.getTitle()); // 标题
            // The concatenation gives a numeric string only when getCurPrice is non-null, so the
            // B2C branch checks getCurPrice for null before parseInt sees this text.
            String Price = roomInfo.getCurPrice() + ""; // 价格

            // Stock mode is taken only for B2C rooms whose count is known. A B2C room with a null
            // count falls through to the reference-price branch below.
            if (isB2C && roomInfo.getCount() != null){
                tv_discounts.setVisibility(View.GONE); //  市场参考价
                tv_offer_price.setVisibility(View.GONE); //  市场参考价
                if (roomInfo.getCurPrice() != null && !TextUtils.isEmpty(Price)){
                    // Integer division truncates, so a stored price of 19850 shows as 198.
                    tv_price.setText(Integer.parseInt(Price)/100 + ""); // 标价
                }

                btn_to_order.setText("预订");
                // A count of 0 disables booking and applies the light background. Any other count
                // re-enables the button with the normal background.
                if (roomInfo.getCount() == 0){
                    btn_to_order.setEnabled(false);
                    btn_to_order.setBackgroundResource(R.drawable.shape_light_black);
                }else {
                    btn_to_order.setEnabled(true);
                    btn_to_order.setBackgroundResource(R.drawable.btn_embellish_black);
                }
            }else {
                tv_discounts.setVisibility(View.VISIBLE); //  市场参考价
                tv_offer_price.setVisibility(View.VISIBLE); //  市场参考价

                btn_to_order.setText("去入住");
                // In this branch the displayed price comes from the request bean, not the room.
                // The room's current price serves only as the market reference.
                Integer offerPrice = Integer.parseInt(requestBean.getPrice());
                if (roomInfo.getCurPrice() != null) {
                    tv_price.setText(offerPrice / 100 + ""); // 标价

                    // Both prices are truncated before subtracting. For example, current 25800 and
                    // offer 19800 give 258 - 198 = 60, so the text reads 市场参考价 ¥ 258，立省60. If the
                    // offer is equal or higher, the difference is at most 0 and the saving part is
                    // dropped.
                    if (roomInfo.getCurPrice() / 100 - offerPrice / 100 <= 0) {
                        tv_discounts.setText("市场参考价 ¥ " + roomInfo.getCurPrice() / 100);
                    } else {
                        tv_discounts.setText("市场参考价 ¥ " + roomInfo.getCurPrice() / 100 + "，立省" + (roomInfo.getCurPrice() / 100 - offerPrice / 100));
                    }
                }
            }

            ArrayList<String> Images = new ArrayList<>();
            if (roomInfo.getImages() != null) {
                Images.addAll(roomInfo.getImages());
            }
            // The banner is set up even with an empty list when the room has no images.
            BannerSetting.BannerShow(banner, Images);

            if (roomInfo.getRoomInfoJson() != null) {
                String roomInfoJson = roomInfo.getRoomInfoJson();
                // 房型信息
                ArrayList<RoomInfoJsonBean> roomJsonList = new ArrayList<>();
                // Each array element is turned back into JSON text and bound to RoomInfoJsonBean.
                // A null or empty array hides the section title and leaves the grid without an
                // adapter.
                JSONArray jsonArray = JSONArray.parseArray(roomInfoJson);
                if (jsonArray != null && jsonArray.size() != 0) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jo = JSONObject.parseObject(jsonArray.get(i).toString());
                        RoomInfoJsonBean roomInfoBean = JSON.parseObject(jo.toJSONString(), RoomInfoJsonBean.class);
                        roomJsonList.add(roomInfoBean);
                    }
                    RoomInfoAdapter roomInfoAdapter = new RoomInfoAdapter(context, roomJsonList);
                    gv_room_info.setAdapter(roomInfoAdapter);
                    roomInfoAdapter.notifyDataSetChanged();
                } else {
                    tv_room_title.setVisibility(View.GONE);
                }
            } else {
                tv_room_title.setVisibility(View.GONE);
            }

            if (roomInfo.getDevicesJson() != null) {
                String devicesJson = roomInfo.getDevicesJson(); // 房间设施
                // 设施列表
                ArrayList<DevicesJsonBean> devicesJsonList = new ArrayList<>();
                // Facilities are parsed the same way as the room-info block, bound to
                // DevicesJsonBean. When the JSON is absent or empty, the facilities heading
                // tv_others_info is hidden.
                JSONArray jsonArrays = JSONArray.parseArray(devicesJson);
                if (jsonArrays != null && jsonArrays.size() != 0) {
                    for (int i = 0; i < jsonArrays.size(); i++) {
                        JSONObject jo = JSONObject.parseObject(jsonArrays.get(i).toString());
                        DevicesJsonBean DevicesJsonBean = JSON.parseObject(jo.toJSONString(), DevicesJsonBean.class);
                        devicesJsonList.add(DevicesJsonBean);
                    }
                    DevicesAdapter devicesAdapter = new DevicesAdapter(context, devicesJsonList);
                    gv_others_info.setAdapter(devicesAdapter);
                    devicesAdapter.notifyDataSetChanged();
                } else {
                    tv_others_info.setVisibility(View.GONE);
                }
            } else {
                tv_others_info.setVisibility(View.GONE);
            }
        }


        btn_to_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coordinates are written to shared preferences before ConfirmOrderActivity is
                // started.
                sp.putSharedData("HotelLg", HotelLg);
                sp.putSharedData("HotelLt", HotelLt);
                // A null enabledCoupon is passed on as 0.
                int exist = enabledCoupon != null ? enabledCoupon : 0;
                context.startActivity(new Intent(context, ConfirmOrderActivity.class)
                        .putExtra("info", requestBean)
                        .putExtra("roomInfo", roomInfo)
                        .putExtra("sourceType", roomInfo.getSourceType())
                        .putExtra("name", name)
                        .putExtra("exist", exist)
                        .putExtra("isB2C", isB2C)
                        .putExtra("vipFlag", vipFlag)
                );
                // Dismissing here keeps the sheet from staying open behind the order screen.
                dismiss();
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity with the full display width and zero offsets docks the sheet along the
        // bottom edge. The ActionSheetDialogStyle theme supplies the rest of its appearance.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = display.getWidth();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        // Delegates to the Dialog created in builder.
        dialog.setOnDismissListener(onDismissListener);
    }


    public void show() {
        // Repeated show() calls are ignored while the dialog is on screen, however it was
        // last closed.
        if (context != null && !dialog.isShowing()) { // 上下文不为空&&没有显示
            dialog.show();
        }
        isShowing = true;
    }


    public void dismiss() {
        // Also called by both button handlers wired in builder.
        dialog.dismiss();
        isShowing = false;
    }
}
