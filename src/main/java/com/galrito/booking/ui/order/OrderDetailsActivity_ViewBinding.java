/*
 * Connects the order-details screen's view fields to the views in its layout and sends clicks on
 * nine views to the activity's single onViewClicked handler. The constructor looks up each view by
 * id, checks its class and stores it on the target. For each clickable view it attaches a listener
 * that passes the tapped view on, so the handler can switch on its id. References to the clickable
 * views are kept here so unbind can later detach their listeners; unbind also clears every field
 * set on the target and may run only once per binding.
 */
package com.galrito.booking.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;
import com.galrito.booking.widget.BounceScrollView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private OrderDetailsActivity target;

  /**
   * This and the following View fields exist only so unbind can remove the click listeners it
   * attached; they are not read anywhere else.
   */
  private View btnGrayView;

  private View btnBlueView;

  private View btnCancelOrderView;

  private View llLeftView;

  private View llRightView;

  private View imgLocationView;

  private View rlContactYeyuView;

  private View llOperationView;

  private View tvOrderPriceDetailsView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or every required lookup fails.
   */
  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    // Kept so unbind can reach the same activity later; the final parameter is also captured by
    // each click listener below.
    this.target = target;

    View view;
    // A required lookup throws an exception quoting the description string if the id is missing
    // from source or the view has another class, so removing or retyping any of these ids in the
    // layout breaks the screen as soon as it binds.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    target.imgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'imgState'", ImageView.class);
    target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'tvHotelName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRoomBed = Utils.findRequiredViewAsType(source, R.id.tv_room_bed, "field 'tvRoomBed'", TextView.class);
    target.tvRoomInfo = Utils.findRequiredViewAsType(source, R.id.tv_room_info, "field 'tvRoomInfo'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    // Clickable fields are found as plain views first and cast afterwards, so one reference both
    // fills the activity field and carries the listener.
    view = Utils.findRequiredView(source, R.id.btn_gray, "field 'btnGray' and method 'onViewClicked'");
    target.btnGray = Utils.castView(view, R.id.btn_gray, "field 'btnGray'", TextView.class);
    btnGrayView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, then forwards the
    // tapped view; the gray, blue and cancel buttons all reach the same handler, which tells them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_blue, "field 'btnBlue' and method 'onViewClicked'");
    target.btnBlue = Utils.castView(view, R.id.btn_blue, "field 'btnBlue'", TextView.class);
    btnBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllDayRooms = Utils.findRequiredViewAsType(source, R.id.tv_all_day_rooms, "field 'tvAllDayRooms'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BounceScrollView.class);
    target.llCommon = Utils.findRequiredViewAsType(source, R.id.ll_common, "field 'llCommon'", LinearLayout.class);
    target.inTop = Utils.findRequiredViewAsType(source, R.id.in_top, "field 'inTop'", LinearLayout.class);
    target.llC2bPrice = Utils.findRequiredViewAsType(source, R.id.ll_c2b_price, "field 'llC2bPrice'", LinearLayout.class);
    target.tvVipAllDayRooms = Utils.findRequiredViewAsType(source, R.id.tv_vip_all_day_rooms, "field 'tvVipAllDayRooms'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.tvVipPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_pay_price, "field 'tvVipPayPrice'", TextView.class);
    target.llVipPrice = Utils.findRequiredViewAsType(source, R.id.ll_vip_price, "field 'llVipPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onViewClicked'");
    target.btnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'", TextView.class);
    btnCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on are bound only for clicks: the activity gets no field for them, so
    // the stored reference is the only one unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_location, "method 'onViewClicked'");
    imgLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact_yeyu, "method 'onViewClicked'");
    rlContactYeyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_operation, "method 'onViewClicked'");
    llOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_price_details, "method 'onViewClicked'");
    tvOrderPriceDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call through, since this is where the activity's fields and
   * the click listeners are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A second call finds the target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding itself stops holding the activity even
    // if a later step throws.
    this.target = null;

    // Drops every view reference the constructor set, so the activity no longer reaches views of a
    // layout it has released.
    target.ivLeft = null;
    target.tvMiddle = null;
    target.llTop = null;
    target.imgRight = null;
    target.tvOrderInfo = null;
    target.imgState = null;
    target.tvHotelName = null;
    target.tvAddress = null;
    target.tvRoomBed = null;
    target.tvRoomInfo = null;
    target.tvOrderNum = null;
    target.tvName = null;
    target.tvPhoneNum = null;
    target.tvPrice = null;
    target.tvCoupon = null;
    target.tvPayPrice = null;
    target.tvDays = null;
    target.rlCoupon = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.btnGray = null;
    target.btnBlue = null;
    target.tvAllDayRooms = null;
    target.scrollView = null;
    target.llCommon = null;
    target.inTop = null;
    target.llC2bPrice = null;
    target.tvVipAllDayRooms = null;
    target.tvVipPrice = null;
    target.tvVipPayPrice = null;
    target.llVipPrice = null;
    target.btnCancelOrder = null;

    // Listeners are removed because each anonymous listener holds the activity; leaving them on
    // the views would keep the activity reachable through its old views.
    btnGrayView.setOnClickListener(null);
    btnGrayView = null;
    btnBlueView.setOnClickListener(null);
    btnBlueView = null;
    btnCancelOrderView.setOnClickListener(null);
    btnCancelOrderView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    imgLocationView.setOnClickListener(null);
    imgLocationView = null;
    rlContactYeyuView.setOnClickListener(null);
    rlContactYeyuView = null;
    llOperationView.setOnClickListener(null);
    llOperationView = null;
    tvOrderPriceDetailsView.setOnClickListener(null);
    tvOrderPriceDetailsView = null;
  }
}
