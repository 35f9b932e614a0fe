/*
 * Wires a VipActivity's layout views and its back-area click to the activity, and undoes that
 * wiring. The constructor looks up five required views under a root view and attaches a click
 * listener to the ll_left view. unbind may follow at most once; it nulls those fields and detaches
 * the listener.
 */
package com.galrito.booking.ui.membersArea.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;
import com.galrito.booking.widget.PagerSlidingTabStrip;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * Keeps the ll_left view so that unbind can remove its listener.
   */
  private View view2131296711;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // With no root given, lookups search the whole window's decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent or the
    // view is of another type.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.homeSlidingTop = Utils.findRequiredViewAsType(source, R.id.home_sliding_top, "field 'homeSlidingTop'", PagerSlidingTabStrip.class);
    target.vpChooseVip = Utils.findRequiredViewAsType(source, R.id.vp_choose_vip, "field 'vpChooseVip'", ViewPager.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296711 = view;
    // The debouncing listener filters rapid repeated taps, then passes the tapped view on to
    // onViewClicked.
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
    VipActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.homeSlidingTop = null;
    target.vpChooseVip = null;
    target.llTop = null;

    view2131296711.setOnClickListener(null);
    view2131296711 = null;
  }
}
