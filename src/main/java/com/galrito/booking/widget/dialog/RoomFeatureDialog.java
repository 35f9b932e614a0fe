/*
 * Shows a room description in a full-width bottom sheet with a close icon. builder inflates the
 * layout, puts the text in place and sizes the window, and must run before show, dismiss or
 * setOnDismissListener, which all use the dialog it creates.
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

public class RoomFeatureDialog {
    private Display display;
    private Dialog dialog;
    private ImageView img_close;
    private boolean isShowing;
    private Context context;
    private TextView tv_room_info;

    public RoomFeatureDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * roomInfo is set on the TextView as given; returns this for chaining, e.g. new
     * RoomFeatureDialog(context).builder(text).show().
     */
    public RoomFeatureDialog builder(String roomInfo) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.pop_hotel_room_feature, null);
        // 获取控件
        tv_room_info = view.findViewById(R.id.tv_room_info);
        img_close = view.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Set before the view goes into the dialog, so the text is in place on first display.
        tv_room_info.setText(roomInfo);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity with x and y at 0 pins the sheet to the bottom edge, and the width is the
        // display's full pixel width.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = display.getWidth(); // 宽度
        lp.x = 0;  // 新位置X坐标
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * Only valid after builder, since dialog is null until then.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(onDismissListener);
    }


    /**
     * A second show call does nothing while the dialog is still visible.
     */
    public void show() {
        // Gated by the Dialog's own state; the isShowing field is written here but does not gate.
        if (context != null && !dialog.isShowing())
            dialog.show();

        isShowing = true;
    }

    public void dismiss() {
        dialog.dismiss();
        isShowing = false;
    }
}
