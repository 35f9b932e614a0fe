/*
 * Connects an IntegralExchangeActivity's views to its fields and sends clicks on three views to
 * its onViewClicked, then undoes both in unbind. Each required id is looked up under a root view,
 * and a missing view or one of the wrong type makes the lookup fail. Clickable views are kept in
 * fields only so that unbind can detach their listeners. unbind may run once; a second call
 * throws.
 */
package com.galrito.booking.ui.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;

public class IntegralExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where null also marks the binding as already released.
   */
  private IntegralExchangeActivity target;

  /**
   * Held only so that unbind can remove the click listener set on it.
   */
  private View tvEditView;

  private View llLeftView;

  private View btnSubmitView;

  @UiThread
  public IntegralExchangeActivity_ViewBinding(IntegralExchangeActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's inflated
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralExchangeActivity_ViewBinding(final IntegralExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    // tv_edit is both a field and a click source, so it is found once as a plain View and then
    // cast; the cast view and the listener's view are the same object.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // The debouncing listener drops repeated clicks that arrive before the previous click has been
    // handled, so onViewClicked does not fire twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // ll_left has no field in the activity, so it is not cast; it only receives the shared click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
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
    IntegralExchangeActivity target = this.target;
    // Guards against a double unbind, which would otherwise clear views that belong to nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.ivImg = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvEdit = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so views that
    // outlive it do not keep it reachable.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
