/*
 * Fills AllOrderFragment's three bound fields from the given root view and clears them again in
 * unbind. Each lookup throws if the id is missing or the view has a different type, and a second
 * unbind throws because target is already null.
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

public class AllOrderFragment_ViewBinding implements Unbinder {
  private AllOrderFragment target;

  @UiThread
  public AllOrderFragment_ViewBinding(AllOrderFragment target, View source) {
    this.target = target;

    target.lvAllList = Utils.findRequiredViewAsType(source, R.id.lv_all_list, "field 'lvAllList'", ListView.class);
    target.llNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'llNull'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners were attached in the constructor, so nulling the fields is all unbind has to
    // undo.
    target.lvAllList = null;
    target.llNull = null;
    target.swipe = null;
  }
}
