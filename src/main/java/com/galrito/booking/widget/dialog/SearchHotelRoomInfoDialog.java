/*
 * Builds a bottom-anchored, full-width room detail sheet for a room taken from a VIP search
 * result, and opens the order confirmation screen from it. Unlike SearchHotelDetailRoomInfoDialog,
 * the room's data sits under getRoomInfo(), the banner images come from an imgUrlList array inside
 * the extraInfo JSON string, and the caller's exist value is forwarded. builder fills the views,
 * wires both buttons and creates the Dialog that show, dismiss and setOnDismissListener rely on,
 * so it must be called first. setInfo converts the search room into the detail-response bean type
 * that the confirmation screen receives.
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
import com.galrito.booking.bean.DevicesJsonBean;
import com.galrito.booking.bean.HotelDetailResponseBean;
import com.galrito.booking.bean.HotelVipSearchRequestBean;
import com.galrito.booking.bean.HotelVipSearchResponseBean;
import com.galrito.booking.bean.RoomInfoJsonBean;
import com.galrito.booking.ui.membersArea.order.SearchConfirmOrderActivity;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.glide.BannerSetting;
import com.galrito.booking.widget.NoScrollGridView;
import com.youth.banner.Banner;

import java.util.ArrayList;

/**
 * @description 搜索酒店房间详情弹窗
 */

public class SearchHotelRoomInfoDialog {
    private Banner banner;
    private Button btn_to_order;
    private boolean isShowing;
    private Context context;
    private Dialog dialog;
    private Display display;
    private NoScrollGridView gv_others_info;
    private NoScrollGridView gv_room_info;
    private ImageView img_close;
    private TextView tv_discounts;
    private TextView tv_offer_price;
    private TextView tv_others_info;
    private TextView tv_price;
    private TextView tv_room_name;
    private TextView tv_room_title;
    /**
     * Hidden whenever a pay price is present; otherwise left as the layout sets it.
     */
    private View tv_singled;

    public SearchHotelRoomInfoDialog(Context context) {
        this.context = context;
        this.display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * getRoomInfo() must be non-null, since the title is read from it straight away. The captured
     * arguments are used again only when the order button is clicked.
     */
    public SearchHotelRoomInfoDialog builder(final String HotelLg, final String HotelLt, final HotelVipSearchResponseBean.BodyBean.ListBean.RoomListBean roomInfo, final HotelVipSearchRequestBean requestBean, final String name, final int exist) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.pop_hotel_room, null);
        this.tv_others_info = view.findViewById(R.id.tv_others_info);
        this.tv_room_name = view.findViewById(R.id.tv_room_name);
        this.tv_singled = view.findViewById(R.id.tv_singled);
        this.img_close = view.findViewById(R.id.img_close);
        this.tv_price = view.findViewById(R.id.tv_price);
        this.btn_to_order = view.findViewById(R.id.btn_to_order);
        this.gv_room_info = view.findViewById(R.id.gv_room_info);
        this.gv_others_info = view.findViewById(R.id.gv_others_info);
        this.banner = view.findViewById(R.id.banner);
        this.tv_room_title = view.findViewById(R.id.tv_room_title);
        this.tv_offer_price = view.findViewById(R.id.tv_offer_price);
        this.tv_discounts = view.findViewById(R.id.tv_discounts);
        this.tv_room_name.setText(roomInfo.getRoomInfo().getTitle());
        // extraInfo must be a JSON object string whose imgUrlList array, if present, supplies the
        // banner URLs; null entries are skipped and a missing array gives an empty list. Example:
        // an imgUrlList of "a", null, "b" yields two URLs. An empty extraInfo skips the banner
        // call altogether.
        String images = roomInfo.getRoomInfo().getExtraInfo();
        if (!TextUtils.isEmpty(images)) {
            JSONArray jsonArray = JSONObject.parseObject(images).getJSONArray("imgUrlList");
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; jsonArray != null && i < jsonArray.size(); i++) {
                if (jsonArray.get(i) != null) {
                    list.add(jsonArray.get(i).toString());
                }
            }
            BannerSetting.BannerShow(this.banner, list);
        }
        if (roomInfo.getSalePrice() != null) {
            this.tv_discounts.setVisibility(View.VISIBLE);
            // Integer division by 100 drops the remainder, so 12999 shows as 129.
            this.tv_discounts.setText("市场价 ¥ " + (roomInfo.getSalePrice().intValue() / 100));
        } else {
            this.tv_discounts.setVisibility(View.GONE);
        }
        // With a pay price the label gets fixed orange text, and both tv_singled and tv_price are
        // hidden. tv_price still receives the pay price divided by 100 with integer division, for
        // example 25800 becomes 258, even though it is not visible.
        if (roomInfo.getPayPrice() != null) {
            this.tv_offer_price.setText("VIP优享5折");
            this.tv_singled.setVisibility(View.GONE);
            this.tv_offer_price.setVisibility(View.VISIBLE);
            this.tv_offer_price.setTextColor(context.getResources().getColor(R.color.common_text_orange));
            this.tv_price.setVisibility(View.GONE);
            this.tv_price.setText("" + (roomInfo.getPayPrice().intValue() / 100));
        } else {
            this.tv_offer_price.setVisibility(View.GONE);
        }
        // Each element of the room info JSON array is re-serialised and bound to RoomInfoJsonBean;
        // a null string, a parse result of null or an empty array hides the section title instead.
        if (roomInfo.getRoomInfo().getRoomInfoJson() != null) {
            String room_info = roomInfo.getRoomInfo().getRoomInfoJson();
            ArrayList<RoomInfoJsonBean> list_room_info = new ArrayList<>();
            JSONArray jsonArray = JSONArray.parseArray(room_info);
            if (jsonArray != null && jsonArray.size() != 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    list_room_info.add(JSON.parseObject(JSONObject.parseObject(jsonArray.get(i).toString()).toJSONString(), RoomInfoJsonBean.class));
                }
                RoomInfoAdapter adapter = new RoomInfoAdapter(this.context, list_room_info);
                this.gv_room_info.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                this.tv_room_title.setVisibility(View.GONE);
            }
        } else {
            this.tv_room_title.setVisibility(View.GONE);
        }
        // Same decoding for the device list bound to DevicesJsonBean, hiding tv_others_info when
        // there is nothing to show.
        if (roomInfo.getRoomInfo().getDevicesJson() != null) {
            String devices_json = roomInfo.getRoomInfo().getDevicesJson();
            ArrayList<DevicesJsonBean> list_devices = new ArrayList<>();
            JSONArray jsonArray = JSONArray.parseArray(devices_json);
            if (jsonArray != null && jsonArray.size() != 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    list_devices.add(JSON.parseObject(JSONObject.parseObject(jsonArray.get(i).toString()).toJSONString(), DevicesJsonBean.class));
                }
                DevicesAdapter adapter = new DevicesAdapter(this.context, list_devices);
                this.gv_others_info.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                this.tv_others_info.setVisibility(View.GONE);
            }
        } else {
            this.tv_others_info.setVisibility(View.GONE);
        }
        // The button's enabled state is not changed in this builder, so it stays as the layout
        // defines it.
        this.btn_to_order.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The preferences helper is fetched at click time rather than passed in. The
                // HotelLg and HotelLt strings are stored before the confirmation activity starts,
                // and the builder's exist argument is forwarded unchanged.
                SharedPreferencesHelper sp = SharedPreferencesHelper.getInstance();
                sp.putSharedData("HotelLg", HotelLg);
                sp.putSharedData("HotelLt", HotelLt);
                SearchHotelRoomInfoDialog.this.context.startActivity(new Intent(SearchHotelRoomInfoDialog.this.context, SearchConfirmOrderActivity.class).putExtra("info", requestBean).putExtra("roomInfo", SearchHotelRoomInfoDialog.this.setInfo(roomInfo)).putExtra("name", name).putExtra("exist", exist));
                SearchHotelRoomInfoDialog.this.dismiss();
            }
        });
        this.img_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SearchHotelRoomInfoDialog.this.dismiss();
            }
        });
        // gravity BOTTOM, the display width and zero offsets pin the sheet to the bottom edge at
        // full width.
        this.dialog = new Dialog(this.context, R.style.ActionSheetDialogStyle);
        this.dialog.setContentView(view);
        Window dialogWindow = this.dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = this.display.getWidth();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.dialog.setOnDismissListener(onDismissListener);
    }

    /**
     * Shows the Dialog only if a context exists and it is not already visible, but sets isShowing
     * in every case; only dismiss on this object clears it.
     */
    public void show() {
        if (!(this.context == null || this.dialog.isShowing())) {
            this.dialog.show();
        }
        this.isShowing = true;
    }

    public void dismiss() {
        this.dialog.dismiss();
        this.isShowing = false;
    }


    /**
     * Unlike the bean passed in, the result always carries a non-null images list, parsed the same
     * way as the banner list and empty when extraInfo is empty or lacks imgUrlList. curPrice takes
     * the search result's salePrice, while every other field comes from getRoomInfo().
     */
    private HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean setInfo(HotelVipSearchResponseBean.BodyBean.ListBean.RoomListBean bean) {
        HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean roomInfo = new HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean();
        roomInfo.setAvailable(bean.getRoomInfo().getVipAvailable());
        String images = bean.getRoomInfo().getExtraInfo();
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(images)) {
            JSONArray jsonArray = JSONObject.parseObject(images).getJSONArray("imgUrlList");
            for (int i = 0; jsonArray != null && i < jsonArray.size(); i++) {
                if (jsonArray.get(i) != null) {
                    list.add(jsonArray.get(i).toString());
                }
            }
        }
        roomInfo.setImages(list);
        roomInfo.setCurPrice(bean.getSalePrice());
        roomInfo.setOrigPrice(bean.getRoomInfo().getOrigPrice());
        roomInfo.setDescription(bean.getRoomInfo().getDescription());
        roomInfo.setId(bean.getRoomInfo().getId());
        roomInfo.setTitle(bean.getRoomInfo().getTitle());
        roomInfo.setHotelId(bean.getRoomInfo().getHotelId());
        roomInfo.setDevicesCn(bean.getRoomInfo().getDevicesCn());
        roomInfo.setBedTypeCn(bean.getRoomInfo().getBedTypeCn());
        roomInfo.setAvailable(bean.getRoomInfo().getVipAvailable());
        return roomInfo;
    }
}
