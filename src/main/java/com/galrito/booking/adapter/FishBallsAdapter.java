/*
 * Shows FishBallBillResponseBean entries as rows with an icon and signed amount chosen from the
 * entry's type, the remark as title and the creation time formatted with
 * TimeUtils.YEAR_TO_DATE_TIME. Types 1 and 2 and a null type show a plus sign, type 3 a minus
 * sign, each with its own icon. Row views are inflated once and reused through ViewHolder tags,
 * with their texts cleared before each rebind.
 */
package com.galrito.booking.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrito.booking.R;
import com.galrito.booking.bean.FishBallBillResponseBean;
import com.galrito.booking.utils.TimeUtils;

import java.util.ArrayList;

public class FishBallsAdapter extends BaseAdapter {

    /**
     * Held by reference, so later changes to the caller's list are what getCount and getView see.
     */
    private ArrayList<FishBallBillResponseBean.BodyBean> List;
    private Activity context;

    public FishBallsAdapter(ArrayList<FishBallBillResponseBean.BodyBean> list, Activity context) {
        List = list;
        this.context = context;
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
    public FishBallBillResponseBean.BodyBean getItem(int position) {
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
     * Only the three text views are cleared; the icon is replaced when the new entry's type
     * matches a branch below.
     */
    protected void resetViewHolder(ViewHolder holder) {
        holder.tv_integral_title.setText(null);
        holder.tv_integral_time.setText(null);
        holder.tv_integral_add.setText(null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // No reusable row means the layout is inflated and the four child views are cached in the
        // tag; a reused row gets its holder back and is reset first.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_integral_details_list, null);
            holder.img_integral_type = convertView.findViewById(R.id.img_integral_type);
            holder.tv_integral_title = convertView.findViewById(R.id.tv_integral_title);
            holder.tv_integral_time = convertView.findViewById(R.id.tv_integral_time);
            holder.tv_integral_add = convertView.findViewById(R.id.tv_integral_add);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            resetViewHolder(holder);
        }

        FishBallBillResponseBean.BodyBean bodyBean = List.get(position);
        // getType is a boxed value, and switching on null would throw a NullPointerException when
        // it is unboxed, so null is checked before the switch.
        if (bodyBean.getType() != null) {
            switch (bodyBean.getType()) {
                case 1:
                    holder.img_integral_type.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_integral_fish_balls));
                    // The sign comes from the type and the amount is shown as stored, so an
                    // operatorAmount of 20 reads "+20" here and "-20" for type 3.
                    holder.tv_integral_add.setText("+" + bodyBean.getOperatorAmount());
                    break;
                case 2:
                    holder.img_integral_type.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_integral_evaluate));
                    holder.tv_integral_add.setText("+" + bodyBean.getOperatorAmount());
                    break;
                case 3:
                    holder.img_integral_type.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_integral_conversion));
                    // Type 3 is the only case shown as a deduction, with the conversion icon.
                    holder.tv_integral_add.setText("-" + bodyBean.getOperatorAmount());
                    // A type other than 1, 2 or 3 matches no case, so this bind sets neither the
                    // icon nor the amount.
                    break;
            }
        } else {
            // A missing type is shown the same way as type 1, as an addition with the fish-ball
            // icon.
            holder.img_integral_type.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_integral_fish_balls));
            holder.tv_integral_add.setText("+" + bodyBean.getOperatorAmount());
        }
        // Title and time are set for every entry whatever its type.
        holder.tv_integral_title.setText(bodyBean.getRemark());
        holder.tv_integral_time.setText(TimeUtils.getTime(bodyBean.getCreatedTime(), TimeUtils.YEAR_TO_DATE_TIME));

        return convertView;
    }

    static class ViewHolder {
        ImageView img_integral_type;
        TextView tv_integral_title;
        TextView tv_integral_time;
        TextView tv_integral_add;
    }
}
