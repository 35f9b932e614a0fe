/*
 * Shows one row per city in the list given to the constructor and turns a tap on a row into a VIP
 * hotel search. getView inflates a new row or reuses an old one, blanks a reused row's text
 * through resetViewHolder, then fills the image, names, title and description from the entry at
 * that position. Each row's click handler builds a search request for a one-night stay starting at
 * the moment of the tap. It then opens CalendarActivity with that request and the start and end
 * times.
 */
package com.galrito.booking.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.galrito.booking.R;
import com.galrito.booking.bean.HotelVipSearchRequestBean;
import com.galrito.booking.bean.VipOpenCityResponseBean;
import com.galrito.booking.ui.home.CalendarActivity;
import com.galrito.booking.utils.TimeUtils;
import com.galrito.booking.utils.glide.GlideLoadUtils;
import com.galrito.booking.widget.RoundRelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;

public class OpenVipCityListAdapter extends BaseAdapter {

    /**
     * Kept as passed in, with no copy; getCount, getItem and getView read it directly, so it must
     * not be null.
     */
    private ArrayList<VipOpenCityResponseBean.BodyBean.NormalBean> list;
    /**
     * Kept as an Activity because the click handler starts CalendarActivity from it; it is also
     * used to inflate rows and load images.
     */
    private Activity context;

    public OpenVipCityListAdapter(ArrayList<VipOpenCityResponseBean.BodyBean.NormalBean> list, Activity context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public VipOpenCityResponseBean.BodyBean.NormalBean getItem(int position) {
        return list.get(position);
    }

    /**
     * Blanks the four text fields of a recycled row so no text from its earlier position can
     * remain; the image is left to the load in getView.
     */
    protected void resetViewHolder(ViewHolder viewHolder) {
        viewHolder.tv_city_name.setText(null);
        viewHolder.tv_city_name_pinyin.setText(null);
        viewHolder.tv_hotel_name.setText(null);
        viewHolder.tv_hotel_info.setText(null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = new ViewHolder();
        // The row's views are looked up only once, when it is inflated, and the holder is stored
        // as the view's tag so reuse skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_open_vip_city, null);
            viewHolder.rl_pic = (RoundRelativeLayout) convertView.findViewById(R.id.rl_pic);
            viewHolder.img_city_pic = (ImageView) convertView.findViewById(R.id.img_city_pic);
            viewHolder.tv_city_name = (TextView) convertView.findViewById(R.id.tv_city_name);
            viewHolder.tv_city_name_pinyin = (TextView) convertView.findViewById(R.id.tv_city_name_pinyin);
            viewHolder.tv_hotel_name = (TextView) convertView.findViewById(R.id.tv_hotel_name);
            viewHolder.tv_hotel_info = (TextView) convertView.findViewById(R.id.tv_hotel_info);
            viewHolder.ll_city_item = (LinearLayout) convertView.findViewById(R.id.ll_city_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            resetViewHolder(viewHolder);
        }

        // Final so the listener below can capture this entry; every bind sets a new listener,
        // which replaces the one left from the row's earlier position.
        final VipOpenCityResponseBean.BodyBean.NormalBean data = list.get(position);
        viewHolder.rl_pic.setRoundMode(1);
        // The placeholder is shown while the city image loads.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.bg_placeholder_large);
        GlideLoadUtils.getInstance().glideLoad(context, data.getImage(), viewHolder.img_city_pic, options);
        viewHolder.tv_city_name.setText(data.getName());
        viewHolder.tv_city_name_pinyin.setText(data.getPinyin());
        viewHolder.tv_hotel_name.setText(data.getTitle());
        viewHolder.tv_hotel_info.setText(data.getDescription());

        viewHolder.ll_city_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long checkInTime = TimeUtils.getCurrentTimeInLong();
                long checkOutTime = TimeUtils.getCurrentTimeInLong();

                // Check-out is set one calendar day after the tap, replacing the value given
                // above; for example, a tap at 22:00 gives check-out at 22:00 the next day.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, 1);
                checkOutTime = calendar.getTimeInMillis();

                HotelVipSearchRequestBean bean = new HotelVipSearchRequestBean();
                bean.setCity(data.getName());
                // The request carries both times as decimal strings, while the extras below carry
                // the same values as longs.
                bean.setCheckIn(checkInTime + "");
                bean.setCheckOut(checkOutTime + "");
                // Longitude goes into positionX and latitude into positionY.
                bean.setPositionX(data.getLnt());
                bean.setPositionY(data.getLat());
                bean.setComfort("1234");

                // CalendarActivity gets the stay times, the isOpenCity and isVip flags, and the
                // prefilled request as "info".
                Intent intent = new Intent(context, CalendarActivity.class)
                        .putExtra("startTime", checkInTime)
                        .putExtra("endTime", checkOutTime)
                        .putExtra("isOpenCity", true)
                        .putExtra("info", bean)
                        .putExtra("isVip", true);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        RoundRelativeLayout rl_pic;
        ImageView img_city_pic;
        TextView tv_city_name;
        TextView tv_city_name_pinyin;
        TextView tv_hotel_name;
        TextView tv_hotel_info;
        LinearLayout ll_city_item;
    }

}
