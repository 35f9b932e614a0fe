/*
 * Shows a centered coupon popup as wide as the screen, with a heading text above a list of
 * coupons. The list's height is fixed to fit at most three rows, and two controls close the popup.
 * The constructor reads the default display so the builder can size the window. The builder
 * inflates the layout, fills and sizes the list, wires both click handlers to dismiss and creates
 * the Dialog, so it must run before show or dismiss, which use that Dialog. The back key and
 * outside touches are turned off, so only those two controls close the popup.
 */
package com.galrito.booking.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galrito.booking.R;
import com.galrito.booking.adapter.HomePushCouponsAdapter;
import com.galrito.booking.bean.PushCouponResponseBean;

import java.util.ArrayList;

public class HomeCouponDialog {

    private Context context;
    private Dialog dialog;

    private Display display;

    private TextView tv_coupon_top;
    private ListView lv_coupon_list;
    private TextView tv_to_use;
    /**
     * Set by show and cleared by dismiss; show skips dialog.show() while it is true, so a second
     * show before a dismiss does nothing visible.
     */
    private boolean isShowing = false;

    private ImageView img_cancel;
    private HomePushCouponsAdapter adapter;

    public HomeCouponDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Kept so builder can make the window exactly as wide as this display.
        display = windowManager.getDefaultDisplay();
    }

    public HomeCouponDialog builder(String str_top, ArrayList<PushCouponResponseBean.BodyBean.ListBean> arrayList) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_home_coupon, null);

        // 获取自定义Dialog布局中的控件
        tv_coupon_top = (TextView) view.findViewById(R.id.tv_coupon_top);
        lv_coupon_list = (ListView) view.findViewById(R.id.lv_coupon_list);
        tv_to_use = (TextView) view.findViewById(R.id.tv_to_use);
        img_cancel = (ImageView) view.findViewById(R.id.img_cancel);

        tv_coupon_top.setText(str_top);
        adapter = new HomePushCouponsAdapter(arrayList, context);
        lv_coupon_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        android.view.ViewGroup.LayoutParams params = lv_coupon_list.getLayoutParams();
        // The adapter has to be set first, because setListViewHeightBasedOnChildren returns 0 for
        // a list without one; with more than three coupons the rest are reached by scrolling
        // inside this fixed height.
        params.height = setListViewHeightBasedOnChildren(lv_coupon_list);
        lv_coupon_list.setLayoutParams(params);

        tv_to_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.PopupWindowPackageStyle);

        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (display.getWidth());
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

        // With both calls, neither the back key nor a tap outside closes the popup; only tv_to_use
        // and img_cancel do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return this;
    }

    public void show() {
        // A null context or an already shown popup skips the show call, but the flag is set to
        // true either way.
        if (context != null && !isShowing) {
            dialog.show();
        }
        isShowing = true;
    }

    public void dismiss() {
        // Throws if builder was never called, since dialog is only created there.
        dialog.dismiss();
        isShowing = false;
    }

    /**
     * Returns the summed height of up to the first three rows plus the dividers, and also applies
     * it to the list. It returns 0 when no adapter is set. Example: five rows of 100px with a 2px
     * divider gives 300 + 2 * 2 = 304.
     */
    public static int setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return 0;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len && i <= 2; i++) { //最多计算前三项
            // A null convertView makes the adapter build a fresh row for measuring instead of
            // reusing one of the list's views.
            View listItem = listAdapter.getView(i, null, listView);
            // A 0 spec is MeasureSpec.UNSPECIFIED, so each row reports its natural height without
            // the list's width limiting it.
            listItem.measure(0, 0);  //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();  //统计所计算子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers are counted only between the measured rows: 1 row gives max(0, 0) = 0, an empty
        // adapter gives max(-1, 0) = 0, and 5 rows are capped at 3, giving 2.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(Math.min(listAdapter.getCount(), 3) - 1, 0));

        listView.setLayoutParams(params);

        return params.height;
    }

}
