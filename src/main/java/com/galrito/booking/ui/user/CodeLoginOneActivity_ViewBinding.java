/*
 * Binds CodeLoginOneActivity's layout views to its fields and sends clicks from six views to the
 * activity's one onViewClicked(View) handler, which tells them apart by id. The constructor looks
 * up each view under a root view, casts the ones that back a field to their declared type, and
 * attaches a ButterKnife DebouncingOnClickListener, which drops rapid repeat clicks. unbind()
 * reverses this: it nulls the activity's fields, detaches every listener and may run only once.
 */
package com.galrito.booking.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;
import com.galrito.booking.widget.catcha.TimerTextView;

public class CodeLoginOneActivity_ViewBinding implements Unbinder {
  private CodeLoginOneActivity target;

  /**
   * Six View references are kept only so unbind can detach their listeners. tv_password_in,
   * tv_protocol and tv_privacy have no field on the activity, so these references are the only
   * handle on them.
   */
  private View ivLeftView;

  private View captchaTimerView;

  private View btnRegisterOrLoginView;

  private View tvPasswordInView;

  private View tvProtocolView;

  private View tvPrivacyView;

  @UiThread
  public CodeLoginOneActivity_ViewBinding(CodeLoginOneActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    // Otherwise the required-view lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeLoginOneActivity_ViewBinding(final CodeLoginOneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // missing from the layout. castView then checks that the view is of the field's type.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The anonymous listener captures the final target, so the activity stays reachable from the
    // view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtInputPhone = Utils.findRequiredViewAsType(source, R.id.edt_input_phone, "field 'edtInputPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.captcha_timer, "field 'captchaTimer' and method 'onViewClicked'");
    target.captchaTimer = Utils.castView(view, R.id.captcha_timer, "field 'captchaTimer'", TimerTextView.class);
    captchaTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtInputCode = Utils.findRequiredViewAsType(source, R.id.edt_input_code, "field 'edtInputCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_or_login, "field 'btnRegisterOrLogin' and method 'onViewClicked'");
    target.btnRegisterOrLogin = Utils.castView(view, R.id.btn_register_or_login, "field 'btnRegisterOrLogin'", Button.class);
    btnRegisterOrLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHintAuto = Utils.findRequiredViewAsType(source, R.id.tv_hint_auto, "field 'tvHintAuto'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // This view is bound only for its click handler and gets no activity field, so only the local
    // View reference is stored.
    view = Utils.findRequiredView(source, R.id.tv_password_in, "method 'onViewClicked'");
    tvPasswordInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    tvPrivacyView = view;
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
    CodeLoginOneActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.edtInputPhone = null;
    target.captchaTimer = null;
    target.edtInputCode = null;
    target.btnRegisterOrLogin = null;
    target.tvHintAuto = null;
    target.checkbox = null;

    // Removing each listener drops the reference it captured to the activity. Setting the View
    // fields to null releases the views themselves.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    captchaTimerView.setOnClickListener(null);
    captchaTimerView = null;
    btnRegisterOrLoginView.setOnClickListener(null);
    btnRegisterOrLoginView = null;
    tvPasswordInView.setOnClickListener(null);
    tvPasswordInView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
  }
}
