/*
 * Shows a centered, full-width dialog telling the user how many 鱼宝 they received, with both the
 * confirm text and the close icon dismissing it. The constructor records the context and default
 * display, builder inflates the layout, fills the message and creates the Dialog, and show and
 * dismiss then act on that Dialog, so builder must come first. Back presses and outside touches
 * are disabled, leaving those two views as the only way to close it.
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
import android.widget.TextView;

import com.galrito.booking.R;
import com.galrito.booking.widget.RoundRelativeLayout;

/**
 * 功能描述：获得鱼宝
 */
public class IntegralDialog {
    private Context context;
    private Dialog dialog;
    private ImageView img_cancel;
    private TextView btn_confirm;
    private TextView tv_integral_num;
    private RoundRelativeLayout rl_top,rl_bottom;
    private Display display;
    private boolean isShowing = false;

    public IntegralDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * The integral string is inserted unchanged into the sentence, so for "20" the text reads
     * 恭喜您获得20个鱼宝; a null argument becomes the word "null" through string concatenation.
     */
    public IntegralDialog builder(String integral) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_integral, null);
        img_cancel = (ImageView) view.findViewById(R.id.img_cancel);
        rl_top = (RoundRelativeLayout) view.findViewById(R.id.rl_top);
        rl_bottom = (RoundRelativeLayout) view.findViewById(R.id.rl_bottom);
        tv_integral_num = (TextView) view.findViewById(R.id.tv_integral_num);
        btn_confirm = (TextView) view.findViewById(R.id.btn_confirm);
        rl_top.setRoundMode(3);
        rl_bottom.setRoundMode(5);

        tv_integral_num.setText("恭喜您获得" + integral + "个鱼宝");

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (display.getWidth());
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return this;
    }

    /**
     * Once isShowing is set, further calls do nothing until dismiss resets it.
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
