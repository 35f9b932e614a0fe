/*
 * Connects HotelDetailsActivity's annotated view fields and its single click handler to views
 * found under a root view, and undoes this in unbind. The constructor looks up each field view by
 * id and checks its type, then attaches a debouncing listener to each of four clickable views.
 * Every listener forwards to onViewClicked, which switches on the view id. The clickable views are
 * kept in fields so that unbind can remove their listeners later.
 */
package com.galrito.booking.ui.order;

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

public class HotelDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is cleared in unbind, and that marks the binding as used up.
   */
  private HotelDetailsActivity target;

  /**
   * Kept only so that unbind can detach this listener. The three fields below serve the same
   * purpose.
   */
  private View viewLlLeft;
  private View viewImgPhone;
  private View viewImgLocation;
  private View viewRlShowInfo;

  @UiThread
  public HotelDetailsActivity_ViewBinding(HotelDetailsActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelDetailsActivity_ViewBinding(final HotelDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A "required" lookup fails when the id is missing or the view has the wrong type, so layout
    // mismatches show up at bind time rather than later as nulls.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BounceScrollView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'tvHotelName'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRoomInfoBit = Utils.findRequiredViewAsType(source, R.id.tv_room_info_bit, "field 'tvRoomInfoBit'", TextView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.lvRoomList = Utils.findRequiredViewAsType(source, R.id.lv_room_list, "field 'lvRoomList'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    viewLlLeft = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not, for example,
    // start the map page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_phone, "method 'onViewClicked'");
    viewImgPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_location, "method 'onViewClicked'");
    viewImgLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_show_info, "method 'onViewClicked'");
    viewRlShowInfo = view;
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
    HotelDetailsActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.llTop = null;
    target.ivLeft = null;
    target.tvHotelName = null;
    target.tvCity = null;
    target.tvAddress = null;
    target.tvRoomInfoBit = null;
    target.tvMiddle = null;
    target.banner = null;
    target.lvRoomList = null;

    // Removes the listeners so the views no longer reference the activity through the anonymous
    // listener classes.
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewImgPhone.setOnClickListener(null);
    viewImgPhone = null;
    viewImgLocation.setOnClickListener(null);
    viewImgLocation = null;
    viewRlShowInfo.setOnClickListener(null);
    viewRlShowInfo = null;
  }
}
