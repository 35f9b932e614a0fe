/*
 * Binds the login form: the back icon, phone field and password field become the activity's
 * fields, and four views send debounced clicks to onViewClicked(View), which switches on the id.
 * unbind() nulls the target first, so a repeat call throws, then clears the fields and removes
 * each listener.
 */
package com.galrito.booking.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;
import com.galrito.booking.widget.PasswordToggleEditText;

/**
 * Binds LoginActivity's views by id and sends its clicks to the @OnClick method; unbind() releases
 * them and may run only once.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that is the flag the guard below reads.
   */
  private LoginActivity target;

  /**
   * The four view fields exist only for unbind(): the activity keeps no reference to these
   * clickable views.
   */
  private View llLeftView;

  private View btnLoginView;

  private View tvCodeLoginView;

  private View tvForgetPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so call it after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.edtInputPhone = Utils.findRequiredViewAsType(source, R.id.edt_input_phone, "field 'edtInputPhone'", EditText.class);
    // The password field must be a PasswordToggleEditText, or the lookup fails and names the
    // field.
    target.edtInputPassword = Utils.findRequiredViewAsType(source, R.id.edt_input_password, "field 'edtInputPassword'", PasswordToggleEditText.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    // Debounced, so a double tap on back or login reaches the activity only once per dispatch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_login, "method 'onViewClicked'");
    tvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookup message names the method, so a missing id points at the click binding.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    tvForgetPasswordView = view;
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
    LoginActivity target = this.target;
    // Thrown on the second call; a binding can be released once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity cannot reach views of a content it no longer owns.
    target.ivLeft = null;
    target.edtInputPhone = null;
    target.edtInputPassword = null;

    // Each anonymous listener captures the activity; removing them lets it be released even while
    // the views are still held.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
  }
}
