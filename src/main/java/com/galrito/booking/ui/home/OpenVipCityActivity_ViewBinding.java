/*
 * Binds OpenVipCityActivity's view fields by id under a root view and routes clicks on ll_left to
 * the no-argument onViewClicked through ButterKnife's debouncing listener. The clicked view is
 * kept in a field so unbind can remove its listener and clear every bound field.
 */
package com.galrito.booking.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.galrito.booking.R;

public class OpenVipCityActivity_ViewBinding implements Unbinder {
    private OpenVipCityActivity target;
    /**
     * The ll_left view, kept so unbind can remove its listener.
     */
    private View view2131296711;

    @UiThread
    public OpenVipCityActivity_ViewBinding(OpenVipCityActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenVipCityActivity_ViewBinding(final OpenVipCityActivity target, View source) {
        this.target = target;

        View view;
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
        target.llOpenCityList = Utils.findRequiredViewAsType(source, R.id.ll_open_city_list, "field 'llOpenCityList'", ListView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", TwinklingRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
        view2131296711 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no argument, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenVipCityActivity target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvMiddle = null;
        target.llOpenCityList = null;
        target.swipe = null;

        view2131296711.setOnClickListener(null);
        view2131296711 = null;
    }
}
