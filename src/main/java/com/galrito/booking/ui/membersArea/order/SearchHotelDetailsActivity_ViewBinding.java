/*
 * Binds SearchHotelDetailsActivity's views by id under a root view. Ten views are found and stored
 * on the activity. Four clickable views get debounced listeners that forward to its onViewClicked;
 * these have no activity fields, so this object keeps them for unbind. unbind nulls the activity
 * fields, removes the listeners, and throws if called again. The one-argument form searches the
 * window's decor view, so the content view must be set first.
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
import com.galrito.booking.widget.BounceScrollView;
import com.galrito.booking.widget.NoScrollListView;
import com.youth.banner.Banner;

public class SearchHotelDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as cleared.
   */
  private SearchHotelDetailsActivity target;

  /**
   * The View fields are kept only so unbind can remove the listener on each one.
   */
  private View view2131296711;

  private View view2131296601;

  private View view2131296594;

  private View view2131296895;

  @UiThread
  public SearchHotelDetailsActivity_ViewBinding(SearchHotelDetailsActivity target) {
    // The search root is the decor view, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHotelDetailsActivity_ViewBinding(final SearchHotelDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class, and names the
    // field in the message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BounceScrollView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'tvHotelName'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRoomInfoBit = Utils.findRequiredViewAsType(source, R.id.tv_room_info_bit, "field 'tvRoomInfoBit'", TextView.class);
    target.lvRoomList = Utils.findRequiredViewAsType(source, R.id.lv_room_list, "field 'lvRoomList'", NoScrollListView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Click-only views are found as a plain View. They get no cast and no activity field.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296711 = view;
    // All four listeners share onViewClicked, which switches on the view id. The debouncing base
    // class drops a further tap that arrives before the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_phone, "method 'onViewClicked'");
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_location, "method 'onViewClicked'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_show_info, "method 'onViewClicked'");
    view2131296895 = view;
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
    SearchHotelDetailsActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.llTop = null;
    target.ivLeft = null;
    target.tvHotelName = null;
    target.tvCity = null;
    target.tvAddress = null;
    target.tvRoomInfoBit = null;
    target.lvRoomList = null;
    target.tvMiddle = null;
    target.banner = null;

    // Clearing each listener releases the anonymous class that holds the activity.
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296895.setOnClickListener(null);
    view2131296895 = null;
  }
}
