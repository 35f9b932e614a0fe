/*
 * Binds the activity's views into its fields and connects clicks on the ll_left view to
 * onViewClicked; unbind undoes all of it.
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

public class GetPackageActivity_ViewBinding implements Unbinder {
    private GetPackageActivity target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View view7f0901c7;

    @UiThread
    public GetPackageActivity_ViewBinding(GetPackageActivity target) {
        // With no root given, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetPackageActivity_ViewBinding(final GetPackageActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the view is missing or of the wrong type, naming the field in the
        // message.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
        target.wb = Utils.findRequiredViewAsType(source, R.id.wb, "field 'wb'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
        view7f0901c7 = view;
        // The debouncing listener keeps rapid repeated taps from calling onViewClicked several
        // times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GetPackageActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvMiddle = null;
        target.wb = null;
        target.progressBar = null;

        view7f0901c7.setOnClickListener(null);
        view7f0901c7 = null;
    }
}
