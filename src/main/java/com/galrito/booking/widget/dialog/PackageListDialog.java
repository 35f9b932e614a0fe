/*
 * Shows a centred, full-width, non-cancelable list of gift packages from pop_package_list. It has
 * a use button wired to the caller's listener and a cancel button that closes the pop-up.
 * builder() binds the given list to a PackageListAdapter, wires both buttons and creates the
 * Dialog. show() and dismiss() guard against repeated shows through the isShowing flag. builder()
 * must be called first, because dialog is created only there.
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
import android.widget.ListView;

import com.galrito.booking.R;
import com.galrito.booking.adapter.PackageListAdapter;
import com.galrito.booking.bean.RecommendGiftListResponseBean;

import java.util.ArrayList;

public class PackageListDialog {

    private Context context;
    private Dialog dialog;
    private Display display;

    private PackageListAdapter adapter;

    private ImageView img_to_use;
    private ListView lv_package_list;
    private ImageView img_cancel;

    private boolean isShowing = false;

    public PackageListDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public PackageListDialog builder(View.OnClickListener onClickListener, ArrayList<RecommendGiftListResponseBean.BodyBean> packages) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_package_list, null);

        lv_package_list = (ListView) view.findViewById(R.id.lv_package_list);
        img_to_use = (ImageView) view.findViewById(R.id.img_to_use);
        img_cancel = (ImageView) view.findViewById(R.id.img_cancel);
        adapter = new PackageListAdapter(packages, context);
        lv_package_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        img_to_use.setOnClickListener(onClickListener);
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through this class's dismiss() rather than dialog.dismiss(), so isShowing
                // is cleared and a later show() works again.
                dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.PopupWindowPackageStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Makes the window as wide as the default display, which is read once in the constructor.
        // An x and y of zero add no offset to the centred position.
        p.width = display.getWidth();
        p.x = 0;
        p.y = 0;
        dialogWindow.setAttributes(p);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return this;
    }

    public void show() {
        // show() is skipped while isShowing is true. The flag is set even when context is null, so
        // only dismiss() allows showing again.
        if (context != null && !isShowing)
            dialog.show();
        isShowing = true;
    }

    public void dismiss() {
        dialog.dismiss();
        isShowing = false;
    }

}
