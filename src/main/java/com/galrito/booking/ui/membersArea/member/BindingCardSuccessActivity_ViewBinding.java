/*
 * Binds BindingCardSuccessActivity's top bar into llTop. Clicks on btn_to_book and rl_back go
 * through debounced listeners to the activity's onViewClicked, which branches on the view id. The
 * two clicked views are held here only so unbind can remove their listeners later.
 */
package com.galrito.booking.ui.membersArea.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;

public class BindingCardSuccessActivity_ViewBinding implements Unbinder {
  private BindingCardSuccessActivity target;

  private View btnToBook;

  private View rlBack;

  @UiThread
  public BindingCardSuccessActivity_ViewBinding(BindingCardSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingCardSuccessActivity_ViewBinding(final BindingCardSuccessActivity target,
      View source) {
    this.target = target;

    // The activity's initViews paints this view's background, so the lookup is required and throws
    // if the layout has no ll_top.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_to_book, "method 'onViewClicked'");
    btnToBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBack = view;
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
    BindingCardSuccessActivity target = this.target;
    // A binding is single-use: after unbind the target is null, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTop = null;

    btnToBook.setOnClickListener(null);
    btnToBook = null;
    rlBack.setOnClickListener(null);
    rlBack = null;
  }
}
