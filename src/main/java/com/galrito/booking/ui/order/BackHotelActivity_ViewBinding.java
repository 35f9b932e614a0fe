/*
 * Binds six view fields of the results activity and routes taps on the back icon to onViewClicked.
 * The one-argument constructor uses the window's decor view as the lookup root. The click goes
 * through DebouncingOnClickListener, which ignores repeat taps that arrive before the previous one
 * has been handled. unbind clears the fields and the click listener, and it throws if called a
 * second time.
 */
package com.galrito.booking.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;
import com.galrito.booking.widget.TipTextView;

public class BackHotelActivity_ViewBinding implements Unbinder {
  private BackHotelActivity target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after the fields
   * are nulled.
   */
  private View ivLeftView;

  @UiThread
  public BackHotelActivity_ViewBinding(BackHotelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackHotelActivity_ViewBinding(final BackHotelActivity target, View source) {
    this.target = target;

    View view;
    target.lvHotel = Utils.findRequiredViewAsType(source, R.id.lv_hotel, "field 'lvHotel'", ExpandableListView.class);
    target.tvHotelNum = Utils.findRequiredViewAsType(source, R.id.tv_hotel_num, "field 'tvHotelNum'", TipTextView.class);
    // Uses findRequiredView followed by castView so the same view object serves both the field and
    // the click listener. The message names both in case the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llBring = Utils.findRequiredViewAsType(source, R.id.ll_bring, "field 'llBring'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackHotelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHotel = null;
    target.tvHotelNum = null;
    target.ivLeft = null;
    target.tvMiddle = null;
    target.llTop = null;
    target.llBring = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
