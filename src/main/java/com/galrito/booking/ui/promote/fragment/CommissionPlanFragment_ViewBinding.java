/*
 * Wires the fragment to its layout: each required view is looked up by id, cast and stored in the
 * fragment's fields, and the WeChat withdraw row and the help text get debounced click listeners
 * that both call onViewClicked. unbind reverses this by nulling the fragment's fields and
 * detaching the listeners, and may run only once.
 */
package com.galrito.booking.ui.promote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;
import com.galrito.booking.widget.NoScrollGridView;

public class CommissionPlanFragment_ViewBinding implements Unbinder {
  private CommissionPlanFragment target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners; the help text has
   * no field on the fragment.
   */
  private View rlWithdrawToWeChatView;

  private View tvProblemView;

  @UiThread
  public CommissionPlanFragment_ViewBinding(final CommissionPlanFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, so layout and fields must
    // stay in step.
    target.tvPresentCommissionsPrice = Utils.findRequiredViewAsType(source, R.id.tv_present_commissions_price, "field 'tvPresentCommissionsPrice'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvWithdrawType = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_type, "field 'tvWithdrawType'", TextView.class);
    target.rlCommissions = Utils.findRequiredViewAsType(source, R.id.rl_commissions, "field 'rlCommissions'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_withdraw_to_WeChat, "field 'rlWithdrawToWeChat' and method 'onViewClicked'");
    target.rlWithdrawToWeChat = Utils.castView(view, R.id.rl_withdraw_to_WeChat, "field 'rlWithdrawToWeChat'", RelativeLayout.class);
    rlWithdrawToWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlExtract = Utils.findRequiredViewAsType(source, R.id.rl_extract, "field 'rlExtract'", RelativeLayout.class);
    target.tvBindOrWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_Bind_or_withdraw, "field 'tvBindOrWithdraw'", TextView.class);
    target.gvSelectMoney = Utils.findRequiredViewAsType(source, R.id.gv_select_money, "field 'gvSelectMoney'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_problem, "method 'onViewClicked'");
    tvProblemView = view;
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
    CommissionPlanFragment target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPresentCommissionsPrice = null;
    target.tvHint = null;
    target.tvWithdrawType = null;
    target.rlCommissions = null;
    target.rlWithdrawToWeChat = null;
    target.rlExtract = null;
    target.tvBindOrWithdraw = null;
    target.gvSelectMoney = null;

    rlWithdrawToWeChatView.setOnClickListener(null);
    rlWithdrawToWeChatView = null;
    tvProblemView.setOnClickListener(null);
    tvProblemView = null;
  }
}
