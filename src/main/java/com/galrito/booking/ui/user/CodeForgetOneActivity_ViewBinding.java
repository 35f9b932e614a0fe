/*
 * Binds CodeForgetOneActivity's views and clicks using Butter Knife. The constructor looks up each
 * view in source, which is the window's decor view when only the activity is passed. It fills the
 * activity's fields and attaches debouncing click listeners that all forward to onViewClicked. The
 * clickable views are kept in fields so that unbind can detach their listeners and clear every
 * reference. unbind can run only once.
 */
package com.galrito.booking.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;

public class CodeForgetOneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private CodeForgetOneActivity target;

  /**
   * Each of these fields holds one clicked view (btn_get_auth_code, ll_left, tv_password_in,
   * tv_protocol, tv_privacy, in that order) so unbind can remove its listener.
   */
  private View view2131296325;

  private View view2131296711;

  private View view2131297166;

  private View view2131297186;

  private View view2131297182;

  @UiThread
  public CodeForgetOneActivity_ViewBinding(CodeForgetOneActivity target) {
    // Uses the decor view as the search root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeForgetOneActivity_ViewBinding(final CodeForgetOneActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.edtInputPhone = Utils.findRequiredViewAsType(source, R.id.edt_input_phone, "field 'edtInputPhone'", EditText.class);
    // The get-code button is both a bound field and a click target. It is looked up once, then
    // cast to Button and also stored for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_get_auth_code, "field 'btnGetAuthCode' and method 'onViewClicked'");
    target.btnGetAuthCode = Utils.castView(view, R.id.btn_get_auth_code, "field 'btnGetAuthCode'", Button.class);
    view2131296325 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before passing
    // the click on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // ll_left, tv_password_in, tv_protocol and tv_privacy are click-only: they have no field in
    // the activity, only a listener.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_in, "method 'onViewClicked'");
    view2131297166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    view2131297186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    view2131297182 = view;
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
    CodeForgetOneActivity target = this.target;
    // A second unbind call throws instead of clearing the references again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.edtInputPhone = null;
    target.btnGetAuthCode = null;
    target.checkbox = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
  }
}
