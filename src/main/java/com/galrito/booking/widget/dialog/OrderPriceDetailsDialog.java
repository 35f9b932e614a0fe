/*
 * Shows a bottom sheet breaking down an order's price: rooms and nights, a per-night list through
 * VipRoomInfoAdapter, and a total after points are deducted. builder fills the views from the bean
 * and creates the Dialog. A dismiss listener set there keeps isShowing in step however the sheet
 * closes, including the close icon, a back press or an outside touch, all of which are enabled
 * here.
 */
package com.galrito.booking.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrito.booking.R;
import com.galrito.booking.adapter.VipRoomInfoAdapter;
import com.galrito.booking.bean.OrderPriceDetailsBean;
import com.galrito.booking.widget.NoScrollListView;

import java.util.ArrayList;

/**
 * 功能描述：显示价格
 */
public class OrderPriceDetailsDialog {
    private Context context;
    private Dialog dialog;
    ImageView img_close;
    TextView tv_total_price;
    TextView tv_room_number_days;
    NoScrollListView lv_room_day_price;
    private Display display;
    private boolean isShowing = false;
    private ArrayList<OrderPriceDetailsBean.RoomInfoBean> arrayList;
    VipRoomInfoAdapter adapter;

    public OrderPriceDetailsDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * IntegralPrice is subtracted from the total and also handed to the adapter along with the
     * room count. A null bean leaves the texts and the list empty, but the dialog is still built.
     */
    public OrderPriceDetailsDialog builder(OrderPriceDetailsBean bean,int IntegralPrice) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_price_pop, null);
        tv_room_number_days = (TextView) view.findViewById(R.id.tv_room_number_days);
        tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
        lv_room_day_price = (NoScrollListView) view.findViewById(R.id.lv_room_day_price);
        img_close = (ImageView) view.findViewById(R.id.img_close);
        arrayList = new ArrayList<>();

        if (bean!=null){
            adapter = new VipRoomInfoAdapter(context,arrayList,bean.getRoomSize(),IntegralPrice);
            // Nights are the number of room-info entries, so 2 rooms over 3 entries reads 2间，3晚共.
            // The total multiplies the price by the room count before converting fen to yuan: 2
            // rooms at 15000 give 2*15000/100 = 300, and 20 points off makes ￥280.
            tv_room_number_days.setText(bean.getRoomSize()+"间，"+bean.getRoomInfoBeans().size()+"晚共");
            // 总价以分为单位，换算成元后扣除积分抵扣
            tv_total_price.setText("￥" + (bean.getRoomSize()*bean.getTotalPrice()/100 - IntegralPrice));
            // The list given to the adapter is filled only after the adapter exists, so
            // notifyDataSetChanged is called once it is set on the list view.
            arrayList.addAll(bean.getRoomInfoBeans());
            lv_room_day_price.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls dialog.dismiss directly; the dismiss listener set below still resets
                // isShowing.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (display.getWidth());
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                isShowing = false;
            }
        });

        return this;
    }

    /**
     * The first call after building or dismiss shows the sheet; later calls are ignored until a
     * dismiss clears the flag.
     */
    public void show() {
        if (context != null && !isShowing) {
            dialog.show();
        }
        isShowing = true;
    }

    public void dismiss() {
        dialog.dismiss();
        isShowing = false;
    }
}
