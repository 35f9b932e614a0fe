/*
 * Wires ForgetPayPasswordActivity to its layout. Each annotated field is looked up by id under a
 * root view, and the three clickable views get debounced listeners that all route to
 * onViewClicked, which tells them apart by id. References to the clickable views are kept so
 * unbind can detach their listeners and null every field it set, leaving the activity holding no
 * views.
 */
package com.galrito.booking.ui.membersArea.member;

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
import com.galrito.booking.widget.PasswordToggleEditText;
import com.galrito.booking.widget.catcha.TimerTextView;

public class ForgetPayPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPayPasswordActivity target;

  private View captchaTimerView;

  private View llLeftView;

  private View tvResetPasswordView;

  @UiThread
  public ForgetPayPasswordActivity_ViewBinding(ForgetPayPasswordActivity target) {
    // With no root given, the search starts at the window's decor view, so setContentView must
    // have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPayPasswordActivity_ViewBinding(final ForgetPayPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout change that drops or retypes one of these views fails at bind time rather than later.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.edtAuthCode = Utils.findRequiredViewAsType(source, R.id.edt_auth_code, "field 'edtAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.captcha_timer, "field 'captchaTimer' and method 'onViewClicked'");
    target.captchaTimer = Utils.castView(view, R.id.captcha_timer, "field 'captchaTimer'", TimerTextView.class);
    captchaTimerView = view;
    // DebouncingOnClickListener drops repeated taps that come in quick succession, which keeps a
    // double tap from sending two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtPasswordNewAgain = Utils.findRequiredViewAsType(source, R.id.edt_password_new_again, "field 'edtPasswordNewAgain'", PasswordToggleEditText.class);
    // ll_left and tv_reset_password have no field in the activity. They are looked up only to
    // attach the click handler, and are held here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_password, "method 'onViewClicked'");
    tvResetPasswordView = view;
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
    ForgetPayPasswordActivity target = this.target;
    // A second unbind call fails this check, because the first call clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.tvPhoneNum = null;
    target.edtAuthCode = null;
    target.captchaTimer = null;
    target.edtPasswordNewAgain = null;

    captchaTimerView.setOnClickListener(null);
    captchaTimerView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    tvResetPasswordView.setOnClickListener(null);
    tvResetPasswordView = null;
  }
}
