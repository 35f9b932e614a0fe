/*
 * Shows a full-width, centred pop-up from the pop_package layout, whose one clickable area runs a
 * listener the caller supplies. The constructor keeps the context and its default display.
 * builder() inflates the view and creates the Dialog. show() and dismiss() share the isShowing
 * flag, so a second show() is ignored until dismiss() runs. builder() must run before show() or
 * dismiss(), because the dialog field is only created there.
 */
package com.galrito.booking.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.galrito.booking.R;

public class PackageDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private RelativeLayout rl_get_package;
    private boolean isShowing = false;

    public PackageDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public PackageDialog builder(View.OnClickListener onClickListener) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_package, null);

        rl_get_package = (RelativeLayout) view.findViewById(R.id.rl_get_package);
        // Nothing here closes the pop-up on this click, and back press and outside touches are
        // disabled below, so the caller must call dismiss() itself.
        rl_get_package.setOnClickListener(onClickListener);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.PopupWindowPackageStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = display.getWidth();
        p.x = 0;
        p.y = 0;
        dialogWindow.setAttributes(p);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return this;
    }

    public void show() {
        if (context != null && !isShowing)
            dialog.show();
        isShowing = true;
    }

    public void dismiss() {
        dialog.dismiss();
        isShowing = false;
    }

}
