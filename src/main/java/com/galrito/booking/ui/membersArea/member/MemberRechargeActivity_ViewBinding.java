/*
 * Binds MemberRechargeActivity's five view fields to its layout and routes taps on btn_to_book and
 * rl_back to onViewClicked through debounced listeners. The two clickable views are remembered so
 * unbind can remove their listeners. unbind then clears every field, and calling it a second time
 * throws.
 */
package com.galrito.booking.ui.membersArea.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;

public class MemberRechargeActivity_ViewBinding implements Unbinder {
  private MemberRechargeActivity target;

  private View btnToBookView;

  private View rlBackView;

  @UiThread
  public MemberRechargeActivity_ViewBinding(MemberRechargeActivity target) {
    // The search root defaults to the window's decor view, so the activity's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberRechargeActivity_ViewBinding(final MemberRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // This view is both a field and a click source, so it is found once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_to_book, "field 'btnToBook' and method 'onViewClicked'");
    target.btnToBook = Utils.castView(view, R.id.btn_to_book, "field 'btnToBook'", Button.class);
    btnToBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvBack has no click binding; it is only relabelled when isOrder is set.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberRechargeActivity target = this.target;
    // A non-null target marks an active binding. Once it is nulled, any further unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.llTop = null;
    target.btnToBook = null;
    target.rlBack = null;
    target.tvBack = null;

    btnToBookView.setOnClickListener(null);
    btnToBookView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
