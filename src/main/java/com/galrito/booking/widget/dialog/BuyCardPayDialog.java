/*
 * Bottom sheet for choosing a payment method before buying a card. builder inflates the layout,
 * wires two rows that act as a radio pair with Alipay checked first, and creates the full-width
 * dialog. show, dismiss and setOnDismissListener all use that dialog, so builder must run first.
 * Confirming writes a pay-type code into the request bean and asks the presenter for pay info.
 */
package com.galrito.booking.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galrito.booking.R;
import com.galrito.booking.bean.VipCardBuyRequestBean;
import com.galrito.booking.contract.WebBuyCardContract;

public class BuyCardPayDialog {
    private Activity context;
    private Dialog dialog;
    private Display display;

    private CheckBox cb_weixin;
    private CheckBox cb_apliay;
    private Button btn_to_order;
    private ImageView img_close;

    private RelativeLayout rl_alipay;
    private RelativeLayout rl_weixin;

    private boolean isShowing = false;
    /**
     * Pay-type code sent with the request; it starts empty and keeps its value between confirms.
     */
    String type = "";

    public BuyCardPayDialog(Activity context) {
        this.context = context;
        display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public BuyCardPayDialog builder(final VipCardBuyRequestBean requestBean, final WebBuyCardContract.IWebBuyCardPresenter presenter) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_payment_select, null);
        cb_weixin = (CheckBox) view.findViewById(R.id.cb_weixin);
        cb_apliay = (CheckBox) view.findViewById(R.id.cb_apliay);
        btn_to_order = (Button) view.findViewById(R.id.btn_to_order);
        img_close = (ImageView) view.findViewById(R.id.img_close);
        rl_alipay = (RelativeLayout) view.findViewById(R.id.rl_alipay);
        rl_weixin = (RelativeLayout) view.findViewById(R.id.rl_weixin);
        // Alipay is the default choice each time builder runs.
        cb_weixin.setChecked(false);
        cb_apliay.setChecked(true);
        // Each row checks its own box and clears the other, so tapping rows keeps exactly one
        // method selected.
        rl_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_apliay.setChecked(true);
                cb_weixin.setChecked(false);
            }
        });
        rl_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_weixin.setChecked(true);
                cb_apliay.setChecked(false);

            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_to_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the request is made.
                dismiss();
                // Alipay maps to "1" and WeChat to "0". If neither box is checked, type keeps its
                // previous value, which is empty on the first confirm.
                if(cb_apliay.isChecked()){
                    type = "1";
                }else if(cb_weixin.isChecked()){
                    type = "0";
                }
                // The bean passed to builder is changed in place, so the caller's object carries
                // the new pay type too.
                requestBean.setPayTypeInt(type);
                presenter.getPayInfo(requestBean);
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Anchored to the bottom, with the width set to the display width and zero offsets so it
        // spans the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(onDismissListener);
    }

    /**
     * A second show() does nothing while the dialog is on screen.
     */
    public void show() {
        if (context != null && !dialog.isShowing()) {
            dialog.show();
        }
        // The flag is set even when the dialog was already visible.
        isShowing = true;
    }

    public void dismiss() {
        dialog.dismiss();
        isShowing = false;
    }
}
