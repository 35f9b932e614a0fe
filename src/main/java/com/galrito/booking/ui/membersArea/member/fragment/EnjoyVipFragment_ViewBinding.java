/*
 * Connects EnjoyVipFragment's annotated fields and its click handler to views found under a root
 * view, and unbind reverses that connection. The constructor resolves each required id, casting it
 * to the field's type. For the four clickable ids, it sets a DebouncingOnClickListener that passes
 * the tapped view to target.onViewClicked. It keeps the clickable views itself, so unbind can
 * clear their listeners after nulling the fragment's fields.
 */
package com.galrito.booking.ui.membersArea.member.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;
import com.galrito.booking.widget.NoScrollGridView;

public class EnjoyVipFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null value to refuse being called a second time.
   */
  private EnjoyVipFragment target;

  /**
   * Kept here because only rlVipHotel has a matching fragment field, yet unbind must reach all
   * four views to remove their listeners.
   */
  private View rlVipHotelClick;
  private View tvToBindingClick;
  private View rlVipWalletClick;
  private View rlVipEquitiesClick;

  @UiThread
  public EnjoyVipFragment_ViewBinding(final EnjoyVipFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent from source or has
    // another view type, so layout mismatches fail at bind time.
    target.imgVipLogo = Utils.findRequiredViewAsType(source, R.id.img_vip_logo, "field 'imgVipLogo'", ImageView.class);
    target.tvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tvVipName'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvVipMoney = Utils.findRequiredViewAsType(source, R.id.tv_vip_money, "field 'tvVipMoney'", TextView.class);
    target.rlBgVip = Utils.findRequiredViewAsType(source, R.id.rl_bg_vip, "field 'rlBgVip'", RelativeLayout.class);
    target.rlUnbound = Utils.findRequiredViewAsType(source, R.id.rl_unbound, "field 'rlUnbound'", RelativeLayout.class);
    target.tvVipDiscount = Utils.findRequiredViewAsType(source, R.id.tv_vip_discount, "field 'tvVipDiscount'", TextView.class);
    // The same view supplies the rlVipHotel field and the click listener; the description string
    // names both for error messages.
    view = Utils.findRequiredView(source, R.id.rl_vip_hotel, "field 'rlVipHotel' and method 'onViewClicked'");
    target.rlVipHotel = Utils.castView(view, R.id.rl_vip_hotel, "field 'rlVipHotel'", RelativeLayout.class);
    rlVipHotelClick = view;
    // The debouncing listener drops a repeat tap that comes before the previous one has been
    // handled, so one quick burst triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gvBenefitsList = Utils.findRequiredViewAsType(source, R.id.gv_benefits_list, "field 'gvBenefitsList'", NoScrollGridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The remaining three clickable ids have no field, so only their listener is set.
    view = Utils.findRequiredView(source, R.id.tv_to_binding, "method 'onViewClicked'");
    tvToBindingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_wallet, "method 'onViewClicked'");
    rlVipWalletClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_equities, "method 'onViewClicked'");
    rlVipEquitiesClick = view;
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
    EnjoyVipFragment target = this.target;
    // A repeated unbind throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVipLogo = null;
    target.tvVipName = null;
    target.tvCardNum = null;
    target.tvVipMoney = null;
    target.rlBgVip = null;
    target.rlUnbound = null;
    target.tvVipDiscount = null;
    target.rlVipHotel = null;
    target.gvBenefitsList = null;
    target.scrollView = null;

    // Clearing the listeners removes the views' references to the anonymous listener classes,
    // which hold the fragment.
    rlVipHotelClick.setOnClickListener(null);
    rlVipHotelClick = null;
    tvToBindingClick.setOnClickListener(null);
    tvToBindingClick = null;
    rlVipWalletClick.setOnClickListener(null);
    rlVipWalletClick = null;
    rlVipEquitiesClick.setOnClickListener(null);
    rlVipEquitiesClick = null;
  }
}
