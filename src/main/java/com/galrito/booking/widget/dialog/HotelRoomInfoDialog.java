/*
 * Builds the same bottom sheet layout as the detail-page room dialog, but from a room in the hotel
 * search response. For pricing it uses the reference price first and falls back to the room's
 * minimum price. The banner and the room-info and device grids are filled the same way, from the
 * room's images and JSON strings. On booking it stores the hotel coordinates through the
 * shared-preferences singleton, converts the search room with setInfo into the detail-response
 * room type, starts ConfirmOrderActivity with it and then dismisses. builder creates the Dialog,
 * so it must run before setOnDismissListener, show or dismiss.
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
import com.galrito.booking.bean.HotelSearchResponseBean;
import com.galrito.booking.bean.RoomInfoJsonBean;
import com.galrito.booking.ui.order.ConfirmOrderActivity;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.glide.BannerSetting;
import com.galrito.booking.widget.NoScrollGridView;
import com.youth.banner.Banner;

import java.util.ArrayList;

public class HotelRoomInfoDialog {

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
     * Written by show and dismiss; show tests dialog.isShowing() instead of this flag.
     */
    private boolean isShowing = false;

    public HotelRoomInfoDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * exist is a primitive here, so it is sent unchanged. The other arguments are captured by the
     * booking handler and read only when it is clicked.
     */
    public HotelRoomInfoDialog builder(String HotelLg, String HotelLt, final HotelSearchResponseBean.BodyBean.ListBean.RoomsBean roomInfo, BackHotelInfoRequestBean requestBean, String name, int exist, boolean isB2C, int vipFlag) {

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
            tv_room_name.setText(roomInfo.getTitle());
            // The reference price is tried first, both for the shown price and for the market
            // reference line.
            final Integer curPrice = roomInfo.getReferencePrice();

            // The B2C layout is chosen only when the minimum count is known; otherwise the
            // reference-price layout is used, even for B2C.
            if (isB2C && roomInfo.getMinCount() != null) {
                tv_discounts.setVisibility(View.GONE);
                tv_offer_price.setVisibility(View.GONE);
                btn_to_order.setText("预订");
                if (curPrice != null) {
                    // Integer division by 100 drops the remainder: 12850 shows as "128元". With no
                    // reference price the minimum price is used; it is unboxed, so it must be
                    // non-null on this path.
                    tv_price.setText(curPrice / 100 + "元");
                } else {
                    tv_price.setText(roomInfo.getMinPrice() / 100 + "元");
                }
                // A count of zero disables booking and uses the light background; any other count
                // enables it.
                if (roomInfo.getMinCount() == 0) {
                    btn_to_order.setEnabled(false);
                    btn_to_order.setBackgroundResource(R.drawable.shape_light_black);
                } else {
                    btn_to_order.setEnabled(true);
                    btn_to_order.setBackgroundResource(R.drawable.btn_embellish_black);
                }
            } else {
                tv_discounts.setVisibility(View.VISIBLE);
                tv_offer_price.setVisibility(View.VISIBLE);

                // Needs requestBean with a numeric price string; parseInt throws otherwise, before
                // any price is shown.
                Integer NightlyPrice = Integer.parseInt(requestBean.getPrice());

                if (curPrice != null) {
                    tv_price.setText(NightlyPrice / 100 + "");
                    //参考价格
                    if ((curPrice / 100 - NightlyPrice / 100) <= 0) {
                        tv_discounts.setText("市场参考价¥" + curPrice / 100);
                    } else {
                        tv_discounts.setText("市场参考价¥" + curPrice / 100 + "，立省¥" + (curPrice / 100 - NightlyPrice / 100));
                    }
                } else if (roomInfo.getMinPrice() != null) {
                    tv_price.setText(NightlyPrice / 100 + "");
                    //参考价格
                    if (roomInfo.getMinPrice() / 100 - NightlyPrice / 100 <= 0) {
                        tv_discounts.setText("市场参考价¥" + roomInfo.getMinPrice() / 100);
                    } else {
                        tv_discounts.setText("市场参考价¥" + (roomInfo.getMinPrice() / 100) + "，立省¥" + (roomInfo.getMinPrice() / 100 - NightlyPrice / 100));
                    }
                }
                // Set after the price branches, so the label applies whichever of them ran.
                btn_to_order.setText("去入住");
            }

            ArrayList<String> imageUrlList = new ArrayList<>();
            if (roomInfo.getImages() != null) {
                imageUrlList.addAll(roomInfo.getImages());
            }
            // The banner uses roomInfo.getImages(), while setInfo builds the images of the room it
            // sends from extraInfo.
            BannerSetting.BannerShow(banner, imageUrlList);

            if (roomInfo.getRoomInfoJson() != null) {
                String roomInfoJson = roomInfo.getRoomInfoJson();
                ArrayList<RoomInfoJsonBean> imgs = new ArrayList<>();
                // Each element is turned into text and parsed again into a RoomInfoJsonBean. A
                // null or empty array hides the section title and leaves the grid without an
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
                // One test covers both a null parse result and an empty array; either one hides
                // the devices title.
                if (jsonArray_devices != null && jsonArray_devices.size() != 0) {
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
        }

        btn_to_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The helper comes from its singleton here rather than being passed into builder
                // as in the detail dialog.
                SharedPreferencesHelper sp = SharedPreferencesHelper.getInstance();
                sp.putSharedData("HotelLg", HotelLg);
                sp.putSharedData("HotelLt", HotelLt);

                context.startActivity(new Intent(context, ConfirmOrderActivity.class)
                        .putExtra("info", requestBean)
                        .putExtra("roomInfo", setInfo(roomInfo))
                        .putExtra("sourceType", roomInfo.getSourceType())
                        .putExtra("name", name)
                        .putExtra("exist", exist)
                        .putExtra("isB2C", isB2C)
                        .putExtra("vipFlag", vipFlag)
                );

                dismiss();
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        lp.width = display.getWidth();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Needs builder first; the listener also runs when the booking button or img_close
        // dismisses the sheet.
        dialog.setOnDismissListener(listener);
    }

    public void show() {
        // Testing dialog.isShowing() keeps repeated show calls from showing the sheet again.
        if (context != null && !dialog.isShowing()) {
            dialog.show();
        }
        isShowing = true;
    }

    public void dismiss() {
        // dialog exists only after builder has run.
        dialog.dismiss();
        isShowing = false;
    }

    /**
     * Copies the search room's fields onto a new detail-response room. With a null bean none of
     * the setters run, but a new object is still returned, so the extra is never null.
     */
    private HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean setInfo(HotelSearchResponseBean.BodyBean.ListBean.RoomsBean bean) {
        HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean info = new HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean();
        if (bean != null) {
            info.setAvailable(bean.getAvailable());

            // Images for the copy come from the imgUrlList array inside the extraInfo JSON string;
            // a null or empty extraInfo gives an empty list.
            String extraInfo = bean.getExtraInfo();
            ArrayList<String> arrayList = new ArrayList<>();
            if (!TextUtils.isEmpty(extraInfo)) {
                JSONObject extraObj = JSONObject.parseObject(extraInfo);
                JSONArray imgUrlList = extraObj.getJSONArray("imgUrlList");
                // The null test in the loop condition ends the loop at once when imgUrlList is
                // missing. Null entries are skipped, so an imgUrlList of "a", null, "b" gives two
                // images.
                for (int i = 0; imgUrlList != null && i < imgUrlList.size(); i++) {
                    if (imgUrlList.get(i) != null) {
                        arrayList.add(imgUrlList.get(i).toString());
                    }

                }
            }

            info.setImages(arrayList);
            // The search room's reference price is stored as curPrice, the field the detail dialog
            // reads for its market reference price.
            info.setCurPrice(bean.getReferencePrice());
            info.setOrigPrice(bean.getOrigPrice());
            info.setDescription(bean.getDescription());
            info.setId(bean.getId());
            info.setTitle(bean.getTitle());
            info.setHotelId(bean.getHotelId());
            info.setDevicesCn(bean.getDevicesCn());
            info.setBedTypeCn(bean.getBedTypeCn());
            info.setVipAvailable(bean.getVipAvailable());
        }

        return info;
    }
}
