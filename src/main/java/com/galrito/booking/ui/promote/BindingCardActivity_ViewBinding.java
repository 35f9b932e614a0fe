/*
 * Connects the bank-card screen's fields to its layout and routes clicks on the confirm button,
 * the back area and the problem link to onViewClicked. The one-argument constructor looks views up
 * in the window's decor view, so the content view must already be set. Each clickable view is kept
 * in a field so that unbind can remove its listener after nulling the activity's fields.
 */
package com.galrito.booking.ui.promote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;

public class BindingCardActivity_ViewBinding implements Unbinder {
  private BindingCardActivity target;

  private View btnConfirmView;

  private View llLeftView;

  private View tvProblemView;

  @UiThread
  public BindingCardActivity_ViewBinding(BindingCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingCardActivity_ViewBinding(final BindingCardActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.edtCardName = Utils.findRequiredViewAsType(source, R.id.edt_card_name, "field 'edtCardName'", EditText.class);
    target.edtCardNum = Utils.findRequiredViewAsType(source, R.id.edt_card_num, "field 'edtCardNum'", EditText.class);
    target.edtCardAddress = Utils.findRequiredViewAsType(source, R.id.edt_card_address, "field 'edtCardAddress'", EditText.class);
    // btn_confirm is both a field and a click target, so it is looked up once as a plain View,
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // DebouncingOnClickListener ignores clicks that follow in quick succession, so a double tap on
    // confirm reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtBankBranch = Utils.findRequiredViewAsType(source, R.id.edt_bank_branch, "field 'edtBankBranch'", EditText.class);
    // ll_left has no field; its view is stored only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    BindingCardActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.edtCardName = null;
    target.edtCardNum = null;
    target.edtCardAddress = null;
    target.btnConfirm = null;
    target.edtBankBranch = null;

    // Listeners are removed after the activity's fields are cleared; the stored views are still
    // reachable because this binding holds them itself.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    tvProblemView.setOnClickListener(null);
    tvProblemView = null;
  }
}
