/*
 * Binds the member-centre screen. The constructor looks up each required view in the given root,
 * stores typed views in the activity's fields, and hooks clicks on eleven views to the activity's
 * single onViewClicked(View); unbind() undoes both. Construction must come after the activity's
 * content view is set, because every lookup is required and fails when an id is absent. unbind()
 * may run only once: it nulls the target field, and a second call finds that null and throws.
 */
package com.galrito.booking.ui.membersArea.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;

/**
 * Binds NewVipActivity's views by id and sends its clicks to the @OnClick method; unbind()
 * releases them and may run only once.
 */
public class NewVipActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, so null here means the bindings are already
   * released.
   */
  private NewVipActivity target;

  /**
   * Each ...View field keeps a clicked view so that unbind() can remove its listener. The two
   * clickable RelativeLayouts are also stored on the activity, but it is these copies whose
   * listeners get detached.
   */
  private View rlToBindingCardView;

  private View rlVipMemberView;

  private View llLeftView;

  private View tvVipStateView;

  private View llToBalanceView;

  private View llToRechargeView;

  private View llRechargeInvoiceView;

  private View llToOrderView;

  private View llToResetPwdView;

  private View llToPromotionRewardsView;

  private View llToVipGuideView;

  @UiThread
  public NewVipActivity_ViewBinding(NewVipActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewVipActivity_ViewBinding(final NewVipActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup serves both the typed field and the listener.
    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.imgVipLogo = Utils.findRequiredViewAsType(source, R.id.img_vip_logo, "field 'imgVipLogo'", ImageView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tvVipName'", TextView.class);
    target.tvVipMoney = Utils.findRequiredViewAsType(source, R.id.tv_vip_money, "field 'tvVipMoney'", TextView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    // The message names both the field and the method, so a missing id reports everything that
    // depended on it.
    view = Utils.findRequiredView(source, R.id.rl_to_binding_card, "field 'rlToBindingCard' and method 'onViewClicked'");
    // castView checks that the view found is a RelativeLayout and fails with the field name
    // otherwise.
    target.rlToBindingCard = Utils.castView(view, R.id.rl_to_binding_card, "field 'rlToBindingCard'", RelativeLayout.class);
    rlToBindingCardView = view;
    // The debouncing listener drops further clicks until the current one has been dispatched on
    // the main thread, so a fast double tap runs onViewClicked once. Every click goes to the same
    // method, which must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVipCardPwd = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_pwd, "field 'tvVipCardPwd'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_vip_member, "field 'rlVipMember' and method 'onViewClicked'");
    target.rlVipMember = Utils.castView(view, R.id.rl_vip_member, "field 'rlVipMember'", RelativeLayout.class);
    rlVipMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llIsVip = Utils.findRequiredViewAsType(source, R.id.ll_is_vip, "field 'llIsVip'", LinearLayout.class);
    target.rlBgVip = Utils.findRequiredViewAsType(source, R.id.rl_bg_vip, "field 'rlBgVip'", RelativeLayout.class);
    // ll_left has no field on the activity. Only its click is bound, so this local copy is its
    // only reference here.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_state, "method 'onViewClicked'");
    tvVipStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_balance, "method 'onViewClicked'");
    llToBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_recharge, "method 'onViewClicked'");
    llToRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge_invoice, "method 'onViewClicked'");
    llRechargeInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_order, "method 'onViewClicked'");
    llToOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_reset_pwd, "method 'onViewClicked'");
    llToResetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_promotion_rewards, "method 'onViewClicked'");
    llToPromotionRewardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_vip_guide, "method 'onViewClicked'");
    llToVipGuideView = view;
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
    NewVipActivity target = this.target;
    // A second unbind() lands here, because the first one nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so the guard above holds even if a later step throws.
    this.target = null;

    // Nulls every view field on the activity, so the activity must not use these fields after
    // unbind().
    target.ivLeft = null;
    target.llTop = null;
    target.imgVipLogo = null;
    target.tvCardNum = null;
    target.tvVipName = null;
    target.tvVipMoney = null;
    target.tvMiddle = null;
    target.rlToBindingCard = null;
    target.tvVipCardPwd = null;
    target.scrollView = null;
    target.rlVipMember = null;
    target.llIsVip = null;
    target.rlBgVip = null;

    // Each listener is an anonymous class that holds the final target. Removing the listeners cuts
    // the path from these views back to the activity.
    rlToBindingCardView.setOnClickListener(null);
    rlToBindingCardView = null;
    rlVipMemberView.setOnClickListener(null);
    rlVipMemberView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    tvVipStateView.setOnClickListener(null);
    tvVipStateView = null;
    llToBalanceView.setOnClickListener(null);
    llToBalanceView = null;
    llToRechargeView.setOnClickListener(null);
    llToRechargeView = null;
    llRechargeInvoiceView.setOnClickListener(null);
    llRechargeInvoiceView = null;
    llToOrderView.setOnClickListener(null);
    llToOrderView = null;
    llToResetPwdView.setOnClickListener(null);
    llToResetPwdView = null;
    llToPromotionRewardsView.setOnClickListener(null);
    llToPromotionRewardsView = null;
    llToVipGuideView.setOnClickListener(null);
    llToVipGuideView = null;
  }
}
