/*
 * Connects DistributionPlanActivity's view fields and its click handler to the views under a root.
 * The constructor looks up each required view and stores it on the activity. For six clickable
 * views it installs a listener that forwards the clicked view to target.onViewClicked(View), and
 * it keeps each of those views in its own field. unbind undoes this once: it nulls the activity's
 * view fields and detaches every listener, and a second call throws.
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
import com.galrito.booking.widget.BounceScrollView;

public class DistributionPlanActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and tested there, so it also marks whether the bindings are still active.
   */
  private DistributionPlanActivity target;

  /**
   * Held only so unbind can remove the listener set on it; the same holds for the five View fields
   * below.
   */
  private View view2131296712;

  private View view2131296430;

  private View view2131296508;

  private View view2131296509;

  private View view2131296477;

  private View view2131296473;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  @UiThread
  public DistributionPlanActivity_ViewBinding(DistributionPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionPlanActivity_ViewBinding(final DistributionPlanActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the field when the id is absent
    // under source, so a layout missing any of these views fails here instead of leaving a null
    // field.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.tvRecommendNum = Utils.findRequiredViewAsType(source, R.id.tv_recommend_num, "field 'tvRecommendNum'", TextView.class);
    target.tvMakerNum = Utils.findRequiredViewAsType(source, R.id.tv_maker_num, "field 'tvMakerNum'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BounceScrollView.class);
    // This view is both a field and a click target, so it is found as a plain View first and cast
    // separately; a view of another type makes castView throw.
    view = Utils.findRequiredView(source, R.id.img_promote_bonus, "field 'imgPromoteBonus' and method 'onViewClicked'");
    target.imgPromoteBonus = Utils.castView(view, R.id.img_promote_bonus, "field 'imgPromoteBonus'", ImageView.class);
    view2131296712 = view;
    // The debouncing listener drops a second click that arrives before it re-enables itself on the
    // main thread. It passes the view on so onViewClicked can tell the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_distribution_plan, "field 'imgDistributionPlan' and method 'onViewClicked'");
    target.imgDistributionPlan = Utils.castView(view, R.id.img_distribution_plan, "field 'imgDistributionPlan'", ImageView.class);
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgInvitationBg = Utils.findRequiredViewAsType(source, R.id.img_invitation_bg, "field 'imgInvitationBg'", ImageView.class);
    target.tvRecommendInfo = Utils.findRequiredViewAsType(source, R.id.tv_recommend_info, "field 'tvRecommendInfo'", TextView.class);
    target.tvMakerNumInfo = Utils.findRequiredViewAsType(source, R.id.tv_maker_num_info, "field 'tvMakerNumInfo'", TextView.class);
    // These four views get only a click handler and no field, so the activity reaches them solely
    // through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend_people, "method 'onViewClicked'");
    view2131296509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_maker_people, "method 'onViewClicked'");
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commission, "method 'onViewClicked'");
    view2131296473 = view;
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
    // target is copied and cleared before anything else, so a repeated call hits the exception
    // instead of running over nulled fields.
    DistributionPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.tvRecommendNum = null;
    target.tvMakerNum = null;
    target.scrollView = null;
    target.imgPromoteBonus = null;
    target.imgDistributionPlan = null;
    target.imgInvitationBg = null;
    target.tvRecommendInfo = null;
    target.tvMakerNumInfo = null;

    // Each listener holds the activity, so leaving one attached would keep the activity reachable
    // from its views.
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
  }
}
