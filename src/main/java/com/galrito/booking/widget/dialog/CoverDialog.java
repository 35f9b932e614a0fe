/*
 * Centered, screen-wide dialog with a single cancel image whose click handler the caller supplies.
 * Back presses and outside touches cannot close it, so it goes away only through dismiss().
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
import android.widget.ImageView;

import com.galrito.booking.R;

public class CoverDialog {
    private Context context;
    private Dialog dialog;
    private Display display;

    private ImageView img_cancel;

    private boolean isShowing = false;

    public CoverDialog(Context context) {
        this.context = context;
        display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * Must run before show or dismiss, since it creates the dialog they use.
     */
    public CoverDialog builder(View.OnClickListener listener) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_cover, null);
        img_cancel = (ImageView) view.findViewById(R.id.img_cancel);
        // The image does not close the dialog itself; the supplied listener decides what the tap
        // does.
        img_cancel.setOnClickListener(listener);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return this;
    }

    public void show() {
        // Duplicate shows are filtered by the local flag rather than the dialog's own state, and
        // only dismiss() clears that flag.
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
