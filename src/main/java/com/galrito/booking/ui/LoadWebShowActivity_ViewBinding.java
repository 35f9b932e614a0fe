/*
 * Binds the activity's views and click handlers from a root view and later undoes it. The
 * constructor looks up four required views by id into the activity's fields and puts click
 * listeners on ll_left and ll_right that forward to onViewClicked. It keeps those two views so
 * that unbind can remove the listeners, and unbind can run only once.
 */
package com.galrito.booking.ui;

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

public class LoadWebShowActivity_ViewBinding implements Unbinder {
  private LoadWebShowActivity target;

  private View view7f0901c7;

  private View view7f0901de;

  @UiThread
  public LoadWebShowActivity_ViewBinding(LoadWebShowActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadWebShowActivity_ViewBinding(final LoadWebShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.wbShow = Utils.findRequiredViewAsType(source, R.id.wb_show, "field 'wbShow'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view7f0901c7 = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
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
    LoadWebShowActivity target = this.target;
    // Clearing target marks the bindings as released; a second unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.wbShow = null;
    target.progressBar = null;

    // Listeners are removed so the two views no longer hold a path back to the activity.
    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
    view7f0901de.setOnClickListener(null);
    view7f0901de = null;
  }
}
