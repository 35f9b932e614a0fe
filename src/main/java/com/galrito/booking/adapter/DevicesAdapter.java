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
import com.galrito.booking.bean.DevicesJsonBean;
import com.galrito.booking.utils.glide.GlideLoadUtils;

import java.util.ArrayList;

/**
 * Adapter for a room's device list. Each row shows the device name and its icon.
 */
public class DevicesAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<DevicesJsonBean> List;

    public DevicesAdapter(Context context, ArrayList<DevicesJsonBean> list) {
        this.context = context;
        List = list;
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
    public DevicesJsonBean getItem(int position) {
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
     * Only the name is cleared. The icon is replaced by the load in getView, which shows a
     * placeholder until the image arrives.
     */
    protected void resetViewHolder(ViewHolder holder) {
        holder.tv_device_name.setText(null);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A ViewHolder is created only for a newly inflated view. Recycled views reuse the
            // holder stored in their tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_room_device_item, null);
            holder = new ViewHolder();
            holder.tv_device_name = convertView.findViewById(R.id.tv_device_name);
            holder.img_devices_pic = convertView.findViewById(R.id.img_devices_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            resetViewHolder(holder);
        }

        DevicesJsonBean devicesJsonBean = List.get(position);

        holder.tv_device_name.setText(devicesJsonBean.getName());
        // icon_default_avatar stays in the view until the device icon has loaded.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_default_avatar);
        GlideLoadUtils.getInstance().glideLoad(context, devicesJsonBean.getIcon(), holder.img_devices_pic, options);
        return convertView;
    }

    static class ViewHolder {
        TextView tv_device_name;
        ImageView img_devices_pic;
    }
}
