/*
 * Shows a centred, full-width, non-cancelable notice with a hint plus an account name and number.
 * Only its confirm area closes it. builder() fills three text views from its arguments, puts a
 * fixed label in front of each account line, and creates the Dialog. show() and dismiss() share
 * the isShowing flag, so repeat shows are ignored until dismiss() runs.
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
import android.widget.TextView;

import com.galrito.booking.R;

public class PublicAccountDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private boolean isShowing = false;

    private TextView tv_pop_top;
    private TextView tv_hint;
    private TextView tv_account_name;
    private TextView tv_account_card;
    private RelativeLayout rl_confirm;

    public PublicAccountDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public PublicAccountDialog builder(String hint, String accountName, String accountCard) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_public_account, null);

        tv_pop_top = (TextView) view.findViewById(R.id.tv_pop_top);
        tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        tv_account_name = (TextView) view.findViewById(R.id.tv_account_name);
        tv_account_card = (TextView) view.findViewById(R.id.tv_account_card);
        rl_confirm = (RelativeLayout) view.findViewById(R.id.rl_confirm);

        tv_hint.setText(hint);
        // The labels are added in code, so callers pass only the bare values. A null argument is
        // concatenated as the text "null".
        tv_account_name.setText("对公账户名称：" + accountName);
        tv_account_card.setText("对公账户账号：" + accountCard);


        rl_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through dismiss() so that isShowing is cleared. Cancel and outside touch
                // are disabled below, so this click is the only built-in way to close the notice.
                dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Uses the full display width taken in the constructor. A zero x and y keep the window
        // centred.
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
