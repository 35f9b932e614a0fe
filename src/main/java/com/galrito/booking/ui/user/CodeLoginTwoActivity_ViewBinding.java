/*
 * Binds CodeLoginTwoActivity's four view fields and routes clicks from tv_captcha_hint and ll_left
 * to its onViewClicked(View), using ButterKnife's required-view lookups under a root view.
 * unbind() nulls those fields, detaches both listeners and throws if called again.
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
import com.galrito.booking.widget.catcha.CaptchaInputView;
import com.galrito.booking.widget.catcha.TimerTextView;

public class CodeLoginTwoActivity_ViewBinding implements Unbinder {
  private CodeLoginTwoActivity target;

  private View tvCaptchaHintView;

  /**
   * ll_left has no field on the activity, so this reference exists only to detach its listener in
   * unbind.
   */
  private View llLeftView;

  @UiThread
  public CodeLoginTwoActivity_ViewBinding(CodeLoginTwoActivity target) {
    // Searches from the decor view, so the content view must be set before binding, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeLoginTwoActivity_ViewBinding(final CodeLoginTwoActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_captcha_hint, "field 'tvCaptchaHint' and method 'onViewClicked'");
    target.tvCaptchaHint = Utils.castView(view, R.id.tv_captcha_hint, "field 'tvCaptchaHint'", TextView.class);
    tvCaptchaHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.captchaTimer = Utils.findRequiredViewAsType(source, R.id.captcha_timer, "field 'captchaTimer'", TimerTextView.class);
    target.captchaInputView = Utils.findRequiredViewAsType(source, R.id.captcha_input_view, "field 'captchaInputView'", CaptchaInputView.class);
    // Bound only for its click method. A missing ll_left id throws with this description.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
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
    CodeLoginTwoActivity target = this.target;
    // target is nulled before anything else, so a repeat call fails here rather than touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvCaptchaHint = null;
    target.captchaTimer = null;
    target.captchaInputView = null;

    // Detaching these listeners removes their captured reference to the activity.
    tvCaptchaHintView.setOnClickListener(null);
    tvCaptchaHintView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
  }
}
