/*
 * Connects the activity's view fields and click handlers to the inflated layout, and undoes that
 * on unbind. The constructor looks up each required view by id, casts it to the field's type and
 * attaches debouncing click listeners that all route to onViewClicked. Unbind nulls the fields,
 * detaches those listeners and drops the target reference; a second unbind throws.
 */
package com.galrito.booking.ui.activities.sellCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;
import com.galrito.booking.widget.catcha.CaptchaInputView;

public class WebCardSetPwdActivity_ViewBinding implements Unbinder {
  private WebCardSetPwdActivity target;

  private View btnConfirmView;

  private View llLeftView;

  private View tvNoSetView;

  @UiThread
  public WebCardSetPwdActivity_ViewBinding(WebCardSetPwdActivity target) {
    // Convenience form that uses the window's decor view as the root, so setContentView must
    // already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebCardSetPwdActivity_ViewBinding(final WebCardSetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.passwordInputView = Utils.findRequiredViewAsType(source, R.id.password_input_view, "field 'passwordInputView'", CaptchaInputView.class);
    // btn_confirm is both a field and a click source, so it is found once as a plain View, kept
    // for unbind, then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener ignores extra taps arriving in quick succession, so a rapid double
    // tap reaches onViewClicked once rather than submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_left and tv_no_set have no fields; only their views are kept so unbind can clear their
    // listeners.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_set, "method 'onViewClicked'");
    tvNoSetView = view;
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
    WebCardSetPwdActivity target = this.target;
    // target is cleared right after this check, so a second unbind finds null and throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.llTop = null;
    target.tvMiddle = null;
    target.passwordInputView = null;
    target.btnConfirm = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    tvNoSetView.setOnClickListener(null);
    tvNoSetView = null;
  }
}
