/*
 * Backs a list of invited users. Each row shows the invitee's avatar, a message built from their
 * phone and level name, and the formatted creation time. The caller's list is held by reference
 * and read directly by getCount, getItem and getView, so changes to it appear once the adapter is
 * notified. Rows are recycled through a ViewHolder kept in the view tag, and their text is cleared
 * before rebinding.
 */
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
import com.galrito.booking.bean.InvitedUserResponseBean;
import com.galrito.booking.utils.TimeUtils;
import com.galrito.booking.utils.glide.GlideLoadUtils;

import java.util.ArrayList;

public class PromoteOfflineAdapter extends BaseAdapter{

    private ArrayList<InvitedUserResponseBean.BodyBean> List;
    private Activity context;

    public PromoteOfflineAdapter(ArrayList<InvitedUserResponseBean.BodyBean> list, Activity context) {
        this.List = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public InvitedUserResponseBean.BodyBean getItem(int position) {
        return List.get(position);
    }

    /**
     * Clears both text fields of a recycled row before getView binds the new record to it.
     */
    protected void resetViewHolder(ViewHolder viewHolder) {
        viewHolder.tv_title.setText(null);
        viewHolder.tv_time.setText(null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();

        // Only a fresh row is inflated and searched for its three views. The holder goes into the
        // view tag so that later reuse can skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_promote_offline_list, null);

            viewHolder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            resetViewHolder(viewHolder);
        }

        InvitedUserResponseBean.BodyBean item = List.get(position);

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.bg_placeholder_small);
        // Loads the avatar URL into the icon, showing the small placeholder drawable until the
        // image arrives.
        GlideLoadUtils.getInstance().glideLoad(context, item.getAvatar(), viewHolder.img_icon, options);

        viewHolder.tv_title.setText("成功邀请" + item.getPhone() + "成为" + item.getMakerLevelName() + "!");

        // Appending an empty string turns whatever TimeUtils.getTime returns into text for
        // setText.
        viewHolder.tv_time.setText(TimeUtils.getTime(item.getCreateTime(), TimeUtils.YEAR_TO_DATE_TIME) + "");


        return convertView;
    }

    static class ViewHolder {
        ImageView img_icon;
        TextView tv_title;
        TextView tv_time;
    }

}
