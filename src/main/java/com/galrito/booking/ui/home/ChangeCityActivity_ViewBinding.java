/*
 * Connects ChangeCityActivity to its layout. It finds five views by id and stores them in the
 * activity's fields, then wires the back area to onViewClicked(). Each view is looked up as
 * required, so a missing id fails at bind time, and unbind clears every field and the listener.
 */
package com.galrito.booking.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;

public class ChangeCityActivity_ViewBinding implements Unbinder {
  private ChangeCityActivity target;

  private View view2131296711;

  @UiThread
  public ChangeCityActivity_ViewBinding(ChangeCityActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeCityActivity_ViewBinding(final ChangeCityActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.tvLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'tvLocationAddress'", TextView.class);
    target.edtInputHotelCheckIn = Utils.findRequiredViewAsType(source, R.id.edt_input_hotel_check_in, "field 'edtInputHotelCheckIn'", EditText.class);
    target.lvPoiSearch = Utils.findRequiredViewAsType(source, R.id.lv_poi_search, "field 'lvPoiSearch'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296711 = view;
    // The debounced listener ignores the clicked view because onViewClicked takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCityActivity target = this.target;
    // A second unbind throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.tvLocationAddress = null;
    target.edtInputHotelCheckIn = null;
    target.lvPoiSearch = null;

    // The listener is removed from the stored view so that view no longer reaches the activity.
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
  }
}
