/*
 * Wires PaySuccessActivity's layout to its fields and clicks: it looks up the two view fields and
 * attaches one click listener to each of four views. All four listeners route into the activity's
 * single onViewClicked switch. The clickable views are kept in fields so unbind can detach their
 * listeners and drop every reference to the activity.
 */
package com.galrito.booking.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value marks the binding as released.
     */
    private PaySuccessActivity target;

    private View llLeftView;
    private View btnBackHomeView;
    private View btnSeeOrderView;
    private View rlToCcView;

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field if the id is missing or
        // the view is of another type, so a layout change breaks here at bind time instead of
        // later.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
        llLeftView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous click has been
        // handled, so a double tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back_home, "method 'onViewClicked'");
        btnBackHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_see_order, "method 'onViewClicked'");
        btnSeeOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_to_cc, "method 'onViewClicked'");
        rlToCcView = view;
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
        PaySuccessActivity target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.llTop = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // callbacks into the activity.
        llLeftView.setOnClickListener(null);
        llLeftView = null;
        btnBackHomeView.setOnClickListener(null);
        btnBackHomeView = null;
        btnSeeOrderView.setOnClickListener(null);
        btnSeeOrderView = null;
        rlToCcView.setOnClickListener(null);
        rlToCcView = null;
    }
}
