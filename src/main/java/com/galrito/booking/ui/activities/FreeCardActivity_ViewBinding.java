/*
 * Binds FreeCardActivity's header icon, title, WebView and progress bar from the given root view,
 * and routes clicks on ll_left to onViewClicked. unbind clears those fields and detaches the click
 * listener. It may run only once per binding.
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

public class FreeCardActivity_ViewBinding implements Unbinder {
  private FreeCardActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view7f0901c7;

  @UiThread
  public FreeCardActivity_ViewBinding(FreeCardActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeCardActivity_ViewBinding(final FreeCardActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or has
    // another type.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.wb = Utils.findRequiredViewAsType(source, R.id.wb, "field 'wb'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view7f0901c7 = view;
    // The debouncing listener drops a second click that arrives before the first one's dispatch
    // has finished.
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
    FreeCardActivity target = this.target;
    // A second unbind call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.wb = null;
    target.progressBar = null;

    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
  }
}
