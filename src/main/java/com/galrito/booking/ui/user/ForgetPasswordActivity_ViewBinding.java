/*
 * Binds the password-reset form: the icon, hint, two password fields and two requirement texts
 * become the activity's fields, and taps on the left header area and the confirm button both go to
 * onViewClicked(View). The listeners capture the activity, so unbind() detaches them and nulls
 * every reference. It may run only once.
 */
package com.galrito.booking.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;
import com.galrito.booking.widget.PasswordToggleEditText;

/**
 * Binds ForgetPasswordActivity's views by id and sends its clicks to the @OnClick method; unbind()
 * releases them and may run only once.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Kept only so that unbind() can remove its listener; the activity has no field for this view.
   */
  private View llLeftView;

  private View btnConfirmView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the decor view, so every id must be in the content already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // Both password fields must be PasswordToggleEditText, or the typed lookup fails with the
    // field name.
    target.edtPasswordFirst = Utils.findRequiredViewAsType(source, R.id.edt_password_first, "field 'edtPasswordFirst'", PasswordToggleEditText.class);
    target.edtPasswordAgain = Utils.findRequiredViewAsType(source, R.id.edt_password_again, "field 'edtPasswordAgain'", PasswordToggleEditText.class);
    target.tvDemandOne = Utils.findRequiredViewAsType(source, R.id.tv_demand_one, "field 'tvDemandOne'", TextView.class);
    target.tvDemandTwo = Utils.findRequiredViewAsType(source, R.id.tv_demand_two, "field 'tvDemandTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    // Debounced: further clicks are dropped until this one has been dispatched, and the activity's
    // method tells the two sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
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
    ForgetPasswordActivity target = this.target;
    // A second unbind() throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHint = null;
    target.edtPasswordFirst = null;
    target.edtPasswordAgain = null;
    target.tvDemandOne = null;
    target.tvDemandTwo = null;

    // Listener removal releases the captured activity from views that may outlive it.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
