/*
 * Binds SubmitInvoiceActivity's annotated fields to views in its layout and routes its four
 * clickable views to its onViewClicked. The constructor looks up each id under a root view and
 * keeps the click views in fields. unbind later clears those listeners and every bound field, and
 * it can be called only once.
 */
package com.galrito.booking.ui.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;

/**
 * Holds the activity and the click views so that unbind can detach exactly what the constructor
 * attached.
 */
public class SubmitInvoiceActivity_ViewBinding implements Unbinder {
  private SubmitInvoiceActivity target;

  private View llLeftView;

  private View btnSubmitView;

  private View llBusinessView;

  private View llPersonalView;

  @UiThread
  public SubmitInvoiceActivity_ViewBinding(SubmitInvoiceActivity target) {
    // Uses the window's decor view as the root, so every view placed by setContentView can be
    // found; binding must therefore come after setContentView, as it does in initViews.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitInvoiceActivity_ViewBinding(final SubmitInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception that names the field when the id is missing or
    // the view has another type, instead of leaving the field null.
    target.ivBusiness = Utils.findRequiredViewAsType(source, R.id.iv_business, "field 'ivBusiness'", ImageView.class);
    target.ivPersonal = Utils.findRequiredViewAsType(source, R.id.iv_personal, "field 'ivPersonal'", ImageView.class);
    target.etInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.et_invoice_title, "field 'etInvoiceTitle'", EditText.class);
    target.etInvoiceNo = Utils.findRequiredViewAsType(source, R.id.et_invoice_no, "field 'etInvoiceNo'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.llInvoiceNo = Utils.findRequiredViewAsType(source, R.id.ll_invoice_no, "field 'llInvoiceNo'", LinearLayout.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so a rapid double tap makes one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the clicked view through, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business, "method 'onViewClicked'");
    llBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal, "method 'onViewClicked'");
    llPersonalView = view;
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
    SubmitInvoiceActivity target = this.target;
    // A second unbind throws here instead of failing on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that this object no longer refers to the activity once unbinding starts.
    this.target = null;

    target.ivBusiness = null;
    target.ivPersonal = null;
    target.etInvoiceTitle = null;
    target.etInvoiceNo = null;
    target.tvMoney = null;
    target.etEmail = null;
    target.llInvoiceNo = null;
    target.tvMiddle = null;

    // Removing each listener releases the anonymous class that holds the activity.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llBusinessView.setOnClickListener(null);
    llBusinessView = null;
    llPersonalView.setOnClickListener(null);
    llPersonalView = null;
  }
}
