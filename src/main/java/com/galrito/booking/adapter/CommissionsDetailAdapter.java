package com.galrito.booking.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.galrito.booking.R;
import com.galrito.booking.bean.RecommendListResponseBean;
import com.galrito.booking.utils.TimeUtils;
import com.galrito.booking.utils.glide.GlideLoadUtils;

import java.util.ArrayList;

/**
 * Adapter for the recommendation commission detail list. It uses the same row layout as
 * BalanceDetailAdapter, but reads createdTime. This adapter sets no line limit on the content, so
 * any limit comes from the layout.
 */
public class CommissionsDetailAdapter extends BaseAdapter {

    private ArrayList<RecommendListResponseBean.BodyBean> List;
    private Activity context;

    public CommissionsDetailAdapter(ArrayList<RecommendListResponseBean.BodyBean> list, Activity context) {
        List = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null, or this throws on the first layout
        // pass.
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
    public RecommendListResponseBean.BodyBean getItem(int position) {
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
     * Clears the text of a recycled row. The icon is left as is because each bind starts a new
     * load with a placeholder.
     */
    protected void resetViewHolder(ViewHolder holder) {
        holder.tv_commissions_content.setText(null);
        holder.tv_commissions_time.setText(null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_commissions_details_list, null);
            holder.img_icon = convertView.findViewById(R.id.img_icon);
            holder.tv_commissions_content = convertView.findViewById(R.id.tv_commissions_content);
            holder.tv_commissions_time = convertView.findViewById(R.id.tv_commissions_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            resetViewHolder(holder);
        }

        RecommendListResponseBean.BodyBean bodyBean = List.get(position);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_commissions);
        // icon_commissions stays in the view until the icon from getIconUrl has loaded.
        GlideLoadUtils.getInstance().glideLoad(context, bodyBean.getIconUrl(), holder.img_icon, options);

        holder.tv_commissions_content.setText(bodyBean.getContent());
        // createdTime is formatted with the YEAR_TO_DATE_TIME pattern from TimeUtils.
        holder.tv_commissions_time.setText(TimeUtils.getTime(bodyBean.getCreatedTime(), TimeUtils.YEAR_TO_DATE_TIME));

        return convertView;
    }

    static class ViewHolder {
        ImageView img_icon;
        TextView tv_commissions_content;
        TextView tv_commissions_time;
    }
}
