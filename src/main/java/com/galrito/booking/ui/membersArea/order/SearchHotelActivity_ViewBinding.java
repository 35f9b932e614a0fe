/*
 * Connects a SearchHotelActivity to its layout. The constructor looks up each required view under
 * a root view and stores it in the activity's fields. It attaches debounced click listeners that
 * all forward to the activity's single onViewClicked handler. Views that carry a listener are also
 * kept in this object's own fields, so unbind can detach those listeners later. unbind must run
 * once, after binding: it nulls the activity's view fields and the listeners, and a second call
 * throws. The one-argument constructor binds against the window's decor view, so the activity's
 * content view must already be set.
 */
package com.galrito.booking.ui.membersArea.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.galrito.booking.R;

public class SearchHotelActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a repeated unbind is detected.
   */
  private SearchHotelActivity target;

  /**
   * The View fields below are held only so unbind can clear the click listener set on each one.
   * Each stays non-null from construction until unbind.
   */
  private View view2131297190;

  private View view2131297139;

  private View view2131297124;

  private View view2131297080;

  private View view2131296382;

  private View view2131296680;

  private View view2131296711;

  @UiThread
  public SearchHotelActivity_ViewBinding(SearchHotelActivity target) {
    // Uses the decor view as the search root, so every id must exist somewhere in the activity's
    // window. Call this only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHotelActivity_ViewBinding(final SearchHotelActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is of another class, with the quoted field
    // description in the message. Layout ids and field types must therefore match.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    // This view is both a field and a click source. It is looked up once as a plain View, kept for
    // unbind, then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'onViewClicked'");
    target.tvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    view2131297190 = view;
    // Every listener calls the same onViewClicked, and the activity tells the sources apart by
    // view id. The debouncing base class drops a further tap that arrives before the previous
    // click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nearest, "field 'tvNearest' and method 'onViewClicked'");
    target.tvNearest = Utils.castView(view, R.id.tv_nearest, "field 'tvNearest'", TextView.class);
    view2131297139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lowest, "field 'tvLowest' and method 'onViewClicked'");
    target.tvLowest = Utils.castView(view, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener, so only the activity field is assigned and unbind has nothing
    // to detach for them.
    target.lvHotel = Utils.findRequiredViewAsType(source, R.id.lv_hotel, "field 'lvHotel'", ExpandableListView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.cp_clear_all, "field 'cpClearAll' and method 'onViewClicked'");
    target.cpClearAll = Utils.castView(view, R.id.cp_clear_all, "field 'cpClearAll'", ImageView.class);
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'llNull'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.llAllTop = Utils.findRequiredViewAsType(source, R.id.ll_all_top, "field 'llAllTop'", LinearLayout.class);
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddle'", LinearLayout.class);
    // Bound only for its click: the activity has no field for this id, so the view is referenced
    // only from this object.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296711 = view;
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
    SearchHotelActivity target = this.target;
    // Guards against unbinding twice. The local copy lets the activity's fields be cleared after
    // this.target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.tvRecommend = null;
    target.tvNearest = null;
    target.tvLowest = null;
    target.tvFilter = null;
    target.lvHotel = null;
    target.swipe = null;
    target.cpClearAll = null;
    target.llNull = null;
    target.ivLeft = null;
    target.tvMiddle = null;
    target.llAllTop = null;
    target.llMiddle = null;

    // Removing each listener drops the anonymous class's hold on the activity, so the views no
    // longer reach it after unbind.
    view2131297190.setOnClickListener(null);
    view2131297190 = null;
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
  }
}
