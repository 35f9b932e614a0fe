/*
 * Wires BackHotelSearchActivity to its layout through ButterKnife. The constructor looks up every
 * required view by id and stores it in the activity's fields. It also hangs debouncing click
 * listeners on the three sort labels and on the left header area, all routed to onViewClicked. The
 * four clickable views are kept here so unbind can later detach their listeners. unbind reverses
 * the constructor once by nulling the activity's fields and listeners, and both must run on the UI
 * thread.
 */
package com.galrito.booking.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;

public class BackHotelSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private BackHotelSearchActivity target;

  /**
   * Kept only so unbind can remove the listener attached to it; nearestView, lowestView and
   * leftView serve the same purpose.
   */
  private View recommendView;

  private View nearestView;

  private View lowestView;

  private View leftView;

  @UiThread
  public BackHotelSearchActivity_ViewBinding(BackHotelSearchActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackHotelSearchActivity_ViewBinding(final BackHotelSearchActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.lvHotel = Utils.findRequiredViewAsType(source, R.id.lv_hotel, "field 'lvHotel'", ExpandableListView.class);
    View view;
    // The description string only appears in the exception ButterKnife throws when the id is
    // missing. The view is looked up untyped because it also needs a listener, and castView then
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'onViewClicked'");
    target.tvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    recommendView = view;
    // All four listeners share onViewClicked, which must switch on the clicked view's id. The
    // debouncing base class drops a second click delivered before the first one has been posted
    // back to the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nearest, "field 'tvNearest' and method 'onViewClicked'");
    target.tvNearest = Utils.castView(view, R.id.tv_nearest, "field 'tvNearest'", TextView.class);
    nearestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lowest, "field 'tvLowest' and method 'onViewClicked'");
    target.tvLowest = Utils.castView(view, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
    lowestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInputPrice = Utils.findRequiredViewAsType(source, R.id.tv_input_price, "field 'tvInputPrice'", TextView.class);
    target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    target.rlInputPrice = Utils.findRequiredViewAsType(source, R.id.rl_input_price, "field 'rlInputPrice'", RelativeLayout.class);
    target.llNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'llNull'", LinearLayout.class);
    target.rlBackHotelSearch = Utils.findRequiredViewAsType(source, R.id.rl_back_hotel_search, "field 'rlBackHotelSearch'", RelativeLayout.class);
    target.tvGrabbingTime = Utils.findRequiredViewAsType(source, R.id.tv_grabbing_time, "field 'tvGrabbingTime'", TextView.class);
    // ll_left gets a listener but no activity field, so only leftView holds it.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    leftView = view;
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
    BackHotelSearchActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.lvHotel = null;
    target.tvRecommend = null;
    target.tvNearest = null;
    target.tvLowest = null;
    target.tvInputPrice = null;
    target.llSort = null;
    target.rlInputPrice = null;
    target.llNull = null;
    target.rlBackHotelSearch = null;
    target.tvGrabbingTime = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the layout
    // views no longer keep it reachable.
    recommendView.setOnClickListener(null);
    recommendView = null;
    nearestView.setOnClickListener(null);
    nearestView = null;
    lowestView.setOnClickListener(null);
    lowestView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
