/*
 * Backs a ranking list of promotion commission earners. setData appends records and clearData
 * empties them, and each triggers a redraw. getView gives the first three rows a diamond, gold or
 * silver badge with no number, and later rows a white-circled rank number equal to position plus
 * one. The row text comes from parse, which masks the phone and picks a sentence by rank.
 */
package com.galrito.booking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrito.booking.R;
import com.galrito.booking.bean.RecommendRankResponseBean;
import com.galrito.booking.utils.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendRankAdapter extends BaseAdapter {
    Context context;
    List<RecommendRankResponseBean.BodyBean.RecommendRankBean> list = new ArrayList<>();

    public RecommendRankAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the existing records. Rank follows list position, so records must arrive already
     * ordered, and clearData is needed before loading a fresh ranking.
     */
    public void setData(List<RecommendRankResponseBean.BodyBean.RecommendRankBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.list.clear();
        notifyDataSetChanged();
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
            v = LayoutInflater.from(context).inflate(R.layout.adapter_recommend_rank, null);
            viewHolder.tv_rank = v.findViewById(R.id.tv_rank);
            viewHolder.tv_content = v.findViewById(R.id.tv_content);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            v = convertView;
        }
        // For the top three, a record with userId 0 is shown with a fixed placeholder text instead
        // of a masked phone and amount.
        if (position == 0) {
            // Clears any number left from a recycled row of rank four or lower, since the badge
            // drawable takes its place.
            viewHolder.tv_rank.setText("");
            viewHolder.tv_rank.setBackgroundResource(R.drawable.recommend_rank_diamond);
            if (list.get(position).getUserId() == 0) {
                viewHolder.tv_content.setText("暂时缺席");
            } else {
                viewHolder.tv_content.setText(parse(1,list.get(position).getAmount(), list.get(position).getPhone()));
            }
        } else if (position == 1) {
            viewHolder.tv_rank.setText("");
            viewHolder.tv_rank.setBackgroundResource(R.drawable.recommend_rank_gold);
            if (list.get(position).getUserId() == 0) {
                viewHolder.tv_content.setText("暂时缺席");
            } else {
                viewHolder.tv_content.setText(parse(2,list.get(position).getAmount(), list.get(position).getPhone()));
            }
        } else if (position == 2) {
            viewHolder.tv_rank.setText("");
            viewHolder.tv_rank.setBackgroundResource(R.drawable.recommend_rank_silver);
            if (list.get(position).getUserId() == 0) {
                viewHolder.tv_content.setText("暂时缺席");
            } else {
                viewHolder.tv_content.setText(parse(3,list.get(position).getAmount(), list.get(position).getPhone()));
            }
        } else {
            // Rank is position plus one; for example, position 5 shows 6. Rows from rank four on
            // always get masked phone and amount text, with no userId check.
            viewHolder.tv_rank.setText(position + 1 + "");
            viewHolder.tv_rank.setBackgroundResource(R.drawable.cicle_white_stoke);
            viewHolder.tv_content.setText(parse(position + 1,list.get(position).getAmount(), list.get(position).getPhone()));
        }
        return v;
    }
    /**
     * Takes the 1-based rank rather than the list position. Ranks 1 to 3 select the three titled
     * sentences and any other rank selects the generic one. Each sentence includes the amount
     * formatted by MoneyUtil.getMoney, followed by yuan.
     */
    private String parse(int position,String s, String mobile) {
        String result = "";
        // A phone longer than four characters keeps its first three and last four characters with
        // four asterisks between them; for example, 12345678901 becomes 123****8901. A null phone,
        // or one of four or fewer characters, leaves the masked part empty.
        if (mobile != null && mobile.length() > 4) {
            String start = mobile.substring(0, 3);
            String end = mobile.substring(mobile.length() - 4);
            result = start + "****" + end;
        }
        String content = "";
        switch (position){
            case 1:
                content = "用户" + result + "颜值与实力并重已累计获得" + MoneyUtil.getMoney(s) + "元佣金，喜提推广状元！";
                break;
            case 2:
                content = "用户" + result + "颜值与实力并重已累计获得" + MoneyUtil.getMoney(s) + "元佣金，喜提推广榜眼！";
                break;
            case 3:
                content = "用户" + result + "颜值与实力并重已累计获得" + MoneyUtil.getMoney(s) + "元佣金，喜提推广探花！";
                break;
            default:
                content = "用户" + result + "实力超群，已累计获得" + MoneyUtil.getMoney(s) + "元推广佣金！";
                break;
        }
        return content;
    }

    static class ViewHolder {
        TextView tv_rank;
        TextView tv_content;
    }
}
