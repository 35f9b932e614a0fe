/*
 * Binds recommended-hotel beans to rows of a list view. getCount and getItem read straight from
 * the list passed to the constructor, which is stored by reference, so later changes to that list
 * change what the adapter reports. getView inflates a row or reuses a recycled one, clears its
 * texts through resetViewHolder, then fills the picture, name, description and two optional price
 * labels from the bean at that position.
 */
package com.galrito.booking.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.galrito.booking.R;
import com.galrito.booking.bean.VipRecommendHotelResponseBean;
import com.galrito.booking.utils.glide.GlideLoadUtils;
import com.galrito.booking.widget.RoundRelativeLayout;

import java.util.ArrayList;

public class VipRecommendHotelAdapter extends BaseAdapter {
    private ArrayList<VipRecommendHotelResponseBean.BodyBean.ListBean> List;
    /**
     * Used both to inflate rows and as the context for the image load.
     */
    private Activity context;

    public VipRecommendHotelAdapter(ArrayList<VipRecommendHotelResponseBean.BodyBean.ListBean> List, Activity context){
        this.List = List;
        this.context = context;
    }

    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public VipRecommendHotelResponseBean.BodyBean.ListBean getItem(int position) {
        return List.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than identifying a
        // hotel.
        return position;
    }

    /**
     * Only the four texts are cleared; the picture and label visibility are overwritten on every
     * bind anyway.
     */
    protected void resetViewHolder(ViewHolder viewHolder) {
        viewHolder.tv_recommend_name.setText(null);
        viewHolder.tv_recommend_info.setText(null);
        viewHolder.tv_actual_price.setText(null);
        viewHolder.tv_sale_price.setText(null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This fresh holder is kept only when a row is inflated; on the recycled path it is
        // replaced by the one stored in the tag.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vip_recommend_list, null);
            holder.ll_recommend_item = convertView.findViewById(R.id.ll_recommend_item);
            holder.rl_pic = convertView.findViewById(R.id.rl_pic);
            holder.img_recommend_pic = convertView.findViewById(R.id.img_recommend_pic);
            holder.tv_recommend_name = convertView.findViewById(R.id.tv_recommend_name);
            holder.tv_recommend_info = convertView.findViewById(R.id.tv_recommend_info);
            holder.tv_sale_price = convertView.findViewById(R.id.tv_sale_price);
            holder.tv_actual_price = convertView.findViewById(R.id.tv_actual_price);
            // Storing the holder in the tag lets later calls with this recycled view skip the
            // findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            resetViewHolder(holder);
        }

        VipRecommendHotelResponseBean.BodyBean.ListBean bean = List.get(position);

        holder.rl_pic.setRoundMode(1);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.bg_placeholder_big);
        GlideLoadUtils.getInstance().glideLoad(context,bean.getImage(), holder.img_recommend_pic,requestOptions);

        holder.tv_recommend_name.setText(bean.getHotelName());

        holder.tv_recommend_info.setText(bean.getContent());

        // Visibility is set in both branches because a recycled row may still be hidden from an
        // earlier bean.
        if (bean.getSalePrice() != null){

            holder.tv_sale_price.setVisibility(View.VISIBLE);
            // The amount is divided by 100 with integer division, so a sale price of 12999 shows
            // as 129 and the remainder is dropped.
            holder.tv_sale_price.setText("市场价：" + bean.getSalePrice().intValue() / 100  + "元");
        }else {
            holder.tv_sale_price.setVisibility(View.GONE);
        }

        // Only the presence of a pay price is checked; the label shows fixed text, not the amount.
        if (bean.getPayPrice() != null){
            holder.tv_actual_price.setVisibility(View.VISIBLE);
            holder.tv_actual_price.setText("VIP优享5折");
        }else {
            holder.tv_actual_price.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {

        LinearLayout ll_recommend_item;
        RoundRelativeLayout rl_pic;
        ImageView img_recommend_pic;
        TextView tv_recommend_name;
        TextView tv_recommend_info;
        TextView tv_sale_price;
        TextView tv_actual_price;
    }
}
