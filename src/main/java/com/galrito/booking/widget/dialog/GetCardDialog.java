/*
 * Centered, non-cancelable promotion dialog showing a card image loaded from a fixed remote
 * address. It has a button whose action the caller supplies and a close area that dismisses it.
 * builder creates the dialog, so it must run before show or dismiss.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.bumptech.glide.request.RequestOptions;
import com.galrito.booking.R;
import com.galrito.booking.utils.glide.GlideLoadUtils;
import com.galrito.booking.widget.RoundAngleImageView;

public class GetCardDialog {
    private Context context;
    private Dialog dialog;
    private Display display;

    private RoundAngleImageView img_get_card;
    private Button btn_to_get_card;
    private LinearLayout ll_close;

    private boolean isShowing = false;

    public GetCardDialog(Context context) {
        this.context = context;
        display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public GetCardDialog builder(View.OnClickListener toGetCard) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_get_card, null);
        img_get_card = (RoundAngleImageView) view.findViewById(R.id.img_get_card);
        btn_to_get_card = (Button) view.findViewById(R.id.btn_to_get_card);
        ll_close = (LinearLayout) view.findViewById(R.id.ll_close);

        // The placeholder fills the rounded image view until the remote picture arrives.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.bg_placeholder_middle);
        GlideLoadUtils.getInstance()
                .glideLoad(context,
                        "http://cdn.booking.example/image/20200210/tocuhv3bPEq4YxJO.png",
                        img_get_card , options);
        // The button only runs the caller's listener; it does not close the dialog by itself.
        btn_to_get_card.setOnClickListener(toGetCard);
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Back presses and outside taps are disabled below, so the close area and dismiss() are
        // the only ways out.
        dialog = new Dialog(context, R.style.PopupWindowPackageStyle);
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
        // Repeat calls are filtered by the local flag. Only dismiss() clears it, so show works
        // again after a dismiss.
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
