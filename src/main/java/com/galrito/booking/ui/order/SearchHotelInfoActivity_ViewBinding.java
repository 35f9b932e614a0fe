/*
 * Connects SearchHotelInfoActivity's fields to its layout and routes four clickable views into
 * onViewClicked. The constructor assigns nine view fields, then for each clickable view stores the
 * view in a field and sets a listener that forwards the clicked view. Storing the views lets
 * unbind detach their listeners later. unbind reverses all of this and can run only once.
 */
package com.galrito.booking.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;

public class SearchHotelInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; the null check in unbind relies on it.
   */
  private SearchHotelInfoActivity target;

  private View llLeftView;
  private View rlSelectCalenderView;
  private View tvChangeCityView;
  private View btnSearchHotelsView;

  @UiThread
  public SearchHotelInfoActivity_ViewBinding(SearchHotelInfoActivity target) {
    // Searches from the decor view, which covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHotelInfoActivity_ViewBinding(final SearchHotelInfoActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong view type in activity_search_hotel_info
    // fails here with a message naming the field, before initViews uses any of these views.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.tvStartCopywriters = Utils.findRequiredViewAsType(source, R.id.tv_start_copywriters, "field 'tvStartCopywriters'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvEndCopywriters = Utils.findRequiredViewAsType(source, R.id.tv_end_copywriters, "field 'tvEndCopywriters'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvSelectPointPosition = Utils.findRequiredViewAsType(source, R.id.tv_select_point_position, "field 'tvSelectPointPosition'", TextView.class);
    target.edtInputKeyword = Utils.findRequiredViewAsType(source, R.id.edt_input_keyword, "field 'edtInputKeyword'", EditText.class);
    // The same local variable is reused for each clickable id, so its value is copied into a field
    // first, allowing the listener to be removed later.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    // The forwarded view's id selects the case in onViewClicked. Debouncing ignores a second tap
    // until the first has been handled, so the calendar or the list screen is not opened twice.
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
    view = Utils.findRequiredView(source, R.id.tv_change_city, "method 'onViewClicked'");
    tvChangeCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search_hotels, "method 'onViewClicked'");
    btnSearchHotelsView = view;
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
    SearchHotelInfoActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the activity's fields are cleared, any later use of them after unbind hits null.
    target.ivLeft = null;
    target.tvMiddle = null;
    target.tvStartCopywriters = null;
    target.tvStart = null;
    target.tvDays = null;
    target.tvEndCopywriters = null;
    target.tvEnd = null;
    target.tvSelectPointPosition = null;
    target.edtInputKeyword = null;

    // Detaching the listeners removes the inner-class references back to the activity.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    rlSelectCalenderView.setOnClickListener(null);
    rlSelectCalenderView = null;
    tvChangeCityView.setOnClickListener(null);
    tvChangeCityView = null;
    btnSearchHotelsView.setOnClickListener(null);
    btnSearchHotelsView = null;
  }
}
