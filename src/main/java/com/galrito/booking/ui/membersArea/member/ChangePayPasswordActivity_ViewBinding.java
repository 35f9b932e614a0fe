/*
 * Binds ChangePayPasswordActivity's seven views into its fields. ll_left, tv_change_password and
 * ll_right get debounced click listeners, each calling onViewClicked, which picks the action by
 * view id. The three clickable views are kept so unbind can clear their listeners, and unbind is
 * allowed only once.
 */
package com.galrito.booking.ui.membersArea.member;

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

public class ChangePayPasswordActivity_ViewBinding implements Unbinder {
  private ChangePayPasswordActivity target;

  private View llLeft;

  private View tvChangePassword;

  private View llRight;

  @UiThread
  public ChangePayPasswordActivity_ViewBinding(ChangePayPasswordActivity target) {
    // The single-argument form searches the whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePayPasswordActivity_ViewBinding(final ChangePayPasswordActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.edtPasswordOriginal = Utils.findRequiredViewAsType(source, R.id.edt_password_original, "field 'edtPasswordOriginal'", PasswordToggleEditText.class);
    target.edtPasswordNew = Utils.findRequiredViewAsType(source, R.id.edt_password_new, "field 'edtPasswordNew'", PasswordToggleEditText.class);
    target.edtPasswordNewAgain = Utils.findRequiredViewAsType(source, R.id.edt_password_new_again, "field 'edtPasswordNewAgain'", PasswordToggleEditText.class);
    // The activity hides imgRight and labels tvRight, so both ids must be in the layout or the
    // lookup throws.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_password, "method 'onViewClicked'");
    tvChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_right is bound only for its click and has no field in the activity. Its clicks go to the
    // same onViewClicked, which opens the forgot-password screen for this id.
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    llRight = view;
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
    ChangePayPasswordActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.edtPasswordOriginal = null;
    target.edtPasswordNew = null;
    target.edtPasswordNewAgain = null;
    target.tvRight = null;
    target.imgRight = null;

    llLeft.setOnClickListener(null);
    llLeft = null;
    tvChangePassword.setOnClickListener(null);
    tvChangePassword = null;
    // After this, every reference the binding held is null, so nothing here points back at the
    // activity.
    llRight.setOnClickListener(null);
    llRight = null;
  }
}
