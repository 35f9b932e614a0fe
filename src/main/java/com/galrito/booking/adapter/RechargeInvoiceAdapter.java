/*
 * Backs a list of recharge records that the user can tick for invoicing. Records build up in an
 * internal list: setData appends, clearData empties, and each calls notifyDataSetChanged so the
 * list redraws. setCheck flips one record's checked flag, and getCheckedList gathers the ticked
 * records in list order. getView shows the amount in yuan, the creation date, and a checked or
 * unchecked icon taken from that flag.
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
import com.galrito.booking.bean.RechargeInvoiceResponseBean;
import com.galrito.booking.utils.MoneyUtil;
import com.galrito.booking.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class RechargeInvoiceAdapter extends BaseAdapter {
    Context context;
    List<RechargeInvoiceResponseBean.BodyBean.ListBean> list = new ArrayList<>();

    public RechargeInvoiceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, so passing the same records twice shows them twice. Call
     * clearData first to reload from scratch.
     */
    public void setData(List<RechargeInvoiceResponseBean.BodyBean.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.list.clear();
        notifyDataSetChanged();
    }

    /**
     * Toggles the flag on the record itself, so the choice survives scrolling and is what
     * getCheckedList later reads. A position outside the list throws.
     */
    public void setCheck(int position) {
        boolean ischeck = list.get(position).isChecked();
        list.get(position).setChecked(!ischeck);
        notifyDataSetChanged();
    }

    /**
     * Returns a new list, so editing it does not change the adapter. The list is empty if nothing
     * is ticked.
     */
    public List<RechargeInvoiceResponseBean.BodyBean.ListBean> getCheckedList() {
        List<RechargeInvoiceResponseBean.BodyBean.ListBean> list1 = new ArrayList<>();
        for (RechargeInvoiceResponseBean.BodyBean.ListBean bean : list) {
            if (bean.isChecked()) {
                list1.add(bean);
            }
        }
        return list1;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.ad_recharge_invoice, null);
            viewHolder.iv_check = v.findViewById(R.id.iv_check);

            viewHolder.tv_money = v.findViewById(R.id.tv_money);
            viewHolder.tv_time = v.findViewById(R.id.tv_time);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            v = convertView;
        }
        viewHolder.tv_money.setText(MoneyUtil.getMoney(list.get(position).getPayAmount()) + "元");
        viewHolder.tv_time.setText(TimeUtils.getTime(list.get(position).getCreatedTime(), TimeUtils.DEFAULT_DATE_FORMAT));
        // Both branches set the icon, so a recycled row never keeps the previous record's check
        // state.
        if (list.get(position).isChecked()) {
            viewHolder.iv_check.setImageResource(R.drawable.invoice_checked);
        } else {
            viewHolder.iv_check.setImageResource(R.drawable.invoice_uncheck);
        }
        return v;
    }

    static class ViewHolder {
        ImageView iv_check;
        TextView tv_money;
        TextView tv_time;
    }
}
