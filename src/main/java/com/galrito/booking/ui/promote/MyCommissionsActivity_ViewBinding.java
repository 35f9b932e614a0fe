/*
 * Wires MyCommissionsActivity's view fields and click handlers from a view hierarchy, and undoes
 * that wiring later. The constructor looks up each required view by id and assigns it onto the
 * activity. It then attaches debouncing click listeners to the two header containers, and both
 * forward to the activity's onViewClicked. unbind is meant to be called once after construction:
 * it nulls the activity's fields and detaches the listeners the binding kept references to.
 */
package com.galrito.booking.ui.promote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;
import com.galrito.booking.widget.PagerSlidingTabStrip;

public class MyCommissionsActivity_ViewBinding implements Unbinder {
    private MyCommissionsActivity target;
    private View llLeftView;
    private View llRightView;

    @UiThread
    public MyCommissionsActivity_ViewBinding(MyCommissionsActivity activity) {
        // Uses the window's decor view as the lookup root, so each required id may sit anywhere in
        // the activity's content; a missing one makes the lookup fail.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MyCommissionsActivity_ViewBinding(final MyCommissionsActivity target, View source) {
        this.target = target;

        View view;
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.homeSlidingTop = Utils.findRequiredViewAsType(source, R.id.home_sliding_top, "field 'homeSlidingTop'", PagerSlidingTabStrip.class);
        target.homeVp = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'homeVp'", ViewPager.class);
        // This container is stored only in a binding field, not on the activity, so unbind can
        // remove its listener later.
        view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
        llLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
        llRightView = view;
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
        MyCommissionsActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvMiddle = null;
        target.tvRight = null;
        target.imgRight = null;
        target.homeSlidingTop = null;
        target.homeVp = null;

        // Clearing the listener matters because the anonymous listener captures the activity, and
        // the view would otherwise keep holding it.
        llLeftView.setOnClickListener(null);
        llLeftView = null;
        llRightView.setOnClickListener(null);
        llRightView = null;
    }
}
