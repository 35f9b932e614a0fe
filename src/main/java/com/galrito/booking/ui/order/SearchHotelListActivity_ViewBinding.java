/*
 * Connects SearchHotelListActivity to its layout through ButterKnife. The constructor looks up
 * each required view by id, casts it and stores it in the activity's fields. It also attaches
 * click listeners to the back button and the three sort tabs, and each of them forwards the
 * clicked view to onViewClicked. unbind reverses this by clearing the fields and detaching the
 * listeners, and it may run only once per instance.
 */
package com.galrito.booking.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.galrito.booking.R;

public class SearchHotelListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the marker that the bindings are cleared.
   */
  private SearchHotelListActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View tvRecommendView;
  private View tvNearestView;
  private View tvLowestView;
  private View llLeftView;

  @UiThread
  public SearchHotelListActivity_ViewBinding(SearchHotelListActivity target) {
    // Searches the whole window, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHotelListActivity_ViewBinding(final SearchHotelListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or has another view type.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.lvHotel = Utils.findRequiredViewAsType(source, R.id.lv_hotel, "field 'lvHotel'", ExpandableListView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", TwinklingRefreshLayout.class);
    target.llNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'llNull'", LinearLayout.class);
    target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    // The view is looked up once, so the same reference serves the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'onViewClicked'");
    target.tvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    tvRecommendView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so fast taps on a tab do not each
    // start a refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nearest, "field 'tvNearest' and method 'onViewClicked'");
    target.tvNearest = Utils.castView(view, R.id.tv_nearest, "field 'tvNearest'", TextView.class);
    tvNearestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lowest, "field 'tvLowest' and method 'onViewClicked'");
    target.tvLowest = Utils.castView(view, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
    tvLowestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_left has no field, only the click handler, so only the view reference is kept.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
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
    SearchHotelListActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.lvHotel = null;
    target.swipe = null;
    target.llNull = null;
    target.llSort = null;
    target.tvRecommend = null;
    target.tvNearest = null;
    target.tvLowest = null;

    // The listeners are removed so the views no longer hold a reference back to the activity.
    tvRecommendView.setOnClickListener(null);
    tvRecommendView = null;
    tvNearestView.setOnClickListener(null);
    tvNearestView = null;
    tvLowestView.setOnClickListener(null);
    tvLowestView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
  }
}
