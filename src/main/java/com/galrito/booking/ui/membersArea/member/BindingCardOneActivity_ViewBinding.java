/*
 * Wires BindingCardOneActivity to its layout. The constructor looks up six views into the
 * activity's fields, then gives ll_left and tv_next debounced listeners that both call
 * onViewClicked, which tells them apart by view id. The two clicked views are kept here so unbind
 * can detach their listeners, and unbind may run only once.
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
import com.galrito.booking.widget.BounceScrollView;
import com.galrito.booking.widget.PasswordToggleEditText;

public class BindingCardOneActivity_ViewBinding implements Unbinder {
  private BindingCardOneActivity target;

  private View llLeft;

  private View tvNext;

  @UiThread
  public BindingCardOneActivity_ViewBinding(BindingCardOneActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingCardOneActivity_ViewBinding(final BindingCardOneActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the given class. The
    // quoted text names the field in that error.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.edtCardNum = Utils.findRequiredViewAsType(source, R.id.edt_card_num, "field 'edtCardNum'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", PasswordToggleEditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BounceScrollView.class);
    target.imgVipBindingPic = Utils.findRequiredViewAsType(source, R.id.img_vip_binding_pic, "field 'imgVipBindingPic'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeft = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its re-enable
    // step, so a fast double tap on tv_next reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNext = view;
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
    BindingCardOneActivity target = this.target;
    // Clearing target first makes a second unbind throw here rather than touch views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.edtCardNum = null;
    target.edtPassword = null;
    target.scrollView = null;
    target.imgVipBindingPic = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    llLeft.setOnClickListener(null);
    llLeft = null;
    tvNext.setOnClickListener(null);
    tvNext = null;
  }
}
