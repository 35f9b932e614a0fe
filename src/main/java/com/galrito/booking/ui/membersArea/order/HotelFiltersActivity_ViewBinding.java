/*
 * Connects HotelFiltersActivity to its layout. The constructor looks up thirteen views by id and
 * stores them in the activity's fields. It then gives six clickable views a
 * DebouncingOnClickListener that forwards to onViewClicked, where the view id picks the action.
 * unbind reverses this by clearing the fields and detaching the listeners, and it may be called
 * only once.
 */
package com.galrito.booking.ui.membersArea.order;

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

public class HotelFiltersActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private HotelFiltersActivity target;

  /**
   * Each of these fields holds one clickable view, so unbind can remove its listener without
   * looking the view up again.
   */
  private View view2131296711;

  private View view2131296888;

  private View view2131296887;

  private View view2131296886;

  private View view2131296896;

  private View view2131297210;

  @UiThread
  public HotelFiltersActivity_ViewBinding(HotelFiltersActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelFiltersActivity_ViewBinding(final HotelFiltersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout change shows up at bind time.
    target.tvSelectCity = Utils.findRequiredViewAsType(source, R.id.tv_select_city, "field 'tvSelectCity'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    target.tvStartCopywriters = Utils.findRequiredViewAsType(source, R.id.tv_start_copywriters, "field 'tvStartCopywriters'", TextView.class);
    target.tvEndCopywriters = Utils.findRequiredViewAsType(source, R.id.tv_end_copywriters, "field 'tvEndCopywriters'", TextView.class);
    target.inTop = Utils.findRequiredViewAsType(source, R.id.in_top, "field 'inTop'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.imgVipFilter = Utils.findRequiredViewAsType(source, R.id.img_vip_filter, "field 'imgVipFilter'", ImageView.class);
    target.tvStarRated = Utils.findRequiredViewAsType(source, R.id.tv_star_rated, "field 'tvStarRated'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296711 = view;
    // The debouncing listener drops clicks that follow one another too quickly, so a fast double
    // tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_city, "method 'onViewClicked'");
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_calender, "method 'onViewClicked'");
    view2131296887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_address, "method 'onViewClicked'");
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_hotel, "method 'onViewClicked'");
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_star_rated, "method 'onViewClicked'");
    view2131296896 = view;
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
    HotelFiltersActivity target = this.target;
    // A second call throws instead of running on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity must not use these fields, since they no longer point at views.
    target.tvSelectCity = null;
    target.tvStart = null;
    target.tvDays = null;
    target.tvEnd = null;
    target.tvSelectAddress = null;
    target.tvStartCopywriters = null;
    target.tvEndCopywriters = null;
    target.inTop = null;
    target.llTop = null;
    target.ivLeft = null;
    target.tvMiddle = null;
    target.imgVipFilter = null;
    target.tvStarRated = null;

    // Listeners are detached before the references are dropped, since each listener holds the
    // target activity.
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
  }
}
