/*
 * Connects IntegralAddressActivity's nine annotated fields and its click method to views under a
 * root view, and reverses that in unbind. The one-argument constructor uses the window's decor
 * view as the root. Each view that gets a listener is kept in a field for later removal. Every
 * lookup is a ButterKnife required lookup, which throws if the layout lacks the id or the view has
 * the wrong type. So the activity's layout must contain all twelve ids.
 */
package com.galrito.booking.ui.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;

public class IntegralAddressActivity_ViewBinding implements Unbinder {
  private IntegralAddressActivity target;

  private View llLeftView;
  private View llRightView;
  private View tvAddAddressView;

  @UiThread
  public IntegralAddressActivity_ViewBinding(IntegralAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralAddressActivity_ViewBinding(final IntegralAddressActivity target, View source) {
    this.target = target;

    View view;
    // Fields are assigned during construction. The activity can only use them after
    // ButterKnife.bind, which runs right after setContentView.
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // Three ids share onViewClicked, and that method switches on view.getId(). The debouncing
    // listener stops a quick double tap from opening the editor twice.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'onViewClicked'");
    tvAddAddressView = view;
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
    // Clearing target first means a second unbind throws rather than nulling already-cleared
    // fields.
    IntegralAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. Any code that touches them
    // after unbind would hit a NullPointerException.
    target.tvMiddle = null;
    target.tvRight = null;
    target.ivLeft = null;
    target.imgRight = null;
    target.llEmpty = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.llContent = null;

    // Removing each listener breaks the view-to-activity reference held by the anonymous listener,
    // which captures target.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    tvAddAddressView.setOnClickListener(null);
    tvAddAddressView = null;
  }
}
