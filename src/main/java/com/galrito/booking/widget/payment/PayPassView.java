/*
 * Builds the pay-password pad in code, top to bottom in the order its views are added: the title
 * row, the six boxes, the forgot link, then four keypad rows. Taps on the close button, the link
 * and the keys all run inside this class. The close button and the link call the listener
 * directly. Key taps go through onKey. The password buffer and the boxes array share one index:
 * the number of digits typed is always the number of filled boxes, and onKey keeps the two in
 * step. The listener may be null; each callback checks it first.
 */
package com.galrito.booking.widget.payment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pay password pad: a title bar with a close button, six boxes, a "forgot password" link and a
 * digit keypad. Each digit fills the next box; the delete key empties the last filled one. When
 * the sixth digit is entered the listener gets the six digits; further digits are ignored.
 */
public class PayPassView extends LinearLayout {

    /**
     * Sets both the number of boxes and the digit count at which onKey stops accepting digits and
     * reports the password.
     */
    private static final int LENGTH = 6;
    /**
     * Shown as the label of the last key and also compared in onKey, so one constant keeps the
     * label and the check together.
     */
    private static final String DELETE = "删除";
    /**
     * Typed digits; its length is also the index of the next empty box.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    /**
     * Cached screen density, read by dp() for every size below.
     */
    private final float density;
    private OnPayClickListener payClickListener;

    public PayPassView(Context context) {
        this(context, null);
    }

    public PayPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be set before any dp() call below, since dp() multiplies by it.
        density = getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout title = new LinearLayout(context);
        TextView close = text(context, "×", 22, Color.GRAY);
        close.setOnClickListener(v -> {
            if (payClickListener != null) {
                payClickListener.onPayClose();
            }
        });
        title.addView(close, new LayoutParams(dp(48), dp(48)));
        title.addView(text(context, "请输入支付密码", 17, Color.BLACK), new LayoutParams(0, dp(48), 1));
        // The empty 48dp view mirrors the close button's width, so the weighted title text sits
        // centred in the row.
        title.addView(new View(context), new LayoutParams(dp(48), dp(48)));
        addView(title);

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = text(context, "", 20, Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            // A 1dp light-grey outline gives each box its border. The boxes themselves only ever
            // show a dot or nothing.
            border.setStroke(dp(1), Color.LTGRAY);
            boxes[i].setBackground(border);
            boxRow.addView(boxes[i], new LayoutParams(dp(44), dp(44)));
        }
        addView(boxRow);

        TextView forget = text(context, "忘记密码？", 14, Color.rgb(3, 123, 255));
        // Aligns the link text to the end of its full-width row.
        forget.setGravity(Gravity.END);
        forget.setPadding(dp(16), dp(12), dp(16), dp(12));
        forget.setOnClickListener(v -> {
            if (payClickListener != null) {
                payClickListener.onPayForget();
            }
        });
        addView(forget);

        // Twelve labels make four rows of three. The empty tenth label holds the blank bottom-left
        // cell beside 0.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at i = 0, 3, 6 and 9; each later key goes into the row made last.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                // The grey row background shows through the 1-pixel margins between white keys as
                // grid lines.
                row.setBackgroundColor(Color.rgb(235, 235, 235));
                addView(row);
            }
            String key = keys[i];
            TextView keyView = text(context, key, 22, Color.BLACK);
            keyView.setBackgroundColor(Color.WHITE);
            // The blank cell gets no listener, so onKey never sees an empty key.
            if (!key.isEmpty()) {
                keyView.setOnClickListener(v -> onKey(key));
            }
            LayoutParams lp = new LayoutParams(0, dp(54), 1);
            // Raw pixels, not dp, so the grid lines stay one pixel thick on every density.
            lp.setMargins(1, 1, 1, 1);
            row.addView(keyView, lp);
        }
    }

    private int dp(float value) {
        // Truncates toward zero: at density 2.75, dp(44) is 121 and dp(1) is 2.
        return (int) (value * density);
    }

    private static TextView text(Context context, String text, int sp, int color) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private void onKey(String key) {
        if (DELETE.equals(key)) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
                // After the delete, the new length is the index of the box just emptied: with
                // three digits, the length drops to 2 and boxes[2] is cleared.
                boxes[password.length()].setText("");
            }
            return;
        }
        // Once all six are in, digits do nothing until delete frees a box.
        if (password.length() == LENGTH) {
            return;
        }
        // The box is filled before the append, so the index is the old length: the first digit
        // fills boxes[0].
        boxes[password.length()].setText("●");
        password.append(key);
        // Fires on each transition to six digits. Deleting one and typing again reports the new
        // six.
        if (password.length() == LENGTH && payClickListener != null) {
            payClickListener.onPassFinish(password.toString());
        }
    }

    public void setPayClickListener(OnPayClickListener payClickListener) {
        this.payClickListener = payClickListener;
    }

    public interface OnPayClickListener {
        void onPassFinish(String password);

        void onPayClose();

        void onPayForget();
    }
}
