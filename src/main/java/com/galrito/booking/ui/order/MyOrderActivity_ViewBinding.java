/*
 * Binds the order screen's header icon, title, right text and right icon, the tab strip and the
 * view pager into the activity's fields, looking each up by id. It then attaches debounced click
 * listeners to the left and right containers. Both listeners call onViewClicked with the clicked
 * view, so the activity can tell them apart by id. unbind nulls each field and detaches both
 * listeners.
 */
package com.galrito.booking.ui.order;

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

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View view7f0901c7;

  private View view7f0901de;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // The decor view is the search root, so the activity's layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.homeSlidingTop = Utils.findRequiredViewAsType(source, R.id.home_sliding_top, "field 'homeSlidingTop'", PagerSlidingTabStrip.class);
    target.homeVp = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'homeVp'", ViewPager.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    // Each listener forwards the clicked view itself, which the activity's switch matches against
    // R.id.ll_left and R.id.ll_right.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view7f0901c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    // The view is stored so unbind can detach the same listener it attached.
    view7f0901de = view;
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
    MyOrderActivity target = this.target;
    // Guards against a second unbind: target is null by then, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.homeSlidingTop = null;
    target.homeVp = null;
    target.tvRight = null;
    target.imgRight = null;

    // Removing both listeners drops their references to the activity, since each anonymous
    // listener captures target.
    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
    view7f0901de.setOnClickListener(null);
    view7f0901de = null;
  }
}
