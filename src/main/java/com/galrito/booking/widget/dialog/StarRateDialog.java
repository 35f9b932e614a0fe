/*
 * Shows a bottom sheet of four toggleable category options and reports the selected ones as a
 * string of digits. builder marks the options whose digit appears in the incoming state string,
 * attaches a toggle listener to each, hands the confirm button to the caller's listener, and makes
 * the Dialog non-cancelable so only the close icon or the caller dismisses it. getState reads back
 * the current selections; show and dismiss use the Dialog created by builder, so builder must run
 * first.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.galrito.booking.R;

public class StarRateDialog {
    private Button btn_confirm;
    private ImageView img_cancel;
    private Context context;
    private Dialog dialog;
    private Display display;
    private TextView tv_comfortable;
    private TextView tv_home_stay;
    private TextView tv_luxury;
    private TextView tv_upscale;
    /**
     * Rebuilt from scratch on each getState call; builder's state argument is never stored here.
     */
    String state = "";
    /**
     * Tracked here instead of asking the Dialog: show sets it and only dismiss clears it, so once
     * set, a later show displays nothing until dismiss runs.
     */
    private boolean isShowing = false;

    public StarRateDialog(Context context) {
        this.context = context;
        this.display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * state must be non-null, since setTextColor calls indexOf on it.
     */
    public StarRateDialog builder(View.OnClickListener listener, String state) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.pop_star_rate, null);
        this.tv_comfortable = inflate.findViewById(R.id.tv_comfortable);
        this.tv_upscale = inflate.findViewById(R.id.tv_upscale);
        this.tv_luxury = inflate.findViewById(R.id.tv_luxury);
        this.tv_home_stay = inflate.findViewById(R.id.tv_home_stay);
        this.btn_confirm = inflate.findViewById(R.id.btn_confirm);
        this.img_cancel = inflate.findViewById(R.id.img_cancel);
        this.btn_confirm.setOnClickListener(listener);
        this.img_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StarRateDialog.this.dismiss();
            }
        });
        // Preselection runs before the toggle listeners are attached and only ever sets views to
        // selected; unselected views keep the layout background.
        setTextColor(state);
        setTextViewState(this.tv_comfortable);
        setTextViewState(this.tv_upscale);
        setTextViewState(this.tv_luxury);
        setTextViewState(this.tv_home_stay);
        this.dialog = new Dialog(this.context, R.style.ActionSheetDialogStyle);
        this.dialog.setContentView(inflate);
        Window dialogWindow = this.dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = this.display.getWidth();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        // Neither the back key nor a touch outside closes the sheet.
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        return this;
    }

    /**
     * Each digit 1 to 4 anywhere in state selects one option, whatever its order or repeats; other
     * characters are ignored. Example: "41" selects tv_comfortable and tv_home_stay.
     */
    private void setTextColor(String state) {
        if (state.indexOf("1") != -1) {
            this.tv_comfortable.setSelected(true);
        }
        if (state.indexOf("2") != -1) {
            this.tv_upscale.setSelected(true);
        }
        if (state.indexOf("3") != -1) {
            this.tv_luxury.setSelected(true);
        }
        if (state.indexOf("4") != -1) {
            this.tv_home_stay.setSelected(true);
        }
        if (this.tv_comfortable.isSelected()) {
            tv_comfortable.setBackground(context.getResources().getDrawable(R.drawable.shape_selected_blue));
        }
        if (this.tv_upscale.isSelected()) {
            tv_upscale.setBackground(context.getResources().getDrawable(R.drawable.shape_selected_blue));
        }
        if (this.tv_luxury.isSelected()) {
            tv_luxury.setBackground(context.getResources().getDrawable(R.drawable.shape_selected_blue));
        }
        if (this.tv_home_stay.isSelected()) {
            tv_home_stay.setBackground(context.getResources().getDrawable(R.drawable.shape_selected_blue));
        }
    }

    /**
     * Each click flips the view's selected flag and swaps its background between the blue selected
     * shape and the gray shape, so the flag that getState reads matches the user's last tap.
     */
    private void setTextViewState(final TextView textView) {
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!textView.isSelected()) {
                    textView.setSelected(true);
                    textView.setBackground(StarRateDialog.this.context.getResources().getDrawable(R.drawable.shape_selected_blue));
                    return;
                }
                textView.setSelected(false);
                textView.setBackground(StarRateDialog.this.context.getResources().getDrawable(R.drawable.price_shape_gray));
            }
        });
    }

    /**
     * Digits are appended in a fixed order (comfortable, upscale, luxury, home stay), so the
     * result is always ascending: selecting tv_home_stay and then tv_comfortable returns "14", and
     * no selection returns an empty string.
     */
    public String getState() {
        this.state = "";
        getState(this.tv_comfortable);
        getState(this.tv_upscale);
        getState(this.tv_luxury);
        getState(this.tv_home_stay);
        return this.state;
    }

    /**
     * Maps the view's id to its digit and appends it only when the view is selected; any other id
     * adds nothing.
     */
    private void getState(TextView view) {
        switch (view.getId()) {
            case R.id.tv_comfortable:
                if (view.isSelected()) {
                    this.state += "1";
                    return;
                }
                return;
            case R.id.tv_home_stay:
                if (view.isSelected()) {
                    this.state += "4";
                    return;
                }
                return;
            case R.id.tv_luxury:
                if (view.isSelected()) {
                    this.state += "3";
                    return;
                }
                return;
            case R.id.tv_upscale:
                if (view.isSelected()) {
                    this.state += "2";
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Displays nothing when context is null, yet still marks the sheet as showing.
     */
    public void show() {
        if (!(this.context == null || this.isShowing)) {
            this.dialog.show();
        }
        this.isShowing = true;
    }

    public void dismiss() {
        this.dialog.dismiss();
        this.isShowing = false;
    }
}
