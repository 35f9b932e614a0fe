/*
 * Turns a list of hotel search results into a two-level expandable list. Each group row shows one
 * hotel's picture, name, score, star label, breakfast tag and distance, and each child row shows
 * one of its first two rooms with prices and how many are left. All getters read the shared
 * listBean, which flashData replaces wholesale before a redraw. Taps lead to a phone-permission
 * request, a map screen, the hotel details screen, a room info dialog, or (via setInfo) the order
 * confirmation screen. Row views are recycled through tagged holder objects that are reset before
 * each bind.
 */
package com.galrito.booking.adapter;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.galrito.booking.bean.HotelDetailResponseBean;
import com.galrito.booking.bean.HotelVipSearchRequestBean;
import com.galrito.booking.bean.HotelVipSearchResponseBean;
import com.galrito.booking.ui.membersArea.order.SearchConfirmOrderActivity;
import com.galrito.booking.ui.membersArea.order.SearchHotelDetailsActivity;
import com.galrito.booking.ui.order.MapLocationActivity;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.glide.GlideLoadUtils;
import com.galrito.booking.utils.permission.RequestPermission;
import com.galrito.booking.widget.RoundAngleImageView;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.SearchHotelRoomInfoDialog;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 搜索酒店列表
 */
public class SearchHotelAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Passed along unchanged as the "info" extra or argument to the details screen, the
     * confirm-order screen and the room dialog.
     */
    private HotelVipSearchRequestBean requestBean;

    public SearchHotelAdapter(Context context, HotelVipSearchRequestBean requestBean, ArrayList<HotelVipSearchResponseBean.BodyBean.ListBean> listBean) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.requestBean = requestBean;
        // The list reference is kept as given, so changes the caller makes to it show only after
        // the next notify.
        this.listBean = listBean;
    }

    /**
     * Must not be null, because getGroupCount calls size() on it directly.
     */
    private ArrayList<HotelVipSearchResponseBean.BodyBean.ListBean> listBean;

    /**
     * Swaps in the new list and asks the list view to rebind every visible row.
     */
    public void flashData(ArrayList<HotelVipSearchResponseBean.BodyBean.ListBean> listBean) {
        this.listBean = listBean;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return listBean.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Caps each hotel at two child rows: 5 rooms shows 2, 1 room shows 1, and 0 rooms shows
        // none. The room list must not be null.
        if (listBean.get(groupPosition).getRoomList().size() < 2)
            return listBean.get(groupPosition).getRoomList().size();
        return 2;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listBean.get(groupPosition);
    }

    @Override
    public HotelVipSearchResponseBean.BodyBean.ListBean.RoomListBean getChild(int groupPosition, int childPosition) {
        // No cap check here, because the list view only asks for positions below getChildrenCount.
        return listBean.get(groupPosition).getRoomList().get(childPosition);
    }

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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HolderViewFather holder;
        // A new view is inflated only when there is none to reuse; its looked-up children are
        // cached in a holder stored as the view's tag.
        if (convertView == null) {
            holder = new HolderViewFather();
            //将设计好的按钮布局xml文件和java代码文件关联
            convertView = mInflater.inflate(R.layout.item_parent_hotel, parent, false);
            holder.ll_parent_item = convertView.findViewById(R.id.ll_parent_item);
            holder.img_hotel_picture = (RoundAngleImageView) convertView.findViewById(R.id.img_hotel_picture);
            holder.tv_hotel_name = (TextView) convertView.findViewById(R.id.tv_hotel_name);
            holder.tv_grade = (TextView) convertView.findViewById(R.id.tv_grade);
            holder.tv_evaluate = (TextView) convertView.findViewById(R.id.tv_evaluate);
            holder.tv_star_rated = (TextView) convertView.findViewById(R.id.tv_star_rated);
            holder.tv_have_breakfast = (TextView) convertView.findViewById(R.id.tv_have_breakfast);
            holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.img_phone = convertView.findViewById(R.id.img_phone);
            holder.img_location = convertView.findViewById(R.id.img_location);
            holder.tv_exist_coupon = convertView.findViewById(R.id.tv_exist_coupon);
            convertView.setTag(holder);
        } else {
            //有缓存的时候直接获得
            holder = (HolderViewFather) convertView.getTag();
            // A reused view still holds the previous hotel's texts and breakfast tag, so they are
            // cleared before the new values are bound.
            resetGroupViewHolder(holder);
        }

        HotelVipSearchResponseBean.BodyBean.ListBean finalHotelInfoBean = listBean.get(groupPosition);

        // With no URL, any pending Glide load on a reused view is cleared first, so an earlier
        // hotel's picture cannot arrive after the placeholder is set.
        if (!TextUtils.isEmpty(finalHotelInfoBean.getImgUrl())) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.bg_placeholder_middle_hotel);
            GlideLoadUtils.getInstance().glideLoad(context,
                    finalHotelInfoBean.getImgUrl(), holder.img_hotel_picture, options);
        } else {
            Glide.with(context).clear(holder.img_hotel_picture);
            holder.img_hotel_picture.setImageResource(R.drawable.bg_placeholder_middle_hotel);
        }

        boolean isHasBreakfast = false;
        if (finalHotelInfoBean.getInstallation() != null && finalHotelInfoBean.getInstallation().size() > 0) {
            for (int i = 0; i < finalHotelInfoBean.getInstallation().size(); i++) {
                // An entry must equal "Breakfast" exactly, with the same case, to turn on the
                // breakfast tag.
                if (finalHotelInfoBean.getInstallation().get(i).equals("Breakfast")) {
                    isHasBreakfast = true;
                    break;
                }
            }
        }

        if (isHasBreakfast) {
            holder.tv_have_breakfast.setVisibility(View.VISIBLE);
        } else {
            holder.tv_have_breakfast.setVisibility(View.GONE);
        }

        // The coupon label is hidden on every bind.
        holder.tv_exist_coupon.setVisibility(View.GONE);

        //名称
        String HotelName = finalHotelInfoBean.getHotelName();
        holder.tv_hotel_name.setText(HotelName);
        //评分
        Integer score = finalHotelInfoBean.getScore();
        // A score is mapped to a five-point grade with one decimal: 90 gives 4.5 with "超棒！", and
        // 70 gives 3.5 with "棒！". Scores below 60, negatives included, read "一般". A null or zero
        // score hides the grade and shows "暂无评价".
        if (score != null && score != 0) {
            double num0 = new BigDecimal(score / 20.0).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            holder.tv_grade.setVisibility(View.VISIBLE);
            holder.tv_grade.setText(num0 + "");
            if (score >= 80) {
                holder.tv_evaluate.setText("超棒！");
            } else if (score >= 60 && score < 80) {
                holder.tv_evaluate.setText("棒！");
            } else if (score < 60) {
                holder.tv_evaluate.setText("一般");
            }
        } else {
            holder.tv_grade.setVisibility(View.GONE);
            holder.tv_evaluate.setText("暂无评价");
        }
        // A missing or empty star value falls back to the generic "酒店" label.
        if (TextUtils.isEmpty(listBean.get(groupPosition).getStar())) {
            //星级
            holder.tv_star_rated.setText("酒店");
        } else {
            //星级
            holder.tv_star_rated.setText(listBean.get(groupPosition).getStar());
        }
        //距离
        double dis = new BigDecimal(listBean.get(groupPosition).getDistance() / 1000.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        holder.tv_distance.setText("距您直线距离" + dis + "公里");

        // Tel is preferred; phone is used only when tel is null or empty.
        String phone = TextUtils.isEmpty(finalHotelInfoBean.getTel()) ? finalHotelInfoBean.getPhone() : finalHotelInfoBean.getTel();

        // PositionY is used as latitude and positionX as longitude, the same pairing the booking
        // and dialog code store.
        LatLng latLng = new LatLng(finalHotelInfoBean.getPositionY(), finalHotelInfoBean.getPositionX());

        // Listeners are set again on every bind, so the captured phone, position and name always
        // belong to the hotel now shown in the reused view.
        holder.img_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(Intent.ACTION_CALL, phone, context);
            }
        });

        holder.img_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map screen receives the coordinates as doubles under "lat" and "lng", plus
                // the hotel name.
                context.startActivity(new Intent(context, MapLocationActivity.class)
                        .putExtra("lat", latLng.latitude)
                        .putExtra("lng", latLng.longitude)
                        .putExtra("name", HotelName));
            }
        });

        holder.ll_parent_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen gets the original search request along with the hotel id.
                context.startActivity(new Intent(context, SearchHotelDetailsActivity.class)
                        .putExtra("info", requestBean)
                        .putExtra("hotelId", finalHotelInfoBean.getHotelId()));
            }
        });
        return convertView;
    }

    /**
     * A number that is non-blank after trimming goes to the CALL_PHONE permission helper. Null or
     * blank input only shows a toast saying the hotel gave no phone number.
     */
    private void call(String action, String url, Context context) {
        if (url != null && url.trim().length() > 0) {
            RequestPermission.PermissionCallPhone(context, url, Manifest.permission.CALL_PHONE);
        } else {
            ToastView.showToast(context, "酒店未填写联系电话");
        }
    }

    /**
     * Only texts and the breakfast tag are reset here. The picture, grade visibility and listeners
     * are always set again by getGroupView.
     */
    protected void resetGroupViewHolder(HolderViewFather viewHolder) {
        //重置一些初始化信息
        viewHolder.tv_hotel_name.setText(null);
        viewHolder.tv_grade.setText(null);
        viewHolder.tv_evaluate.setText(null);
        viewHolder.tv_star_rated.setText(null);
        viewHolder.tv_distance.setText(null);
        viewHolder.tv_have_breakfast.setVisibility(View.GONE);
    }

    /**
     * Holds only the most recently built room dialog; initDialog replaces it on each row tap.
     */
    SearchHotelRoomInfoDialog dialog;

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HolderView childHolder;
        if (convertView == null) {
            childHolder = new HolderView();
            convertView = mInflater.inflate(R.layout.item_child_hotel, parent, false);
            childHolder.rl_child_item = (RelativeLayout) convertView.findViewById(R.id.rl_child_item);
            childHolder.tv_room_info = (TextView) convertView.findViewById(R.id.tv_room_info);
            childHolder.tv_new_price = (TextView) convertView.findViewById(R.id.tv_new_price);
            childHolder.tv_singled = convertView.findViewById(R.id.tv_singled);
            childHolder.tv_original_price = (TextView) convertView.findViewById(R.id.tv_original_price);
            childHolder.tv_market_price = (TextView) convertView.findViewById(R.id.tv_market_price);
            childHolder.tv_lower_price = (TextView) convertView.findViewById(R.id.tv_lower_price);
            childHolder.btn_book = (Button) convertView.findViewById(R.id.btn_book);
            childHolder.rl_load_more = (RelativeLayout) convertView.findViewById(R.id.rl_load_more);
            childHolder.tv_convert = (TextView) convertView.findViewById(R.id.tv_convert);
            convertView.setTag(childHolder);
        } else {
            childHolder = (HolderView) convertView.getTag();
            // Clears the previous room's texts and hides the market price and convert label before
            // rebinding.
            resetChildViewHolder(childHolder);
        }

        // The load-more strip is never shown; each child view is a room row.
        childHolder.rl_child_item.setVisibility(View.VISIBLE);
        childHolder.rl_load_more.setVisibility(View.GONE);
        HotelVipSearchResponseBean.BodyBean.ListBean.RoomListBean finalRoomInfoBean = listBean.get(groupPosition).getRoomList().get(childPosition);

        HotelVipSearchResponseBean.BodyBean.ListBean finalHotelInfoBean = listBean.get(groupPosition);

        // getRoomInfo must not be null, or binding throws.
        childHolder.tv_room_info.setText(finalRoomInfoBean.getRoomInfo().getTitle());

        childHolder.tv_convert.setVisibility(View.VISIBLE);

        if (finalRoomInfoBean.getSalePrice() != null) {
            // Shown as the sale price divided by 100. When the price is null, "0" is set, but the
            // label keeps whatever visibility it already has, which is hidden on a reused row.
            childHolder.tv_market_price.setText("市场价 ¥ " + finalRoomInfoBean.getSalePrice() / 100);
            childHolder.tv_market_price.setVisibility(View.VISIBLE);
        } else {
            childHolder.tv_market_price.setText(0 + "");
        }

        if (finalRoomInfoBean.getPayPrice() != null) {
            // The pay price text is filled in, but the new-price and single labels stay hidden in
            // both branches.
            childHolder.tv_new_price.setText(finalRoomInfoBean.getPayPrice() / 100 + "");
            childHolder.tv_new_price.setVisibility(View.GONE);
            childHolder.tv_singled.setVisibility(View.GONE);
        } else {
            childHolder.tv_new_price.setVisibility(View.GONE);
        }

        childHolder.tv_lower_price.setVisibility(View.VISIBLE);
        // More than 3 rooms left shows in gray and 3 or fewer in orange, so 5 is gray and 2 is
        // orange. A null count leaves the label visible but with no text on a reused row.
        if (finalRoomInfoBean.getCount() != null) {
            if (finalRoomInfoBean.getCount() > 3) {
                childHolder.tv_lower_price.setText("剩余" + finalRoomInfoBean.getCount() + "间");
                childHolder.tv_lower_price.setTextColor(context.getResources().getColor(R.color.common_text_gray_one));
            } else {
                childHolder.tv_lower_price.setText("剩余" + finalRoomInfoBean.getCount() + "间");
                childHolder.tv_lower_price.setTextColor(context.getResources().getColor(R.color.common_text_orange));
            }
        }

        childHolder.btn_book.setText("预订");

        childHolder.btn_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hotel's positionY and positionX are saved under "HotelLg" and "HotelLt"
                // before the confirm screen starts.
                SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance();
                instance.putSharedData("HotelLg", finalHotelInfoBean.getPositionY() + "");
                instance.putSharedData("HotelLt", finalHotelInfoBean.getPositionX() + "");

                // The room is converted by setInfo into the detail-screen room type, so the
                // confirm screen receives the same shape it gets from the details flow.
                context.startActivity(new Intent(context, SearchConfirmOrderActivity.class)
                        .putExtra("info", requestBean)
                        .putExtra("roomInfo", setInfo(finalRoomInfoBean))
                        .putExtra("name", finalHotelInfoBean.getHotelName())
                        .putExtra("exist", 0));
            }
        });

        childHolder.rl_child_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog must be built before show(), since the field is null until the
                // first tap and may hold another room's dialog.
                initDialog(finalHotelInfoBean.getPositionY() + "", finalHotelInfoBean.getPositionX() + "",
                        finalRoomInfoBean, requestBean, finalHotelInfoBean.getHotelName(), 0);
                dialog.show();
            }
        });

        return convertView;
    }

    /**
     * Builds the dialog from the coordinates as strings, the room, the search request, the hotel
     * name and the selection index, then stores it in the shared field. Its dismiss listener does
     * nothing.
     */
    private void initDialog(String lat, String lng, HotelVipSearchResponseBean.BodyBean.ListBean.RoomListBean roomBean,
                            HotelVipSearchRequestBean requestBean, String hotelName, int select) {
        dialog = new SearchHotelRoomInfoDialog(context).builder(lat, lng, roomBean, requestBean, hotelName, select);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    /**
     * Copies room fields into a new detail-screen room bean. The current price is taken from the
     * sale price, and the original price, title, id and hotel id come from the room info.
     */
    private HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean setInfo(HotelVipSearchResponseBean.BodyBean.ListBean.RoomListBean roomListBean) {
        HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean bodyRoomVoBean = new HotelDetailResponseBean.BodyBean.HotelInfoHotelSearchHotelInfoRoomInfoVosBean();
        bodyRoomVoBean.setDevicesCn(roomListBean.getRoomInfo().getDevicesCn());
        bodyRoomVoBean.setBedTypeCn(roomListBean.getRoomInfo().getBedTypeCn());
        bodyRoomVoBean.setAvailable(roomListBean.getRoomInfo().getVipAvailable());
        String extraInfo = roomListBean.getRoomInfo().getExtraInfo();
        ArrayList<String> imgUrl = new ArrayList<>();
        // ExtraInfo is parsed as a JSON object, and each non-null entry of its "imgUrlList" array
        // is added as a string. An empty extraInfo or a missing array gives an empty image list,
        // and malformed JSON makes fastjson throw.
        if (!TextUtils.isEmpty(extraInfo)) {
            JSONObject imgList = JSONObject.parseObject(extraInfo);
            JSONArray imgUrlList = imgList.getJSONArray("imgUrlList");
            for (int j = 0; imgUrlList != null && j < imgUrlList.size(); j++) {
                if (imgUrlList.get(j) != null) {
                    imgUrl.add(imgUrlList.get(j).toString());
                }
            }
        }
        bodyRoomVoBean.setImages(imgUrl);
        bodyRoomVoBean.setCurPrice(roomListBean.getSalePrice());
        bodyRoomVoBean.setOrigPrice(roomListBean.getRoomInfo().getOrigPrice());
        bodyRoomVoBean.setDescription(roomListBean.getRoomInfo().getDescription());
        bodyRoomVoBean.setId(roomListBean.getRoomInfo().getId());
        bodyRoomVoBean.setTitle(roomListBean.getRoomInfo().getTitle());
        bodyRoomVoBean.setHotelId(roomListBean.getRoomInfo().getHotelId());
        return bodyRoomVoBean;
    }

    /**
     * Hiding the market price here is why a null sale price leaves it hidden on reused rows.
     */
    protected void resetChildViewHolder(HolderView viewHolder) {
        //重置初始化
        viewHolder.tv_room_info.setText(null);
        viewHolder.tv_new_price.setText(null);
        viewHolder.tv_original_price.setText(null);
        viewHolder.tv_lower_price.setText(null);
        viewHolder.tv_market_price.setVisibility(View.GONE);
        viewHolder.tv_convert.setVisibility(View.GONE);
    }

    /**
     * Caches the group row's subviews so findViewById runs once per inflated view.
     */
    private class HolderViewFather {
        RoundAngleImageView img_hotel_picture;
        TextView tv_hotel_name, tv_grade, tv_evaluate, tv_star_rated, tv_distance, tv_exist_coupon;
        TextView tv_have_breakfast;
        LinearLayout ll_parent_item;
        ImageView img_phone, img_location;
    }

    /**
     * Caches the child row's subviews; the load-more strip and single label are only ever hidden
     * by this adapter.
     */
    private class HolderView {
        TextView tv_room_info, tv_new_price, tv_original_price,
                tv_lower_price, tv_market_price, tv_convert;
        Button btn_book;
        RelativeLayout rl_child_item, rl_load_more;
        View tv_singled;
    }
}
