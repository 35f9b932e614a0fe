/*
 * Connects a SearchConfirmOrderActivity to its layout by looking up each view field by id under a
 * root view and assigning it to the activity, so the activity's fields are usable only after
 * construction. Three clickable views get debounced listeners that all forward to the activity's
 * single onViewClicked handler, which tells them apart by id. unbind reverses this by nulling
 * every field and detaching the three listeners. It may be called only once per binding; a second
 * call throws.
 */
package com.galrito.booking.ui.membersArea.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;
import com.galrito.booking.widget.RoundAngleImageView;
import com.galrito.booking.widget.stepper.SnappingStepper;

public class SearchConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, and that null is what later
   * marks the binding as already cleared.
   */
  private SearchConfirmOrderActivity target;

  /**
   * Each click view is kept in its own field so unbind can remove exactly the listener it
   * installed; the number in each name is part of the name only.
   */
  private View view2131296711;

  private View view2131297235;

  private View view2131297150;

  @UiThread
  public SearchConfirmOrderActivity_ViewBinding(SearchConfirmOrderActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window; the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchConfirmOrderActivity_ViewBinding(final SearchConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception when the id is absent or the view has a different type;
    // the quoted text names the member in that error message.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", RoundAngleImageView.class);
    target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'tvHotelName'", TextView.class);
    target.tvStarRated = Utils.findRequiredViewAsType(source, R.id.tv_star_rated, "field 'tvStarRated'", TextView.class);
    target.tvCheckInTime = Utils.findRequiredViewAsType(source, R.id.tv_check_in_time, "field 'tvCheckInTime'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvCheckOutTime = Utils.findRequiredViewAsType(source, R.id.tv_check_out_time, "field 'tvCheckOutTime'", TextView.class);
    target.tvRefundRules = Utils.findRequiredViewAsType(source, R.id.tv_refund_rules, "field 'tvRefundRules'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvLowerPrice = Utils.findRequiredViewAsType(source, R.id.tv_lower_price, "field 'tvLowerPrice'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.spSelectRoom = Utils.findRequiredViewAsType(source, R.id.sp_select_room, "field 'spSelectRoom'", SnappingStepper.class);
    target.tvRoomSize = Utils.findRequiredViewAsType(source, R.id.tv_room_size, "field 'tvRoomSize'", TextView.class);
    target.tvOfferPrice = Utils.findRequiredViewAsType(source, R.id.tv_offer_price, "field 'tvOfferPrice'", TextView.class);
    // The three clickable views share one handler, and the debouncing listener collapses rapid
    // repeat taps into one call.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Captures the final target parameter, so the call does not depend on this.target, which
        // unbind clears.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_order, "method 'onViewClicked'");
    view2131297235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_details, "method 'onViewClicked'");
    view2131297150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target before clearing the field, so the nulling below still reaches the activity
    // while the guard blocks any second unbind.
    SearchConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they are not reached after unbinding.
    target.ivLeft = null;
    target.tvMiddle = null;
    target.imgPic = null;
    target.tvHotelName = null;
    target.tvStarRated = null;
    target.tvCheckInTime = null;
    target.tvDays = null;
    target.edtName = null;
    target.edtPhone = null;
    target.edtRemark = null;
    target.tvTotalPrice = null;
    target.tvCheckOutTime = null;
    target.tvRefundRules = null;
    target.tvOriginalPrice = null;
    target.tvLowerPrice = null;
    target.tvDescription = null;
    target.spSelectRoom = null;
    target.tvRoomSize = null;
    target.tvOfferPrice = null;

    // Listeners are removed before the stored views are dropped; once a field is null, its
    // listener could no longer be detached.
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131297235.setOnClickListener(null);
    view2131297235 = null;
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
  }
}
