/*
 * Binds a hotel detail response into list rows, one per room. Each row shows the room's first
 * picture, its title, the sale price divided by 100 and a stock label. Each row's views are found
 * once and kept in a ViewHolder stored as the row's tag, and a recycled row is reset before it is
 * bound again. The book button saves the hotel coordinates in shared preferences and then opens
 * the confirm-order screen with the request, a copied room bean and the name. Tapping a row builds
 * a room info dialog into the shared dialog field and shows it.
 */
package com.galrito.booking.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galrito.booking.R;
import com.galrito.booking.bean.HotelDetailResponseBean;
import com.galrito.booking.bean.HotelVipSearchRequestBean;
import com.galrito.booking.ui.membersArea.order.SearchConfirmOrderActivity;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.glide.GlideLoadUtils;
import com.galrito.booking.widget.RoundAngleImageView;
import com.galrito.booking.widget.dialog.SearchHotelDetailRoomInfoDialog;

public class SearchRoomDetailsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the dialog built by the most recent row tap. initDialog replaces it on every tap, and
     * it is null until the first tap.
     */
    SearchHotelDetailRoomInfoDialog dialog;
    SharedPreferencesHelper sp;
    /**
     * Passed as it is to the confirm screen and to the dialog. The empty default is always
     * overwritten by the constructor, so a null argument stays null.
     */
    String name="";
    HotelVipSearchRequestBean requestBean;
    /**
     * Supplies both the room rows and the hotel coordinates. Its room list must be non-null
     * because getCount, getItem and getView read it without a check.
     */
    HotelDetailResponseBean.BodyBean responseBean;

    public SearchRoomDetailsAdapter(Context context, SharedPreferencesHelper sp,
                                    HotelVipSearchRequestBean requestBean,  HotelDetailResponseBean.BodyBean responseBean, String name) {
        super();
        this.context = context;
        this.sp = sp;
        this.requestBean=requestBean;
        this.name=name;
        this.responseBean=responseBean;
    }

    public int getCount() {
        // The count is the size of the room list, so an empty list gives a list with no rows.
        return responseBean.getHotelInfoHotelSearchHotelInfoRoomInfoVos().size();
    }

    @Override
    public HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean getItem(int position) {
        return (HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean) responseBean.getHotelInfoHotelSearchHotelInfoRoomInfoVos().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so the same room gets a different id if the list order
        // changes.
        return position;
    }

    /**
     * Runs only for recycled rows. It clears the texts and hides the market price so a room
     * without a sale price does not show the previous room's value. It also clears the stock
     * label, re-enables the book button and clears the image.
     */
    protected void resetViewHolder(ViewHolder holder) {
        holder.tv_room_name.setText(null);
        holder.tv_lower_price.setText(null);
        holder.btn_book.setEnabled(true);
        holder.btn_book.setBackgroundResource(R.drawable.btn_embellish_black);
        Glide.with(context).clear(holder.img_room_picture);
        holder.img_room_picture.setImageResource(R.drawable.bg_placeholder_small_hotel);
        holder.tv_new_price.setText(null);
        holder.tv_original_price.setText(null);
        holder.tv_market_price.setVisibility(View.GONE);
    }

    static class ViewHolder {

        TextView tv_room_name;
        TextView tv_market_price;
        RoundAngleImageView img_room_picture;
        TextView tv_new_price;
        TextView tv_convert;
        TextView tv_singled;
        TextView tv_original_price;
        TextView tv_lower_price;
        Button btn_book;
        LinearLayout ll_room_item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // Views are looked up only when a row is first inflated. The holder is stored as the
            // row's tag so that recycled rows can skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hotel_details, null);
            holder = new ViewHolder();
            holder.tv_market_price=convertView.findViewById(R.id.tv_market_price);
            holder.tv_convert=convertView.findViewById(R.id.tv_convert);
            holder.img_room_picture = (RoundAngleImageView)  convertView.findViewById(R.id.img_room_picture);
            holder.tv_room_name = (TextView)  convertView.findViewById(R.id.tv_room_name);
            holder.tv_new_price = (TextView)  convertView.findViewById(R.id.tv_new_price);
            holder.tv_singled = (TextView)  convertView.findViewById(R.id.tv_singled);
            holder.tv_original_price = (TextView)  convertView.findViewById(R.id.tv_original_price);
            holder.tv_lower_price = (TextView)  convertView.findViewById(R.id.tv_lower_price);
            holder.btn_book = (Button)  convertView.findViewById(R.id.btn_book);
            holder.ll_room_item = (LinearLayout)  convertView.findViewById(R.id.ll_room_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // The reset must run before binding because several steps below only write when data
            // is present. Without it, a room with no picture or no sale price would show the
            // previous room's values.
            resetViewHolder(holder);
        }

        final HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean data =(HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean) responseBean.getHotelInfoHotelSearchHotelInfoRoomInfoVos().get(position);
        // Only the first image is loaded. A null or empty list, or a null first entry, leaves the
        // row's current image, which on a recycled row is the placeholder set by the reset.
        if (data.getImages() != null && data.getImages().size() >0) {
            if(data.getImages().get(0)!=null){
                String img=data.getImages().get(0);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.bg_placeholder_small_hotel);
                GlideLoadUtils.getInstance().glideLoad(context, img, holder.img_room_picture, options);
            }
        }
        holder.tv_room_name.setText(data.getTitle());
        holder.tv_convert.setVisibility(View.VISIBLE);
        if(data.getSalePrice()!=null){
            // The market label shows the stored sale price divided by 100, after a fixed prefix.
            holder.tv_market_price.setText("市场价 ¥ " + (data.getSalePrice()/100));
            holder.tv_market_price.setVisibility(View.VISIBLE);
        }else{
            // With no sale price the text becomes 0, but visibility is not changed here. On a
            // recycled row the label stays hidden by the reset, so the 0 is not shown.
            holder.tv_market_price.setText("0");
        }
        if(data.getPayPrice()!=null){
            // The pay price is written but the view is hidden in both branches, and tv_singled is
            // hidden too, so the row shows the sale price and not the pay price.
            holder.tv_new_price.setText(data.getPayPrice()/100+"");
            holder.tv_new_price.setVisibility(View.GONE);
            holder.tv_singled.setVisibility(View.GONE);
        }else{
            holder.tv_new_price.setVisibility(View.GONE);
        }

        holder.tv_lower_price.setVisibility(View.VISIBLE);
        // Stock rules: 0 marks the room full and disables booking. 1 to 3 rooms left shows in
        // orange and more than 3 in gray. A null count keeps the reset's empty label and enabled button.
        if(data.getRoomCount()!=null){
            if(data.getRoomCount()==0){
                holder.tv_lower_price.setText("满房");
                holder.btn_book.setEnabled(false);
                holder.btn_book.setBackgroundResource(R.drawable.shape_light_black);
                holder.tv_lower_price.setTextColor(context.getResources().getColor(R.color.common_text_orange));
            }else{
                // The button is enabled explicitly because the count-zero branch disables it. This
                // keeps the outcome from depending on whether the row came through the reset.
                holder.btn_book.setEnabled(true);
                holder.btn_book.setBackgroundResource(R.drawable.btn_embellish_black);
                // For example, a count of 5 shows the remaining-rooms text in gray, while a count
                // of 2 shows the same kind of text in orange.
                if(data.getRoomCount() > 3){
                    holder.tv_lower_price.setText("剩余" + data.getRoomCount()+ "间");
                    holder.tv_lower_price.setTextColor(context.getResources().getColor(R.color.common_text_gray_one));
                }else{
                    holder.tv_lower_price.setTextColor(context.getResources().getColor(R.color.common_text_orange));
                    holder.tv_lower_price.setText("剩余" + data.getRoomCount()+ "间");
                }
            }
        }
        // The original price is always hidden in this list, whatever the room data holds.
        holder.tv_original_price.setVisibility(View.GONE);

        // A new listener is set on every bind and captures this position's final data, so a
        // recycled row books the room it currently shows.
        holder.btn_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hotel's positionY is stored under HotelLg and positionX under HotelLt, both
                // as strings, before the screen starts. The exist extra is always 0 from this
                // adapter.
                sp.putSharedData("HotelLg", responseBean.getHotelInfo().getPositionY()+"");
                sp.putSharedData("HotelLt", responseBean.getHotelInfo().getPositionX()+"");
                context.startActivity(new Intent(context, SearchConfirmOrderActivity.class)
                        .putExtra("info",requestBean)
                        .putExtra("roomInfo",setInfo(data))
                        .putExtra("name",name)
                        .putExtra("exist",0));
            }
        });

        holder.ll_room_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog must be built before show() is called, because the field holds
                // nothing until a row is tapped. Each tap builds a new dialog for the room
                // captured by that row's listener.
                initDialog(sp, responseBean.getHotelInfo().getPositionY()+"",
                        responseBean.getHotelInfo().getPositionX()+"",data,requestBean,name);
                dialog.show();
            }
        });
        return convertView;
    }

    private void initDialog(SharedPreferencesHelper sp, String lg, String lt,HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean bean,
                            HotelVipSearchRequestBean requestBean, String name){

        // The dismiss listener is empty, so closing the dialog leaves the adapter's state
        // unchanged.
        dialog = new SearchHotelDetailRoomInfoDialog(context).builder(sp,lg,lt,bean,requestBean,name);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    /**
     * Copies only some of a room's fields into a new bean, which travels as the roomInfo extra.
     * The sale price becomes curPrice and vipAvailable becomes available. Any field not copied
     * keeps the new bean's default.
     */
    private HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean setInfo(
            HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean data)
    {
        HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean bean =new HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean();
        bean.setDevicesCn(data.getDevicesCn());
        bean.setBedTypeCn(data.getBedTypeCn());
        bean.setAvailable(data.getVipAvailable());
        // The image list is copied only when it is non-null. Otherwise the new bean keeps its own
        // default for images.
        if(data.getImages()!=null){
            bean.setImages(data.getImages());
        }
        bean.setCurPrice(data.getSalePrice());
        bean.setOrigPrice(data.getOrigPrice());
        bean.setDescription(data.getDescription());
        bean.setId(data.getId());
        bean.setTitle(data.getTitle());
        bean.setHotelId(data.getHotelId());
        return bean;
    }
}
