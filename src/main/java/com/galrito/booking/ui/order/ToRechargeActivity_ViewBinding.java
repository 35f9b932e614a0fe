/*
 * Connects ToRechargeActivity's annotated fields and its click handler to views in the activity's
 * layout, and undoes that on unbind. The constructor looks up each view by id and throws if a view
 * is missing or has the wrong type. It then wires ll_left to onViewClicked through a debouncing
 * listener. unbind clears the fields and the listener and may run only once; a second call throws.
 */
package com.galrito.booking.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;

public class ToRechargeActivity_ViewBinding implements Unbinder {
    private ToRechargeActivity target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View llLeftView;

    @UiThread
    public ToRechargeActivity_ViewBinding(ToRechargeActivity target) {
        // Without a given root view, views are looked up in the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToRechargeActivity_ViewBinding(final ToRechargeActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
        target.wb = Utils.findRequiredViewAsType(source, R.id.wb, "field 'wb'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
        llLeftView = view;
        // DebouncingOnClickListener drops clicks that arrive right after another, so rapid taps
        // trigger a single back action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ToRechargeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a repeated unbind fails the null check above.
        this.target = null;

        target.ivLeft = null;
        target.tvMiddle = null;
        target.wb = null;
        target.progressBar = null;

        llLeftView.setOnClickListener(null);
        llLeftView = null;
    }
}
