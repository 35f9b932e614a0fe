/*
 * Binds BalanceDetailsActivity's five annotated fields to views under a root and forwards clicks
 * on ll_left to onViewClicked, which takes no argument. unbind clears the listener and the fields,
 * and it throws if called a second time.
 */
package com.galrito.booking.ui.membersArea.member;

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

public class BalanceDetailsActivity_ViewBinding implements Unbinder {
  private BalanceDetailsActivity target;

  private View llLeftView;

  @UiThread
  public BalanceDetailsActivity_ViewBinding(BalanceDetailsActivity target) {
    // The decor view root covers the content placed by setContentView, so binding has to follow
    // that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceDetailsActivity_ViewBinding(final BalanceDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.lvBalanceList = Utils.findRequiredViewAsType(source, R.id.lv_balance_list, "field 'lvBalanceList'", ListView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", TwinklingRefreshLayout.class);
    target.llNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'llNull'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    // Debouncing keeps a rapid double tap from reaching onViewClicked, and so finish, twice.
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
    BalanceDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeat unbind hits the check above.
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.lvBalanceList = null;
    target.swipe = null;
    target.llNull = null;

    // Removing the listener releases the anonymous class that holds the activity.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
  }
}
