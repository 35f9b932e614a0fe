/*
 * Binds the views of a member-benefits screen to a fragment's fields and routes taps on six images
 * to the fragment's onViewClicked method. The constructor finds each view by id in the given root,
 * casts it to its declared type, and attaches debouncing click listeners. unbind, which may run
 * once, nulls the same fields and removes those listeners. Every id listed in the constructor must
 * exist in the root view, or binding fails at once.
 */
package com.galrito.booking.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.galrito.booking.R;
import com.galrito.booking.widget.ADFlipper;
import com.galrito.booking.widget.BounceScrollView;
import com.galrito.booking.widget.NoScrollListView;
import com.galrito.booking.widget.RoundAngleImageView;
import com.galrito.booking.widget.RoundRelativeLayout;
import com.youth.banner.Banner;

/**
 * Pairs one SmallVipFragment with its views for the time between the constructor and a single
 * unbind call.
 */
public class SmallVipFragment_ViewBinding implements Unbinder {
  private SmallVipFragment target;

  /**
   * The six ClickView fields hold the views that carry listeners, so unbind can detach them
   * without going through the fragment's fields.
   */
  private View imgBookHotelClickView;

  private View imgEnjoyVipClickView;

  private View imgVip1ClickView;

  private View imgVip2ClickView;

  private View imgVip3ClickView;

  private View imgVip4ClickView;

  /**
   * Main-thread only; a missing id or a view whose class does not match the declared type throws,
   * and the quoted field name appears in the error message.
   */
  @UiThread
  public SmallVipFragment_ViewBinding(final SmallVipFragment target, View source) {
    this.target = target;

    View view;
    // Several targets are custom widget classes, so the layout must declare those exact classes or
    // a subclass for the cast inside findRequiredViewAsType to pass.
    target.bannerVip = Utils.findRequiredViewAsType(source, R.id.banner_vip, "field 'bannerVip'", Banner.class);
    target.rlBannerRound = Utils.findRequiredViewAsType(source, R.id.rl_banner_round, "field 'rlBannerRound'", RoundRelativeLayout.class);
    target.llRecommendList = Utils.findRequiredViewAsType(source, R.id.ll_recommend_list, "field 'llRecommendList'", NoScrollListView.class);
    target.llVipRecommend = Utils.findRequiredViewAsType(source, R.id.ll_vip_recommend, "field 'llVipRecommend'", LinearLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", TwinklingRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BounceScrollView.class);
    target.gvRecommendCityList = Utils.findRequiredViewAsType(source, R.id.gv_recommend_city_list, "field 'gvRecommendCityList'", GridView.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    // Each clickable image is found once and used in three places: the fragment field, the stored
    // ClickView reference, and the listener target.
    view = Utils.findRequiredView(source, R.id.img_book_hotel, "field 'imgBookHotel' and method 'onViewClicked'");
    target.imgBookHotel = Utils.castView(view, R.id.img_book_hotel, "field 'imgBookHotel'", RoundAngleImageView.class);
    imgBookHotelClickView = view;
    // Repeat taps that arrive before clicks are re-enabled are dropped; the one that passes is
    // forwarded with the tapped view, so onViewClicked must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_enjoy_vip, "field 'imgEnjoyVip' and method 'onViewClicked'");
    target.imgEnjoyVip = Utils.castView(view, R.id.img_enjoy_vip, "field 'imgEnjoyVip'", RoundAngleImageView.class);
    imgEnjoyVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vfAd = Utils.findRequiredViewAsType(source, R.id.vf_ad, "field 'vfAd'", ADFlipper.class);
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_vip1, "field 'imgVip1' and method 'onViewClicked'");
    target.imgVip1 = Utils.castView(view, R.id.img_vip1, "field 'imgVip1'", ImageView.class);
    imgVip1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_vip2, "field 'imgVip2' and method 'onViewClicked'");
    target.imgVip2 = Utils.castView(view, R.id.img_vip2, "field 'imgVip2'", ImageView.class);
    imgVip2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_vip3, "field 'imgVip3' and method 'onViewClicked'");
    target.imgVip3 = Utils.castView(view, R.id.img_vip3, "field 'imgVip3'", ImageView.class);
    imgVip3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_vip4, "field 'imgVip4' and method 'onViewClicked'");
    target.imgVip4 = Utils.castView(view, R.id.img_vip4, "field 'imgVip4'", ImageView.class);
    imgVip4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Overrides must call through, as CallSuper marks; the method releases both the field references
   * and the listener references for the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    SmallVipFragment target = this.target;
    // Throws on a second call because the bindings are already gone and the ClickView fields are
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all seventeen fields the constructor set, so the fragment holds no views from the
    // released layout.
    target.bannerVip = null;
    target.rlBannerRound = null;
    target.llRecommendList = null;
    target.llVipRecommend = null;
    target.tvRecommend = null;
    target.swipe = null;
    target.scrollView = null;
    target.gvRecommendCityList = null;
    target.llCity = null;
    target.imgBookHotel = null;
    target.imgEnjoyVip = null;
    target.vfAd = null;
    target.llAd = null;
    target.imgVip1 = null;
    target.imgVip2 = null;
    target.imgVip3 = null;
    target.imgVip4 = null;

    // Removing each listener drops the captured fragment reference held by the view, so a retained
    // view cannot call onViewClicked after unbinding.
    imgBookHotelClickView.setOnClickListener(null);
    imgBookHotelClickView = null;
    imgEnjoyVipClickView.setOnClickListener(null);
    imgEnjoyVipClickView = null;
    imgVip1ClickView.setOnClickListener(null);
    imgVip1ClickView = null;
    imgVip2ClickView.setOnClickListener(null);
    imgVip2ClickView = null;
    imgVip3ClickView.setOnClickListener(null);
    imgVip3ClickView = null;
    imgVip4ClickView.setOnClickListener(null);
    imgVip4ClickView = null;
  }
}
