/*
 * A Dialog that, in its constructor, sets a new PayPassView as its content. It anchors the window
 * to the bottom at full width, with the height wrapping the content, and shows itself at once. The
 * getter returns that same view to callers.
 */
package com.galrito.booking.widget.payment;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.galrito.booking.R;

/**
 * A bottom sheet holding the pay password pad. It shows itself when created.
 */
public class PayPassDialog extends Dialog {

    private final PayPassView payPassView;

    public PayPassDialog(Activity activity) {
        super(activity, R.style.ActionSheetDialogStyle);
        payPassView = new PayPassView(activity);
        setContentView(payPassView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Because show runs in the constructor, creating the dialog is enough to display it.
        show();
    }

    public PayPassView getPayViewPass() {
        return payPassView;
    }
}
