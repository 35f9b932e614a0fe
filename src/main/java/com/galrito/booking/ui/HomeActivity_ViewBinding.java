/*
 * Connects HomeActivity's view fields and its click handling to the views under a layout root. The
 * constructor looks up each id, assigns the view to the activity field with the declared type, and
 * gives every clickable id a debouncing listener. Each listener calls the activity's single
 * onViewClicked(View) with the view that was clicked. Views that are only clickable, with no field
 * in the activity, are held only in this class. unbind() nulls every activity field and detaches
 * each listener, so the activity has no view references until it is bound again.
 */
package com.galrito.booking.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;
import com.amap.api.maps.MapView;

/**
 * Binds HomeActivity's views by id and sends its clicks to the @OnClick method; unbind() releases
 * them and may run only once.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * There is one field per view that received a listener, kept only so unbind() can detach it:
   * eighteen in all. Ten of them (ivCc through llAllHotel) are also activity fields, and eight
   * (llAll through tvGrabbingCancel) are click-only.
   */
  private View ivCcView;

  private View rlVoiceView;

  private View ivRedPacketView;

  private View ivLocationView;

  private View ivSearchView;

  private View btnHotelListView;

  private View llHomeStayView;

  private View llHotelRatingView;

  private View llBusinessHotelView;

  private View llAllHotelView;

  /**
   * From here on, the views have a click listener but no matching field in HomeActivity.
   */
  private View llAllView;

  private View rlSelectCalenderView;

  private View llLeftView;

  private View tvChangeCityView;

  private View llRightView;

  private View llMiddleView;

  private View btnIssueOrderView;

  private View tvGrabbingCancelView;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole window
   * content. Calling it before the activity has set its layout fails at the first lookup.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run from top to bottom, and the first missing or mistyped view throws. The fields
   * above it are then set, and the ones below it are left untouched.
   */
  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found View while that view is cast, stored and
    // given its listener.
    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // For views that are both a field and a click target, the View is found once untyped, then
    // cast to the field's type, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.iv_cc, "field 'ivCc' and method 'onViewClicked'");
    // castView throws if the view at this id is not an ImageView; the description string names the
    // field in that error message.
    target.ivCc = Utils.castView(view, R.id.iv_cc, "field 'ivCc'", ImageView.class);
    ivCcView = view;
    // Every listener calls the same onViewClicked and passes the clicked view, so one method
    // receives all these clicks and only the passed view tells them apart. A new clickable view
    // needs its own listener here and its own handling in that method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, here the one at iv_cc.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voice, "field 'rlVoice' and method 'onViewClicked'");
    target.rlVoice = Utils.castView(view, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    rlVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_red_packet, "field 'ivRedPacket' and method 'onViewClicked'");
    target.ivRedPacket = Utils.castView(view, R.id.iv_red_packet, "field 'ivRedPacket'", ImageView.class);
    ivRedPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed lookups with no listener: findRequiredViewAsType finds the view and casts it in one
    // step.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fields from here to rlTest are plain typed lookups, and a missing id still throws even
    // though no click is wired to it.
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.tvSelectPointPosition = Utils.findRequiredViewAsType(source, R.id.tv_select_point_position, "field 'tvSelectPointPosition'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvStartCopywriters = Utils.findRequiredViewAsType(source, R.id.tv_start_copywriters, "field 'tvStartCopywriters'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEndCopywriters = Utils.findRequiredViewAsType(source, R.id.tv_end_copywriters, "field 'tvEndCopywriters'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    // The view at btn_hotel_list must be a Button or a subclass, or the cast throws.
    view = Utils.findRequiredView(source, R.id.btn_hotel_list, "field 'btnHotelList' and method 'onViewClicked'");
    target.btnHotelList = Utils.castView(view, R.id.btn_hotel_list, "field 'btnHotelList'", Button.class);
    btnHotelListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the EditText reference is stored; no text watcher or input handling is attached here.
    target.edtInputPrice = Utils.findRequiredViewAsType(source, R.id.edt_input_price, "field 'edtInputPrice'", EditText.class);
    // Each of the four filter rows (llHomeStay to llAllHotel) gets its own listener, so
    // onViewClicked receives the row's view. Their labels and icons are bound further down with no
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_home_stay, "field 'llHomeStay' and method 'onViewClicked'");
    target.llHomeStay = Utils.castView(view, R.id.ll_home_stay, "field 'llHomeStay'", LinearLayout.class);
    llHomeStayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hotel_rating, "field 'llHotelRating' and method 'onViewClicked'");
    target.llHotelRating = Utils.castView(view, R.id.ll_hotel_rating, "field 'llHotelRating'", LinearLayout.class);
    llHotelRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_hotel, "field 'llBusinessHotel' and method 'onViewClicked'");
    target.llBusinessHotel = Utils.castView(view, R.id.ll_business_hotel, "field 'llBusinessHotel'", LinearLayout.class);
    llBusinessHotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_hotel, "field 'llAllHotel' and method 'onViewClicked'");
    target.llAllHotel = Utils.castView(view, R.id.ll_all_hotel, "field 'llAllHotel'", LinearLayout.class);
    llAllHotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHomeStay = Utils.findRequiredViewAsType(source, R.id.tv_home_stay, "field 'tvHomeStay'", TextView.class);
    target.tvHotelRating = Utils.findRequiredViewAsType(source, R.id.tv_hotel_rating, "field 'tvHotelRating'", TextView.class);
    target.tvBusinessHotel = Utils.findRequiredViewAsType(source, R.id.tv_business_hotel, "field 'tvBusinessHotel'", TextView.class);
    target.tvAllHotel = Utils.findRequiredViewAsType(source, R.id.tv_all_hotel, "field 'tvAllHotel'", TextView.class);
    target.ibHomeStay = Utils.findRequiredViewAsType(source, R.id.ib_home_stay, "field 'ibHomeStay'", ImageButton.class);
    target.ibHotelRating = Utils.findRequiredViewAsType(source, R.id.ib_hotel_rating, "field 'ibHotelRating'", ImageButton.class);
    target.ibBusinessHotel = Utils.findRequiredViewAsType(source, R.id.ib_business_hotel, "field 'ibBusinessHotel'", ImageButton.class);
    target.ibAllHotel = Utils.findRequiredViewAsType(source, R.id.ib_all_hotel, "field 'ibAllHotel'", ImageButton.class);
    // The AMap MapView is only stored here; nothing in this class drives the map's lifecycle.
    target.homeMap = Utils.findRequiredViewAsType(source, R.id.home_map, "field 'homeMap'", MapView.class);
    target.llSelectTop = Utils.findRequiredViewAsType(source, R.id.ll_select_top, "field 'llSelectTop'", LinearLayout.class);
    target.ibAll = Utils.findRequiredViewAsType(source, R.id.ib_all, "field 'ibAll'", ImageButton.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.llGrabOrderTop = Utils.findRequiredViewAsType(source, R.id.ll_grab_order_top, "field 'llGrabOrderTop'", LinearLayout.class);
    target.tvGrabbingInfo = Utils.findRequiredViewAsType(source, R.id.tv_grabbing_info, "field 'tvGrabbingInfo'", TextView.class);
    target.tvGrabbingTime = Utils.findRequiredViewAsType(source, R.id.tv_grabbing_time, "field 'tvGrabbingTime'", TextView.class);
    target.tvGrabbing = Utils.findRequiredViewAsType(source, R.id.tv_grabbing, "field 'tvGrabbing'", TextView.class);
    target.llGrabOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_grab_order_info, "field 'llGrabOrderInfo'", LinearLayout.class);
    target.llInputPrice = Utils.findRequiredViewAsType(source, R.id.ll_input_price, "field 'llInputPrice'", LinearLayout.class);
    target.rlTest = Utils.findRequiredViewAsType(source, R.id.rl_test, "field 'rlTest'", RelativeLayout.class);
    // Click-only views are found with no cast, since no field of a specific type is needed, and
    // the reference is kept only for unbind().
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'onViewClicked'");
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_calender, "method 'onViewClicked'");
    rlSelectCalenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ll_left, ll_middle and ll_right ids are also wired in NewHomeActivity's binding, but
    // here their taps go to HomeActivity.onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_city, "method 'onViewClicked'");
    tvChangeCityView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_middle, "method 'onViewClicked'");
    llMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_issue_order, "method 'onViewClicked'");
    btnIssueOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grabbing_cancel, "method 'onViewClicked'");
    tvGrabbingCancelView = view;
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
    // Taking target into a local and nulling the field first makes a repeat call throw at the
    // check below before anything else is touched.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, whether typed-only or clickable, so code
    // in the activity that reads these fields afterwards sees null.
    target.ivLeft = null;
    target.ivCc = null;
    target.rlVoice = null;
    target.ivRedPacket = null;
    target.drawerLayout = null;
    target.navView = null;
    target.ivLocation = null;
    target.ivSearch = null;
    target.tvMiddle = null;
    target.tvSelectPointPosition = null;
    target.llTop = null;
    target.tvStartCopywriters = null;
    target.tvStart = null;
    target.tvEndCopywriters = null;
    target.tvEnd = null;
    target.tvDays = null;
    target.btnHotelList = null;
    target.edtInputPrice = null;
    target.llHomeStay = null;
    target.llHotelRating = null;
    target.llBusinessHotel = null;
    target.llAllHotel = null;
    target.tvHomeStay = null;
    target.tvHotelRating = null;
    target.tvBusinessHotel = null;
    target.tvAllHotel = null;
    target.ibHomeStay = null;
    target.ibHotelRating = null;
    target.ibBusinessHotel = null;
    target.ibAllHotel = null;
    target.homeMap = null;
    target.llSelectTop = null;
    target.ibAll = null;
    target.tvAll = null;
    target.llGrabOrderTop = null;
    target.tvGrabbingInfo = null;
    target.tvGrabbingTime = null;
    target.tvGrabbing = null;
    target.llGrabOrderInfo = null;
    target.llInputPrice = null;
    target.rlTest = null;

    // Each stored View first has its listener removed, which drops that listener's link back to
    // the activity, and then the reference is cleared. All eighteen are handled, in the same order
    // as in the constructor.
    ivCcView.setOnClickListener(null);
    ivCcView = null;
    rlVoiceView.setOnClickListener(null);
    rlVoiceView = null;
    ivRedPacketView.setOnClickListener(null);
    ivRedPacketView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    btnHotelListView.setOnClickListener(null);
    btnHotelListView = null;
    llHomeStayView.setOnClickListener(null);
    llHomeStayView = null;
    llHotelRatingView.setOnClickListener(null);
    llHotelRatingView = null;
    llBusinessHotelView.setOnClickListener(null);
    llBusinessHotelView = null;
    llAllHotelView.setOnClickListener(null);
    llAllHotelView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
    rlSelectCalenderView.setOnClickListener(null);
    rlSelectCalenderView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    tvChangeCityView.setOnClickListener(null);
    tvChangeCityView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    llMiddleView.setOnClickListener(null);
    llMiddleView = null;
    btnIssueOrderView.setOnClickListener(null);
    btnIssueOrderView = null;
    tvGrabbingCancelView.setOnClickListener(null);
    tvGrabbingCancelView = null;
  }
}
