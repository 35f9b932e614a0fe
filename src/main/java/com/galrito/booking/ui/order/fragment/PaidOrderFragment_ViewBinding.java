/*
 * Binds the paid-order fragment's list, empty-state and refresh-layout fields to views looked up
 * by id. A lookup throws with the quoted field name when a view is missing or has the wrong type,
 * and unbind reverses the binding.
 */
package com.galrito.booking.ui.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.galrito.booking.R;

public class PaidOrderFragment_ViewBinding implements Unbinder {
  private PaidOrderFragment target;

  @UiThread
  public PaidOrderFragment_ViewBinding(PaidOrderFragment target, View source) {
    this.target = target;

    target.lvAllList = Utils.findRequiredViewAsType(source, R.id.lv_all_list, "field 'lvAllList'", ListView.class);
    target.llNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'llNull'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaidOrderFragment target = this.target;
    // Clearing target first makes unbind single-use, so a repeat call throws instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAllList = null;
    target.llNull = null;
    target.swipe = null;
  }
}
