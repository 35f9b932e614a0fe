/*
 * Binds VipExplainActivity's title bar views and its list to the activity's fields, and routes
 * taps on ll_left to onViewClicked. That method takes no argument, so the tapped view is dropped.
 * unbind reverses all of this and may be called only once.
 */
package com.galrito.booking.ui.membersArea.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;

public class VipExplainActivity_ViewBinding implements Unbinder {
  private VipExplainActivity target;

  /**
   * Held so that unbind can detach the listener from the ll_left view.
   */
  private View view2131296711;

  @UiThread
  public VipExplainActivity_ViewBinding(VipExplainActivity target) {
    // Searches the window's decor view, so the content layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipExplainActivity_ViewBinding(final VipExplainActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.lvWalletDesc = Utils.findRequiredViewAsType(source, R.id.lv_wallet_desc, "field 'lvWalletDesc'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing parent filters rapid repeated taps before this forward happens.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipExplainActivity target = this.target;
    // A second call throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.lvWalletDesc = null;

    view2131296711.setOnClickListener(null);
    view2131296711 = null;
  }
}
