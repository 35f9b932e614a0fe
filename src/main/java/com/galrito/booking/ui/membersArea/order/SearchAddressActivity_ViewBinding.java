/*
 * Binds SearchAddressActivity's search box, result list and clear button from a root view, routes
 * clicks on the clear button and the back area to onViewClicked, and reverses this in unbind. The
 * one-argument constructor takes the activity window's decor view as the root.
 */
package com.galrito.booking.ui.membersArea.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;

public class SearchAddressActivity_ViewBinding implements Unbinder {
    private SearchAddressActivity target;

    /**
     * The two clickable views, cp_clear_all and ll_back, are kept so that unbind can remove their
     * listeners.
     */
    private View view7f09007e;
    private View view7f0901a8;

    @UiThread
    public SearchAddressActivity_ViewBinding(SearchAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchAddressActivity_ViewBinding(final SearchAddressActivity target, View source) {
        this.target = target;

        View view;
        target.cpSearchBox = Utils.findRequiredViewAsType(source, R.id.cp_search_box, "field 'cpSearchBox'", EditText.class);
        target.lvPoiSearch = Utils.findRequiredViewAsType(source, R.id.lv_poi_search, "field 'lvPoiSearch'", ListView.class);
        // cp_clear_all is both a field and a click target, so it is looked up once, cast to
        // ImageView and given the listener.
        view = Utils.findRequiredView(source, R.id.cp_clear_all, "field 'cpClearAll' and method 'onViewClicked'");
        target.cpClearAll = Utils.castView(view, R.id.cp_clear_all, "field 'cpClearAll'", ImageView.class);
        view7f09007e = view;
        // The debouncing listener ignores further clicks until it resets, so a burst of taps
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_back is bound only for its click; the view is kept so its listener can be removed
        // later.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view7f0901a8 = view;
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
        SearchAddressActivity target = this.target;
        // unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cpSearchBox = null;
        target.lvPoiSearch = null;
        target.cpClearAll = null;

        // Removing the listeners drops the views' references to the activity.
        view7f09007e.setOnClickListener(null);
        view7f09007e = null;
        view7f0901a8.setOnClickListener(null);
        view7f0901a8 = null;
    }
}
