/*
 * Builds a sheet that spans the screen width and sits at the bottom, describing one room from the
 * hotel detail response. It shows the room title, a price line, an image banner, a grid of room
 * facts and a grid of devices; both grids are parsed from JSON strings held on the room. The
 * booking button writes the hotel coordinates to shared preferences, opens ConfirmOrderActivity
 * with the room, request and flags as extras, and closes the sheet. builder does all inflating,
 * filling and wiring and creates the Dialog, so it must run before setOnDismissListener, show or
 * dismiss. Which of two price layouts is used depends on isB2C and on whether the room count is
 * known.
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

public class HotelDetailRoomInfoDialog {

    private Context context;
    private Dialog dialog;

    private Display display;
    private TextView tv_others_info;
    private TextView tv_room_name;
    private ImageView img_close;
    private TextView tv_price;
    private Button btn_to_order;
    private NoScrollGridView gv_others_info;
    private NoScrollGridView gv_room_info;
    private TextView tv_offer_price;
    private TextView tv_discounts;
    private Banner banner;
    private TextView tv_room_title;

    /**
     * Written by show and dismiss; show itself tests dialog.isShowing() instead of this flag.
     */
    private boolean isShowing = false;

    public HotelDetailRoomInfoDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * sp, the coordinates, requestBean, name and the flags are captured by the booking handler and
     * read only when it fires. With a null roomInfo every view keeps its layout text, but both
     * handlers are still wired.
     */
    public HotelDetailRoomInfoDialog builder(final SharedPreferencesHelper sp, String HotelLg, String HotelLt, Integer exist, HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean roomInfo, BackHotelInfoRequestBean requestBean, String name, boolean isB2C, int vipFlag) {

        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_hotel_room, null);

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

            tv_room_name.setText(roomInfo.getTitle());
            // Concatenation turns a null sale price into the text "null", so the null check below
            // is what keeps parseInt away from that text.
            String sale_price = roomInfo.getSalePrice() + "";

            // The B2C layout is used only when the room count is known; a B2C room with a null
            // count takes the reference-price layout below.
            if (isB2C && roomInfo.getRoomCount() != null) {
                tv_discounts.setVisibility(View.GONE);
                tv_offer_price.setVisibility(View.GONE);
                if (roomInfo.getSalePrice() != null && !TextUtils.isEmpty(sale_price)) {
                    // The stored value is divided by 100 with the remainder dropped: 12850 shows
                    // as "128元".
                    tv_price.setText(Integer.parseInt(sale_price) / 100 + "元");
                }
                btn_to_order.setText("预订");
                // A count of 0 disables booking and switches to the light background; any other
                // count enables it.
                if (roomInfo.getRoomCount() == 0) {
                    btn_to_order.setEnabled(false);
                    btn_to_order.setBackgroundResource(R.drawable.shape_light_black);
                } else {
                    btn_to_order.setEnabled(true);
                    btn_to_order.setBackgroundResource(R.drawable.btn_embellish_black);
                }
            } else {
                tv_discounts.setVisibility(View.VISIBLE);
                tv_offer_price.setVisibility(View.VISIBLE);
                btn_to_order.setText("去入住");
                // This path needs requestBean with a numeric price string, or parseInt throws
                // before any price is shown.
                Integer priceYuan = Integer.parseInt(requestBean.getPrice());

                // When curPrice is null, neither tv_price nor tv_discounts is set on this path.
                if (roomInfo.getCurPrice() != null) {
                    tv_price.setText(priceYuan / 100 + "");
                    //参考价格
                    if ((roomInfo.getCurPrice() / 100 - priceYuan / 100) <= 0) {
                        tv_discounts.setText("市场参考价" + " ¥ " + roomInfo.getCurPrice() / 100);
                    } else {
                        tv_discounts.setText("市场参考价" + " ¥ " + roomInfo.getCurPrice() / 100 + "，立省" + (roomInfo.getCurPrice() / 100 - priceYuan / 100));
                    }
                }
            }

            ArrayList<String> imageUrlList = new ArrayList<>();
            if (roomInfo.getImages() != null) {
                imageUrlList.addAll(roomInfo.getImages());
            }

            // Called every time, so a room without images passes an empty list to the banner.
            BannerSetting.BannerShow(banner, imageUrlList);

            if (roomInfo.getRoomInfoJson() != null) {
                String roomInfoJson = roomInfo.getRoomInfoJson();
                ArrayList<RoomInfoJsonBean> imgs = new ArrayList<>();
                // Each element is turned back into text and parsed again into a RoomInfoJsonBean.
                // A null or empty array hides the section title and leaves the grid without an
                // adapter.
                JSONArray jsonArray = JSONArray.parseArray(roomInfoJson);
                if (jsonArray != null && jsonArray.size() != 0) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        Object objInfo = jsonArray.get(i);
                        JSONObject jsonObject = JSONObject.parseObject(objInfo.toString());
                        RoomInfoJsonBean jsonBean = JSON.parseObject(jsonObject.toJSONString(), RoomInfoJsonBean.class);
                        imgs.add(jsonBean);
                    }

                    RoomInfoAdapter roomInfoAdapter = new RoomInfoAdapter(context, imgs);
                    gv_room_info.setAdapter(roomInfoAdapter);
                    roomInfoAdapter.notifyDataSetChanged();
                } else {
                    tv_room_title.setVisibility(View.GONE);
                }
            } else {
                tv_room_title.setVisibility(View.GONE);
            }

            if (roomInfo.getDevicesJson() != null) {
                String devicesJson = roomInfo.getDevicesJson();
                ArrayList<DevicesJsonBean> devicesList = new ArrayList<>();
                JSONArray jsonArray_devices = JSONArray.parseArray(devicesJson);
                // The devices title is hidden in each case where there is nothing to list: no JSON
                // string, no parsed array, or an empty array.
                if (jsonArray_devices != null) {
                    if (jsonArray_devices.size() != 0) {
                        for (int i = 0; i < jsonArray_devices.size(); i++) {
                            Object objInfo = jsonArray_devices.get(i);
                            JSONObject jsonObject = JSONObject.parseObject(objInfo.toString());
                            DevicesJsonBean jsonBean = JSON.parseObject(jsonObject.toJSONString(), DevicesJsonBean.class);
                            devicesList.add(jsonBean);
                        }
                        DevicesAdapter devicesAdapter = new DevicesAdapter(context, devicesList);
                        gv_others_info.setAdapter(devicesAdapter);
                        devicesAdapter.notifyDataSetChanged();
                    } else {
                        tv_others_info.setVisibility(View.GONE);
                    }
                } else {
                    tv_others_info.setVisibility(View.GONE);
                }
            } else {
                tv_others_info.setVisibility(View.GONE);
            }
        }

        btn_to_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.putSharedData("HotelLg", HotelLg);
                sp.putSharedData("HotelLt", HotelLt);
                // A null exist is sent as 0, because the extra is put as a primitive int.
                int exist1 = 0;
                if (exist != null) {
                    exist1 = exist;
                }
                // roomInfo is sent as the detail-response room type; HotelRoomInfoDialog converts
                // its search room into this same type before sending.
                context.startActivity(new Intent(context, ConfirmOrderActivity.class)
                        .putExtra("info", requestBean)
                        .putExtra("roomInfo", roomInfo)
                        .putExtra("sourceType", roomInfo.getSourceType())
                        .putExtra("name", name)
                        .putExtra("exist", exist1)
                        .putExtra("isB2C", isB2C)
                        .putExtra("vipFlag", vipFlag)
                );
                dismiss();
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // setCancelable is never called, so Dialog's default lets the back key close the sheet as
        // well as img_close and the booking button.
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);

        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full display width; Gravity.BOTTOM with zero offsets pins the sheet to the lower edge of
        // the screen.
        lp.width = (int) (display.getWidth());
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * Delegates to the Dialog, so it must follow builder; the listener also runs when the booking
     * button or img_close dismisses the sheet.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void show() {
        // The check uses dialog.isShowing(), so calling show twice does not show the sheet twice.
        if (context != null && !dialog.isShowing()) {
            dialog.show();
        }
        isShowing = true;
    }

    public void dismiss() {
        // Needs builder to have run first, since dialog is only created there.
        dialog.dismiss();
        isShowing = false;
    }
}
