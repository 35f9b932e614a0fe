/*
 * Connects NewHomeActivity's seven view fields and three header click targets to the views under a
 * layout root. The fields are plain typed lookups, including the app's own ViewPagerMap and
 * PagerSlidingTabStripHome widgets. The three header containers (ll_left, ll_middle, ll_right)
 * have no fields in the activity and are held here only so unbind() can detach their listeners.
 * Each listener passes the tapped view to the activity's single onViewClicked(View).
 */
package com.galrito.booking.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;
import com.galrito.booking.widget.PagerSlidingTabStripHome;
import com.galrito.booking.widget.ViewPagerMap;

/**
 * Binds NewHomeActivity's views by id and sends its clicks to the @OnClick method; unbind()
 * releases them and may run only once.
 */
public class NewHomeActivity_ViewBinding implements Unbinder {
  private NewHomeActivity target;

  private View llLeftView;

  private View llMiddleView;

  private View llRightView;

  @UiThread
  public NewHomeActivity_ViewBinding(NewHomeActivity target) {
    // The root is the window's decor view, so the activity's layout must already be set, or the
    // first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHomeActivity_ViewBinding(final NewHomeActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // The cast needs a ViewPagerMap or a subclass; a plain ViewPager at this id would throw.
    target.homeVp = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'homeVp'", ViewPagerMap.class);
    target.homeSlidingTop = Utils.findRequiredViewAsType(source, R.id.home_sliding_top, "field 'homeSlidingTop'", PagerSlidingTabStripHome.class);
    target.llSlidingTop = Utils.findRequiredViewAsType(source, R.id.ll_sliding_top, "field 'llSlidingTop'", LinearLayout.class);
    target.llGrabOrderTop = Utils.findRequiredViewAsType(source, R.id.ll_grab_order_top, "field 'llGrabOrderTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    // All three listeners call the same method with the tapped view, so the activity can tell them
    // apart only by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_middle, "method 'onViewClicked'");
    llMiddleView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and then nulling makes a repeated unbind() fail at the check instead of
    // detaching twice.
    NewHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.llTop = null;
    target.homeVp = null;
    target.homeSlidingTop = null;
    target.llSlidingTop = null;
    target.llGrabOrderTop = null;

    // Listeners are removed before the references are dropped, because afterwards nothing here
    // could reach the views.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llMiddleView.setOnClickListener(null);
    llMiddleView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
  }
}
