/*
 * Binds a list of RoomInfoJsonBean entries to rows, each showing the entry's name and icon. Row
 * views are recycled through a ViewHolder tag. Icons load through GlideLoadUtils with a
 * default-avatar placeholder.
 */
package com.galrito.booking.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.galrito.booking.R;
import com.galrito.booking.bean.RoomInfoJsonBean;
import com.galrito.booking.utils.glide.GlideLoadUtils;

import java.util.ArrayList;

public class RoomInfoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference from the constructor; getCount assumes it is non-null.
     */
    private ArrayList<RoomInfoJsonBean> List;

    public RoomInfoAdapter(Context context, ArrayList<RoomInfoJsonBean> List) {
        super();
        this.context = context;
        this.List = List;
    }

    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public RoomInfoJsonBean getItem(int position) {
        return List.get(position);
    }

    /**
     * Only the name is cleared, because getView reloads the icon on every bind.
     */
    protected void resetViewHolder(ViewHolder holder) {
        holder.tv_device_name.setText(null);
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a new row only when none is recycled, and caches its two views in the tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.pop_room_item, null);
            holder = new ViewHolder();

            holder.tv_device_name = (TextView) convertView.findViewById(R.id.tv_device_name);
            holder.img_devices_pic = (ImageView) convertView.findViewById(R.id.img_devices_pic);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
            resetViewHolder(holder);
        }
        RoomInfoJsonBean bean = List.get(position);
        holder.tv_device_name.setText(bean.getName());
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.icon_default_avatar);
        // The icon URL is passed as given, together with the default-avatar placeholder options.
        GlideLoadUtils.getInstance().glideLoad(context,bean.getIcon(),holder.img_devices_pic,requestOptions);
        return convertView;
    }

    static class ViewHolder {
        TextView tv_device_name;
        ImageView img_devices_pic;
    }
}
