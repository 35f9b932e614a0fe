/*
 * Wires the fragment's three view fields to views found by id in the given root, and clears them
 * again on unbind. The constructor needs the inflated layout as source. unbind may run only once:
 * it drops its target, and a second call throws.
 */
package com.galrito.booking.ui.coupons.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.galrito.booking.R;

public class OverdueCouponsFragment_ViewBinding implements Unbinder {
  private OverdueCouponsFragment target;

  @UiThread
  public OverdueCouponsFragment_ViewBinding(OverdueCouponsFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the view is missing from source.
    target.lvAllList = Utils.findRequiredViewAsType(source, R.id.lv_all_list, "field 'lvAllList'", ListView.class);
    target.llNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'llNull'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverdueCouponsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAllList = null;
    target.llNull = null;
    target.swipe = null;
  }
}
