/*
 * Lets the user pick one of two payment options in a bottom sheet and writes the choice into the
 * given ConfirmOrderRequestBean. builder() inflates pop_payment_select, makes the two check boxes
 * act as a pair, wires close and confirm, and creates a full-width Dialog at the bottom of the
 * screen. Confirm stores the pay type on the bean and closes the sheet. isShowing is cleared both
 * by dismiss() and by the cancel listener, so show() works again after either path.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galrito.booking.R;
import com.galrito.booking.bean.ConfirmOrderRequestBean;
import com.galrito.booking.contract.ConfirmOrderContract;

public class PaymentDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private boolean isShowing;

    private CheckBox cb_weixin;
    private CheckBox cb_apliay;
    private Button btn_to_order;
    private ImageView img_close;
    private RelativeLayout rl_alipay;
    private RelativeLayout rl_weixin;

    public PaymentDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public PaymentDialog builder(ConfirmOrderRequestBean confirmOrderRequestBean, ConfirmOrderContract.IConfirmOrderPresenter confirmOrderIPresenter) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_payment_select, null);

        cb_weixin = (CheckBox) view.findViewById(R.id.cb_weixin);
        cb_apliay = (CheckBox) view.findViewById(R.id.cb_apliay);
        btn_to_order = (Button) view.findViewById(R.id.btn_to_order);
        img_close = (ImageView) view.findViewById(R.id.img_close);
        rl_alipay = (RelativeLayout) view.findViewById(R.id.rl_alipay);
        rl_weixin = (RelativeLayout) view.findViewById(R.id.rl_weixin);

        // Starts with the second box selected, so confirming without touching anything gives the
        // "alipay" type.
        cb_weixin.setChecked(false);
        cb_apliay.setChecked(true);
        // Clicking either row checks its own box and unchecks the other, so choosing through the
        // rows leaves exactly one selected.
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
                // The first box is checked before the second, so if both were checked "alipay"
                // wins. If neither is checked, payType stays empty and that empty value is written
                // to the bean.
                String payType = "";
                if (cb_apliay.isChecked()) {
                    payType = "alipay";
                } else if (cb_weixin.isChecked()) {
                    payType = "wxpay";
                }
                confirmOrderRequestBean.setType(payType);
                // Closes via dismiss() so that isShowing resets. The bean is updated before
                // closing, so a dismiss listener already sees the new type.
                dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        // setCancelable(false) is never called, so cancelling (for example with the back key)
        // closes the sheet without going through dismiss(). This listener clears isShowing in that
        // case.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                isShowing = false;
            }
        });

        // 调整dialog背景大小
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = display.getWidth();
        p.x = 0;
        p.y = 0;
        dialogWindow.setAttributes(p);

        return this;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        // Must be called after builder(), because dialog is created there. A Dialog holds one
        // dismiss listener, so a later call replaces an earlier one.
        dialog.setOnDismissListener(dismissListener);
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
