/*
 * Binds the fragment's five view fields from an inflated view and clears them again on unbind. The
 * constructor looks up each id in the source view, and the Butter Knife lookup throws if a view is
 * missing or has the wrong type. After the first unbind the target is null, so a second call
 * throws IllegalStateException.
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

public class PlatformMessageFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which clears it before nulling the fields.
   */
  private PlatformMessageFragment target;

  @UiThread
  public PlatformMessageFragment_ViewBinding(PlatformMessageFragment target, View source) {
    this.target = target;

    target.lvAllList = Utils.findRequiredViewAsType(source, R.id.lv_all_list, "field 'lvAllList'", ListView.class);
    target.llNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'llNull'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", TwinklingRefreshLayout.class);
    target.imgNullPic = Utils.findRequiredViewAsType(source, R.id.img_null_pic, "field 'imgNullPic'", ImageView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAllList = null;
    target.llNull = null;
    target.swipe = null;
    target.imgNullPic = null;
    target.tvNull = null;
  }
}
