/*
 * Binds the helper-center screen's views from a root view into the activity's fields, and attaches
 * a debounced click listener to the back area that calls the activity's onViewClicked. The
 * one-argument constructor uses the window's decor view as the root, so it must run after the
 * activity has set its content view. unbind clears the fields and the listener and may run only
 * once.
 */
package com.galrito.booking.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;
import com.galrito.booking.widget.NoScrollExpandableListView;

public class HelperCenterActivity_ViewBinding implements Unbinder {
  private HelperCenterActivity target;

  /**
   * Holds the back-area view so unbind can remove the listener that was attached to it.
   */
  private View view2131296917;

  @UiThread
  public HelperCenterActivity_ViewBinding(HelperCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelperCenterActivity_ViewBinding(final HelperCenterActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.lvHelper = Utils.findRequiredViewAsType(source, R.id.lv_helper, "field 'lvHelper'", NoScrollExpandableListView.class);
    target.tvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tvToast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296917 = view;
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
    HelperCenterActivity target = this.target;
    // A second unbind finds target already null here and throws, because the first call cleared
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.lvHelper = null;
    target.tvToast = null;

    view2131296917.setOnClickListener(null);
    view2131296917 = null;
  }
}
