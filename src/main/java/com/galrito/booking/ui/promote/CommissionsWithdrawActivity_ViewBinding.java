/*
 * Connects CommissionsWithdrawActivity's annotated view fields to its layout and routes clicks on
 * ll_left, btn_withdraw and rl_change_card to the single onViewClicked, which tells them apart by
 * id. Each clickable view is kept in its own field so that unbind can detach exactly those
 * listeners. unbind also nulls the five view fields on the activity and refuses a second call.
 */
package com.galrito.booking.ui.promote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;

public class CommissionsWithdrawActivity_ViewBinding implements Unbinder {
  private CommissionsWithdrawActivity target;

  private View llLeftView;

  private View btnWithdrawView;

  private View rlChangeCardView;

  @UiThread
  public CommissionsWithdrawActivity_ViewBinding(CommissionsWithdrawActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionsWithdrawActivity_ViewBinding(final CommissionsWithdrawActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, findRequiredViewAsType raises an error
    // naming the field instead of leaving the field null.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.edtInputMoney = Utils.findRequiredViewAsType(source, R.id.edt_input_money, "field 'edtInputMoney'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    // All three listeners call the same target method. Debouncing drops rapid repeat clicks, such
    // as a double tap on the withdraw button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onViewClicked'");
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_card, "method 'onViewClicked'");
    rlChangeCardView = view;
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
    CommissionsWithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that any later unbind call fails the check above.
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.edtInputMoney = null;
    target.tvMoney = null;
    target.tvCardNum = null;

    llLeftView.setOnClickListener(null);
    llLeftView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    rlChangeCardView.setOnClickListener(null);
    rlChangeCardView = null;
  }
}
