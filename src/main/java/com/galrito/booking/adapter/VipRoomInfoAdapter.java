/*
 * Lists the per-night prices of an order's price breakdown, one row per room-info bean. getView
 * chooses the row style by whether getOrderDayMoney is null: a dated nightly price in gray, or a
 * red discount line built from the couponMoney given to the constructor.
 */
package com.galrito.booking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrito.booking.R;
import com.galrito.booking.bean.OrderPriceDetailsBean;
import com.galrito.booking.utils.TimeUtils;

import java.util.ArrayList;

public class VipRoomInfoAdapter extends BaseAdapter {
    private ArrayList<OrderPriceDetailsBean.RoomInfoBean> List;
    private Context context;
    private int roomSize;
    /**
     * Printed as given, unlike nightly amounts, so a value of 20 shows as "-￥20".
     */
    private int couponMoney;


    public VipRoomInfoAdapter(Context context, ArrayList<OrderPriceDetailsBean.RoomInfoBean> list,int roomSize,int couponMoney){
        this.context = context;
        List = list;
        this.couponMoney = couponMoney;
        this.roomSize= roomSize;
    }

    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public OrderPriceDetailsBean.RoomInfoBean getItem(int position) {
        return List.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Clears both texts of a recycled row before it is filled again.
     */
    protected void resetViewHolder(ViewHolder viewHolder) {
        viewHolder.tv_order_day_time.setText(null);
        viewHolder.tv_order_day_money.setText(null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Set from the new holder when a row is inflated, or from the view's tag when a recycled
        // row is reused.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.vip_room_info_item, null);
            holder = new ViewHolder();
            holder.tv_order_day_time = (TextView) convertView.findViewById(R.id.tv_order_day_time);
            holder.tv_order_day_money = (TextView) convertView.findViewById(R.id.tv_order_day_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            resetViewHolder(holder);
        }

        OrderPriceDetailsBean.RoomInfoBean bean = List.get(position);
        // A bean with no nightly amount is treated as the coupon row.
        if (bean.getOrderDayMoney() != null){
            holder.tv_order_day_time.setText(TimeUtils.getTime(bean.getOrderDayTime(),TimeUtils.CHINESE_DATE_FORMAT_DATE) + "当晚价格");
            // Nightly amounts are divided by 100 with integer division, so 25800 shows as "￥258"
            // and 25850 also as "￥258".
            holder.tv_order_day_money.setText("￥" + bean.getOrderDayMoney().intValue() / 100);
            // The color is set in both branches because a recycled row may carry the other style's
            // color.
            holder.tv_order_day_money.setTextColor(context.getResources().getColor(R.color.common_text_gray_one));
        }else {
            holder.tv_order_day_time.setText("使用优惠券");
            holder.tv_order_day_money.setText("-￥"+ couponMoney);
            holder.tv_order_day_money.setTextColor(context.getResources().getColor(R.color.color_red));
        }

        return convertView;
    }

    static class ViewHolder {
        TextView tv_order_day_time, tv_order_day_money;
    }
}
