/*
 * Renders coupon entries as rows showing the title, an expiry date, an optional minimum-spend line
 * and either a free-order label or a face value, with money fields divided by 100 before display.
 * The useStatus given at construction picks one background for every row: 2 or 3 select
 * bg_coupons_nor, any other value bg_coupons_sel. The isLook flag hides the use button; when the
 * button is shown, tapping it returns the coupon id, price divided by 100 and type to the
 * Activity's caller and finishes the Activity. Row views are inflated once and reused through
 * ViewHolder tags.
 */
package com.galrito.booking.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrito.booking.R;
import com.galrito.booking.bean.CouponsListResponseBean;
import com.galrito.booking.utils.TimeUtils;

import java.util.ArrayList;

public class CouponsListAdapter extends BaseAdapter {
    /**
     * Held by reference, so the adapter reads the caller's list directly on each getCount and
     * getView.
     */
    private ArrayList<CouponsListResponseBean.BodyBean.ListBean> List;
    private Activity context;
    /**
     * Fixed for the adapter's life; only decides which background drawable every row gets.
     */
    private int useStatus;
    /**
     * When true, the use button is hidden on every row, so no row can return a result.
     */
    private boolean isLook;

    public CouponsListAdapter(ArrayList<CouponsListResponseBean.BodyBean.ListBean> list, Activity context, int useStatus, boolean isLook) {
        List = list;
        this.context = context;
        this.useStatus = useStatus;
        this.isLook = isLook;
    }

    @Override
    public int getCount() {
        return List.size();
    }

    /**
     * Get the data item associated with the specified position
     * in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *                 data set.
     * @return The data at the specified position.
     */
    @Override
    public CouponsListResponseBean.BodyBean.ListBean getItem(int position) {
        return List.get(position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Clears the texts of a recycled row and restores the status background; tv_coupon_type is
     * left alone because getView sets it on every bind.
     */
    protected void resetViewHolder(ViewHolder holder) {
        holder.tv_money_symbol.setText(null);
        holder.tv_coupon_description.setText(null);
        holder.tv_price.setText(null);
        holder.tv_money_off.setText(null);
        holder.tv_close_time.setText(null);
        if (useStatus == 2 || useStatus == 3) {
            holder.ll_bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_coupons_nor));
        } else {
            holder.ll_bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_coupons_sel));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // Inflates and caches the child views only when no row can be reused; a reused row gets
        // its holder back from the tag and is reset first.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupons_list, null);
            holder.tv_money_symbol = convertView.findViewById(R.id.tv_money_symbol);
            holder.tv_coupon_description = convertView.findViewById(R.id.tv_coupon_description);
            holder.tv_coupon_type = convertView.findViewById(R.id.tv_coupon_type);
            holder.tv_price = convertView.findViewById(R.id.tv_price);
            holder.tv_money_off = convertView.findViewById(R.id.tv_money_off);
            holder.tv_close_time = convertView.findViewById(R.id.tv_close_time);
            holder.btn_to_used = convertView.findViewById(R.id.btn_to_used);
            holder.ll_bg = convertView.findViewById(R.id.ll_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            resetViewHolder(holder);
        }

        CouponsListResponseBean.BodyBean.ListBean data = List.get(position);
        holder.tv_coupon_type.setText(data.getTitle());
        // The expiry is formatted with TimeUtils.DATE_FORMAT_DATE after the label meaning "valid
        // until".
        holder.tv_close_time.setText("有效期至 " + TimeUtils.getTime(data.getOverTime(), TimeUtils.DATE_FORMAT_DATE));
        // With a null validFee the minimum-spend line is not set in this bind; otherwise it is
        // divided by 100, so 5000 shows as usable from 50 yuan.
        if (data.getValidFee() != null) {
            holder.tv_money_off.setText("满" + data.getValidFee() / 100 + "元可用");
        }

        // Type 5 is shown as a free-order coupon: the currency symbol is hidden and the
        // description gives the maximum deduction, so a price of 3000 reads as at most 30 yuan
        // off. Both branches set the symbol's visibility and text sizes, since a recycled row may
        // come from the other type.
        if (data.getType() == 5) {
            holder.tv_money_symbol.setVisibility(View.GONE);
            holder.tv_price.setText("免单");
            holder.tv_price.setTextSize(26);
            holder.tv_coupon_description.setTextSize(12);
            holder.tv_coupon_description.setText("最高抵扣" + data.getPrice() / 100 + "元");

        } else {
            // For other types the description text is not set here; on a recycled row it stays
            // cleared by resetViewHolder.
            holder.tv_coupon_description.setTextSize(6);
            holder.tv_money_symbol.setVisibility(View.VISIBLE);
            // The face value is the price divided by 100, so 2000 shows as 20 next to the currency
            // symbol.
            holder.tv_price.setText(data.getPrice() / 100 + "");
            holder.tv_price.setTextSize(32);

        }

        // Repeats the background choice made in resetViewHolder, because a freshly inflated row
        // never passes through that reset.
        if (useStatus == 2 || useStatus == 3) {
            holder.ll_bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_coupons_nor));
        } else {
            holder.ll_bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_coupons_sel));
        }

        if (isLook) {
            holder.btn_to_used.setVisibility(View.GONE);
        } else {
            holder.btn_to_used.setVisibility(View.VISIBLE);
            // The listener captures this row's data, and is replaced on each bind so a recycled
            // row returns its current coupon.
            holder.btn_to_used.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("CouponId", data.getUserCouponId());
                    // Price goes back already divided by 100, the same unit shown on screen, and
                    // type lets the caller tell a type 5 coupon from the rest.
                    intent.putExtra("Price", data.getPrice() / 100);
                    intent.putExtra("type",data.getType());
                    context.setResult(Activity.RESULT_OK, intent);
                    context.finish();
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tv_money_symbol;
        TextView tv_coupon_description;
        TextView tv_coupon_type;
        TextView tv_price;
        TextView tv_money_off;
        TextView tv_close_time;
        Button btn_to_used;
        LinearLayout ll_bg;
    }
}
