/*
 * Connects MyPromoteActivity's view fields and click handlers to its layout and tears them down
 * again. The constructor resolves each required view by id into the activity's fields. It attaches
 * debouncing click listeners to five views, and all of them forward to onViewClicked, which
 * dispatches on the view id. unbind reverses the field assignments and listeners once; a second
 * call throws IllegalStateException.
 */
package com.galrito.booking.ui.promote;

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
import com.galrito.booking.widget.BounceScrollView;

public class MyPromoteActivity_ViewBinding implements Unbinder {
    private MyPromoteActivity target;
    private View llPromoteSaveView;
    private View llLeftView;
    private View llPromoteCommissionsView;
    private View llRightView;
    private View imgShareView;

    @UiThread
    public MyPromoteActivity_ViewBinding(MyPromoteActivity activity) {
        // Uses the decor view as the root, so each id is searched across the whole window content.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MyPromoteActivity_ViewBinding(final MyPromoteActivity target, View source) {
        this.target = target;

        View view;
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
        target.imgQr = Utils.findRequiredViewAsType(source, R.id.img_qr, "field 'imgQr'", ImageView.class);
        target.tvInvitation = Utils.findRequiredViewAsType(source, R.id.tv_invitation, "field 'tvInvitation'", TextView.class);
        // One lookup serves both the field and the listener, and the description names both uses
        // so a missing-view error reports each. castView then checks that the view is a
        // LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_promote_save, "field 'llPromoteSave' and method 'onViewClicked'");
        target.llPromoteSave = Utils.castView(view, R.id.ll_promote_save, "field 'llPromoteSave'", LinearLayout.class);
        llPromoteSaveView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPromoteHint = Utils.findRequiredViewAsType(source, R.id.tv_promote_hint, "field 'tvPromoteHint'", TextView.class);
        target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
        target.tvCommissions = Utils.findRequiredViewAsType(source, R.id.tv_commissions, "field 'tvCommissions'", TextView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.imgDesc = Utils.findRequiredViewAsType(source, R.id.img_desc, "field 'imgDesc'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BounceScrollView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
        llLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The commissions container gets a listener but has no field on the activity, so the
        // binding keeps the only reference needed to detach it.
        view = Utils.findRequiredView(source, R.id.ll_promote_commissions, "method 'onViewClicked'");
        llPromoteCommissionsView = view;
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
        view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
        imgShareView = view;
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
        MyPromoteActivity target = this.target;
        // Guards against double unbinding; target is cleared before the fields so a repeat call
        // fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvMiddle = null;
        target.imgQr = null;
        target.tvInvitation = null;
        target.llPromoteSave = null;
        target.tvPromoteHint = null;
        target.tvPeopleNum = null;
        target.tvCommissions = null;
        target.imgRight = null;
        target.imgDesc = null;
        target.scrollView = null;
        target.tvRight = null;

        // Each listener is cleared before its reference is dropped, because the anonymous
        // listeners capture the activity and the views would otherwise keep it reachable.
        llPromoteSaveView.setOnClickListener(null);
        llPromoteSaveView = null;
        llLeftView.setOnClickListener(null);
        llLeftView = null;
        llPromoteCommissionsView.setOnClickListener(null);
        llPromoteCommissionsView = null;
        llRightView.setOnClickListener(null);
        llRightView = null;
        imgShareView.setOnClickListener(null);
        imgShareView = null;
    }
}
