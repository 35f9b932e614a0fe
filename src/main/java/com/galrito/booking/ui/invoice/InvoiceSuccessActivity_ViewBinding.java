/*
 * Binds the success screen: it finds the three title views by id, attaches click listeners to
 * ll_left and rl_back that forward to onViewClicked, and keeps those two views in fields so that
 * unbind can remove the listeners again. The one-argument constructor searches from the window's
 * decor view.
 */
package com.galrito.booking.ui.invoice;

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

public class InvoiceSuccessActivity_ViewBinding implements Unbinder {
  private InvoiceSuccessActivity target;

  /**
   * Holds the ll_left view only so that unbind can detach its listener.
   */
  private View view7f0901c7;

  /**
   * Holds the rl_back view for the same purpose.
   */
  private View view7f090259;

  @UiThread
  public InvoiceSuccessActivity_ViewBinding(InvoiceSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceSuccessActivity_ViewBinding(final InvoiceSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // The method description appears in the error if this view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view7f0901c7 = view;
    // DebouncingOnClickListener ignores repeated taps in quick succession, so a double tap calls
    // finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view7f090259 = view;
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
    InvoiceSuccessActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTop = null;
    target.tvMiddle = null;
    target.ivLeft = null;

    // Removing the listeners drops their reference to the activity, which they captured through
    // target.
    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
    view7f090259.setOnClickListener(null);
    view7f090259 = null;
  }
}
