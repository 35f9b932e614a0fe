/*
 * Centered message dialog with an optional title and two buttons. builder inflates the layout and
 * creates a non-cancelable, screen-wide dialog. setCancelButton and setConfirmButton then label
 * the buttons and attach the caller's listeners, so they must be called after builder. A button
 * click runs only its listener; closing is left to dismiss().
 */
package com.galrito.booking.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrito.booking.R;

public class EasyDialog {
    private Context context;
    private Dialog dialog;
    private Display display;

    private TextView tv_pop_top;
    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_confirm;

    private RelativeLayout rl_cancel;
    private RelativeLayout rl_confirm;

    private boolean isShowing = false;

    public EasyDialog(Context context) {
        this.context = context;
        display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public EasyDialog builder(boolean type, String title, String content) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_easy, null);
        tv_pop_top = (TextView) view.findViewById(R.id.tv_pop_top);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        rl_cancel = (RelativeLayout) view.findViewById(R.id.rl_cancel);
        rl_confirm = (RelativeLayout) view.findViewById(R.id.rl_confirm);
        // When type is true the title is shown. When it is false the title view is removed from
        // layout with GONE and the title argument is ignored.
        if (type) {
            tv_pop_top.setVisibility(View.VISIBLE);
            tv_pop_top.setText(title);
        } else {
            tv_pop_top.setVisibility(View.GONE);
        }
        tv_content.setText(content);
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

    public void setCancelButton(String title, View.OnClickListener listener) {
        // A null or empty label falls back to the default cancel text; passing "Later" keeps
        // "Later".
        title = TextUtils.isEmpty(title) ? "取消" : title;
        tv_cancel.setText(title);
        rl_cancel.setOnClickListener(listener);
    }

    public void setConfirmButton(String title, View.OnClickListener listener) {
        // Same fallback for the confirm button, using the default confirm text.
        title = TextUtils.isEmpty(title) ? "确定" : title;
        tv_confirm.setText(title);
        rl_confirm.setOnClickListener(listener);
    }

    public void show() {
        // The local flag is reset only in dismiss(). Since back presses and outside taps cannot
        // close this dialog, dismiss() is the only way the flag can go back to false.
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
