/*
 * Binds ToBecomeVipActivity's three view fields. It wires the back area and the become-member
 * button to the activity's onViewClicked through debounced listeners. The two clickable views are
 * kept here so unbind can detach them. unbind also nulls the activity fields and throws if called
 * a second time.
 */
package com.galrito.booking.ui.membersArea.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;

public class ToBecomeVipActivity_ViewBinding implements Unbinder {
  private ToBecomeVipActivity target;

  private View view2131296711;

  private View view2131297233;

  @UiThread
  public ToBecomeVipActivity_ViewBinding(ToBecomeVipActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToBecomeVipActivity_ViewBinding(final ToBecomeVipActivity target, View source) {
    this.target = target;

    View view;
    // Throws if an id is missing or holds a view of another class, naming the field in the
    // message.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.tvShowInfo = Utils.findRequiredViewAsType(source, R.id.tv_show_info, "field 'tvShowInfo'", TextView.class);
    // The back area has no activity field, so this object holds the only reference used for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296711 = view;
    // Both listeners call the same handler, which switches on the view id. The debouncing base
    // class drops a further tap that arrives before the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_become_vip, "method 'onViewClicked'");
    view2131297233 = view;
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
    ToBecomeVipActivity target = this.target;
    // Rejects a second unbind. The target is copied locally before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.tvShowInfo = null;

    // Detaching the listeners stops both views from reaching the activity after unbind.
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
  }
}
