/*
 * Shows recommended coupons as rows with a title, an expiry date, an optional minimum-spend line
 * and the coupon's value. Amounts from the bean are divided by 100 before being shown in 元. Type 5
 * coupons are laid out as "免单" with a maximum deduction. Every other type shows a ¥ sign and the
 * price in a larger font. Recycled rows are cleared by resetViewHolder before they are rebound.
 */
package com.galrito.booking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrito.booking.R;
import com.galrito.booking.bean.PushCouponResponseBean;
import com.galrito.booking.utils.TimeUtils;

import java.util.ArrayList;

/**
 * @desc 主页推荐优惠券适配器
 */

public class HomePushCouponsAdapter extends BaseAdapter {
    /**
     * The caller's list itself; count, item and row content all come from it directly.
     */
    private ArrayList<PushCouponResponseBean.BodyBean.ListBean> List;
    private Context context;

    public HomePushCouponsAdapter(ArrayList<PushCouponResponseBean.BodyBean.ListBean> list, Context context) {
        List = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public PushCouponResponseBean.BodyBean.ListBean getItem(int position) {
        return List.get(position);
    }

    /**
     * Caches the row's child views; it is stored as the row's tag when the row is inflated.
     */
    static class ViewHolder {
        TextView tv_money_symbol;//金额符号
        TextView tv_coupon_description;//优惠券描述
        TextView tv_coupon_type;//优惠券类型
        TextView tv_price;//价格
        TextView tv_money_off;//满减条件
        TextView tv_close_time;//到期
        LinearLayout ll_bg;
        Button btn_to_used;//去使用
    }

    /**
     * Clearing tv_money_off matters: when a coupon has no minimum spend, getView leaves it
     * untouched, so it would otherwise keep an earlier coupon's condition.
     */
    protected void resetViewHolder(ViewHolder viewHolder) {
        viewHolder.tv_money_symbol.setText(null);
        viewHolder.tv_coupon_description.setText(null);
        viewHolder.tv_price.setText(null);
        viewHolder.tv_money_off.setText(null);
        viewHolder.tv_close_time.setText(null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // On recycled rows this holder is replaced by the one saved in the tag.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupons_push, null);
            holder.tv_money_symbol = (TextView) convertView.findViewById(R.id.tv_money_symbol);
            holder.tv_coupon_description = (TextView) convertView.findViewById(R.id.tv_coupon_description);
            holder.tv_coupon_type = (TextView) convertView.findViewById(R.id.tv_coupon_type);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_money_off = (TextView) convertView.findViewById(R.id.tv_money_off);
            holder.tv_close_time = (TextView) convertView.findViewById(R.id.tv_close_time);
            holder.btn_to_used = (Button) convertView.findViewById(R.id.btn_to_used);
            holder.ll_bg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            resetViewHolder(holder);
        }

        PushCouponResponseBean.BodyBean.ListBean listBean = List.get(position);

        holder.tv_coupon_type.setText(listBean.getTitle());
        // The expiry time is shown with TimeUtils' date-only format after the "有效期至" label.
        holder.tv_close_time.setText("有效期至 " + TimeUtils.getTime(listBean.getOverTime(), TimeUtils.DATE_FORMAT_DATE));
        // A null minimum spend means no condition is shown; the field stays blank from the reset.
        if (listBean.getValidFee() != null) {
            // For example, a minimum of 5000 is shown as 满50元可用.
            holder.tv_money_off.setText("满" + listBean.getValidFee() / 100 + "元可用");
        }
        // Both branches set the symbol's visibility and the text sizes, so a recycled row never
        // keeps the other branch's layout.
        if (listBean.getType() == 5) { //免单
            holder.tv_money_symbol.setVisibility(View.GONE);
            holder.tv_price.setText("免单");
            // setTextSize with one argument is in sp.
            holder.tv_price.setTextSize(26);
            holder.tv_coupon_description.setTextSize(12);
            // For example, a price of 3000 gives "最高抵扣30元".
            holder.tv_coupon_description.setText("最高抵扣" + listBean.getPrice() / 100 + "元");
        } else {
            // The description text was already cleared by the reset, so only its size is set here.
            holder.tv_coupon_description.setTextSize(6);
            holder.tv_money_symbol.setVisibility(View.VISIBLE);
            holder.tv_money_symbol.setText("¥");
            // Appending "" turns the value into a String, so the CharSequence setText is used
            // rather than the overload that takes a resource id.
            holder.tv_price.setText(listBean.getPrice() / 100 + "");
            holder.tv_price.setTextSize(32);
        }
        return convertView;
    }
}
