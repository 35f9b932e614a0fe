/*
 * Connects ConfirmOrderActivity to its layout. The constructor fills twenty-two view fields
 * covering the hotel summary, the stay dates, the room-count stepper, the name, phone and remark
 * inputs, the coupon row and the price texts. It also attaches debouncing listeners for the
 * order-details label, the left header area and the order button, all sent to onViewClicked.
 * Lookups run in order, and the first missing id or wrong view type throws, leaving later fields
 * unset. unbind nulls every field, detaches the three listeners and refuses a second call.
 */
package com.galrito.booking.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;
import com.galrito.booking.widget.RoundAngleImageView;
import com.galrito.booking.widget.stepper.SnappingStepper;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the binding as spent.
   */
  private ConfirmOrderActivity target;

  /**
   * Held, like leftView and toOrderView, only so unbind can clear its listener.
   */
  private View orderDetailsView;

  private View leftView;

  private View toOrderView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Searches from the decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    // Typed lookups cast to RoundAngleImageView here and SnappingStepper below, so the layout must
    // declare those widgets, or subclasses of them, for these ids.
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", RoundAngleImageView.class);
    target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'tvHotelName'", TextView.class);
    target.tvStarRated = Utils.findRequiredViewAsType(source, R.id.tv_star_rated, "field 'tvStarRated'", TextView.class);
    target.tvCheckInTime = Utils.findRequiredViewAsType(source, R.id.tv_check_in_time, "field 'tvCheckInTime'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.spSelectRoom = Utils.findRequiredViewAsType(source, R.id.sp_select_room, "field 'spSelectRoom'", SnappingStepper.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.tvCouponsSelect = Utils.findRequiredViewAsType(source, R.id.tv_coupons_select, "field 'tvCouponsSelect'", TextView.class);
    target.rlSelectCoupons = Utils.findRequiredViewAsType(source, R.id.rl_select_coupons, "field 'rlSelectCoupons'", RelativeLayout.class);
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvCheckOutTime = Utils.findRequiredViewAsType(source, R.id.tv_check_out_time, "field 'tvCheckOutTime'", TextView.class);
    target.tvRefundRules = Utils.findRequiredViewAsType(source, R.id.tv_refund_rules, "field 'tvRefundRules'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvLowerPrice = Utils.findRequiredViewAsType(source, R.id.tv_lower_price, "field 'tvLowerPrice'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvOfferPrice = Utils.findRequiredViewAsType(source, R.id.tv_offer_price, "field 'tvOfferPrice'", TextView.class);
    View view;
    // tv_order_details is both a field and a click target. It is found untyped, cast for the field
    // and then given a listener, and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_order_details, "field 'tvOrderDetails' and method 'onViewClicked'");
    target.tvOrderDetails = Utils.castView(view, R.id.tv_order_details, "field 'tvOrderDetails'", TextView.class);
    orderDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
    // ll_left and tv_to_order have listeners but no fields.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three clicks end in one onViewClicked, which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_to_order, "method 'onViewClicked'");
    toOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A repeated unbind throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.imgPic = null;
    target.tvHotelName = null;
    target.tvStarRated = null;
    target.tvCheckInTime = null;
    target.tvDays = null;
    target.spSelectRoom = null;
    target.edtName = null;
    target.edtPhone = null;
    target.tvCouponsSelect = null;
    target.rlSelectCoupons = null;
    target.edtRemark = null;
    target.tvTotalPrice = null;
    target.tvCheckOutTime = null;
    target.tvRefundRules = null;
    target.tvOriginalPrice = null;
    target.tvLowerPrice = null;
    target.tvDescription = null;
    target.tvOfferPrice = null;
    target.tvOrderDetails = null;
    target.tvShowPrice = null;

    // Detaching the listeners drops the anonymous classes holding the activity, so views that
    // outlive it do not keep it alive.
    orderDetailsView.setOnClickListener(null);
    orderDetailsView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    toOrderView.setOnClickListener(null);
    toOrderView = null;
  }
}
