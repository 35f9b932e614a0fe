/*
 * Shows recommended city names as a list, one text per row, from a list passed in by the caller.
 * An entry whose id is empty is drawn selected with a pale blue circle background, and all others
 * keep the gray shape. Rows are recycled through a tagged ViewHolder and reset before each bind.
 */
package com.galrito.booking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrito.booking.R;
import com.galrito.booking.bean.RecommendCityResponseBean;

import java.util.ArrayList;

public class VipRecommendCityAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read directly by every method, so it must be non-null. getCount returns its size.
     */
    private ArrayList<RecommendCityResponseBean.BodyBean> List;

    public VipRecommendCityAdapter(Context context, ArrayList<RecommendCityResponseBean.BodyBean> List) {
        super();
        this.context = context;
        this.List = List;
    }

    public int getCount() {
        return List.size();
    }

    @Override
    public RecommendCityResponseBean.BodyBean getItem(int position) {
        return List.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView tv_city_name;
    }

    /**
     * Restores the unselected gray look because getView only ever sets the selected state and
     * never clears it. Without this step, a recycled row that last showed the selected city would
     * stay highlighted.
     */
    protected void resetViewHolder(ViewHolder holder) {
        holder.tv_city_name.setText(null);
        holder.tv_city_name.setSelected(false);
        holder.tv_city_name.setBackground(context.getResources().getDrawable(R.drawable.shape_gray));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_city, null);
            holder = new ViewHolder();
            holder.tv_city_name = (TextView) convertView.findViewById(R.id.tv_city_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            resetViewHolder(holder);
        }

        // Each city's id must be non-null, because equals is called on it for every row.
        RecommendCityResponseBean.BodyBean city =List.get(position);
        holder.tv_city_name.setText(city.getCityName());
        // an empty id marks the selected entry
        if(city.getId().equals("")){
            holder.tv_city_name.setSelected(true);
            holder.tv_city_name.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_pale_blue));
        }

        return convertView;
    }

}
