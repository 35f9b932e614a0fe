/*
 * Binds SettingActivity's five view fields from a root view and wires seven clickable views to its
 * single onViewClicked(View): the back area, avatar row, password row, logout button, version row,
 * and protocol and privacy links. Each listener passes the clicked view so the activity can switch
 * on its id. Each clickable view is kept in its own field so unbind can detach its listener. The
 * one-argument constructor roots the lookups at the window's decor view, so the content view must
 * already be set. A missing or wrongly typed view makes a required lookup throw during
 * construction.
 */
package com.galrito.booking.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;
import com.galrito.booking.widget.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131296917;

  private View view2131297182;

  private View view2131297175;

  private View view2131296335;

  private View view2131297167;

  private View view2131297186;

  private View view2131297179;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.imgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.img_head_portrait, "field 'imgHeadPortrait'", CircleImageView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    target.tvPasswordState = Utils.findRequiredViewAsType(source, R.id.tv_password_state, "field 'tvPasswordState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296917 = view;
    // Clicks pass through DebouncingOnClickListener, which suppresses repeated clicks in quick
    // succession before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and the activity picks the action by switching on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_my_head_portrait, "method 'onViewClicked'");
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_password, "method 'onViewClicked'");
    view2131297175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_current_version, "method 'onViewClicked'");
    view2131297167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    view2131297186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    view2131297179 = view;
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
    SettingActivity target = this.target;
    // unbind may run only once: target is nulled right after this check, so a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.imgHeadPortrait = null;
    target.imgVip = null;
    target.tvPasswordState = null;

    // Each clickable view loses its listener and this class drops its reference, so the anonymous
    // listeners, which capture the activity, no longer keep it reachable from those views.
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131297167.setOnClickListener(null);
    view2131297167 = null;
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
  }
}
