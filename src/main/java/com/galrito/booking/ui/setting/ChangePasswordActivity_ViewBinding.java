/*
 * Connects ChangePasswordActivity to its layout. Six required views are found under the source
 * view and stored in the activity's fields. The back area and the confirm button each get a
 * debounced listener that forwards the clicked view to onViewClicked, which dispatches by id.
 * unbind clears the fields, detaches both listeners and marks the binding spent, and a second call
 * throws IllegalStateException.
 */
package com.galrito.booking.ui.setting;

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
 * @package name：com.galrito.booking.ui.setting
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Held so that unbind can remove the back-area listener.
   */
  private View view7f080234;

  /**
   * Held so that unbind can remove the confirm-button listener.
   */
  private View view7f080135;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when an id is absent or its view
    // has another type. The layout and the field types must therefore match.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.edtPasswordFirst = Utils.findRequiredViewAsType(source, R.id.edt_password_first, "field 'edtPasswordFirst'", PasswordToggleEditText.class);
    target.edtPasswordAgain = Utils.findRequiredViewAsType(source, R.id.edt_password_again, "field 'edtPasswordAgain'", PasswordToggleEditText.class);
    target.tvPasswordOne = Utils.findRequiredViewAsType(source, R.id.tv_password_one, "field 'tvPasswordOne'", TextView.class);
    target.tvPasswordAgain = Utils.findRequiredViewAsType(source, R.id.tv_password_again, "field 'tvPasswordAgain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view7f080234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view7f080135 = view;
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
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.edtPasswordFirst = null;
    target.edtPasswordAgain = null;
    target.tvPasswordOne = null;
    target.tvPasswordAgain = null;

    view7f080234.setOnClickListener(null);
    view7f080234 = null;
    view7f080135.setOnClickListener(null);
    view7f080135 = null;
  }
}
