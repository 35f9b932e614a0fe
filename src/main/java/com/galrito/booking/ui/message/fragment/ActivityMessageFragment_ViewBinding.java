/*
 * Attaches ActivityMessageFragment's five views from the inflated root passed as source, and
 * unbind sets them back to null. Clearing target first makes a second unbind throw
 * IllegalStateException.
 */
package com.galrito.booking.ui.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.galrito.booking.R;

public class ActivityMessageFragment_ViewBinding implements Unbinder {
  private ActivityMessageFragment target;

  @UiThread
  public ActivityMessageFragment_ViewBinding(ActivityMessageFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or of another type, so message_fragment has to hold
    // all five ids with these view types.
    target.lvAllList = Utils.findRequiredViewAsType(source, R.id.lv_all_list, "field 'lvAllList'", ListView.class);
    target.llNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'llNull'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", TwinklingRefreshLayout.class);
    target.imgNullPic = Utils.findRequiredViewAsType(source, R.id.img_null_pic, "field 'imgNullPic'", ImageView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the fields lets the fragment drop its references to the views once unbind runs.
    this.target = null;

    target.lvAllList = null;
    target.llNull = null;
    target.swipe = null;
    target.imgNullPic = null;
    target.tvNull = null;
  }
}
