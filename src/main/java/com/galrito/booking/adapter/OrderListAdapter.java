/*
 * Renders each booking order as a list row and wires that row's buttons to the order's actions.
 * getView reads the numeric status and vip flag to pick the state label, the button labels and
 * which buttons show. The click listeners then branch either on the same status or on the button's
 * current text. They call the hotel, open the cancel, pay or details screens, confirm a deletion
 * and pass it to the presenter, or open the evaluate dialog. Reused rows go through
 * resetViewHolder before binding, and the delete button's tag keeps its original label so the
 * reset can restore it.
 */
package com.galrito.booking.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galrito.booking.R;
import com.galrito.booking.bean.DeleteOrderRequestBean;
import com.galrito.booking.bean.EvaluateRequestBean;
import com.galrito.booking.bean.OrderListResponseBean;
import com.galrito.booking.contract.OrderListContract;
import com.galrito.booking.ui.membersArea.order.PayConfirmOrderActivity;
import com.galrito.booking.ui.order.CancelOrderActivity;
import com.galrito.booking.ui.order.OrderDetailsActivity;
import com.galrito.booking.ui.order.PayOrderActivity;
import com.galrito.booking.utils.MoneyUtil;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.TimeUtils;
import com.galrito.booking.utils.glide.GlideLoadUtils;
import com.galrito.booking.utils.permission.RequestPermission;
import com.galrito.booking.widget.RoundAngleImageView;
import com.galrito.booking.widget.dialog.EasyDialog;
import com.galrito.booking.widget.dialog.EvaluateDialog;
import com.galrito.booking.widget.dialog.OrderPaymentDialog;

import java.util.ArrayList;

public class OrderListAdapter extends BaseAdapter {

    /**
     * Stored as passed, not copied, so changes made to this list elsewhere show up the next time
     * the rows are bound.
     */
    private ArrayList<OrderListResponseBean.BodyBean.ListBean> List;
    private Activity context;
    /**
     * Read only for the "token" value that goes into delete requests.
     */
    SharedPreferencesHelper sp = SharedPreferencesHelper.getInstance();
    /**
     * Receives confirmed delete requests together with the row position, and is handed to each
     * evaluate dialog it opens.
     */
    OrderListContract.IOrderListPresenter presenter;
    OrderPaymentDialog orderPaymentDialog;
    /**
     * Holds only the most recently opened evaluate dialog; each evaluate click replaces it.
     */
    EvaluateDialog evaluateDialog;

    public OrderListAdapter(ArrayList<OrderListResponseBean.BodyBean.ListBean> list, Activity context, OrderListContract.IOrderListPresenter presenter) {
        this.List = list;
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public OrderListResponseBean.BodyBean.ListBean getItem(int i) {
        return List.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids do not stay with an order if the list is reordered
        // or shrinks.
        return i;
    }

    /**
     * Caches the row's view lookups; getView stores it as the row view's tag so a reused row skips
     * findViewById.
     */
    static class ViewHolder {
        TextView tv_order_time;
        TextView tv_hotel_name;
        TextView tv_order_state;
        TextView tv_room_type;
        TextView tv_total_fee;
        TextView tv_check_in_time;
        TextView tv_days;
        TextView btn_gray;
        TextView btn_blue;
        TextView btn_delete;
        ImageView img_vip, img_complete;
        LinearLayout ll_parent_item;
        RoundAngleImageView img_hotel_picture;

    }

    //重置ViewHolder中控件状态
    protected void resetViewHolder(ViewHolder holder) {
        // Each case in getView's switch touches only some views, so everything a previous order
        // may have set is cleared here first; otherwise a recycled row could show another order's
        // texts, badges or buttons.
        holder.tv_order_time.setText(null);
        holder.tv_hotel_name.setText(null);
        holder.tv_order_state.setText(null);
        holder.tv_room_type.setText(null);
        holder.tv_total_fee.setText(null);
        holder.tv_check_in_time.setText(null);
        holder.tv_days.setText(null);
        holder.btn_gray.setText(null);
        holder.btn_blue.setText(null);
        // The tag holds the label read from the layout at inflation. Status 1 with vip flag 3
        // relabels this button as the contact button, and its click handler dispatches on the
        // label, so a stale label would turn a later row's delete into a phone call.
        holder.btn_delete.setText((CharSequence) holder.btn_delete.getTag());
        holder.btn_delete.setVisibility(View.VISIBLE);
        holder.btn_gray.setVisibility(View.VISIBLE);
        holder.btn_blue.setVisibility(View.VISIBLE);
        holder.img_vip.setVisibility(View.GONE);
        holder.img_complete.setVisibility(View.GONE);
        // Undoes the black text and background that status 1 with vip flag 3 gives the gray
        // button.
        holder.btn_gray.setTextColor(context.getResources().getColorStateList(R.color.text_gray_to_white));
        holder.btn_gray.setBackgroundResource(R.drawable.btn_white_gray);
    }

    /**
     * Binding runs in a fixed order: obtain or inflate the holder, reset it, load the picture,
     * apply the status switch, then the vip badge and texts, and finally replace all four click
     * listeners. For example, status 2 with sourceType "yyks" ends with label 待入住, a contact
     * button, a cancel button and no delete button.
     */
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_order_list, null);
            holder.tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);
            holder.tv_hotel_name = (TextView) view.findViewById(R.id.tv_hotel_name);
            holder.tv_order_state = (TextView) view.findViewById(R.id.tv_order_state);
            holder.tv_room_type = (TextView) view.findViewById(R.id.tv_room_type);
            holder.tv_total_fee = (TextView) view.findViewById(R.id.tv_total_fee);
            holder.tv_check_in_time = (TextView) view.findViewById(R.id.tv_check_in_time);
            holder.tv_days = (TextView) view.findViewById(R.id.tv_days);
            holder.img_vip = (ImageView) view.findViewById(R.id.img_vip);
            holder.btn_delete = (TextView) view.findViewById(R.id.btn_delete);
            // Saves the layout's default delete label before any bind can change it;
            // resetViewHolder reads it back.
            holder.btn_delete.setTag(holder.btn_delete.getText());
            holder.btn_gray = (TextView) view.findViewById(R.id.btn_gray);
            holder.btn_blue = (TextView) view.findViewById(R.id.btn_blue);
            holder.img_complete = (ImageView) view.findViewById(R.id.img_complete);
            holder.ll_parent_item = view.findViewById(R.id.ll_parent_item);
            holder.img_hotel_picture = view.findViewById(R.id.img_hotel_picture);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            // Only reused rows need the reset; a freshly inflated row still has the layout
            // defaults.
            resetViewHolder(holder);
        }
        // The order and the position are captured by the listeners created below. Every bind
        // replaces those listeners, so they always act on the order the row currently shows.
        final OrderListResponseBean.BodyBean.ListBean data = List.get(position);
        // Lets the listeners read the button text as it is when clicked, which is what the gray
        // and delete handlers branch on.
        final ViewHolder finalViewHolder = holder;
        holder.tv_order_time.setText("下单时间：" + TimeUtils.getTime(data.getGmtCreate()));
        // getHotelImages must not return null, since size() is called on it directly; the first
        // entry is used only when it exists and is non-null.
        if (data.getHotelImages().size() > 0 && data.getHotelImages().get(0) != null) {
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.bg_placeholder_middle_hotel);
            GlideLoadUtils.getInstance().glideLoad(context, data.getHotelImages().get(0), holder.img_hotel_picture, requestOptions);
        } else {
            // Clearing cancels any Glide load still pending for this recycled view, so an earlier
            // order's picture cannot arrive late and replace the placeholder.
            Glide.with(context).clear(holder.img_hotel_picture);
            holder.img_hotel_picture.setImageResource(R.drawable.bg_placeholder_middle_hotel);
        }
        // The labels set here must match the strings the click handlers compare against. A status
        // not listed leaves the row as the reset left it.
        switch (data.getStatus()) {
            case 10:
                holder.img_complete.setVisibility(View.GONE);
                holder.tv_order_state.setTextColor(context.getResources().getColor(R.color.common_text_gray_two));
                holder.tv_order_state.setText("待确定");
                holder.btn_gray.setText("联系商家");
                holder.btn_blue.setText("");
                holder.btn_blue.setVisibility(View.GONE);
                holder.btn_delete.setVisibility(View.GONE);
                break;
            case 1:
                holder.img_complete.setVisibility(View.GONE);
                holder.tv_order_state.setTextColor(context.getResources().getColor(R.color.embellish_blue));
                holder.tv_order_state.setText("待支付");
                holder.btn_gray.setText("联系商家");
                holder.btn_blue.setText("去支付");
                holder.btn_delete.setVisibility(View.GONE);
                // Comparing through Integer.valueOf(3).equals treats a null vip flag as no match
                // instead of failing on unboxing. In this case the gray button becomes cancel and
                // the delete button becomes contact.
                if (Integer.valueOf(3).equals(data.getVipFlag())) {
                    holder.btn_gray.setText("取消订单");
                    holder.btn_gray.setTextColor(context.getResources().getColorStateList(R.color.text_white_to_black));
                    holder.btn_gray.setBackgroundResource(R.drawable.btn_shape_black);
                    holder.btn_delete.setVisibility(View.VISIBLE);
                    holder.btn_delete.setText("联系商家");
                }
                break;
            case 2:
                holder.img_complete.setVisibility(View.GONE);
                holder.tv_order_state.setTextColor(context.getResources().getColor(R.color.embellish_blue));
                holder.tv_order_state.setText("待入住");
                holder.btn_gray.setText("联系商家");
                holder.btn_delete.setVisibility(View.GONE);
                // A null sourceType is treated like "yyks" and shows the cancel button; any other
                // source hides the blue button.
                if (data.getSourceType() == null) {
                    holder.btn_blue.setText("取消订单");
                } else {
                    if (data.getSourceType().equals("yyks")) {
                        holder.btn_blue.setText("取消订单");
                    } else {
                        holder.btn_blue.setVisibility(View.GONE);
                    }
                }
                break;
            case 7:
                holder.img_complete.setVisibility(View.GONE);
                holder.tv_order_state.setTextColor(context.getResources().getColor(R.color.embellish_blue));
                holder.tv_order_state.setText("入住中");
                holder.btn_gray.setText("联系商家");
                holder.btn_blue.setText("");
                holder.btn_blue.setVisibility(View.GONE);
                holder.btn_delete.setVisibility(View.GONE);
                break;
            case 3:
                // Statuses 3 and 9 do not set the state text. The completion image is shown
                // instead, and tv_order_state keeps what the reset or the layout left.
                holder.img_complete.setVisibility(View.VISIBLE);
                holder.btn_gray.setText("联系商家");
                // The blue handler opens the evaluate dialog for status 3 only, so this label and
                // that branch go together.
                holder.btn_blue.setText("评价");
                holder.btn_delete.setVisibility(View.VISIBLE);
                break;
            case 9:
                holder.img_complete.setVisibility(View.VISIBLE);
                holder.btn_gray.setText("联系商家");
                holder.btn_blue.setText("已评价");
                holder.btn_blue.setOnClickListener(null);
                holder.btn_delete.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.img_complete.setVisibility(View.GONE);
                holder.tv_order_state.setTextColor(context.getResources().getColor(R.color.embellish_blue));
                holder.tv_order_state.setText("支付失败");
                holder.btn_gray.setText("联系商家");
                holder.btn_blue.setText("去支付");
                holder.btn_delete.setVisibility(View.GONE);
                break;
            case 5:
                holder.img_complete.setVisibility(View.GONE);
                holder.tv_order_state.setTextColor(context.getResources().getColor(R.color.embellish_blue));
                holder.tv_order_state.setText("待退款");
                holder.btn_gray.setText("联系商家");
                holder.btn_blue.setText("");
                holder.btn_blue.setVisibility(View.GONE);
                holder.btn_delete.setVisibility(View.GONE);
                break;
            case 6:
                holder.img_complete.setVisibility(View.GONE);
                holder.tv_order_state.setTextColor(context.getResources().getColor(R.color.common_text_gray_two));
                holder.tv_order_state.setText("已退款");
                holder.btn_gray.setText("联系商家");
                holder.btn_blue.setText("");
                holder.btn_blue.setVisibility(View.GONE);
                holder.btn_delete.setVisibility(View.VISIBLE);
                break;
            case 8:
                holder.img_complete.setVisibility(View.GONE);
                holder.tv_order_state.setTextColor(context.getResources().getColor(R.color.common_text_gray_two));
                holder.tv_order_state.setText("已取消");
                holder.btn_gray.setText("联系商家");
                holder.btn_blue.setText("");
                holder.btn_blue.setVisibility(View.GONE);
                holder.btn_delete.setVisibility(View.VISIBLE);
                break;
        }
        // The null check guards the unboxing comparisons below. A null flag leaves the badge as
        // the reset set it, which is GONE on a reused row.
        if (data.getVipFlag() != null) {
            if (data.getVipFlag() == 1) {        //尊享卡
                holder.img_vip.setVisibility(View.VISIBLE);
                holder.img_vip.setImageResource(R.drawable.icon_enjoy_vip_logo);
            } else if (data.getVipFlag() == 3) {        //微赞卡
                holder.img_vip.setVisibility(View.VISIBLE);
                holder.img_vip.setImageResource(R.drawable.icon_vip_logo);
            } else {
                holder.img_vip.setVisibility(View.GONE);
            }
        }
        holder.tv_hotel_name.setText(data.getSnapshotHotelName());
        holder.tv_room_type.setText(data.getSnapshotRoomName());
        // The fee is shown in yuan, e.g. 25800 shows as 258 and 25850 as 258.5.
        holder.tv_total_fee.setText("￥" + MoneyUtil.getYuan(data.getSnapshotTotalFee()));
        // Check-in and check-out are both shown as month and day only, on two lines of the same
        // view.
        holder.tv_check_in_time.setText("入住时间：" + TimeUtils.getTime(data.getCheckIn(), TimeUtils.DATE_FORMAT_MONTH_DAY) + "\n离店时间：" + TimeUtils.getTime(data.getCheckOut(), TimeUtils.DATE_FORMAT_MONTH_DAY));
        holder.tv_days.setText(data.getDays() + "天");

        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete button doubles as the contact button, and the choice is made by its
                // label. The literal here must match the one set in the switch exactly.
                if (finalViewHolder.btn_delete.getText().toString().equals("联系商家")) {  //权限处理

                    // The hotel's phone number and the CALL_PHONE permission go to the helper,
                    // which handles the permission before the call.
                    RequestPermission.PermissionCallPhone(context, data.getHotelTel(), Manifest.permission.CALL_PHONE);

                } else {
                    // Deletion always goes through this confirmation dialog first; cancelling only
                    // dismisses it.
                    final EasyDialog dialog = new EasyDialog(context).builder(true, "提示", "确定删除该订单？");
                    dialog.setCancelButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setConfirmButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            DeleteOrderRequestBean bean = new DeleteOrderRequestBean();
                            // Each request reads the current token from shared preferences and
                            // pairs it with this row's order number and position.
                            bean.setToken(sp.getStringSharedData("token"));
                            bean.setOrderNo(data.getOrderNo());
                            presenter.DeleteOrder(bean, position);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        holder.btn_gray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gray button dispatches on its label too. Cancel opens CancelOrderActivity
                // under the extra key "orderNo" with a lowercase o, whereas the pay and details
                // screens read "OrderNo"; any other label places a call.
                if (finalViewHolder.btn_gray.getText().toString().equals("取消订单")) {
                    context.startActivity(new Intent(context, CancelOrderActivity.class).putExtra("orderNo", data.getOrderNo()));
                } else {  //权限处理
                    RequestPermission.PermissionCallPhone(context, data.getHotelTel(), Manifest.permission.CALL_PHONE);
                }
            }
        });
        holder.btn_blue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The blue button dispatches on status, not on its label. Statuses 1 and 4 pay:
                // vip flag 1 sends CardType 1, and vip flag 3 sends CardType 2. For example,
                // status 4 with flag 3 opens PayConfirmOrderActivity with CardType 2; any other
                // flag, including null, opens PayOrderActivity.
                if (data.getStatus() == 1 || data.getStatus() == 4) {
                    if (Integer.valueOf(1).equals(data.getVipFlag())) {
                        context.startActivity(new Intent(context, PayConfirmOrderActivity.class).putExtra("OrderNo", data.getOrderNo()).putExtra("CardType", 1));
                    } else if (Integer.valueOf(3).equals(data.getVipFlag())) {
                        context.startActivity(new Intent(context, PayConfirmOrderActivity.class).putExtra("OrderNo", data.getOrderNo()).putExtra("CardType", 2));
                    } else {
                        context.startActivity(new Intent(context, PayOrderActivity.class).putExtra("OrderNo", data.getOrderNo()));
                    }
                } else if (data.getStatus() == 2) {
                    // Status 2 opens the cancel screen. When the source is neither null nor "yyks"
                    // the button is hidden, so this branch is not reached for that row.
                    context.startActivity(new Intent(context, CancelOrderActivity.class).putExtra("orderNo", data.getOrderNo()));
                } else if (data.getStatus() == 3) {
                    EvaluateRequestBean bean = new EvaluateRequestBean();
                    // The order number is turned into a String by concatenation, which gives
                    // "null" if it is missing.
                    bean.setOrderNo(data.getOrderNo() + "");
                    String hotelName = data.getSnapshotHotelName();
                    String url = "";
                    // Uses the first room image, or an empty string when the list is null or
                    // empty.
                    if (data.getRoomImages() != null && data.getRoomImages().size() > 0) {
                        url = data.getRoomImages().get(0);
                    }
                    // The dialog gets the presenter so it can submit the evaluation itself.
                    evaluateDialog = new EvaluateDialog(context).builder(bean, presenter, url, hotelName);
                    evaluateDialog.show();
                }
            }
        });
        holder.ll_parent_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String imageUrl = "";
                if(data.getRoomImages() != null && data.getRoomImages().size() > 0){
                    imageUrl = data.getRoomImages().get(0);
                }
                // These are the four statuses whose switch case shows the delete button with its
                // own label, so the details screen is told it may delete for exactly them.
                if (data.getStatus() == 3 || data.getStatus() == 6 || data.getStatus() == 8 || data.getStatus() == 9) {
                    context.startActivity(new Intent(context, OrderDetailsActivity.class).putExtra("OrderNo", data.getOrderNo()).putExtra("delete", true).putExtra("pic",imageUrl));
                } else {
                    context.startActivity(new Intent(context, OrderDetailsActivity.class).putExtra("OrderNo", data.getOrderNo()).putExtra("delete", false).putExtra("pic",imageUrl));
                }
            }
        });
        return view;
    }
}
