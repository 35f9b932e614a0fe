/*
 * Shows a bottom-anchored, full-width dialog for typing a price, and clears the field whenever its
 * whole text is a single "0". The constructor only records the context and default display;
 * builder inflates the layout, wires the views and creates the Dialog, so it must run before show,
 * dismiss or getInputPrice, which all use fields it sets. The caller's listener handles the
 * confirm button and reads the text through getInputPrice, while the cancel icon dismisses.
 */
package com.galrito.booking.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.galrito.booking.R;

public class InputPriceDialog {
    private Context context;
    private Dialog dialog;
    private EditText edt_input_money;
    private Button btn_confirm;
    private ImageView img_cancel;
    private Display display;
    private boolean isShowing = false;

    public InputPriceDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Returns this so building and showing can be chained. The confirm button only runs the
     * caller's listener and does not close the dialog itself. Back presses and outside touches are
     * disabled below, so the dialog closes only through dismiss.
     */
    public InputPriceDialog builder(View.OnClickListener onClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_input_price, null);
        edt_input_money = (EditText) view.findViewById(R.id.edt_input_money);
        btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        img_cancel = (ImageView) view.findViewById(R.id.img_cancel);
        btn_confirm.setOnClickListener(onClickListener);
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        edt_input_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // matches needs the whole text to fit the pattern, so only a lone "0" is cleared:
                // typing "0" first empties the field, while "05" or "10" are kept. The setText
                // call fires this watcher again with "", which no longer matches, so it stops
                // there.
                String input = edt_input_money.getText().toString();

                // 不允许只输入 0
                if (input.matches("^0")) {
                    edt_input_money.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Window width is set to the full display width, so with bottom gravity the sheet spans
        // the bottom edge of the screen.
        lp.width = (int) (display.getWidth());
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return this;
    }

    public String getInputPrice() {
        return edt_input_money.getText().toString();
    }

    /**
     * Only the first call after building or after dismiss shows the dialog; later calls are
     * ignored until dismiss clears the flag.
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
