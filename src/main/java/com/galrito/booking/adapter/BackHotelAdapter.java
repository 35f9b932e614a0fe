/*
 * Fills a two-level hotel list, where each group row is a hotel from the search results and its
 * child rows are that hotel's rooms plus an optional expand/collapse row. Group views show the
 * picture, score, star, distance and breakfast tag, and open the detail page, map or dialer. Child
 * views show price, remaining rooms or savings depending on isB2C, and open the order confirmation
 * page or a room dialog. Each hotel's isMore flag is shared state: the extra row toggles it and
 * calls notifyDataSetChanged, which changes both getChildrenCount and which child position draws
 * that row. Recycled rows go through the reset methods before being filled again.
 */
package com.galrito.booking.adapter;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galrito.booking.R;
import com.galrito.booking.bean.BackHotelInfoRequestBean;
import com.galrito.booking.bean.HotelDetailResponseBean;
import com.galrito.booking.bean.HotelSearchResponseBean;
import com.galrito.booking.ui.activities.FreeCardActivity;
import com.galrito.booking.ui.order.ConfirmOrderActivity;
import com.galrito.booking.ui.order.HotelDetailsActivity;
import com.galrito.booking.ui.order.MapLocationActivity;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.glide.GlideLoadUtils;
import com.galrito.booking.utils.permission.RequestPermission;
import com.galrito.booking.widget.RoundAngleImageView;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.HotelRoomInfoDialog;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Backed by one mutable list of hotels that can be swapped through flashData; the search request,
 * VIP flag, B2C mode and comparison price are fixed at construction and forwarded into every page
 * it opens.
 */
public class BackHotelAdapter extends BaseExpandableListAdapter {
    /**
     * Hotels in display order; group positions index straight into this list and child positions
     * into each hotel's rooms.
     */
    private ArrayList<HotelSearchResponseBean.BodyBean.ListBean> listBean;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Search request passed unchanged to the detail page, the order page and the room dialog.
     */
    private BackHotelInfoRequestBean requestBean;
    /**
     * Selects the child row mode: true shows booking with room counts, false shows check-in with
     * savings against price.
     */
    private boolean isB2C;
    /**
     * Not read by this adapter's logic; only forwarded as the vipFlag extra or dialog argument.
     */
    private int vipFlag;
    /**
     * Whole-yuan comparison price subtracted from each room's price in non-B2C mode to get the
     * savings label.
     */
    private int price;
    /**
     * Holds the last room dialog built by initDialog; replaced on every child row click before
     * show is called.
     */
    HotelRoomInfoDialog dialog ;
    /**
     * Gates the banner image that only the group at position 2 can display.
     */
    private boolean isShowBanner;
    /**
     * Keeps the given list reference itself, so later changes to that list appear after the next
     * notifyDataSetChanged.
     */
    public BackHotelAdapter(Context context,
                            BackHotelInfoRequestBean requestBean,
                            ArrayList<HotelSearchResponseBean.BodyBean.ListBean> listBean,
                            int vipFlag,
                            boolean isB2C,
                            int price,
                            boolean isShowBanner) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.requestBean=requestBean;
        this.listBean=listBean;
        this.vipFlag=vipFlag;
        this.isB2C=isB2C;
        this.price=price;
        this.isShowBanner=isShowBanner;
    }
    /**
     * Replaces the whole list reference and redraws; isMore states travel with the new hotel
     * objects.
     */
    public void flashData(ArrayList<HotelSearchResponseBean.BodyBean.ListBean>lb){
        listBean=lb;
        notifyDataSetChanged();
    }
    @Override
    public int getGroupCount() {
        return listBean.size();
    }

    /**
     * Caps collapsed hotels at three child slots, the third being the expand row; expanded hotels
     * get every room plus one collapse row. Example: 5 rooms give 3 collapsed and 6 expanded; 2
     * rooms give 2 regardless of isMore.
     */
    @Override
    public int getChildrenCount(int groupPosition) { //在展开一个分组时，判断该分组下是否有数据，只能返回大于0的值，否则不会展开
        int size=listBean.get(groupPosition).getRooms().size();
        // With fewer than three rooms there is never an expand row, so isMore does not affect the
        // count here.
        if (size<3){//数据不足3个
            return size;
        }else {
            // The extra slot at index size is the collapse row drawn by getChildView.
            if (listBean.get(groupPosition).isMore()) {
                return size + 1;
            } else {
                return 3;
            }
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listBean.get(groupPosition);
    }

    /**
     * Reads the room list directly, so only positions below the room count map to a room.
     */
    @Override
    public HotelSearchResponseBean.BodyBean.ListBean.RoomsBean getChild(int groupPosition, int childPosition) {
        return listBean.get(groupPosition).getRooms().get(childPosition);
    }

    /**
     * Ids are plain positions, so they follow list order rather than hotel or room identity.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * 给父布局添加数据内容
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Builds or recycles the holder, then fills every field from the hotel at groupPosition
        // and sets click listeners that capture that hotel's values as final locals.
        HolderViewFather father;
        // Holder优化
        if (convertView == null) {
            // First use of this row view: look up every child view once and keep them in the tag
            // for reuse.
            father = new HolderViewFather();
            convertView = mInflater.inflate(R.layout.item_parent_hotel, parent, false);
            father.ll_parent_item = (LinearLayout) convertView.findViewById(R.id.ll_parent_item);
            father.img_hotel_picture = (RoundAngleImageView) convertView.findViewById(R.id.img_hotel_picture);
            father.tv_hotel_name = (TextView) convertView.findViewById(R.id.tv_hotel_name);
            father.tv_grade = (TextView) convertView.findViewById(R.id.tv_grade);
            father.tv_evaluate = (TextView) convertView.findViewById(R.id.tv_evaluate);
            father.tv_star_rated = (TextView) convertView.findViewById(R.id.tv_star_rated);
            father.tv_have_breakfast = (TextView) convertView.findViewById(R.id.tv_have_breakfast);
            father.img_banner = (ImageView) convertView.findViewById(R.id.img_banner);
            father.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
            father.img_phone = (ImageView) convertView.findViewById(R.id.img_phone);
            father.img_location = (ImageView) convertView.findViewById(R.id.img_location);
            father.tv_exist_coupon = (TextView) convertView.findViewById(R.id.tv_exist_coupon);
            father.rl_yyks = (RelativeLayout) convertView.findViewById(R.id.rl_yyks);
            convertView.setTag(father);
        } else {
            father = (HolderViewFather) convertView.getTag();
            // A recycled row keeps the texts and visibility of the hotel it showed before, so they
            // are cleared here and branches below that set nothing leave no stale value. The coupon
            // hint is not cleared.
            resetGroupViewHolder(father);
        }

        // Captured by the click listeners below, so each listener acts on the hotel this view
        // showed when it was bound.
        final HotelSearchResponseBean.BodyBean.ListBean finalHotelInfoBean=listBean.get(groupPosition);

        //酒店主图
        Glide.with(context).clear(father.img_hotel_picture);
        // The pending image request for this recycled view is cleared first so a slower load for a
        // previous hotel cannot land on this row.
        father.img_hotel_picture.setImageResource(R.drawable.bg_placeholder_middle_hotel);
        if (!TextUtils.isEmpty(finalHotelInfoBean.getExtraInfo())) {
            // Only the first entry of imgUrlList in the hotel's extraInfo JSON is loaded. An empty
            // extraInfo, a missing or empty list or a null first entry shows the placeholder.
            JSONArray imgUrlList = JSONObject.parseObject(finalHotelInfoBean.getExtraInfo()).getJSONArray("imgUrlList");
            if (imgUrlList != null && imgUrlList.size() > 0) {
                if (imgUrlList.get(0) != null) {
                    String imgUrl = imgUrlList.get(0).toString();

                    RequestOptions options = new RequestOptions().placeholder(R.drawable.bg_placeholder_middle_hotel);
                    GlideLoadUtils.getInstance().glideLoad(context, imgUrl, father.img_hotel_picture, options);
                }
            }
        }

        // The rl_yyks block shows when sourceType is null or exactly "yyks" and hides for any
        // other value.
        if (finalHotelInfoBean.getSourceType()==null){
            father.rl_yyks.setVisibility(View.VISIBLE);
        }else if (finalHotelInfoBean.getSourceType().equals("yyks")){
            father.rl_yyks.setVisibility(View.VISIBLE);
        }else {
            father.rl_yyks.setVisibility(View.GONE);
        }
        // The breakfast tag is shown when any installation entry equals "Breakfast"; a null or
        // empty list leaves it hidden.
        boolean HaveBreakfast = false;
        if (finalHotelInfoBean.getInstallation()!=null&&finalHotelInfoBean.getInstallation().size()>0){
            for (int i = 0; i <finalHotelInfoBean.getInstallation().size() ; i++) {
                if (finalHotelInfoBean.getInstallation().get(i).equals("Breakfast")){//Breakfast==免费早餐
                    HaveBreakfast=true;
                    break;
                }
            }
        }
        if (HaveBreakfast){
            father.tv_have_breakfast.setVisibility(View.VISIBLE);
        }else {
            father.tv_have_breakfast.setVisibility(View.GONE);
        }
        //顶部B端banner
    if (groupPosition==2){
        // Only the group at position 2 can show the banner, and only when isShowBanner is true;
        // every other group hides it, and tapping it opens FreeCardActivity with source "c2b" and
        // isVipPage true.
        if (isShowBanner){
            RequestOptions options = new RequestOptions().placeholder(R.drawable.bg_placeholder_middle_hotel);
            GlideLoadUtils.getInstance().glideLoad(context, "http://cdn.example/image/20200210/fD93KTBkbhFJnU8Z.jpg", father.img_banner, options);
            father.img_banner.setVisibility(View.VISIBLE);
        }
    }else {
        father.img_banner.setVisibility(View.GONE);
    }
        father.img_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, FreeCardActivity.class)
                        .putExtra("source","c2b").putExtra("isVipPage",true));
            }
        });
        //酒店名称
        final String HotelName = finalHotelInfoBean.getName();
        // HotelName is reused by the map click listener as the location title.
        father.tv_hotel_name.setText(HotelName);
        //酒店评分
        Integer score = finalHotelInfoBean.getScore();
        // Null and 0 both count as no score: the grade is hidden and the no-review text is shown.
        if (null != score && score != 0) {
            // Score is divided by 20 and rounded half-up to one decimal; 90 gives 4.5 and 85 gives
            // 4.25, shown as 4.3. The label uses the raw score: 80 and up, 60 to 79, and below 60.
            double doubleScore = new BigDecimal(score / 20.0).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            father.tv_grade.setVisibility(View.VISIBLE);
            father.tv_grade.setText(doubleScore + "");
            if (score >= 80) {
                father.tv_evaluate.setText("超棒！");
            } else if (score >= 60 && score < 80) {
                father.tv_evaluate.setText("棒！");
            } else if (score < 60) {
                father.tv_evaluate.setText("一般");
            }
        } else {
            father.tv_grade.setVisibility(View.GONE);
            father.tv_evaluate.setText("暂无评价");
        }
        //酒店星级出现NULL，直接套用酒店
        if (TextUtils.isEmpty(listBean.get(groupPosition).getStar())) {
            // Empty or null star text falls back to the generic hotel label.
            father.tv_star_rated.setText("酒店");
        } else {
            father.tv_star_rated.setText(listBean.get(groupPosition).getStar());
        }
        //距离
        final double distance = new BigDecimal(listBean.get(groupPosition).getDistance() / 1000.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Distance is divided by 1000 and rounded half-up to two decimals before display; 1234
        // becomes 1.23.
        father.tv_distance.setText("距您直线距离" + distance + "公里");
        //电话
        String phone=null;
        // tel wins when it is not empty, otherwise phone is used, which may still be null or blank
        // and is handled in call.
        if (TextUtils.isEmpty(finalHotelInfoBean.getTel())){
            phone = finalHotelInfoBean.getPhone();
        }else {
            phone = finalHotelInfoBean.getTel();
        }
        final String finalPhone = phone;
        //经纬度
        final LatLng latLng = new LatLng(finalHotelInfoBean.getPositionY(), finalHotelInfoBean.getPositionX());
        // positionY is used as latitude and positionX as longitude for the map page.
        father.img_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用系统拨号
                call(android.content.Intent.ACTION_CALL, finalPhone, context);
            }
        });

        father.img_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MapLocationActivity.class)
                        .putExtra("lat", latLng.latitude)
                        .putExtra("lng", latLng.longitude)
                        .putExtra("name", HotelName));
            }
        });
        //关于酒店详情页面跳转
        father.ll_parent_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whole-row tap opens the detail page with the search request, hotel id,
                // sourceType, vipFlag and isB2C.
                context.startActivity(new Intent(context, HotelDetailsActivity.class)
                        .putExtra("info", requestBean)
                        .putExtra("hotelId", finalHotelInfoBean.getId())
                        .putExtra("sourceType", finalHotelInfoBean.getSourceType())
                        .putExtra("vipFlag", vipFlag)
                        .putExtra("isB2C", isB2C));//b2c功能的判定
            }
        });
        return convertView;
    }
    /**
     * Positions below the room count bind a room; the position equal to the room count (expanded)
     * or position 2 (collapsed) becomes the toggle row instead.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final HolderView holder;
        /**
         * Holder优化
         */
        if (convertView == null) {
            holder = new HolderView();
            convertView = mInflater.inflate(R.layout.item_child_hotel, parent, false);
            holder.rl_child_item = (RelativeLayout) convertView.findViewById(R.id.rl_child_item);
            holder.tv_room_info = (TextView) convertView.findViewById(R.id.tv_room_info);
            holder.tv_new_price = (TextView) convertView.findViewById(R.id.tv_new_price);
            holder.tv_symbol = (TextView) convertView.findViewById(R.id.tv_symbol);
            holder.tv_subsidies = (TextView) convertView.findViewById(R.id.tv_subsidies);
            holder.tv_original_price = (TextView) convertView.findViewById(R.id.tv_original_price);
            holder.tv_lower_price = (TextView) convertView.findViewById(R.id.tv_lower_price);
            holder.btn_book = (Button) convertView.findViewById(R.id.btn_book);
            holder.tv_load_more = (TextView) convertView.findViewById(R.id.tv_load_more);
            holder.rl_load_more = (RelativeLayout) convertView.findViewById(R.id.rl_load_more);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
            // Only texts and the subsidy visibility are reset; button state and other visibility
            // are set again by the branches below.
            resetChildViewHolder(holder);
        }

        // False for the expanded collapse row at index size, which has no room and so keeps the
        // reset, empty room fields.
        if (listBean.get(groupPosition).getRooms().size() > childPosition) {
            final HotelSearchResponseBean.BodyBean.ListBean.RoomsBean finalRoomInfoBean = listBean.get(groupPosition).getRooms().get(childPosition);
            final HotelSearchResponseBean.BodyBean.ListBean finalHotelInfoBean=listBean.get(groupPosition);
            //房间名称
            if (finalRoomInfoBean.getTitle() != null) {
                holder.tv_room_info.setText(finalRoomInfoBean.getTitle());
            }

            //现价   优先展示参考价格
            if (null!=finalRoomInfoBean.getReferencePrice()) {
                // Prices are integer-divided by 100 and shown whole; a reference price of 25999
                // shows 259 and takes priority over minPrice.
                int referencePrice = finalRoomInfoBean.getReferencePrice()/100;
                holder.tv_new_price.setText(referencePrice + "");
            }else if (finalRoomInfoBean.getMinPrice()!=null){
                int minPrice = finalRoomInfoBean.getMinPrice()/100;
                holder.tv_new_price.setText(minPrice + "");
            }
            // B2C mode shows booking with remaining rooms and larger orange price text; the other
            // mode shows check-in with the savings label.
            if (isB2C){
                holder.btn_book.setText("预订");//(预支付订单)
                holder.tv_subsidies.setVisibility(View.GONE);
                holder.tv_lower_price.setVisibility(View.VISIBLE);
                holder.tv_new_price.setTextSize(18);

                holder.tv_symbol.setTextColor(context.getResources().getColor(R.color.common_text_orange));
                holder.tv_new_price.setTextColor(context.getResources().getColor(R.color.common_text_orange));
                //空房情况进行展示.无房时不可预约
                if (finalRoomInfoBean.getMinCount() != null) {
                    // A count of 0 marks the room full and disables booking; above 3 shows the
                    // remaining count in gray, 1 to 3 in orange.
                    if (finalRoomInfoBean.getMinCount()==0){
                        holder.tv_lower_price.setText("满房");
                        holder.btn_book.setEnabled(false);
                        holder.btn_book.setBackgroundResource(R.drawable.shape_light_black);
                        holder.tv_lower_price.setTextColor(context.getResources().getColor(R.color.common_text_orange));
                    }else {
                        holder.btn_book.setEnabled(true);
                        holder.btn_book.setBackgroundResource(R.drawable.btn_embellish_black);
                        if (finalRoomInfoBean.getMinCount() >3) {
                            holder.tv_lower_price.setText("剩余" + finalRoomInfoBean.getMinCount() + "间");
                            holder.tv_lower_price.setTextColor(context.getResources().getColor(R.color.common_text_gray_one));
                        } else {
                            holder.tv_lower_price.setTextColor(context.getResources().getColor(R.color.common_text_orange));
                            holder.tv_lower_price.setText("剩余" + finalRoomInfoBean.getMinCount() + "间");
                        }
                    }
                } else {
                    // An unknown count keeps booking enabled and leaves the label text empty from
                    // the reset.
                    holder.btn_book.setEnabled(true);
                    holder.btn_book.setBackgroundResource(R.drawable.btn_embellish_black);
                }
            }else {
                // Booking is always enabled here; only the savings label depends on price.
                holder.btn_book.setText("去入住");
                holder.tv_lower_price.setVisibility(View.VISIBLE);
                holder.tv_subsidies.setVisibility(View.VISIBLE);
                holder.btn_book.setEnabled(true);
                holder.btn_book.setBackgroundResource(R.drawable.btn_embellish_black);
                //立减   参考价格或最低售价与最终展示结果比较
                if (null != finalRoomInfoBean.getReferencePrice()) {
                    // Savings compare the displayed whole price with the adapter price; 259
                    // against 199 shows 60, while 0 or less hides the label.
                    int referencePrice = finalRoomInfoBean.getReferencePrice()/100;
                    if (referencePrice-price>0){
                        holder.tv_lower_price.setText("立省"+(referencePrice - price)+"元");
                        holder.tv_lower_price.setTextColor(context.getResources().getColor(R.color.common_text_orange));
                    }else {
                        holder.tv_lower_price.setVisibility(View.GONE);
                    }
                }else if (finalRoomInfoBean.getMinPrice() != null) {
                    int minPrice = finalRoomInfoBean.getMinPrice()/100;
                    if (minPrice-price>0){
                        holder.tv_lower_price.setText("立省"+(minPrice - price)+"元");
                        holder.tv_lower_price.setTextColor(context.getResources().getColor(R.color.common_text_orange));
                    }else {
                        holder.tv_lower_price.setVisibility(View.GONE);
                    }
                }
            }
            //预约
            holder.btn_book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores positionY under "HotelLg" and positionX under "HotelLt" before
                    // opening the order page.
                    SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance();
                    instance.putSharedData("HotelLg", finalHotelInfoBean.getPositionY() + "");
                    instance.putSharedData("HotelLt", finalHotelInfoBean.getPositionX() + "");
                    // A null enabledCoupon is sent as 0.
                    int enabledCoupon = 0;
                    if (finalHotelInfoBean.getEnabledCoupon()!=null){
                        enabledCoupon=finalHotelInfoBean.getEnabledCoupon();
                    }
                    // setInfo converts the search room into the detail room type expected by the
                    // order page.
                    context.startActivity(new Intent(context, ConfirmOrderActivity.class)
                            .putExtra("info", requestBean)
                            .putExtra("roomInfo", setInfo(finalRoomInfoBean))
                            .putExtra("name", finalHotelInfoBean.getName())
                            .putExtra("sourceType", finalHotelInfoBean.getSourceType())
                            .putExtra("exist", enabledCoupon)//是否存在优惠券
                            .putExtra("isB2C", isB2C)//b2c功能的判定
                            .putExtra("vipFlag", vipFlag));
                }
            });
            //图片或者说明预览
            holder.rl_child_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same coupon default as booking, so the dialog gets 0 when the hotel has no
                    // value.
                    int enabledCoupon = 0;
                    if (finalHotelInfoBean.getEnabledCoupon()!=null){
                        enabledCoupon=finalHotelInfoBean.getEnabledCoupon();
                    }
                    // A fresh dialog is built per click so it always shows the room captured for
                    // this row.
                    initDialog(finalHotelInfoBean.getPositionY() + "",
                            finalHotelInfoBean.getPositionX() + "",
                            finalRoomInfoBean,
                            requestBean,
                            finalHotelInfoBean.getName(),
                            enabledCoupon);
                    // Works because initDialog has just assigned the field.
                    dialog.show();
                }
            });
        }
        // isMore true means the hotel is expanded, so the toggle row is the slot after the last
        // room.
        if (listBean.get(groupPosition).isMore()) {//是否尾部继续加载
            if (childPosition == listBean.get(groupPosition).getRooms().size()) {//肉眼可见的child节点
                holder.rl_child_item.setVisibility(View.GONE);
                holder.rl_load_more.setVisibility(View.VISIBLE);
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_arrow_hotel_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                holder.tv_load_more.setCompoundDrawablePadding(12);
                holder.tv_load_more.setCompoundDrawables(null, null, drawable, null);
                holder.tv_load_more.setText("更多客房");
                holder.rl_load_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collapsing flips the flag and redraws, so getChildrenCount drops back to
                        // 3 for this hotel.
                        listBean.get(groupPosition).setMore(false);
                        BackHotelAdapter.this.notifyDataSetChanged();
                    }
                });
            } else {
                holder.rl_child_item.setVisibility(View.VISIBLE);
                holder.rl_load_more.setVisibility(View.GONE);
            }

        } else {//最多展示三个房间
            // Collapsed hotels reach this only with at least three rooms, where position 2 is the
            // last slot and carries the expand row instead of the third room.
            if (childPosition == 2) {//肉眼可见的child节点
                holder.rl_child_item.setVisibility(View.GONE);
                holder.rl_load_more.setVisibility(View.VISIBLE);
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_arrow_hotel_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                holder.tv_load_more.setCompoundDrawablePadding(12);
                holder.tv_load_more.setCompoundDrawables(null, null, drawable, null);
                holder.tv_load_more.setText("更多客房");
                holder.rl_load_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expanding sets the flag and redraws, so every room plus the collapse row
                        // is counted.
                        listBean.get(groupPosition).setMore(true);
                        BackHotelAdapter.this.notifyDataSetChanged();
                    }
                });
            } else {
                holder.rl_child_item.setVisibility(View.VISIBLE);
                holder.rl_load_more.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Builds the room dialog from the given coordinates, room, request, name and coupon value
     * together with this adapter's isB2C and vipFlag, and stores it in the dialog field.
     */
    private void initDialog(String lg,
                            String lt,
                            HotelSearchResponseBean.BodyBean.ListBean.RoomsBean roomBean,
                            BackHotelInfoRequestBean requestBean,
                            String hotelName,
                            int enabledCoupon) {
        dialog = new HotelRoomInfoDialog(context).builder(lg,
                lt,
                roomBean,
                requestBean,
                hotelName,
                enabledCoupon,
                isB2C,
                vipFlag);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
    }
    /**
     * 缓存机制
     */
    protected void resetGroupViewHolder(HolderViewFather holder) {
        // Clears the group texts and hides the yyks block, breakfast tag and banner; getGroupView
        // then shows whichever applies to the new hotel.
        holder.tv_hotel_name.setText(null);
        holder.tv_grade.setText(null);
        holder.tv_evaluate.setText(null);
        holder.tv_star_rated.setText(null);
        holder.tv_distance.setText(null);
        holder.rl_yyks.setVisibility(View.GONE);
        holder.tv_have_breakfast.setVisibility(View.GONE);
        holder.img_banner.setVisibility(View.GONE);
    }

    /**
     * Clears the child texts and hides the subsidy text only; getChildView sets every button and
     * the savings visibility again for room rows.
     */
    protected void resetChildViewHolder(HolderView holder) {
        holder.tv_room_info.setText(null);
        holder.tv_new_price.setText(null);
        holder.tv_original_price.setText(null);
        holder.tv_lower_price.setText(null);
        holder.tv_subsidies.setVisibility(View.GONE);
    }

    /**
     * 拨打电话
     */
    private void call(String action, String phone, Context context) {
        // A null, empty or whitespace-only number shows a toast instead of dialing.
        if (phone == null || phone.trim().length() <= 0) {
            ToastView.showToast(context, "酒店未填写联系电话");
            return;
        }
        // Dialing is handed to RequestPermission with the CALL_PHONE permission.
        RequestPermission.PermissionCallPhone(context, phone, Manifest.permission.CALL_PHONE);


    }
    /**
     * Copies a search room into the detail room type; a null room yields an empty object.
     */
    private HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean setInfo(HotelSearchResponseBean.BodyBean.ListBean.RoomsBean roomBean) {
        HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean hotelInfoRoomInfoVosBean = new HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean();
        if (null != roomBean) {
            hotelInfoRoomInfoVosBean.setAvailable(roomBean.getAvailable());
            //图片存在
            String extraInfo = roomBean.getExtraInfo();
            ArrayList<String> imgUrlListTotal = new ArrayList<>();
            if (!TextUtils.isEmpty(extraInfo)){
                // Every non-null entry of imgUrlList is kept in order; empty extraInfo or a
                // missing list gives an empty image list.
                JSONArray imgUrlList = JSONObject.parseObject(extraInfo).getJSONArray("imgUrlList");
                for (int i = 0; imgUrlList != null && i < imgUrlList.size(); i++) {
                    if (imgUrlList.get(i)!=null){
                        imgUrlListTotal.add(imgUrlList.get(i).toString());
                    }
                }
            }
            hotelInfoRoomInfoVosBean.setImages(imgUrlListTotal);

            // curPrice takes the reference price only and stays null when only minPrice exists.
            hotelInfoRoomInfoVosBean.setCurPrice(roomBean.getReferencePrice());//参考价格
            hotelInfoRoomInfoVosBean.setOrigPrice(roomBean.getOrigPrice());

            hotelInfoRoomInfoVosBean.setDescription(roomBean.getDescription());

            hotelInfoRoomInfoVosBean.setId(roomBean.getId());//房型id
            hotelInfoRoomInfoVosBean.setTitle(roomBean.getTitle());
            hotelInfoRoomInfoVosBean.setHotelId(roomBean.getHotelId());

            hotelInfoRoomInfoVosBean.setDevicesCn(roomBean.getDevicesCn());
            hotelInfoRoomInfoVosBean.setBedTypeCn(roomBean.getBedTypeCn());

            hotelInfoRoomInfoVosBean.setVipAvailable(roomBean.getVipAvailable());
            hotelInfoRoomInfoVosBean.setSourceType(roomBean.getSourceType());
        }

        return hotelInfoRoomInfoVosBean;
    }

    /**
     * Cached views of one hotel row, stored as the row's tag so findViewById runs once per
     * inflated view.
     */
    private class HolderViewFather {
        LinearLayout ll_parent_item;
        RoundAngleImageView img_hotel_picture;
        TextView tv_hotel_name;
        TextView tv_grade;
        TextView tv_evaluate;
        TextView tv_star_rated;
        TextView tv_have_breakfast;

        ImageView img_banner;//顶部banner广告
        TextView tv_distance;
        ImageView img_phone;
        ImageView img_location;

        TextView tv_exist_coupon;//是否有优惠券提示

        RelativeLayout rl_yyks;

    }

    /**
     * Cached views of one child row, covering both the room content and the expand/collapse row
     * that share the layout.
     */
    private class HolderView {
        RelativeLayout rl_child_item;
        TextView tv_room_info;
        TextView tv_new_price;
        TextView tv_symbol;
        TextView tv_original_price;
        TextView tv_lower_price;
        TextView tv_subsidies;
        Button btn_book;

        RelativeLayout rl_load_more;
        TextView tv_load_more;
    }
}
