/*
 * Binds the rooms of a union hotel search response into list rows in one of two modes, chosen once
 * by isB2C. In B2C mode a row shows its stock count and a book button that depends on stock. In
 * the other mode it shows a hint and the bid price from the request, plus the saving against the
 * room's reference price when the reference is higher. Rows use a ViewHolder stored as the tag and
 * are reset when recycled. Both the book button and a row tap first turn the union room into a
 * detail-room bean through setInfo. The confirm-order screen and the room info dialog then receive
 * the same bean type.
 */
package com.galrito.booking.adapter;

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
import com.galrito.booking.bean.HotelDetailResponseBean;
import com.galrito.booking.bean.UnionSearchHotelResponseBean;
import com.galrito.booking.ui.order.ConfirmOrderActivity;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.glide.GlideLoadUtils;
import com.galrito.booking.widget.RoundAngleImageView;
import com.galrito.booking.widget.dialog.UnionHotelDetailRoomInfoDialog;

import java.util.ArrayList;

public class UnionRoomDetailsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Replaced on every row tap by initDialog, so it holds only the most recently built dialog.
     */
    UnionHotelDetailRoomInfoDialog dialog;
    private SharedPreferencesHelper sp;
    private String name;
    /**
     * Only passed on to the confirm screen and the dialog. The adapter itself never branches on
     * it.
     */
    private int vipFlag;
    /**
     * Fixed at construction and applied to every row. It picks the stock layout or the bid layout,
     * and it is also forwarded on booking.
     */
    private boolean isB2C;
    /**
     * In non-B2C mode its price string is parsed on every bind, and it is passed on unchanged when
     * booking or opening the dialog.
     */
    private BackHotelInfoRequestBean requestBean;
    private UnionSearchHotelResponseBean.BodyBean responseBean;


    public UnionRoomDetailsAdapter(Context context, SharedPreferencesHelper sp,
                                   BackHotelInfoRequestBean requestBean, UnionSearchHotelResponseBean.BodyBean responseBean,
                                   String name, boolean isB2C, int vipFlag) {
        super();
        this.context = context;
        this.sp = sp;
        this.requestBean=requestBean;
        this.name=name;
        this.responseBean=responseBean;
        this.isB2C=isB2C;
        this.vipFlag=vipFlag;
    }

    public int getCount() {
        // The row count is the size of the room list, which must be non-null because this method
        // and getView read it without a check.
        return responseBean.getRooms().size();
    }

    @Override
    public UnionSearchHotelResponseBean.BodyBean.RoomsBean getItem(int position) {
        return (UnionSearchHotelResponseBean.BodyBean.RoomsBean) responseBean.getRooms().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow list order and not room identity.
        return position;
    }

    /**
     * Clears only the name, the prices and the hint. The image, button text and stock or bid label
     * are written on every bind in getView, so they need no reset here.
     */
    protected void resetViewHolder(ViewHolder holder) {
        holder.tv_room_name.setText(null);
        holder.tv_new_price.setText(null);
        holder.tv_original_price.setText(null);
        holder.tv_hint.setVisibility(View.GONE);
    }

    static class ViewHolder {

        TextView tv_room_name;
        RoundAngleImageView img_room_picture;
        TextView tv_new_price;
        TextView tv_original_price;
        TextView tv_lower_price;
        Button btn_book;
        LinearLayout ll_room_item;
        /**
         * Shown only in non-B2C mode and hidden by the reset and by the B2C branch.
         */
        TextView tv_hint;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hotel_details, null);
            holder = new ViewHolder();
            holder.img_room_picture = (RoundAngleImageView)  convertView.findViewById(R.id.img_room_picture);
            holder.tv_room_name = (TextView)  convertView.findViewById(R.id.tv_room_name);
            holder.tv_new_price = (TextView)  convertView.findViewById(R.id.tv_new_price);
            holder.tv_original_price = (TextView)  convertView.findViewById(R.id.tv_original_price);
            holder.tv_lower_price = (TextView)  convertView.findViewById(R.id.tv_lower_price);
            holder.tv_hint = (TextView)  convertView.findViewById(R.id.tv_hint);
            holder.btn_book = (Button)  convertView.findViewById(R.id.btn_book);
            holder.ll_room_item = (LinearLayout)  convertView.findViewById(R.id.ll_room_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            resetViewHolder(holder);
        }
        final UnionSearchHotelResponseBean.BodyBean.RoomsBean data =
                (UnionSearchHotelResponseBean.BodyBean.RoomsBean) responseBean.getRooms().get(position);
        // The first image is loaded only when the list has a non-null first entry.
        if (data.getImages() != null && data.getImages().size() > 0 && data.getImages().get(0) != null) {
            if(data.getImages().get(0)!=null){
                String resId=data.getImages().get(0);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.bg_placeholder_small);
                GlideLoadUtils.getInstance().glideLoad(context, resId, holder.img_room_picture, options);
            }

        } else {
            // The reset leaves the image alone, so this branch cancels any pending load and sets
            // the placeholder. Otherwise a recycled row could keep, or later receive, the previous
            // room's picture.
            Glide.with(context).clear(holder.img_room_picture);
            holder.img_room_picture.setImageResource(R.drawable.bg_placeholder_small);
        }

        // Same stock rules as the search list: 0 is full and disables booking, 1 to 3 shows in
        // orange, more than 3 in gray. A null count clears the label and leaves booking enabled.
        if(isB2C){
            holder.btn_book.setText("预订");
            holder.tv_hint.setVisibility(View.GONE);
            if(data.getCount()!=null){
                if(data.getCount()==0){
                    holder.tv_lower_price.setText("满房");
                    holder.btn_book.setEnabled(false);
                    holder.btn_book.setBackgroundResource(R.drawable.shape_light_black);
                    holder.tv_lower_price.setTextColor(context.getResources().getColor(R.color.common_text_orange));
                }else{
                    holder.btn_book.setEnabled(true);
                    holder.btn_book.setBackgroundResource(R.drawable.btn_embellish_black);
                    if(data.getCount() > 3){
                        holder.tv_lower_price.setText("剩余" + data.getCount()+ "间");
                        holder.tv_lower_price.setTextColor(context.getResources().getColor(R.color.common_text_gray_one));
                    }else{
                        holder.tv_lower_price.setTextColor(context.getResources().getColor(R.color.common_text_orange));
                        holder.tv_lower_price.setText("剩余" + data.getCount()+ "间");
                    }
                }
            }else{
                holder.tv_lower_price.setText(null);
                holder.btn_book.setEnabled(true);
                holder.btn_book.setBackgroundResource(R.drawable.btn_embellish_black);
            }
        }else{
            // Non-B2C rows change the button label, show the hint and draw the label in gray.
            // Orange appears only through the spans below.
            holder.btn_book.setText("去入住");
            holder.tv_hint.setVisibility(View.VISIBLE);
            holder.tv_lower_price.setTextColor(context.getResources().getColor(R.color.common_text_gray_two));
            // The request price must be a decimal integer string. Integer division drops the
            // remainder, so "15099" gives 150. A null or non-numeric string makes parseInt throw,
            // and the row fails to bind.
            int price=Integer.parseInt(requestBean.getPrice())/100;

            if(data.getReferencePrice()!=null){
                // The saving line is built only when the reference price divided by 100 is above
                // the bid. An equal, lower or missing reference shows the bid text alone.
                if((data.getReferencePrice()/ 100)-price>0){
                    String text= "已出价¥"+price+"，"+"立省¥"+((data.getReferencePrice()/ 100)-price);
                    // The first span runs from index 3, the ¥ ending the four-character prefix, to
                    // 4 plus the length of the bid digits. For a bid of 150 that is [3,7),
                    // covering ¥150, and the full-width comma then sits at index 7.
                    SpannableString spanned = new SpannableString(text);
                    // highlight the bid amount and the saved amount
                    spanned.setSpan(new ForegroundColorSpan(
                                    context.getResources().getColor(R.color.common_text_orange)), 3,
                            4+text.substring(4, text.indexOf("，")).length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    // The second span starts 7 characters after the bid digits begin at index 4,
                    // which is the ¥ after the comma and two characters. With a bid of 150 it
                    // starts at 10 and runs to the end, covering the ¥ and the saving.
                    spanned.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_text_orange)),
                            7+text.substring(4, text.indexOf("，")).length(),
                            text.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.tv_lower_price.setText(spanned);
                }else{
                    holder.tv_lower_price.setText("已出价¥"+price);
                }
            }else{
                holder.tv_lower_price.setText("已出价¥"+price);
            }

        }
        holder.tv_room_name.setText(data.getTitle());
        // Without a reference price the price text is not written. On a recycled row it stays
        // empty from the reset.
        if(data.getReferencePrice()!=null){
            holder.tv_new_price.setText(data.getReferencePrice()/ 100+"");
        }

        holder.btn_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As in the search list, positionY is stored under HotelLg and positionX under
                // HotelLt. The extras also carry the room's source type and the two mode values.
                sp.putSharedData("HotelLg", responseBean.getPositionY()+"");
                sp.putSharedData("HotelLt", responseBean.getPositionX()+"");
                context.startActivity(new Intent(context, ConfirmOrderActivity.class)
                        .putExtra("info",requestBean)
                        .putExtra("roomInfo",setInfo(data))
                        .putExtra("sourceType",data.getSourceType())
                        .putExtra("name",name)
                        .putExtra("isB2C",isB2C)
                        .putExtra("vipFlag",vipFlag));
            }
        });

        holder.ll_room_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog receives a flag of 0 and the same converted bean used for booking.
                // isB2C and vipFlag are added inside initDialog from the adapter's fields.
                initDialog(sp, responseBean.getPositionY()+"", responseBean.getPositionX()+"",0,setInfo(data), requestBean,name);
                dialog.show();
            }
        });
        return convertView;
    }

    private void initDialog(SharedPreferencesHelper sp, String lg, String lt, Integer flag,
                            HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean bean,
                            BackHotelInfoRequestBean request, String roomName){
        dialog = new UnionHotelDetailRoomInfoDialog(context).builder(sp,lg,lt,flag,bean,request,roomName,isB2C,vipFlag);
        // The dismiss listener does nothing, so closing the dialog affects no adapter state.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

    }

    /**
     * Turns a union room into the detail-room bean type. Prices, ids, text, devices, area,
     * capacity, source type and the JSON strings are copied. A null room returns a bean left
     * entirely at its defaults.
     */
    private HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean setInfo(
            UnionSearchHotelResponseBean.BodyBean.RoomsBean room)
    {
        HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean bean =
                new HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean();
        if(room!=null){
            String extraInfoList= room.getExtraInfo();
            ArrayList<String> extraInfoImages=new ArrayList<>();
            // extraInfo, when non-empty, must parse as a JSON object. Its imgUrlList array
            // supplies the images as strings, and null entries are skipped, so [a, null, b] gives
            // [a, b].
            if(!TextUtils.isEmpty(extraInfoList)){
                JSONObject jsonObj = JSONObject.parseObject(extraInfoList);
                JSONArray jsonObjArray = jsonObj.getJSONArray("imgUrlList");
                if(jsonObjArray!=null){
                    for(int i =0;i<jsonObjArray.size();i++){
                        if(jsonObjArray.get(i)!=null){
                            extraInfoImages.add(jsonObjArray.get(i).toString());
                        }
                    }
                }
            }
            // The bean's images come only from extraInfo and not from getImages, which feeds the
            // row picture. A missing or empty extraInfo gives an empty list rather than null.
            bean.setImages(extraInfoImages);
            bean.setCurPrice(room.getReferencePrice());
            bean.setOrigPrice(room.getOrigPrice());
            bean.setDescription(room.getDescription());
            bean.setId(room.getId());
            bean.setTitle(room.getTitle());
            // The hotel id is filled from the room's sourceId, not from a hotel id field.
            bean.setHotelId(room.getSourceId());
            bean.setDevices(room.getDevices());
            bean.setDevicesCn(room.getDevicesCn());
            bean.setBedTypeCn(room.getBedTypeCn());
            bean.setArea(room.getArea());
            bean.setMaxPeople(room.getMaxPeople());
            bean.setSourceType(room.getSourceType());
            bean.setRoomInfoJson(room.getRoomInfoJson());
            bean.setDevicesJson(room.getDevicesJson());
        }
        return bean;
    }
}
