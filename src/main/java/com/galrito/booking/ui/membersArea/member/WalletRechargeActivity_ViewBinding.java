/*
 * Binds the activity's view fields by id and routes clicks on four views to its onViewClicked, and
 * unbind later clears all of it. Each lookup throws an exception naming the field or method when
 * the id is missing from the layout. Each click view is kept in a field so unbind can detach its
 * listener. The target is nulled first, so a second unbind throws.
 */
package com.galrito.booking.ui.membersArea.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;
import com.galrito.booking.widget.NoScrollGridView;
import com.galrito.booking.widget.NoScrollListView;

public class WalletRechargeActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound; unbind sets it to null.
     */
    private WalletRechargeActivity target;

    private View tvPaymentView;
    private View llLeftView;
    private View tvRechargeProtocolView;
    private View tvCheckTheAccountView;

    @UiThread
    public WalletRechargeActivity_ViewBinding(WalletRechargeActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletRechargeActivity_ViewBinding(final WalletRechargeActivity target, View source) {
        this.target = target;
        View view;
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
        target.gvRechargeType = Utils.findRequiredViewAsType(source, R.id.gv_recharge_type, "field 'gvRechargeType'", NoScrollGridView.class);
        target.lvPayType = Utils.findRequiredViewAsType(source, R.id.lv_pay_type, "field 'lvPayType'", NoScrollListView.class);
        // tv_payment is both a field and a click target, so it is found once, then cast for the
        // field and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_payment, "field 'tvPayment' and method 'onViewClicked'");
        target.tvPayment = Utils.castView(view, R.id.tv_payment, "field 'tvPayment'", TextView.class);
        tvPaymentView = view;
        // The debouncing listener filters rapid repeat taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
        target.rlCheckTheAccount = Utils.findRequiredViewAsType(source, R.id.rl_check_the_account, "field 'rlCheckTheAccount'", RelativeLayout.class);
        // These three views are only click targets and are never stored on the activity.
        view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
        llLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge_protocol, "method 'onViewClicked'");
        tvRechargeProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_the_account, "method 'onViewClicked'");
        tvCheckTheAccountView = view;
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
        WalletRechargeActivity target = this.target;
        // A second call fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvMiddle = null;
        target.gvRechargeType = null;
        target.lvPayType = null;
        target.tvPayment = null;
        target.tvPrice = null;
        target.tvPayPrice = null;
        target.rlCheckTheAccount = null;

        // Removing the listeners drops their reference to the activity before the views are
        // released.
        tvPaymentView.setOnClickListener(null);
        tvPaymentView = null;
        llLeftView.setOnClickListener(null);
        llLeftView = null;
        tvRechargeProtocolView.setOnClickListener(null);
        tvRechargeProtocolView = null;
        tvCheckTheAccountView.setOnClickListener(null);
        tvCheckTheAccountView = null;
    }
}
