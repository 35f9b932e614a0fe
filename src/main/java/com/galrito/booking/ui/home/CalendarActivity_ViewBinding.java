/*
 * Connects CalendarActivity to its layout. It finds the three views by id and stores them in the
 * activity's fields, then wires both the back area and the confirm button to onViewClicked(View),
 * which switches on the view id. Each view is looked up as required, so a missing id fails at bind
 * time, and unbind undoes every assignment.
 */
package com.galrito.booking.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.galrito.booking.R;

public class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  private View view2131296711;

  private View view2131296321;

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296711 = view;
    // The debounced listener passes the clicked view on, so onViewClicked can tell the two buttons
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view2131296321 = view;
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
    CalendarActivity target = this.target;
    // A second unbind throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.calendarView = null;

    // Listeners are removed from the stored views so those views no longer reach the activity.
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
  }
}
