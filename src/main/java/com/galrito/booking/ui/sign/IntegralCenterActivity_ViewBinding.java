/*
 * Connects an IntegralCenterActivity to its layout with ButterKnife: each bound field of the
 * activity is filled from a required view id, and the btn_sign, ll_left and ll_right views all
 * forward clicks to the activity's onViewClicked(View). A missing id or a view of the wrong type
 * makes the lookup throw, and the error names the field or method. The three clickable views are
 * kept here only so that unbind can detach their listeners. unbind clears every field and may run
 * only once.
 */
package com.galrito.booking.ui.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.galrito.booking.R;
import com.galrito.booking.widget.NoScrollGridView;

public class IntegralCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private IntegralCenterActivity target;

  /**
   * Kept so unbind can remove the listener set on the btn_sign view.
   */
  private View view7f09004f;

  private View view7f0901c7;

  private View view7f0901de;

  /**
   * Looks up views under the window's decor view, so the activity's content view must already be
   * set.
   */
  @UiThread
  public IntegralCenterActivity_ViewBinding(IntegralCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralCenterActivity_ViewBinding(final IntegralCenterActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // One lookup serves both the btnSign field and the click handler, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onViewClicked'");
    target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
    view7f09004f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFishBallNum = Utils.findRequiredViewAsType(source, R.id.tv_fish_ball_num, "field 'tvFishBallNum'", TextView.class);
    target.gvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'gvList'", NoScrollGridView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", TwinklingRefreshLayout.class);
    target.llBlueTop = Utils.findRequiredViewAsType(source, R.id.ll_blue_top, "field 'llBlueTop'", LinearLayout.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    // No field receives ll_left or ll_right; their views are stored only so their listeners can be
    // removed.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view7f0901c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    view7f0901de = view;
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
    IntegralCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.tvRight = null;
    target.imgRight = null;
    target.llTop = null;
    target.btnSign = null;
    target.tvFishBallNum = null;
    target.gvList = null;
    target.swipe = null;
    target.llBlueTop = null;
    target.llSign = null;

    // The listeners capture the activity, so leaving them on the views would keep it reachable
    // after unbind.
    view7f09004f.setOnClickListener(null);
    view7f09004f = null;
    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
    view7f0901de.setOnClickListener(null);
    view7f0901de = null;
  }
}
