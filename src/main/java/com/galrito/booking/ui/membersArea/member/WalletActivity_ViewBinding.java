/*
 * Connects WalletActivity's eight annotated view fields and four clickable views to the activity.
 * The constructor looks up each view under the given root and fails with an exception naming the
 * field when a view is missing or of the wrong type. It then sets a debounced listener on ll_left,
 * ll_right, tv_to_recharge and tv_to_balance_list, and each listener passes the tapped view to
 * onViewClicked. unbind clears the fields, detaches all four listeners, and may run only once.
 */
package com.galrito.booking.ui.membersArea.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;
import com.galrito.booking.widget.NoScrollListView;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * One reference is held per clickable view, so unbind can remove exactly the listeners it
   * attached.
   */
  private View view2131296711;

  private View view2131296734;

  private View view2131297236;

  private View view2131297232;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the window's decor view as the root, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llBlueTop = Utils.findRequiredViewAsType(source, R.id.ll_blue_top, "field 'llBlueTop'", LinearLayout.class);
    target.tvVipMoney = Utils.findRequiredViewAsType(source, R.id.tv_vip_money, "field 'tvVipMoney'", TextView.class);
    // The field is typed as NoScrollListView, so the view under lv_wallet_desc must be that class
    // or a subclass of it.
    target.lvWalletDesc = Utils.findRequiredViewAsType(source, R.id.lv_wallet_desc, "field 'lvWalletDesc'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296711 = view;
    // All four listeners pass the view itself, which lets onViewClicked tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_recharge, "method 'onViewClicked'");
    view2131297236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_balance_list, "method 'onViewClicked'");
    view2131297232 = view;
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
    WalletActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw rather than repeat the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.tvRight = null;
    target.imgRight = null;
    target.llTop = null;
    target.llBlueTop = null;
    target.tvVipMoney = null;
    target.lvWalletDesc = null;

    // Listeners are removed through the held references, because the clickable views have no
    // fields on the activity.
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131297236.setOnClickListener(null);
    view2131297236 = null;
    view2131297232.setOnClickListener(null);
    view2131297232 = null;
  }
}
