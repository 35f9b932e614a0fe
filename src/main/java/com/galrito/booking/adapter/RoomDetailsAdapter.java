/*
 * Binds a hotel's room list to list rows, showing each room's picture, title and sale price, plus
 * either stock (B2C mode) or the user's offered price and saving, and sends taps on to ordering.
 * getView recycles rows through a ViewHolder tag, clears some text, then refills the row from the
 * room at that position in responseBean. The book button saves the hotel's coordinates to shared
 * preferences and opens ConfirmOrderActivity with the request, the room and the flags. A tap
 * elsewhere on the row builds and shows a room-detail dialog. isB2C and vipFlag are fixed at
 * construction and forwarded to both targets.
 */
package com.galrito.booking.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galrito.booking.R;
import com.galrito.booking.bean.BackHotelInfoRequestBean;
import com.galrito.booking.bean.BackHotelInfoResponseBean;
import com.galrito.booking.bean.HotelDetailResponseBean;
import com.galrito.booking.ui.order.ConfirmOrderActivity;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.glide.GlideLoadUtils;
import com.galrito.booking.widget.RoundAngleImageView;
import com.galrito.booking.widget.dialog.HotelDetailRoomInfoDialog;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class RoomDetailsAdapter extends BaseAdapter {
    /**
     * Holds the most recently built room-detail dialog; each row tap replaces it before showing
     * it, so it is null until the first tap.
     */
    HotelDetailRoomInfoDialog dialog;
    private Context context;
    /**
     * Supplies the user's offered price as a numeric string, parsed in getView, and is passed
     * unchanged to the order screen and the dialog.
     */
    private BackHotelInfoRequestBean requestBean;
    private SharedPreferencesHelper sp;
    private HotelDetailResponseBean.BodyBean responseBean;
    private String name;
    /**
     * Chooses between the stock-and-booking row layout (true) and the offered-price layout
     * (false); it is also forwarded to the order screen and the dialog.
     */
    private boolean isB2C;
    private int vipFlag;

    public RoomDetailsAdapter(Context context, SharedPreferencesHelper sp, BackHotelInfoRequestBean requestBean, HotelDetailResponseBean.BodyBean responseBean, String name, boolean isB2C, int vipFlag) {
        super();
        this.context = context;
        this.sp = sp;
        this.requestBean = requestBean;
        this.name = name;
        this.responseBean = responseBean;
        this.isB2C = isB2C;
        this.vipFlag = vipFlag;
    }

    @Override
    public int getCount() {
        // Assumes the response's room list is non-null; the row count is its size.
        return responseBean.getHotelInfoHotelSearchHotelInfoRoomInfoVos().size();
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean getItem(int position) {
        // Returns the same element that getView binds at this position.
        return (HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean) responseBean.getHotelInfoHotelSearchHotelInfoRoomInfoVos().get(position);
    }

    /**
     * Clears only the three texts and the hint; image, stock label and colors are set again on
     * each bind of the same mode. The new price stays empty when the room's sale price is null.
     */
    protected void resetViewHolder(ViewHolder holder) {
        holder.tv_room_name.setText(null);
        holder.tv_new_price.setText(null);
        holder.tv_original_price.setText(null);
        holder.tv_hint.setVisibility(View.GONE);
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // child views are cached in a ViewHolder tag; later binds then skip findViewById.
        if (null == convertView) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_hotel_details, null);
            holder = new ViewHolder();

            holder.img_room_picture = (RoundAngleImageView) convertView.findViewById(R.id.img_room_picture);
            holder.tv_room_name = (TextView) convertView.findViewById(R.id.tv_room_name);
            holder.tv_new_price = (TextView) convertView.findViewById(R.id.tv_new_price);
            holder.tv_original_price = (TextView) convertView.findViewById(R.id.tv_original_price);
            holder.tv_lower_price = (TextView) convertView.findViewById(R.id.tv_lower_price);
            holder.tv_hint = (TextView) convertView.findViewById(R.id.tv_hint);
            holder.tv_symbol = (TextView) convertView.findViewById(R.id.tv_symbol);
            holder.btn_book = (Button) convertView.findViewById(R.id.btn_book);
            holder.ll_room_item = (LinearLayout) convertView.findViewById(R.id.ll_room_item);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
            resetViewHolder(holder);
        }
        final HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean data = (HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean) responseBean.getHotelInfoHotelSearchHotelInfoRoomInfoVos().get(position);

        // Only the first image is shown. With no usable image, Glide.clear cancels any pending
        // load on the recycled view, so an earlier row's picture cannot land afterwards, and then
        // the placeholder is set.
        if (data.getImages() != null && data.getImages().size() > 0 && data.getImages().get(0) != null) {
            String image_url = (String) data.getImages().get(0);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.bg_placeholder_small_hotel);
            GlideLoadUtils.getInstance().glideLoad(context, image_url, holder.img_room_picture, requestOptions);
        } else {
            Glide.with(context).clear(holder.img_room_picture);
            holder.img_room_picture.setImageResource(R.drawable.bg_placeholder_small_hotel);
        }
        // In B2C mode the row shows stock and the button can be disabled; the hint is hidden.
        if (isB2C) {
            holder.btn_book.setText("预订");
            holder.tv_hint.setVisibility(View.GONE);
            holder.tv_new_price.setTextColor(context.getResources().getColor(R.color.common_text_orange));
            // With a null room count, the stock label is cleared and booking stays enabled.
            if (data.getRoomCount() != null) {
                // Zero rooms disables booking and greys the button. One to three rooms show the
                // count in orange, and more than three in gray; for example, 5 gives the count
                // text in gray.
                if (data.getRoomCount() == 0) {
                    holder.tv_lower_price.setText("满房");
                    holder.btn_book.setEnabled(false);
                    holder.btn_book.setBackgroundResource(R.drawable.shape_light_black);
                    holder.tv_lower_price.setTextColor(context.getResources().getColor(R.color.common_text_orange));
                } else {
                    holder.btn_book.setEnabled(true);
                    holder.btn_book.setBackgroundResource(R.drawable.btn_embellish_black);
                    if (data.getRoomCount() > 3) {
                        holder.tv_lower_price.setText("剩余" + data.getRoomCount() + "间");
                        holder.tv_lower_price.setTextColor(context.getResources().getColor(R.color.common_text_gray_one));
                    } else {
                        holder.tv_lower_price.setTextColor(context.getResources().getColor(R.color.common_text_orange));
                        holder.tv_lower_price.setText("剩余" + data.getRoomCount() + "间");
                    }
                }
            } else {
                holder.tv_lower_price.setText(null);
                holder.btn_book.setEnabled(true);
                holder.btn_book.setBackgroundResource(R.drawable.btn_embellish_black);
            }
        } else {
            // Outside B2C mode the row shows the user's offered price, and the saving when there
            // is one, instead of stock; the button state is not changed here.
            holder.btn_book.setText("去入住");
            holder.tv_hint.setVisibility(View.VISIBLE);
            holder.tv_symbol.setTextColor(context.getResources().getColor(R.color.common_text_gray_two));
            holder.tv_lower_price.setTextColor(context.getResources().getColor(R.color.common_text_gray_two));
            // Prices are in hundredths and are truncated by integer division: a request price of
            // "35099" gives an amount of 350. A non-integer string makes parseInt throw
            // NumberFormatException.
            int amount = Integer.parseInt(requestBean.getPrice()) / 100;
            if (data.getSalePrice() != null) {
                // The saving is the sale price in whole units minus the offered amount; for
                // example, salePrice 40000 and amount 350 give 50. A zero or negative saving shows
                // only the offered amount.
                int lowerPrice = (data.getSalePrice() / 100) - amount;
                if (lowerPrice > 0) {
                    SpannableString spannableString = new SpannableString("已出价¥" + amount + "，立省¥" + lowerPrice);
                    // Colors the offered figure: the currency sign sits at index 3 and the digits
                    // start at 4. For amount 300 the comma is at 7, so the digit length is 3 and
                    // the span covers 3 to 7, which is the sign plus "300".
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_text_orange)), 3, spannableString.subSequence(4, spannableString.toString().indexOf("，")).length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Colors the saving: it starts at digit length plus 7 (comma, two characters,
                    // then the currency sign). For amount 300 that is 10, and the span runs from
                    // 10 to the end, covering the sign plus "50" when the saving is 50.
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_text_orange)), spannableString.subSequence(4, spannableString.toString().indexOf("，")).length() + 7, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.tv_lower_price.setText(spannableString);
                } else {
                    holder.tv_lower_price.setText("已出价¥" + amount);
                }
            } else {
                holder.tv_lower_price.setText("已出价¥" + amount);
            }
        }
        holder.tv_room_name.setText(data.getTitle());
        // A null sale price leaves tv_new_price empty, because resetViewHolder cleared it.
        if (data.getSalePrice() != null) {
            holder.tv_new_price.setText(data.getSalePrice() / 100 + "");
        }
        // Reads the hotel info at click time, not at bind time. The Y coordinate is stored under
        // "HotelLg" and X under "HotelLt", and a null coupon flag becomes 0.
        holder.btn_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.putSharedData("HotelLg", responseBean.getHotelInfo().getPositionY() + "");
                sp.putSharedData("HotelLt", responseBean.getHotelInfo().getPositionX() + "");
                int existCoupon = 0;
                if (responseBean.getHotelInfo().getEnabledCoupon() != null) {
                    existCoupon = responseBean.getHotelInfo().getEnabledCoupon();
                }
                // The request and room beans travel as Intent extras, so both types must be
                // Serializable or Parcelable for this call to compile.
                context.startActivity(new Intent(context, ConfirmOrderActivity.class).putExtra("info", requestBean).putExtra("roomInfo", data).putExtra("sourceType", data.getSourceType()).putExtra("name", name).putExtra("exist", existCoupon).putExtra("isB2C", isB2C).putExtra("vipFlag", vipFlag));

            }
        });
        holder.ll_room_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the raw coupon flag, which may be null; the book button defaults it to 0
                // instead.
                initDialog(sp, responseBean.getHotelInfo().getPositionY() + "", responseBean.getHotelInfo().getPositionX() + "", responseBean.getHotelInfo().getEnabledCoupon(), data, requestBean, name);
                dialog.show();
            }
        });
        return convertView;
    }

    /**
     * Builds a fresh dialog on each call and stores it in the dialog field, which the row click
     * handler then shows.
     */
    private void initDialog(SharedPreferencesHelper sp, String hotelLg, String hotelLt, Integer exist, HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean data, BackHotelInfoRequestBean requestBean, String name) {

        dialog = new HotelDetailRoomInfoDialog(context).builder(sp, hotelLg, hotelLt, exist, data, requestBean, name, isB2C, vipFlag);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });

    }

    /**
     * Converts a room from the back-hotel response into this adapter's room bean by copying
     * availability, prices, texts, ids and facility fields one by one.
     */
    private HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean setInfo(BackHotelInfoResponseBean.BodyBean.ListBean.HotelInfoC2bHotelSearchRoomInfoVosBean bean) {
        HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean data = new HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean();
        data.setAvailable(bean.getRoomInfo().getAvailable());
        String extString = bean.getRoomInfo().getExtraInfo();
        ArrayList<String> listImg = new ArrayList<>();
        // Images come from the "imgUrlList" array inside the extraInfo JSON string. Empty
        // extraInfo or a missing array yields an empty list, null entries are skipped, and
        // malformed JSON makes parseObject throw.
        if (!TextUtils.isEmpty(extString)) {
            JSONObject extJson = JSONObject.parseObject(extString);
            JSONArray imgList = extJson.getJSONArray("imgUrlList");
            for (int j = 0; imgList != null && j < imgList.size(); j++) {
                if (imgList.get(j) != null)
                    listImg.add(imgList.get(j).toString());
            }
        }
        data.setImages(listImg);
        data.setCurPrice(bean.getRoomInfo().getCurPrice());
        data.setOrigPrice(bean.getRoomInfo().getOrigPrice());
        data.setDescription(bean.getRoomInfo().getDescription());
        data.setId(bean.getRoomInfo().getId());
        data.setTitle(bean.getRoomInfo().getTitle());
        data.setHotelId(bean.getRoomInfo().getHotelId());
        data.setDevicesCn(bean.getRoomInfo().getDevicesCn());
        data.setBedTypeCn(bean.getRoomInfo().getBedTypeCn());
        data.setVipAvailable(bean.getRoomInfo().getVipAvailable());
        return data;
    }

    /**
     * Caches a row's child views; it is stored as the row view's tag.
     */
    static class ViewHolder {
        RoundAngleImageView img_room_picture;
        TextView tv_room_name;
        TextView tv_new_price;
        TextView tv_original_price;
        TextView tv_lower_price;
        TextView tv_hint;
        TextView tv_symbol;

        Button btn_book;

        LinearLayout ll_room_item;
    }
}
