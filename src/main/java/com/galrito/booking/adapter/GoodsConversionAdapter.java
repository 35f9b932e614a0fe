/*
 * Binds a list of goods beans to list rows, each showing a picture, a title, and a price in 鱼宝
 * with an exchange button. Rows are recycled: the ViewHolder is stored as the row view's tag, and
 * its text is cleared before each rebind. Tapping the button branches on the item's type. Type 2
 * opens IntegralExchangeActivity with the bean attached. Any other type asks for confirmation in
 * an EasyDialog and then passes the item id to the presenter's GoodsConversion.
 */
package com.galrito.booking.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.galrito.booking.R;
import com.galrito.booking.bean.GoodsListResponseBean;
import com.galrito.booking.contract.IntegralCenterContract;
import com.galrito.booking.ui.sign.IntegralExchangeActivity;
import com.galrito.booking.utils.glide.GlideLoadUtils;
import com.galrito.booking.widget.dialog.EasyDialog;

import java.util.ArrayList;

/**
 * @desc 会员中心商品兑换列表
 */

public class GoodsConversionAdapter extends BaseAdapter {
    /**
     * The caller's list itself, not a copy; getCount, getItem and getView all read it directly, so
     * it must not be null.
     */
    private ArrayList<GoodsListResponseBean.BodyBean> List;
    private Activity context;
    /**
     * Receives the exchange request, and is used only from the dialog's confirm button.
     */
    IntegralCenterContract.IIntegralCenterPresenter presenter;

    public GoodsConversionAdapter(ArrayList<GoodsListResponseBean.BodyBean> list, Activity context, IntegralCenterContract.IIntegralCenterPresenter presenter) {
        List = list;
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public GoodsListResponseBean.BodyBean getItem(int position) {
        return List.get(position);
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        ImageView img_goods_pic;  //商品图片
        TextView tv_goods_name; //商品名称
        TextView tv_goods_info; //需要的鱼宝
        TextView tv_conversion; //商品兑换
    }

    /**
     * Only the two text fields are cleared; the picture and the button listener are always set
     * again in getView, so nothing from the previous item remains.
     */
    protected void resetViewHolder(ViewHolder viewHolder) {
        viewHolder.tv_goods_name.setText(null);
        viewHolder.tv_goods_info.setText(null);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This new holder is discarded on recycled rows, where the one saved in the tag is used
        // instead.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_conversion_list, null);
            holder.img_goods_pic = (ImageView) convertView.findViewById(R.id.img_goods_pic);
            holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tv_goods_info = (TextView) convertView.findViewById(R.id.tv_goods_info);
            holder.tv_conversion = (TextView) convertView.findViewById(R.id.tv_conversion);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            resetViewHolder(holder);
        }
        // Final so the click listener below can capture the item bound to this row.
        final GoodsListResponseBean.BodyBean data = List.get(position);

        RequestOptions options = new RequestOptions().placeholder(R.drawable.bg_placeholder_middle);
        GlideLoadUtils.getInstance().glideLoad(context, data.getImage(), holder.img_goods_pic, options);
        holder.tv_goods_name.setText(data.getTitle());
        // For example, a count of 300 is shown as "300鱼宝兑换".
        holder.tv_goods_info.setText(data.getNeedFishballCount() + "鱼宝兑换");

        // A fresh listener is set on every bind, so a recycled row's button acts on the item now
        // shown rather than the earlier one.
        holder.tv_conversion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 2 goes to a separate exchange screen, which receives the whole bean under
                // the "goods" extra; every other type is confirmed inline.
                if (data.getType() == 2) {
                    Intent intent = new Intent(context, IntegralExchangeActivity.class);
                    intent.putExtra("goods", data);
                    context.startActivity(intent);
                } else {
                    // For a count of 300 and a title T, the message reads "是否用300鱼宝兑换T的商品".
                    final EasyDialog dialog = new EasyDialog(context).builder(true, "提示", "是否用" + data.getNeedFishballCount() + "鱼宝兑换"+data.getTitle()+"的商品");
                    dialog.setCancelButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.setConfirmButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request is sent before the dialog closes; its outcome is left to
                            // the presenter.
                            presenter.GoodsConversion(data.getId());
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });

        return convertView;
    }
}
