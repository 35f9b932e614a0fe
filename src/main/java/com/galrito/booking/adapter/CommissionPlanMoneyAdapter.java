package com.galrito.booking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrito.booking.R;

import java.util.ArrayList;

/**
 * Adapter for the selectable amount options, shown in 元. Only values strictly greater than amount
 * are clickable, with the gray-three style. Values at or below amount use the gray-two style, and
 * position 0 is marked selected. For example, with amount 100 and list [50, 100, 200], 50 is
 * selected, 100 is plain gray-two and 200 is clickable.
 */
public class CommissionPlanMoneyAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Integer> List;
    private int amount;

    public CommissionPlanMoneyAdapter(Context context, ArrayList<Integer> list, int amount) {
        this.context = context;
        List = list;
        this.amount = amount;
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
    public Integer getItem(int position) {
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
     * Selected state must go back to false here. Otherwise a view recycled from position 0 would
     * still show as selected at another position. Clickable is not reset because both branches of
     * getView set it.
     */
    protected void resetViewHolder(ViewHolder holder) {
        holder.tv_commissions_money.setText(null);
        holder.tv_commissions_money.setSelected(false);
        holder.tv_commissions_money.setBackground(context.getResources().getDrawable(R.drawable.shape_amount_gray_three));
        holder.tv_commissions_money.setTextColor(context.getResources().getColor(R.color.common_text_gray_one));

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_commission_plan_money, null);
            holder = new ViewHolder();
            holder.tv_commissions_money = convertView.findViewById(R.id.tv_commissions_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            resetViewHolder(holder);
        }

        Integer bodyBean = List.get(position);
        // For example, the value 200 shows as "200元".
        holder.tv_commissions_money.setText(bodyBean+"元");

        // The Integer is unboxed here, so a null element throws. A value equal to amount takes the
        // else branch.
        if (bodyBean>amount){
            holder.tv_commissions_money.setClickable(true);
            holder.tv_commissions_money.setBackground(context.getResources().getDrawable(R.drawable.shape_amount_gray_three));
            holder.tv_commissions_money.setTextColor(context.getResources().getColor(R.color.common_text_gray_one));



        }else {
            holder.tv_commissions_money.setClickable(false);
            holder.tv_commissions_money.setBackground(context.getResources().getDrawable(R.drawable.shape_amount_gray_two));
            holder.tv_commissions_money.setTextColor(context.getResources().getColor(R.color.background_white));
            // Only the first option can be preselected, and only when it is not above amount.
            if (position==0){
                holder.tv_commissions_money.setSelected(true);
                holder.tv_commissions_money.setBackground(context.getResources().getDrawable(R.drawable.shape_amount_gray_one));
                holder.tv_commissions_money.setTextColor(context.getResources().getColor(R.color.background_white));
            }
        }
        return convertView;

    }

    static class ViewHolder {
        TextView tv_commissions_money;
    }
}
