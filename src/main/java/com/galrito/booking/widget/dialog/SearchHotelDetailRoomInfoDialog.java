/*
 * Builds a bottom-anchored, full-width room detail sheet for a room from a hotel detail response,
 * and opens the order confirmation screen from it. builder inflates the layout, fills the banner,
 * the prices and two grids decoded from JSON strings held on the room, wires the order and close
 * buttons, and creates the Dialog. show, dismiss and setOnDismissListener all use that Dialog, so
 * builder must run first. The order button stores the HotelLg and HotelLt strings in shared
 * preferences, passes a converted copy of the room made by setInfo, and closes the sheet.
 */
package com.galrito.booking.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.galrito.booking.bean.RoomInfoJsonBean;
import com.galrito.booking.ui.membersArea.order.SearchConfirmOrderActivity;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.glide.BannerSetting;
import com.galrito.booking.widget.NoScrollGridView;
import com.youth.banner.Banner;

import java.util.ArrayList;

public class SearchHotelDetailRoomInfoDialog {
    private Banner banner;
    private Button btn_to_order;
    private boolean isShowing;
    private Context context;
    /**
     * Created only inside builder and null until then, so every other method that touches it
     * requires builder to have run.
     */
    private Dialog dialog;
    /**
     * Default display, read once in the constructor; builder uses its width to stretch the sheet
     * across the screen.
     */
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

    public SearchHotelDetailRoomInfoDialog(Context context) {
        this.context = context;
        this.display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * Fills every view from roomInfo and returns this so a caller can chain show(). The captured
     * sp, HotelLg, HotelLt, requestBean, name and roomInfo are used only later, when the order
     * button is clicked.
     */
    public SearchHotelDetailRoomInfoDialog builder(final SharedPreferencesHelper sp, final String HotelLg, final String HotelLt, final HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean roomInfo, final HotelVipSearchRequestBean requestBean, final String name) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.pop_hotel_room, null);
        this.tv_others_info = view.findViewById(R.id.tv_others_info);
        this.tv_room_name = view.findViewById(R.id.tv_room_name);
        this.img_close = view.findViewById(R.id.img_close);
        this.tv_price = view.findViewById(R.id.tv_price);
        this.btn_to_order = view.findViewById(R.id.btn_to_order);
        this.gv_room_info = view.findViewById(R.id.gv_room_info);
        this.gv_others_info = view.findViewById(R.id.gv_others_info);
        this.banner = view.findViewById(R.id.banner);
        this.tv_room_title = view.findViewById(R.id.tv_room_title);
        this.tv_offer_price = view.findViewById(R.id.tv_offer_price);
        this.tv_discounts = view.findViewById(R.id.tv_discounts);
        this.tv_room_name.setText(roomInfo.getTitle());
        // The banner always receives a list, which is empty when the room has no images, never
        // null.
        ArrayList<String> list = new ArrayList<>();
        if (roomInfo.getImages() != null) {
            list.addAll(roomInfo.getImages());
        }
        BannerSetting.BannerShow(this.banner, list);
        if (roomInfo.getSalePrice() != null) {
            this.tv_discounts.setVisibility(View.VISIBLE);
            // Prices are divided by 100 with integer division, so a sale price of 12999 shows as
            // 129 and the remainder is dropped.
            this.tv_discounts.setText("市场价 ¥ " + (roomInfo.getSalePrice().intValue() / 100));
        } else {
            this.tv_discounts.setVisibility(View.GONE);
        }
        // With no pay price only the label is hidden; tv_price keeps whatever text the layout
        // gives it.
        if (roomInfo.getPayPrice() != null) {
            this.tv_offer_price.setText("优享VIP价 ");
            this.tv_offer_price.setVisibility(View.VISIBLE);
            this.tv_price.setText("" + (roomInfo.getPayPrice().intValue() / 100));
        } else {
            this.tv_offer_price.setVisibility(View.GONE);
        }
        // The room info string must be a JSON array of objects; each element is re-serialised and
        // bound to RoomInfoJsonBean. A null string, a parse result of null or an empty array hides
        // the section title instead of filling the grid.
        if (roomInfo.getRoomInfoJson() != null) {
            String room_info = roomInfo.getRoomInfoJson();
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
        // Same decoding as the room info block, here for the device list bound to DevicesJsonBean,
        // hiding tv_others_info when there is nothing to show.
        if (roomInfo.getDevicesJson() != null) {
            String devices_json = roomInfo.getDevicesJson();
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
        // The button starts disabled and is enabled only when roomCount is present and non-zero; a
        // null roomCount leaves it disabled with the layout's background. Example: roomCount 0
        // gives the light black shape, roomCount 3 enables it with the embellish drawable.
        this.btn_to_order.setEnabled(false);
        if (roomInfo.getRoomCount() != null) {
            if (roomInfo.getRoomCount().intValue() == 0) {
                this.btn_to_order.setEnabled(false);
                this.btn_to_order.setBackgroundResource(R.drawable.shape_light_black);
            } else {
                this.btn_to_order.setEnabled(true);
                this.btn_to_order.setBackgroundResource(R.drawable.btn_embellish_black);
            }
        }
        this.btn_to_order.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The two strings are written to shared preferences before the activity starts, so
                // they are stored by the time the confirmation screen opens; exist is always 0
                // from this dialog.
                sp.putSharedData("HotelLg", HotelLg);
                sp.putSharedData("HotelLt", HotelLt);
                SearchHotelDetailRoomInfoDialog.this.context.startActivity(new Intent(SearchHotelDetailRoomInfoDialog.this.context, SearchConfirmOrderActivity.class).putExtra("info", requestBean).putExtra("roomInfo", SearchHotelDetailRoomInfoDialog.this.setInfo(roomInfo)).putExtra("name", name).putExtra("exist", 0));
                // The sheet closes once the confirmation screen has been requested.
                SearchHotelDetailRoomInfoDialog.this.dismiss();
            }
        });
        this.img_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SearchHotelDetailRoomInfoDialog.this.dismiss();
            }
        });
        // The view is attached to the Dialog only here; gravity BOTTOM plus the display width and
        // zero offsets pin the sheet to the bottom edge at full width.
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

    /**
     * Must be called after builder, since the Dialog does not exist before it.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.dialog.setOnDismissListener(onDismissListener);
    }

    /**
     * The Dialog is shown only when a context exists and it is not already showing. The flag is set
     * either way and is cleared only by dismiss on this object.
     */
    public void show() {
        if (!(this.context == null || this.dialog.isShowing())) {
            this.dialog.show();
        }
        this.isShowing = true;
    }

    /**
     * Clears the flag that show sets; requires builder to have run.
     */
    public void dismiss() {
        this.dialog.dismiss();
        this.isShowing = false;
    }

    /**
     * Copies the fields sent to the confirmation screen into a fresh bean of the same type instead
     * of passing roomInfo itself. The sale price becomes curPrice and vipAvailable becomes
     * available; images are copied only when present, otherwise the new bean keeps its default.
     */
    private HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean setInfo(HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean bean) {
        HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean roomInfo = new HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean();
        roomInfo.setAvailable(bean.getVipAvailable());
        if (bean.getImages() != null) {
            roomInfo.setImages(bean.getImages());
        }
        roomInfo.setCurPrice(bean.getSalePrice());
        roomInfo.setOrigPrice(bean.getOrigPrice());
        roomInfo.setDescription(bean.getDescription());
        roomInfo.setId(bean.getId());
        roomInfo.setTitle(bean.getTitle());
        roomInfo.setHotelId(bean.getHotelId());
        roomInfo.setDevicesCn(bean.getDevicesCn());
        roomInfo.setBedTypeCn(bean.getBedTypeCn());
        roomInfo.setAvailable(bean.getVipAvailable());
        return roomInfo;
    }
}
