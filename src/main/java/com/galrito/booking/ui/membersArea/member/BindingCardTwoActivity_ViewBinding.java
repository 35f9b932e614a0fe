/*
 * Connects BindingCardTwoActivity to its layout. Six views go straight into the activity's fields.
 * ll_left and tv_binding get debounced listeners that call onViewClicked, whose switch on the id
 * chooses between going back and submitting the payment password. References to those two
 * clickable views stay here until unbind detaches them.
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
import com.galrito.booking.widget.BounceScrollView;
import com.galrito.booking.widget.PasswordToggleEditText;

public class BindingCardTwoActivity_ViewBinding implements Unbinder {
  private BindingCardTwoActivity target;

  private View llLeft;

  private View tvBinding;

  @UiThread
  public BindingCardTwoActivity_ViewBinding(BindingCardTwoActivity target) {
    // Delegates with the decor view as the root. That view holds the layout only after
    // setContentView has run, as initViews does just before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingCardTwoActivity_ViewBinding(final BindingCardTwoActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    // Both password fields are typed as PasswordToggleEditText. A view of another class under this
    // id makes the lookup throw.
    target.edtPasswordOne = Utils.findRequiredViewAsType(source, R.id.edt_password_one, "field 'edtPasswordOne'", PasswordToggleEditText.class);
    target.edtPasswordAgain = Utils.findRequiredViewAsType(source, R.id.edt_password_again, "field 'edtPasswordAgain'", PasswordToggleEditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BounceScrollView.class);
    target.imgVipBindingPic = Utils.findRequiredViewAsType(source, R.id.img_vip_binding_pic, "field 'imgVipBindingPic'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_binding, "method 'onViewClicked'");
    tvBinding = view;
    // The debounce state is shared across listeners, so tapping back and bind in the same frame
    // lets only the first tap through.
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
    BindingCardTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.edtPasswordOne = null;
    target.edtPasswordAgain = null;
    target.scrollView = null;
    target.imgVipBindingPic = null;

    // Clearing the listeners before dropping the references stops these views from calling back
    // into the finished activity.
    llLeft.setOnClickListener(null);
    llLeft = null;
    tvBinding.setOnClickListener(null);
    tvBinding = null;
  }
}
