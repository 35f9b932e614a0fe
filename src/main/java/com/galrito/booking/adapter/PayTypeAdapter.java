/*
 * Lists payment method codes as rows, each with an icon, a label and a checkbox, with the first
 * row checked when bound. The codes "1" or "alipay" show Alipay, and "0" or "wxpay" show WeChat
 * Pay. Reused rows are cleared first so they carry no leftover label, icon or check.
 */
package com.galrito.booking.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrito.booking.R;

import java.util.ArrayList;

public class PayTypeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds payment codes, not display text; getView maps each code to its icon and label.
     */
    private ArrayList<String> List;

    public PayTypeAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.List = list;
    }

    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public String getItem(int i) {
        return List.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder {
        RelativeLayout rl_pay_type;
        TextView tv_pay_type;
        CheckBox cb_recharge;
    }

    //重置ViewHolder中控件状态
    protected void resetViewHolder(ViewHolder holder) {
        holder.tv_pay_type.setText(null);
        holder.tv_pay_type.setCompoundDrawables(null, null, null, null);
        // Unchecking on reuse means that a bind leaves only position 0 checked.
        holder.cb_recharge.setChecked(false);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.pay_type_item, null);
            holder = new ViewHolder();
            holder.rl_pay_type = view.findViewById(R.id.rl_pay_type);
            holder.tv_pay_type = view.findViewById(R.id.tv_pay_type);
            holder.cb_recharge = view.findViewById(R.id.cb_recharge);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            resetViewHolder(holder);
        }

        String data = List.get(i);

        // Position 0 is checked again each time it is bound.
        if (i == 0) {
            holder.cb_recharge.setChecked(true);
        }
        // Any code other than these four leaves the row with no label and no icon after the reset.
        if (data.equals("1") || data.equals("alipay")) {
            Drawable iconZb = context.getResources().getDrawable(R.drawable.icon_alipay);
            // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
            // icon would have zero size; here it is sized to its minimum width and height.
            iconZb.setBounds(0, 0, iconZb.getMinimumWidth(), iconZb.getMinimumHeight());
            holder.tv_pay_type.setCompoundDrawables(iconZb, null, null, null);
            holder.tv_pay_type.setText("支付宝");
        } else if (data.equals("0") || data.equals("wxpay")) {
            Drawable iconZb = context.getResources().getDrawable(R.drawable.icon_weixin);
            iconZb.setBounds(0, 0, iconZb.getMinimumWidth(), iconZb.getMinimumHeight());
            holder.tv_pay_type.setCompoundDrawables(iconZb, null, null, null);
            holder.tv_pay_type.setText("微信支付");
        }

        return view;
    }


}
