/*
 * Looks up every view of a hotel-order screen inside a fragment's root view, stores them in the
 * fragment's fields, and sends clicks from twelve of them to the fragment's single onViewClicked
 * method. The constructor does all lookups and listener wiring at once, so the layout passed as
 * source must contain every listed id. unbind reverses the work: it clears the fragment's fields
 * and detaches each listener, and it may run only once per binding. Between the two calls, this
 * object holds both the fragment and the clickable views.
 */
package com.galrito.booking.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galrito.booking.R;

/**
 * Unbinder that ties the views of one HotelRobSingleFragment to that fragment and later releases
 * them; each instance serves exactly one constructor and unbind pair.
 */
public class HotelRobSingleFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind, so a null value means the bindings have
   * already been cleared.
   */
  private HotelRobSingleFragment target;

  /**
   * Each ClickView field keeps the view a listener was attached to, so unbind can detach it; four
   * of them have no matching field on the fragment, so this is the only reference to those views.
   */
  private View tvInputPriceClickView;

  private View btnIssueOrderClickView;

  private View btnHotelListClickView;

  private View rlVoiceClickView;

  private View ivLocationClickView;

  private View ivSearchClickView;

  private View ivCcClickView;

  private View ivRedPacketClickView;

  private View rlSelectCalenderClickView;

  private View tvGrabbingCancelClickView;

  private View rlChangeCityClickView;

  private View rlStarRatedClickView;

  /**
   * Must run on the main thread because it touches views and sets listeners; any missing id or
   * wrong view type throws here, before the fragment sees partly bound fields.
   */
  @UiThread
  public HotelRobSingleFragment_ViewBinding(final HotelRobSingleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception that names the quoted field when the id is
    // absent from source or the view has a different class.
    target.tvSelectPointPosition = Utils.findRequiredViewAsType(source, R.id.tv_select_point_position, "field 'tvSelectPointPosition'", TextView.class);
    target.tvStartCopywriters = Utils.findRequiredViewAsType(source, R.id.tv_start_copywriters, "field 'tvStartCopywriters'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvEndCopywriters = Utils.findRequiredViewAsType(source, R.id.tv_end_copywriters, "field 'tvEndCopywriters'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    // Views that are both fields and click targets follow four steps: find without a cast, cast
    // into the fragment field, keep the raw view for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_input_price, "field 'tvInputPrice' and method 'onViewClicked'");
    target.tvInputPrice = Utils.castView(view, R.id.tv_input_price, "field 'tvInputPrice'", TextView.class);
    tvInputPriceClickView = view;
    // The debouncing listener drops a repeat click that arrives before clicks are re-enabled on
    // the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same method with the clicked view, so the fragment has to
        // tell them apart by id; a tap on iv_search, for example, passes the ImageView whose
        // getId() is R.id.iv_search.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_issue_order, "field 'btnIssueOrder' and method 'onViewClicked'");
    target.btnIssueOrder = Utils.castView(view, R.id.btn_issue_order, "field 'btnIssueOrder'", Button.class);
    btnIssueOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInputPrice = Utils.findRequiredViewAsType(source, R.id.ll_input_price, "field 'llInputPrice'", LinearLayout.class);
    target.tvGrabbing = Utils.findRequiredViewAsType(source, R.id.tv_grabbing, "field 'tvGrabbing'", TextView.class);
    target.tvGrabbingTime = Utils.findRequiredViewAsType(source, R.id.tv_grabbing_time, "field 'tvGrabbingTime'", TextView.class);
    target.tvGrabbingInfo = Utils.findRequiredViewAsType(source, R.id.tv_grabbing_info, "field 'tvGrabbingInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_hotel_list, "field 'btnHotelList' and method 'onViewClicked'");
    target.btnHotelList = Utils.castView(view, R.id.btn_hotel_list, "field 'btnHotelList'", Button.class);
    btnHotelListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGrabOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_grab_order_info, "field 'llGrabOrderInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_voice, "field 'rlVoice' and method 'onViewClicked'");
    target.rlVoice = Utils.castView(view, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    rlVoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    ivLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cc, "field 'ivCc' and method 'onViewClicked'");
    target.ivCc = Utils.castView(view, R.id.iv_cc, "field 'ivCc'", ImageView.class);
    ivCcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_red_packet, "field 'ivRedPacket' and method 'onViewClicked'");
    target.ivRedPacket = Utils.castView(view, R.id.iv_red_packet, "field 'ivRedPacket'", ImageView.class);
    ivRedPacketClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTest = Utils.findRequiredViewAsType(source, R.id.rl_test, "field 'rlTest'", RelativeLayout.class);
    target.homeMap = Utils.findRequiredViewAsType(source, R.id.home_map, "field 'homeMap'", MapView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", SeekBar.class);
    target.tvStarRated = Utils.findRequiredViewAsType(source, R.id.tv_star_rated, "field 'tvStarRated'", TextView.class);
    // The calendar, cancel, city and star-rating views are bound only for clicks, so the fragment
    // gets no field for them, but their clicks still arrive at onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_select_calender, "method 'onViewClicked'");
    rlSelectCalenderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grabbing_cancel, "method 'onViewClicked'");
    tvGrabbingCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_city, "method 'onViewClicked'");
    rlChangeCityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_star_rated, "method 'onViewClicked'");
    rlStarRatedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it, as CallSuper marks; afterwards the fragment's view
   * fields are null and none of the bound views calls back into it.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotelRobSingleFragment target = this.target;
    // A second call throws instead of running again, because the ClickView fields below are
    // already null and would fail on dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding stops pointing at the fragment even if a
    // later step throws.
    this.target = null;

    // Nulls every view field the constructor set, so the fragment no longer references the old
    // view tree once its views are gone.
    target.tvSelectPointPosition = null;
    target.tvStartCopywriters = null;
    target.tvStart = null;
    target.tvDays = null;
    target.tvEndCopywriters = null;
    target.tvEnd = null;
    target.tvInputPrice = null;
    target.btnIssueOrder = null;
    target.llInputPrice = null;
    target.tvGrabbing = null;
    target.tvGrabbingTime = null;
    target.tvGrabbingInfo = null;
    target.btnHotelList = null;
    target.llGrabOrderInfo = null;
    target.rlVoice = null;
    target.ivLocation = null;
    target.ivSearch = null;
    target.ivCc = null;
    target.ivRedPacket = null;
    target.rlTest = null;
    target.homeMap = null;
    target.searchBar = null;
    target.tvStarRated = null;

    // Detaching each listener matters because each anonymous listener captures the fragment;
    // without it, a view that lives on would keep the fragment reachable and could call
    // onViewClicked after unbind.
    tvInputPriceClickView.setOnClickListener(null);
    tvInputPriceClickView = null;
    btnIssueOrderClickView.setOnClickListener(null);
    btnIssueOrderClickView = null;
    btnHotelListClickView.setOnClickListener(null);
    btnHotelListClickView = null;
    rlVoiceClickView.setOnClickListener(null);
    rlVoiceClickView = null;
    ivLocationClickView.setOnClickListener(null);
    ivLocationClickView = null;
    ivSearchClickView.setOnClickListener(null);
    ivSearchClickView = null;
    ivCcClickView.setOnClickListener(null);
    ivCcClickView = null;
    ivRedPacketClickView.setOnClickListener(null);
    ivRedPacketClickView = null;
    rlSelectCalenderClickView.setOnClickListener(null);
    rlSelectCalenderClickView = null;
    tvGrabbingCancelClickView.setOnClickListener(null);
    tvGrabbingCancelClickView = null;
    rlChangeCityClickView.setOnClickListener(null);
    rlChangeCityClickView = null;
    rlStarRatedClickView.setOnClickListener(null);
    rlStarRatedClickView = null;
  }
}
