/*
 * Binds a list of recommended gift coupons to rows that each show a value, a title and an expiry
 * date. Row views are reused through the ViewHolder kept in their tag, and a reused row's texts
 * are cleared before it is rebound.
 */
package com.galrito.booking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrito.booking.R;
import com.galrito.booking.bean.RecommendGiftListResponseBean;
import com.galrito.booking.utils.TimeUtils;

import java.util.ArrayList;

public class PackageListAdapter extends BaseAdapter{

    private Context context;
    /**
     * Stored as passed, not copied; getCount and getView read it directly, so it must be non-null.
     */
    private ArrayList<RecommendGiftListResponseBean.BodyBean> List;

    public PackageListAdapter(ArrayList<RecommendGiftListResponseBean.BodyBean> list, Context context) {
        this.context = context;
        List = list;
    }

    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public RecommendGiftListResponseBean.BodyBean getItem(int i) {
        return List.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder {
        TextView tv_money;
        TextView tv_coupon_type;
        TextView tv_coupon_time;
    }

    //重置ViewHolder中控件状态
    protected void resetViewHolder(PackageListAdapter.ViewHolder holder) {
        // All three texts are overwritten right after, so the clear only matters if a later bind
        // leaves one unset.
        holder.tv_money.setText(null);
        holder.tv_coupon_type.setText(null);
        holder.tv_coupon_time.setText(null);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = new PackageListAdapter.ViewHolder();
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_package_list, null);
            holder.tv_money = view.findViewById(R.id.tv_money);
            holder.tv_coupon_type = view.findViewById(R.id.tv_coupon_type);
            holder.tv_coupon_time = view.findViewById(R.id.tv_coupon_time);
            view.setTag(holder);
        } else {
            holder = (PackageListAdapter.ViewHolder) view.getTag();
            resetViewHolder(holder);
        }
        RecommendGiftListResponseBean.BodyBean data = List.get(i);
        // The coupon value is divided by 100 before it is shown, and the result becomes text by
        // concatenation with an empty string.
        holder.tv_money.setText(data.getCouponValue()/100 + "");
        holder.tv_coupon_type.setText(data.getTitle());
        // The expiry is formatted as a date only and prefixed with 有效期至.
        holder.tv_coupon_time.setText("有效期至 "+ TimeUtils.getTime(data.getOverTime(),TimeUtils.DATE_FORMAT_DATE));

        return view;
    }
}
