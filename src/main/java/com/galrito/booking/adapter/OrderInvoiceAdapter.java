/*
 * Holds a list of orders that grows as data arrives and shows each order as a row with its amount,
 * hotel name, check-in and check-out dates and a check mark. setData appends orders, clearData
 * empties the list and setCheck flips one order's flag, and each one refreshes the view. The
 * checked flag is kept on the order objects, so getView only shows it and getCheckedList reads it
 * back.
 */
package com.galrito.booking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrito.booking.R;
import com.galrito.booking.bean.OrderInvoiceResponseBean;
import com.galrito.booking.utils.MoneyUtil;
import com.galrito.booking.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderInvoiceAdapter extends BaseAdapter {

    /**
     * The field is never reassigned, only added to or cleared, so orders from several setData
     * calls build up.
     */
    List<OrderInvoiceResponseBean.BodyBean.ListBean> list = new ArrayList<>();
    Context context;

    public OrderInvoiceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces: two calls with 10 orders each give 20 rows. Call clearData
     * first to start over.
     */
    public void setData(List<OrderInvoiceResponseBean.BodyBean.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.list.clear();
        notifyDataSetChanged();
    }

    /**
     * Flips the flag, so checked becomes unchecked and unchecked becomes checked; position must
     * lie between 0 and getCount() - 1, or get throws.
     */
    public void setCheck(int position) {
        boolean b = list.get(position).isChecked();
        list.get(position).setChecked(!b);
        notifyDataSetChanged();
    }

    /**
     * Returns a new list of the checked order objects in display order, or an empty list when none
     * are checked.
     */
    public List<OrderInvoiceResponseBean.BodyBean.ListBean> getCheckedList() {
        List<OrderInvoiceResponseBean.BodyBean.ListBean> checkedList = new ArrayList<>();
        for (OrderInvoiceResponseBean.BodyBean.ListBean order : list) {
            if (order.isChecked()) {
                checkedList.add(order);
            }
        }
        return checkedList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Views are looked up once per inflated row and kept in the tag for reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ad_order_invoice, null);
            viewHolder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_check_in_time = (TextView) convertView.findViewById(R.id.tv_check_in_time);
            viewHolder.tv_check_out_time = (TextView) convertView.findViewById(R.id.tv_check_out_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // MoneyUtil formats the total fee, and the 元 unit is appended.
        viewHolder.tv_money.setText(MoneyUtil.getMoney(list.get(position).getSnapshotTotalFee()) + "元");
        viewHolder.tv_check_in_time.setText(TimeUtils.getStringTime(list.get(position).getCheckIn(), TimeUtils.DATE_FORMAT_DATE));
        viewHolder.tv_check_out_time.setText(TimeUtils.getStringTime(list.get(position).getCheckOut(), TimeUtils.DATE_FORMAT_DATE));
        viewHolder.tv_name.setText(list.get(position).getHotelName());
        // Both branches set an image, so a reused row never keeps the check mark of another order.
        if (list.get(position).isChecked()) {
            viewHolder.iv_check.setImageResource(R.drawable.invoice_checked);
        } else {
            viewHolder.iv_check.setImageResource(R.drawable.invoice_uncheck);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tv_name;
        TextView tv_money;
        TextView tv_check_in_time;
        TextView tv_check_out_time;
        ImageView iv_check;
    }
}
