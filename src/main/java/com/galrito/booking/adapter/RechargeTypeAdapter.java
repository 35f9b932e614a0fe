/*
 * Backs a list of recharge options built from the caller's list, which the adapter keeps by
 * reference. Each row shows the option's title. Position 0 gets a blue background and blue text
 * and is made clickable, while the other rows keep the grey look. On recycled rows, getView first
 * restores the grey state through resetViewHolder and then applies the position-0 highlight, using
 * text colours captured when the row was first inflated.
 */
package com.galrito.booking.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrito.booking.R;
import com.galrito.booking.bean.RechargeListResponseBean;

import java.util.ArrayList;

public class RechargeTypeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<RechargeListResponseBean.BodyBean> List;

    public RechargeTypeAdapter(Context context, ArrayList<RechargeListResponseBean.BodyBean> List) {
        this.context = context;
        this.List = List;
    }

    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public RechargeListResponseBean.BodyBean getItem(int position) {
        return List.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Puts the grey background, text colour and unselected state back on recycled rows, so the
     * blue highlight appears only at position 0.
     */
    protected void resetViewHolder(ViewHolder viewHolder) {
        viewHolder.tv_recharge_item.setText(null);
        viewHolder.rl_select_recharge.setBackgroundResource(R.drawable.shape_null_gray);
        viewHolder.tv_recharge_item.setTextColor(viewHolder.defaultTextColors);
        viewHolder.rl_select_recharge.setClickable(false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.recharge_type_item, null);
            viewHolder = new ViewHolder();

            viewHolder.tv_recharge_item = convertView.findViewById(R.id.tv_recharge_item);
            // Saves the layout's original text colours once per row so resetViewHolder can restore
            // them after a blue highlight. Reading them later could pick up the blue instead.
            viewHolder.defaultTextColors = viewHolder.tv_recharge_item.getTextColors();
            viewHolder.rl_select_recharge = convertView.findViewById(R.id.rl_select_recharge);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            resetViewHolder(viewHolder);
        }
        RechargeListResponseBean.BodyBean item = List.get(position);
        // The highlight is decided by position alone; the adapter keeps no selection state of its
        // own.
        if (position == 0) {
            //默认选中第一个
            viewHolder.rl_select_recharge.setBackgroundResource(R.drawable.shape_all_blue);
            viewHolder.tv_recharge_item.setTextColor(context.getResources().getColor(R.color.embellish_blue));
            // Only this row is made clickable. The reset turns clickability off again, so a
            // recycled first row does not leave a clickable view further down the list.
            viewHolder.rl_select_recharge.setClickable(true);
        }

        viewHolder.tv_recharge_item.setText(item.getTitle());


        return convertView;
    }

    static class ViewHolder {
        TextView tv_recharge_item;          //标题
        RelativeLayout rl_select_recharge;  //背景
        ColorStateList defaultTextColors;
    }
}
