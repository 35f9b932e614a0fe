/*
 * Wires NewbieTaskActivity's layout to its fields: the constructor looks up four views inside a
 * source view and attaches a click handler to ll_left that forwards to the activity's
 * onViewClicked. unbind later reverses both. The binding keeps the activity and the clicked view
 * in fields only so unbind can clear them, and unbind may run just once.
 */
package com.galrito.booking.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;

public class NewbieTaskActivity_ViewBinding implements Unbinder {
  private NewbieTaskActivity target;

  private View llLeftView;

  @UiThread
  public NewbieTaskActivity_ViewBinding(NewbieTaskActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the activity's
    // content view must already be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewbieTaskActivity_ViewBinding(final NewbieTaskActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.wb = Utils.findRequiredViewAsType(source, R.id.wb, "field 'wb'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewbieTaskActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.wb = null;
    target.progressBar = null;

    llLeftView.setOnClickListener(null);
    llLeftView = null;
  }
}
