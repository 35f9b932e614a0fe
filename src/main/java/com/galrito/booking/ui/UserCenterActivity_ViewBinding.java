/*
 * Connects UserCenterActivity to its layout. The constructor looks up each required view by id
 * under the given root, stores four of them in the activity's fields and gives twelve of them a
 * click listener that passes the clicked view to onViewClicked. Each clickable view is also kept
 * in a private field so unbind can detach its listener. Utils.findRequiredView throws if an id is
 * missing from the layout. unbind clears the target, the four fields and every listener, and may
 * run only once.
 */
package com.galrito.booking.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;
import com.galrito.booking.widget.CircleImageView;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private UserCenterActivity target;

  /**
   * These views are held only so unbind can remove their listeners; the activity has no field for
   * most of them.
   */
  private View imgHeadPortraitView;
  private View tvLoginNameView;
  private View ivBackView;
  private View ivSetView;
  private View rlOrderView;
  private View rlVipView;
  private View llCouponView;
  private View llShopView;
  private View llPromoteView;
  private View llServiceCenterView;
  private View llHelpCenterView;
  private View llFeedbackView;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.img_head_portrait, "field 'imgHeadPortrait' and method 'onViewClicked'");
    // castView checks that the found view really is a CircleImageView before assigning it.
    target.imgHeadPortrait = Utils.castView(view, R.id.img_head_portrait, "field 'imgHeadPortrait'", CircleImageView.class);
    imgHeadPortraitView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not start a
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgVip gets a field but no listener, since it is not in the click list.
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_name, "field 'tvLoginName' and method 'onViewClicked'");
    target.tvLoginName = Utils.castView(view, R.id.tv_login_name, "field 'tvLoginName'", TextView.class);
    tvLoginNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIsVip = Utils.findRequiredViewAsType(source, R.id.tv_is_vip, "field 'tvIsVip'", ImageView.class);
    // iv_back has only a click handler and no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "method 'onViewClicked'");
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order, "method 'onViewClicked'");
    rlOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip, "method 'onViewClicked'");
    rlVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onViewClicked'");
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "method 'onViewClicked'");
    llShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_promote, "method 'onViewClicked'");
    llPromoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_center, "method 'onViewClicked'");
    llServiceCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_center, "method 'onViewClicked'");
    llHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
    llFeedbackView = view;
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
    UserCenterActivity target = this.target;
    // A second unbind call fails here instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity fields stops it from holding views after unbinding.
    target.imgHeadPortrait = null;
    target.imgVip = null;
    target.tvLoginName = null;
    target.tvIsVip = null;

    // Removing each listener drops the anonymous classes' reference back to the activity.
    imgHeadPortraitView.setOnClickListener(null);
    imgHeadPortraitView = null;
    tvLoginNameView.setOnClickListener(null);
    tvLoginNameView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    rlOrderView.setOnClickListener(null);
    rlOrderView = null;
    rlVipView.setOnClickListener(null);
    rlVipView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    llShopView.setOnClickListener(null);
    llShopView = null;
    llPromoteView.setOnClickListener(null);
    llPromoteView = null;
    llServiceCenterView.setOnClickListener(null);
    llServiceCenterView = null;
    llHelpCenterView.setOnClickListener(null);
    llHelpCenterView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
  }
}
