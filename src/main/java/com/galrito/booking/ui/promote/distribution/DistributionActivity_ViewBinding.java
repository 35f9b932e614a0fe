/*
 * Connects DistributionActivity to its layout. It looks up seven display views and stores them in
 * the activity's fields. It also attaches a click handler to seven row views, all of which call
 * onViewClicked, where the view id picks the action. The row views are kept in fields so that
 * unbind can detach their listeners and clear every reference, after which the binding cannot be
 * used again.
 */
package com.galrito.booking.ui.promote.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;

public class DistributionActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, which is how a second
   * unbind is detected.
   */
  private DistributionActivity target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View llLeftView;
  private View llRightView;
  private View llPromotePeopleView;
  private View llPromoteCommissionsView;
  private View llWxView;
  private View llWxMomentsView;
  private View llQrCodeView;

  @UiThread
  public DistributionActivity_ViewBinding(DistributionActivity target) {
      // With no explicit root, views are searched from the window's decor view, so setContentView
      // must already have run.
      this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionActivity_ViewBinding(final DistributionActivity target, View source) {
      this.target = target;

      View view;
      // Each lookup throws if the id is missing from the layout or the view has a different type,
      // so a layout change fails at bind time rather than later.
      target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
      target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
      target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
      target.tvCommissions = Utils.findRequiredViewAsType(source, R.id.tv_commissions, "field 'tvCommissions'", TextView.class);
      target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
      target.imgBgDistribution = Utils.findRequiredViewAsType(source, R.id.img_bg_distribution, "field 'imgBgDistribution'", ImageView.class);
      view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
      llLeftView = view;
      // DebouncingOnClickListener ignores further clicks that come in quick succession, then
      // passes the clicked view to onViewClicked.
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
      view = Utils.findRequiredView(source, R.id.ll_promote_people, "method 'onViewClicked'");
      llPromotePeopleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      view = Utils.findRequiredView(source, R.id.ll_promote_commissions, "method 'onViewClicked'");
      llPromoteCommissionsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
      llWxView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      view = Utils.findRequiredView(source, R.id.ll_wx_moments, "method 'onViewClicked'");
      llWxMomentsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      view = Utils.findRequiredView(source, R.id.ll_qr_code, "method 'onViewClicked'");
      llQrCodeView = view;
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
      DistributionActivity target = this.target;
      // A second call to unbind fails here instead of silently clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The target is cleared first so that the check above catches any later call.
      this.target = null;

      // Nulling the view fields leaves the activity holding no views after unbind.
      target.ivLeft = null;
      target.tvMiddle = null;
      target.tvRight = null;
      target.tvPeopleNum = null;
      target.tvCommissions = null;
      target.imgRight = null;
      target.imgBgDistribution = null;

      // Removing each listener drops the anonymous handler that refers to target, so the views no
      // longer hold the activity.
      llLeftView.setOnClickListener(null);
      llLeftView = null;
      llRightView.setOnClickListener(null);
      llRightView = null;
      llPromotePeopleView.setOnClickListener(null);
      llPromotePeopleView = null;
      llPromoteCommissionsView.setOnClickListener(null);
      llPromoteCommissionsView = null;
      llWxView.setOnClickListener(null);
      llWxView = null;
      llWxMomentsView.setOnClickListener(null);
      llWxMomentsView = null;
      llQrCodeView.setOnClickListener(null);
      llQrCodeView = null;
  }
}
