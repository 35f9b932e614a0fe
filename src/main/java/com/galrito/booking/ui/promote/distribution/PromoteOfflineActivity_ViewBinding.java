/*
 * Links PromoteOfflineActivity's seven view fields to the views under a root and routes clicks on
 * ll_left to its no-argument onViewClicked. unbind nulls those fields and removes the listener. It
 * may run only once per binding, and a second call throws IllegalStateException.
 */
package com.galrito.booking.ui.promote.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.galrito.booking.R;

public class PromoteOfflineActivity_ViewBinding implements Unbinder {
  private PromoteOfflineActivity target;

  private View view2131296712;

  /**
   * Takes the window's decor view as the root, so it must be called only after the activity's
   * content view is set.
   */
  @UiThread
  public PromoteOfflineActivity_ViewBinding(PromoteOfflineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromoteOfflineActivity_ViewBinding(final PromoteOfflineActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException naming the field, so the layout must contain all
    // seven views and ll_left.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.lvPromoteList = Utils.findRequiredViewAsType(source, R.id.lv_promote_list, "field 'lvPromoteList'", ListView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", TwinklingRefreshLayout.class);
    target.llNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'llNull'", LinearLayout.class);
    target.imgNullPic = Utils.findRequiredViewAsType(source, R.id.img_null_pic, "field 'imgNullPic'", ImageView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296712 = view;
    // The clicked view reaches doClick but is dropped, since the activity's handler takes no
    // argument and serves only ll_left.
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
    // target is read and nulled first, so a repeated unbind fails at once.
    PromoteOfflineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.lvPromoteList = null;
    target.swipe = null;
    target.llNull = null;
    target.imgNullPic = null;
    target.tvNull = null;

    // Removing the listener drops the view's reference to the activity.
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
  }
}
