/*
 * Binds CancelOrderActivity's header, refund texts, reason list and scroll view from the layout
 * into its fields. Clicks on the left header area and on the cancel button are routed to
 * onViewClicked through debouncing listeners. Those two views are kept so that unbind can detach
 * their listeners after nulling the activity's fields. unbind may run only once.
 */
package com.galrito.booking.ui.order;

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
import com.galrito.booking.widget.NoScrollListView;

public class CancelOrderActivity_ViewBinding implements Unbinder {
  private CancelOrderActivity target;

  private View leftView;

  private View cancelOrderView;

  @UiThread
  public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
    // The activity calls ButterKnife.bind(this) only after setContentView, so lookups from the
    // decor view find the inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderActivity_ViewBinding(final CancelOrderActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.tvRefundState = Utils.findRequiredViewAsType(source, R.id.tv_refund_state, "field 'tvRefundState'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    // The list is checked as a NoScrollListView, so a layout that declares a plain ListView for
    // this id fails here.
    target.lvRefundReason = Utils.findRequiredViewAsType(source, R.id.lv_refund_reason, "field 'lvRefundReason'", NoScrollListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BounceScrollView.class);
    View view;
    // Neither clickable view is stored in an activity field; only these references let unbind
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_order, "method 'onViewClicked'");
    cancelOrderView = view;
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
    CancelOrderActivity target = this.target;
    // Throws on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.tvRefundState = null;
    target.tvRefundMoney = null;
    target.tvOriginalPrice = null;
    target.lvRefundReason = null;
    target.scrollView = null;

    leftView.setOnClickListener(null);
    leftView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
  }
}
