/*
 * Binds the fragment's annotated view fields to views in the inflated layout, and sends clicks on
 * the withdraw row, the help text and the extract button to onViewClicked. unbind reverses all of
 * this. The lookups use the required-view helpers, which fail with the quoted field description
 * when an id is missing or has the wrong type.
 */
package com.galrito.booking.ui.promote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;

public class CommissionTaskFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CommissionTaskFragment target;

  /**
   * The click sources are kept so unbind can remove their listeners.
   */
  private View rlWithdrawToWeChatView;

  private View tvProblemView;

  private View btnExtractView;

  @UiThread
  public CommissionTaskFragment_ViewBinding(CommissionTaskFragment target, View source) {
    this.target = target;

    View view;
    target.tvPresentCommissionsPrice = Utils.findRequiredViewAsType(source, R.id.tv_present_commissions_price, "field 'tvPresentCommissionsPrice'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvWithdrawType = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_type, "field 'tvWithdrawType'", TextView.class);
    target.rlCommissions = Utils.findRequiredViewAsType(source, R.id.rl_commissions, "field 'rlCommissions'", RelativeLayout.class);
    // Looked up once and used both as the fragment's field and as a click source.
    view = Utils.findRequiredView(source, R.id.rl_withdraw_to_WeChat, "field 'rlWithdrawToWeChat' and method 'onViewClicked'");
    target.rlWithdrawToWeChat = Utils.castView(view, R.id.rl_withdraw_to_WeChat, "field 'rlWithdrawToWeChat'", RelativeLayout.class);
    rlWithdrawToWeChatView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a fast double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShowPhone = Utils.findRequiredViewAsType(source, R.id.tv_show_phone, "field 'tvShowPhone'", TextView.class);
    target.edtInputMoney = Utils.findRequiredViewAsType(source, R.id.edt_input_money, "field 'edtInputMoney'", EditText.class);
    target.llToInputMoney = Utils.findRequiredViewAsType(source, R.id.ll_to_input_money, "field 'llToInputMoney'", LinearLayout.class);
    target.rlExtract = Utils.findRequiredViewAsType(source, R.id.rl_extract, "field 'rlExtract'", RelativeLayout.class);
    target.tvBindOrWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_Bind_or_withdraw, "field 'tvBindOrWithdraw'", TextView.class);
    // The help text and the extract button have no fields in the fragment; they only get click
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_problem, "method 'onViewClicked'");
    tvProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_extract, "method 'onViewClicked'");
    btnExtractView = view;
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
    CommissionTaskFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPresentCommissionsPrice = null;
    target.tvHint = null;
    target.tvWithdrawType = null;
    target.rlCommissions = null;
    target.rlWithdrawToWeChat = null;
    target.tvShowPhone = null;
    target.edtInputMoney = null;
    target.llToInputMoney = null;
    target.rlExtract = null;
    target.tvBindOrWithdraw = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // listener classes.
    rlWithdrawToWeChatView.setOnClickListener(null);
    rlWithdrawToWeChatView = null;
    tvProblemView.setOnClickListener(null);
    tvProblemView = null;
    btnExtractView.setOnClickListener(null);
    btnExtractView = null;
  }
}
