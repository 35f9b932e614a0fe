/*
 * Connects the coupon screen's title views, tab strip and pager to the inflated layout, and routes
 * the back area to onViewClicked. Each required view is found by id and cast to its field type.
 * Unbind clears those fields and detaches the back listener, and it throws if called twice.
 */
package com.galrito.booking.ui.coupons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;
import com.galrito.booking.widget.PagerSlidingTabStrip;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  private View llLeftView;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.homeSlidingTop = Utils.findRequiredViewAsType(source, R.id.home_sliding_top, "field 'homeSlidingTop'", PagerSlidingTabStrip.class);
    target.homeVp = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'homeVp'", ViewPager.class);
    // ll_left has no field, so only the view is kept, so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because this onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    // target is nulled right after this check, so a repeat call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.homeSlidingTop = null;
    target.homeVp = null;

    llLeftView.setOnClickListener(null);
    llLeftView = null;
  }
}
