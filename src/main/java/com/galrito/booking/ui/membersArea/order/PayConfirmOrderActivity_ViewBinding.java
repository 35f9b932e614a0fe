/*
 * Binds PayConfirmOrderActivity's views from a root view into its fields, routes clicks on the pay
 * button and the back area to onViewClicked, and undoes all of this in unbind. The one-argument
 * constructor uses the activity window's decor view as that root, and each binding can be unbound
 * only once.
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

public class PayConfirmOrderActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private PayConfirmOrderActivity target;

    /**
     * The two clickable views, tv_pay and ll_left, are kept so that unbind can remove their
     * listeners.
     */
    private View view7f090391;
    private View view7f0901c7;

    @UiThread
    public PayConfirmOrderActivity_ViewBinding(PayConfirmOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayConfirmOrderActivity_ViewBinding(final PayConfirmOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when an id is missing from the layout or has another view
        // type, so the layout must contain every id bound here.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvRoomInfo = Utils.findRequiredViewAsType(source, R.id.tv_room_info, "field 'tvRoomInfo'", TextView.class);
        target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_room_num, "field 'tvRoomNum'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        // tv_pay is both a field and a click target, so it is looked up once, cast for the field
        // and given the listener.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        view7f090391 = view;
        // The debouncing listener ignores further clicks until it resets, so a rapid double tap on
        // pay reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        // ll_left has no field; only its listener is set, and the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
        view7f0901c7 = view;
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
        PayConfirmOrderActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvMiddle = null;
        target.tvTotalPrice = null;
        target.tvRoomInfo = null;
        target.tvRoomNum = null;
        target.tvBalance = null;
        target.tvPay = null;
        target.tvPayType = null;

        // Clearing the listeners drops the views' references to the activity.
        view7f090391.setOnClickListener(null);
        view7f090391 = null;
        view7f0901c7.setOnClickListener(null);
        view7f0901c7 = null;
    }
}
