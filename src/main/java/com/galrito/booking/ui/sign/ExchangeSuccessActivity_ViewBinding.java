/*
 * Connects ExchangeSuccessActivity's three annotated fields and its click method to views found
 * under a root view, and undoes that in unbind. The one-argument constructor uses the window's
 * decor view as the root. Each clickable view is kept in a field so that unbind can remove its
 * listener. Every lookup is a ButterKnife required lookup, which throws if the id is missing or
 * the view has a different type.
 */
package com.galrito.booking.ui.sign;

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

public class ExchangeSuccessActivity_ViewBinding implements Unbinder {
  private ExchangeSuccessActivity target;

  private View llLeftView;
  private View rlBackView;

  @UiThread
  public ExchangeSuccessActivity_ViewBinding(ExchangeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeSuccessActivity_ViewBinding(final ExchangeSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    // Both ids route to the same onViewClicked, which tells them apart by view id. The debouncing
    // listener suppresses rapid repeated clicks, so a double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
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
    // Clearing target first makes unbind one-shot: a second call throws instead of silently
    // clearing fields again.
    ExchangeSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTop = null;
    target.tvMiddle = null;
    target.ivLeft = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
