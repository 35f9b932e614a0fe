/*
 * Lists membership benefits, with each row showing the benefit's title and an icon loaded from the
 * bean's picture URL. Views are recycled through a holder kept as the row view's tag.
 */
package com.galrito.booking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.galrito.booking.R;
import com.galrito.booking.bean.AdvantageResponseBean;
import com.galrito.booking.utils.glide.GlideLoadUtils;

import java.util.ArrayList;

/**
 * @desc 开通会员中的会员权益列表
 */

public class MemberBenefitsAdapter extends BaseAdapter {
    /**
     * The caller's list itself, which is read directly by every adapter method.
     */
    private ArrayList<AdvantageResponseBean.BodyBean> List;
    private Context context;

    public MemberBenefitsAdapter(Context context, ArrayList<AdvantageResponseBean.BodyBean> list) {
        this.context = context;
        List = list;
    }

    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public AdvantageResponseBean.BodyBean getItem(int position) {
        return List.get(position);
    }

    static class ViewHolder {
        ImageView img_member_pic;  //图标
        TextView tv_benefit;  //权益文案
    }

    /**
     * Only the title is cleared, because the icon is set again on every bind.
     */
    protected void resetViewHolder(ViewHolder viewHolder) {
        viewHolder.tv_benefit.setText(null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new holder is only built when a row is first inflated; recycled rows reuse the
            // tagged one.
            convertView = LayoutInflater.from(context).inflate(R.layout.member_benefits_item, null);
            holder = new ViewHolder();
            holder.img_member_pic = convertView.findViewById(R.id.img_member_pic);
            holder.tv_benefit = convertView.findViewById(R.id.tv_benefit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            resetViewHolder(holder);
        }
        AdvantageResponseBean.BodyBean listBean = List.get(position);
        holder.tv_benefit.setText(listBean.getTitle());

        // A fixed icon is set first, so a recycled row does not keep showing the previous
        // benefit's picture while the new one loads.
        holder.img_member_pic.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_vip_hotel));

        // The placeholder shows while the picture for this row loads, and the picture then takes its place.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_default_avatar);
        GlideLoadUtils.getInstance().glideLoad(context, listBean.getPicIcon(), holder.img_member_pic, options);

        return convertView;
    }
}
