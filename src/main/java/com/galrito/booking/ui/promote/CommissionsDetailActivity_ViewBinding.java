/*
 * Connects CommissionsDetailActivity's annotated view fields to its layout and routes clicks on
 * ll_left to onViewClicked. The constructor looks up each required view by id and type and assigns
 * it to the activity. unbind reverses this by clearing the fields and the click listener, and it
 * may be called only once.
 */
package com.galrito.booking.ui.promote;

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

public class CommissionsDetailActivity_ViewBinding implements Unbinder {
  private CommissionsDetailActivity target;

  /**
   * Held so that unbind can remove the listener from the same view.
   */
  private View llLeftView;

  @UiThread
  public CommissionsDetailActivity_ViewBinding(CommissionsDetailActivity target) {
    // With no source given, views are searched for in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionsDetailActivity_ViewBinding(final CommissionsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.lvCommissionList = Utils.findRequiredViewAsType(source, R.id.lv_commission_list, "field 'lvCommissionList'", ListView.class);
    target.llNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'llNull'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    // Clicks pass through ButterKnife's debouncing, which drops rapid repeats. Each accepted click
    // forwards the clicked view, which onViewClicked checks by id.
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
    CommissionsDetailActivity target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.lvCommissionList = null;
    target.llNull = null;
    target.swipe = null;

    llLeftView.setOnClickListener(null);
    llLeftView = null;
  }
}
