/*
 * Connects a WebShowActivity to its layout. It looks up six views by id, stores five of them in
 * the activity's fields, and routes clicks on the two header containers to the activity's
 * onViewClicked. unbind reverses all of this and can run only once per binding.
 */
package com.galrito.booking.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;

public class WebShowActivity_ViewBinding implements Unbinder {
  private WebShowActivity target;

  private View llRightView;

  private View llLeftView;

  @UiThread
  public WebShowActivity_ViewBinding(WebShowActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebShowActivity_ViewBinding(final WebShowActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.wbShow = Utils.findRequiredViewAsType(source, R.id.wb_show, "field 'wbShow'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    // ll_right is stored in a field and also given a click handler. The raw view is kept in
    // llRightView so unbind can remove that listener later.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_left gets a click handler but no field, so llLeftView is the only place it is tracked.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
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
    WebShowActivity target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.wbShow = null;
    target.progressBar = null;
    target.imgRight = null;
    target.llRight = null;

    // Removing the listeners releases the anonymous click handlers, which each hold a reference to
    // the activity.
    llRightView.setOnClickListener(null);
    llRightView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
  }
}
