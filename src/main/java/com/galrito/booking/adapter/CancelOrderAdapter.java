/*
 * Supplies a list of reason strings to an adapter view with one row per string, and each row is a
 * checkbox labelled with that string.
 */
package com.galrito.booking.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.galrito.booking.R;

import java.util.ArrayList;

/**
 * Refund reasons, one CheckBox (cb_reason) per row; CancelOrderActivity checks the tapped one.
 */
public class CancelOrderAdapter extends BaseAdapter {

    private Activity context;
    private ArrayList<String> list;

    public CancelOrderAdapter(Activity context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay valid only while the list keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is passed in, and a new row is inflated only
        // otherwise. attachToRoot is false because the adapter view adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cancel_order_reason, parent, false);
        }
        ((CheckBox) convertView.findViewById(R.id.cb_reason)).setText(list.get(position));
        return convertView;
    }
}
