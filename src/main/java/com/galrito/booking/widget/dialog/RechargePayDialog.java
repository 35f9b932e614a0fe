/*
 * Shows the same bottom payment chooser as RechargeDialog but leaves the request to a presenter.
 * On an order click it dismisses, writes the chosen type into the request bean, and calls
 * presenter.getPayInfo. show is gated by the class's own isShowing field, which dismiss and the
 * cancel listener both clear, so the dialog can be shown again after any close.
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
import com.galrito.booking.bean.RecommendGiftPayRequestBean;
import com.galrito.booking.contract.GetPackageContract;

public class RechargePayDialog {
    private Display display;
    private Dialog dialog;
    private ImageView img_close;
    private Button btn_to_order;
    private CheckBox cb_weixin, cb_apliay;
    private Activity context;
    private boolean isShowing;
    private RelativeLayout rl_alipay, rl_weixin;
    /**
     * Never reset between clicks, so if neither box is checked, the type from an earlier click, or
     * empty, is sent.
     */
    String type = "";

    public RechargePayDialog(Activity context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * The click listener keeps both arguments; requestBean must be non-null because setType is
     * called on it without a check.
     */
    public RechargePayDialog builder(RecommendGiftPayRequestBean requestBean, GetPackageContract.IGetPackagePresenter presenter) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.pop_payment_select, null);
        // 获取控件
        cb_weixin = view.findViewById(R.id.cb_weixin);
        cb_apliay = view.findViewById(R.id.cb_apliay);
        btn_to_order = view.findViewById(R.id.btn_to_order);
        img_close = view.findViewById(R.id.img_close);
        rl_alipay = view.findViewById(R.id.rl_alipay);
        rl_weixin = view.findViewById(R.id.rl_weixin);
        cb_weixin.setChecked(false);
        cb_apliay.setChecked(true);

        rl_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_apliay.setChecked(true);
                cb_weixin.setChecked(false);
            }
        });
        rl_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_weixin.setChecked(true);
                cb_apliay.setChecked(false);
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btn_to_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first does not affect the reads below, because the checkbox views
                // keep their state after the window closes.
                dismiss();
                if (cb_apliay.isChecked()) type = "alipay";
                else if (cb_weixin.isChecked()) type = "wxpay";

               requestBean.setType(type);
                // The presenter receives the same bean instance, now carrying the chosen type.
                presenter.getPayInfo(requestBean);

            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        // Back key or outside touch cancels through Dialog, not through this class's dismiss, so
        // this listener clears isShowing; without it, show would stay blocked.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                isShowing = false;
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = display.getWidth(); // 宽度
        lp.x = 0;  // 新位置X坐标
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * Only valid after builder has created dialog.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(onDismissListener);
    }


    /**
     * isShowing stops a second show call until dismiss or a cancel resets it.
     */
    public void show() {
        // The field, not the Dialog's state, gates the call here, so every way the sheet closes
        // has to clear it.
        if (context != null && !isShowing)
            dialog.show();

        isShowing = true;
    }

    public void dismiss() {
        dialog.dismiss();
        // Clears the guard so a later show opens the sheet again.
        isShowing = false;
    }


}
