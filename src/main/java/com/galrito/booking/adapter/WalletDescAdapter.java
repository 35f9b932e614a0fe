/*
 * Shows a list of plain strings, one per row, in the tv_content view of each inflated
 * item_wallet_desc_list row.
 */
package com.galrito.booking.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrito.booking.R;

import java.util.ArrayList;

public class WalletDescAdapter extends BaseAdapter {
    private ArrayList<String> List;
    private Activity context;

    /**
     * Keeps the caller's list by reference, so the rows follow any later changes to it.
     */
    public WalletDescAdapter(ArrayList<String> List, Activity context){
        this.List = List;
        this.context = context;
    }

    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public String getItem(int position) {
        return List.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected void resetViewHolder(ViewHolder viewHolder) {
        // Clears the text so a recycled row never keeps its old string.
        viewHolder.tv_content.setText(null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Kept only for a newly inflated row; recycled rows use the holder from the tag.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wallet_desc_list, null);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            resetViewHolder(holder);
        }

        String bean = List.get(position);
        // A null entry leaves the row empty.
        holder.tv_content.setText(bean);

        return convertView;
    }

    static class ViewHolder {

        TextView tv_content;
    }
}
