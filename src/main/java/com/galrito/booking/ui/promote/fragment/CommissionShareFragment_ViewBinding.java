/*
 * Connects CommissionShareFragment to its inflated layout. The constructor finds each required
 * view, stores it in the matching fragment field, and routes the three clickable views to
 * onViewClicked through debouncing listeners. unbind undoes all of this by clearing the fields and
 * listeners, and it can succeed only once per binding.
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

public class CommissionShareFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as already cleared.
   */
  private CommissionShareFragment target;

  /**
   * The clickable views are kept only so unbind can detach their listeners later.
   */
  private View view2131296910;

  private View view2131297183;

  private View view2131296324;

  @UiThread
  public CommissionShareFragment_ViewBinding(final CommissionShareFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing from the layout, and the quoted field
    // name appears in the error.
    target.tvPresentCommissionsPrice = Utils.findRequiredViewAsType(source, R.id.tv_present_commissions_price, "field 'tvPresentCommissionsPrice'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvWithdrawType = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_type, "field 'tvWithdrawType'", TextView.class);
    target.rlCommissions = Utils.findRequiredViewAsType(source, R.id.rl_commissions, "field 'rlCommissions'", RelativeLayout.class);
    // This view is both a field and a click target, so it is looked up once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_withdraw_to_WeChat, "field 'rlWithdrawToWeChat' and method 'onViewClicked'");
    target.rlWithdrawToWeChat = Utils.castView(view, R.id.rl_withdraw_to_WeChat, "field 'rlWithdrawToWeChat'", RelativeLayout.class);
    view2131296910 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap does not trigger the handler
    // twice.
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
    // tv_problem and btn_extract have no field in the fragment, so only their listeners are wired.
    view = Utils.findRequiredView(source, R.id.tv_problem, "method 'onViewClicked'");
    view2131297183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_extract, "method 'onViewClicked'");
    view2131296324 = view;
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
    CommissionShareFragment target = this.target;
    // A second unbind throws, because the target was already nulled by the first.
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

    // Listeners are removed so the retained views no longer hold a reference back to the fragment
    // through their click handlers.
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
    view2131297183.setOnClickListener(null);
    view2131297183 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
