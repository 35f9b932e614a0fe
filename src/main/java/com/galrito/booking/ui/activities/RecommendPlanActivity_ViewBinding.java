/*
 * Connects RecommendPlanActivity's layout to its nine view fields and routes clicks on five views
 * (rule, share, back, money and invite) to the single onViewClicked(View) handler, which tells
 * them apart by the id of the view passed in. Each clickable view is kept in its own field so
 * unbind can detach its listener. unbind nulls the activity's view fields and may be called only
 * once.
 */
package com.galrito.booking.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;
import com.galrito.booking.widget.NoScrollListView;

public class RecommendPlanActivity_ViewBinding implements Unbinder {
  private RecommendPlanActivity target;

  private View tvRuleView;

  private View tvShareView;

  private View ivLeftView;

  private View llMoneyView;

  private View llInviteView;

  @UiThread
  public RecommendPlanActivity_ViewBinding(RecommendPlanActivity target) {
    // Searches the window's decor view, so the layout must be inflated before the binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendPlanActivity_ViewBinding(final RecommendPlanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time when the id is absent from the layout or the view is
    // of another type, rather than leaving a null field to fail later.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", NoScrollListView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tvSliver = Utils.findRequiredViewAsType(source, R.id.tv_sliver, "field 'tvSliver'", TextView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.imgQr = Utils.findRequiredViewAsType(source, R.id.img_qr, "field 'imgQr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    tvRuleView = view;
    // The debounced listener drops repeat clicks that arrive before the previous click is handled,
    // and passes p0 on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money, "method 'onViewClicked'");
    llMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onViewClicked'");
    llInviteView = view;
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
    RecommendPlanActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.sv = null;
    target.tvNum = null;
    target.tvMoney = null;
    target.tvDiamond = null;
    target.tvGold = null;
    target.tvSliver = null;
    target.ivTop = null;
    target.imgQr = null;

    // Removing each listener drops the anonymous class's reference to the activity, which the
    // still-living view would otherwise hold.
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    llMoneyView.setOnClickListener(null);
    llMoneyView = null;
    llInviteView.setOnClickListener(null);
    llInviteView = null;
  }
}
