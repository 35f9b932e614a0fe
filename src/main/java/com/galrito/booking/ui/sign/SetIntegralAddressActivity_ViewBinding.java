/*
 * Connects a SetIntegralAddressActivity's seven view fields to their views and sends clicks on the
 * back and save containers to its onViewClicked, which branches on the clicked view's id. Lookups
 * fail when a required id is missing or has the wrong type. unbind clears the fields and listeners
 * and may be called once; a second call throws.
 */
package com.galrito.booking.ui.sign;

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

public class SetIntegralAddressActivity_ViewBinding implements Unbinder {
  private SetIntegralAddressActivity target;

  private View llLeftView;

  private View llRightView;

  @UiThread
  public SetIntegralAddressActivity_ViewBinding(SetIntegralAddressActivity target) {
    // Searches from the window's decor view, so the activity must have called setContentView
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetIntegralAddressActivity_ViewBinding(final SetIntegralAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // ll_left and ll_right have no fields in the activity; they are stored here only so that
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    // Both containers share one debounced handler, so a quick double tap on save starts only one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetIntegralAddressActivity target = this.target;
    // Prevents a second unbind from touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMiddle = null;
    target.tvRight = null;
    target.ivLeft = null;
    target.imgRight = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;

    // Detaching the listeners releases their captured reference to the activity.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
  }
}
