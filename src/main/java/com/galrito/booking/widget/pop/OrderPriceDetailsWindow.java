/*
 * Builds a full-width, content-height popup from the order price layout and looks up its room and
 * days text, total price text and daily price list. The constructor sets no text or adapter on
 * these views. The popup is focusable and has a fully transparent background, so only the layout's
 * own drawing shows.
 */
package com.galrito.booking.widget.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrito.booking.R;
import com.galrito.booking.widget.NoScrollListView;

public class OrderPriceDetailsWindow extends PopupWindow {

    private View pop;

    Activity activity;

    TextView tv_room_number_days;
    TextView tv_total_price;

    NoScrollListView lv_room_day_price;

    public OrderPriceDetailsWindow(Activity activity) {
        super(activity);

        pop = ((LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.order_price_pop, null);

        this.activity = activity;

        tv_room_number_days = (TextView)pop.findViewById(R.id.tv_room_number_days);
        tv_total_price = (TextView)pop.findViewById(R.id.tv_total_price);
        lv_room_day_price = (NoScrollListView) pop.findViewById(R.id.lv_room_day_price);

        this.setContentView(this.pop);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.ActionSheetDialogStyle);
        this.setBackgroundDrawable(new ColorDrawable(0));
    }
}
