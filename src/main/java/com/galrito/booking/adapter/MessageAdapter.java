/*
 * Shows the user's messages, each row with an icon, a title, content text and its creation time.
 * Types 21 to 24 also show a link text that opens the coupon list, the recommendation plan, a web
 * page for the message's url, or the wallet. For any other type on a recycled row, the link stays
 * hidden because the reset hides it. The Activity passed in is used both to load images and to
 * start the linked screens.
 */
package com.galrito.booking.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.galrito.booking.R;
import com.galrito.booking.bean.MessageResponseBean;
import com.galrito.booking.ui.activities.RecommendPlanActivity;
import com.galrito.booking.ui.coupons.MyCouponActivity;
import com.galrito.booking.ui.membersArea.member.WalletActivity;
import com.galrito.booking.ui.order.WebShowActivity;
import com.galrito.booking.utils.TimeUtils;
import com.galrito.booking.utils.glide.GlideLoadUtils;
import com.galrito.booking.widget.RoundAngleImageView;

import java.util.ArrayList;

/**
 * @desc 我的消息adapter
 */

public class MessageAdapter extends BaseAdapter {
    /**
     * The caller's list itself, not a copy, read directly by every adapter method.
     */
    private ArrayList<MessageResponseBean.BodyBean.ListBean> List;
    /**
     * An Activity, so startActivity in the click listeners works without adding a new-task flag.
     */
    private Activity context;

    public MessageAdapter(ArrayList<MessageResponseBean.BodyBean.ListBean> list, Activity context) {
        List = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public MessageResponseBean.BodyBean.ListBean getItem(int position) {
        return List.get(position);
    }

    /**
     * Caches the row's child views; it is saved as the row view's tag.
     */
    static class ViewHolder {
        RoundAngleImageView img_message_pic;  //消息图片
        TextView tv_message_name; //企业名(备注名)
        TextView tv_message_time; //消息时间
        TextView tv_message_content; //消息内容
        TextView tv_message_type; //消息类型
    }

    /**
     * Hiding the link lets getView show it only for the types that have a target. Its old listener
     * stays attached, but a view that is GONE receives no clicks.
     */
    protected void resetViewHolder(ViewHolder viewHolder) {
        viewHolder.tv_message_name.setText(null);
        viewHolder.tv_message_time.setText(null);
        viewHolder.tv_message_content.setText(null);
        viewHolder.tv_message_type.setText(null);
        viewHolder.tv_message_type.setVisibility(View.GONE);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Discarded on recycled rows, where the holder saved in the tag is used.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_list, null);
            holder.img_message_pic = (RoundAngleImageView) convertView.findViewById(R.id.img_message_pic);
            holder.tv_message_name = (TextView) convertView.findViewById(R.id.tv_message_name);
            holder.tv_message_time = (TextView) convertView.findViewById(R.id.tv_message_time);
            holder.tv_message_content = (TextView) convertView.findViewById(R.id.tv_message_content);
            holder.tv_message_type = (TextView) convertView.findViewById(R.id.tv_message_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            resetViewHolder(holder);
        }
        // Final so the listeners below can refer to it.
        final MessageResponseBean.BodyBean.ListBean listBean = List.get(position);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.bg_placeholder_small);
        GlideLoadUtils.getInstance().glideLoad(context, listBean.getIconUrl(), holder.img_message_pic, options);
        holder.tv_message_name.setText(listBean.getTitle());
        holder.tv_message_content.setText(listBean.getContent());
        // The creation time is shown with TimeUtils' year-to-time format.
        holder.tv_message_time.setText(TimeUtils.getTime(listBean.getCreatedTime(), TimeUtils.YEAR_TO_DATE_TIME));
        /**
         * 21 优惠券通知  22 佣金提示  23 活动推送  24 钱包变化
         */
        switch (listBean.getType()) {
            case 21:
                holder.tv_message_type.setVisibility(View.VISIBLE);
                holder.tv_message_type.setText("去查看优惠券 >>");
                // Each bind sets a new listener, so a recycled row opens the target for the
                // message it now shows.
                holder.tv_message_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the user's coupon list.
                        context.startActivity(new Intent(context, MyCouponActivity.class));
                    }
                });
                break;
            case 22:
                holder.tv_message_type.setVisibility(View.VISIBLE);
                holder.tv_message_type.setText("去查看佣金 >>");
                holder.tv_message_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Commission messages open the recommendation plan screen.
                        context.startActivity(new Intent(context, RecommendPlanActivity.class));
                    }
                });
                break;
            case 23:
                holder.tv_message_type.setVisibility(View.VISIBLE);
                holder.tv_message_type.setText("去查看活动 >>");
                // The url is read when the row is bound, so a click opens the url of the message
                // shown at that time.
                final String url = listBean.getUrl();
                holder.tv_message_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The url is passed to the web screen under the "url" extra key.
                        context.startActivity(new Intent(context, WebShowActivity.class).putExtra("url", url));
                    }
                });
                break;
            case 24:
                holder.tv_message_type.setVisibility(View.VISIBLE);
                holder.tv_message_type.setText("去查看钱包 >>");
                holder.tv_message_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Wallet messages open the wallet screen.
                        context.startActivity(new Intent(context, WalletActivity.class));
                    }
                });
                break;
        }
        return convertView;

    }
}
