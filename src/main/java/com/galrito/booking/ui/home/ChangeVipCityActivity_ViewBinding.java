/*
 * Binds ChangeVipCityActivity's view fields by id under a root view and routes clicks on
 * tv_location and ll_left to onViewClicked through ButterKnife's debouncing listener. The two
 * clickable views are kept in fields so unbind can detach their listeners and clear every bound
 * field.
 */
package com.galrito.booking.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;
import com.galrito.booking.widget.FlowLayout;

public class ChangeVipCityActivity_ViewBinding implements Unbinder {
    private ChangeVipCityActivity target;
    /**
     * The tv_location view, kept so unbind can remove its listener.
     */
    private View view2131297120;
    /**
     * The ll_left view, kept for the same reason.
     */
    private View view2131296711;

    @UiThread
    public ChangeVipCityActivity_ViewBinding(ChangeVipCityActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's content layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeVipCityActivity_ViewBinding(final ChangeVipCityActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has a different type; the quoted text names the
        // field in that error.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
        target.flCommonCity = Utils.findRequiredViewAsType(source, R.id.fl_common_city, "field 'flCommonCity'", FlowLayout.class);
        target.flDredgeCity = Utils.findRequiredViewAsType(source, R.id.fl_dredge_city, "field 'flDredgeCity'", FlowLayout.class);
        target.llCommonList = Utils.findRequiredViewAsType(source, R.id.ll_common_list, "field 'llCommonList'", LinearLayout.class);
        target.llDredgeList = Utils.findRequiredViewAsType(source, R.id.ll_dredge_list, "field 'llDredgeList'", LinearLayout.class);
        // tv_location is both a bound field and a click target, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
        target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
        view2131297120 = view;
        // ButterKnife's debouncing listener drops a click that arrives too soon after a previous
        // one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
        view2131296711 = view;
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
        ChangeVipCityActivity target = this.target;
        // A second unbind throws; target is cleared before the fields, so this check is what
        // catches repeat calls.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvMiddle = null;
        target.flCommonCity = null;
        target.flDredgeCity = null;
        target.llCommonList = null;
        target.llDredgeList = null;
        target.tvLocation = null;

        // Detaching the listeners stops the views from holding a reference to the activity.
        view2131297120.setOnClickListener(null);
        view2131297120 = null;
        view2131296711.setOnClickListener(null);
        view2131296711 = null;
    }
}
