/*
 * Feeds an expandable list of help entries in which each bean is one group. The group header shows
 * the bean's caption and an arrow that points up when expanded and down when collapsed. Each group
 * has exactly one child, which shows the same bean's content. Group and child views are recycled
 * through holder objects stored as view tags. The reset methods clear a recycled view before it is
 * filled again.
 */
package com.galrito.booking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrito.booking.R;
import com.galrito.booking.bean.HelperResponseBean;

import java.util.ArrayList;

public class HelperAdapter extends BaseExpandableListAdapter {
    // 创建LayoutInflater
    private LayoutInflater mInflater;
    /**
     * Kept so the arrow drawables can be loaded from resources.
     */
    private Context context;
    /**
     * One bean per group; the same bean also supplies that group's single child.
     */
    private ArrayList<HelperResponseBean.BodyBean.ListBean> listBean;

    public HelperAdapter(Context context,ArrayList<HelperResponseBean.BodyBean.ListBean> listBean) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.listBean = listBean;
    }

    @Override
    public int getGroupCount() {
        return listBean.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, the answer text, so childPosition is always 0.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listBean.get(groupPosition);
    }

    @Override
    public HelperResponseBean.BodyBean.ListBean getChild(int groupPosition, int childPosition) {
        // Returns the group's own bean and ignores childPosition, because the child shows the
        // content field of the same entry.
        return listBean.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids only need to be unique within a group; with one child per group this is always
        // 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows use a different holder type from child rows, so a tag is only read back as
        // the type that its own method stored.
        HolderViewFather father ;
        if (convertView == null) {
            father = new HolderViewFather();
            // Inflating against the parent without attaching gives the row its layout params while
            // letting the list add it.
            convertView = mInflater.inflate(R.layout.item_parent_helper, parent, false);
            father.rl_parent= (RelativeLayout) convertView.findViewById(R.id.rl_parent);
            father.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            father.img_select = (ImageView) convertView.findViewById(R.id.img_select);
            convertView.setTag(father);
        } else {
            father = (HolderViewFather) convertView.getTag();
            // The reset restores the down arrow, but the lines below always choose the arrow from
            // isExpanded anyway.
            resetGroupViewHolder(father);
        }

        HelperResponseBean.BodyBean.ListBean data = listBean.get(groupPosition);
        father.tv_title.setText(data.getCaption());
        // The arrow follows the expanded state passed in by the list, for example up while the
        // answer is open.
        if(isExpanded){
            father.img_select.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_helper_up));
        }else{
            father.img_select.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_helper_down));
        }
        return convertView;
    }

    protected void resetGroupViewHolder(HolderViewFather viewHolder) {
        viewHolder.tv_title.setText(null);
        viewHolder.img_select.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_helper_down));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HolderView holder ;
        if (convertView == null) {
            holder = new HolderView();
            convertView = mInflater.inflate(R.layout.item_child_helper, parent, false);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
            resetChildViewHolder(holder);
        }
        // The child reads the group's bean, since the content belongs to the same help entry as
        // the caption.
        HelperResponseBean.BodyBean.ListBean data = listBean.get(groupPosition);
        holder.tv_content.setText(data.getContent());
        return convertView;
    }
    protected void resetChildViewHolder(HolderView viewHolder) {
        viewHolder.tv_content.setText(null);
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver clicks on the answer row.
        return true;
    }

    private class HolderView {
        TextView tv_content;
    }
    /**
     *  二级标题父类
     */
    private class HolderViewFather {
        RelativeLayout rl_parent;
        TextView tv_title;
        ImageView img_select;
    }
}
