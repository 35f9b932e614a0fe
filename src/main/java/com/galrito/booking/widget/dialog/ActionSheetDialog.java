/*
 * Builds a Dialog anchored to the bottom whose content is a vertical LinearLayout: a hidden title
 * row, the added items, then the cancel row. builder creates the layout and the Dialog, and every
 * other method uses them, so builder must be called before any of them. Items are inserted just
 * before the last child, so they appear in call order above the cancel row.
 */
package com.galrito.booking.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrito.booking.R;

/**
 * A bottom sheet with a title, a list of items and a cancel button. A tap on an item closes the
 * sheet and calls that item's listener with the item's index (from 1).
 */
public class ActionSheetDialog {

    private final Context context;
    private Dialog dialog;
    private LinearLayout content;
    private TextView tvTitle;
    /**
     * Counts the items added so far; each new item takes its index from it.
     */
    private int itemCount;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /** Creates the sheet; it must run before the other methods. */
    public ActionSheetDialog builder() {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // The title row starts GONE, so a sheet without setTitle shows no empty row.
        tvTitle = row("", Color.GRAY, 13);
        tvTitle.setVisibility(TextView.GONE);
        content.addView(tvTitle);
        TextView cancel = row("取消", Color.BLACK, 17);
        // Closes the sheet without calling any item listener.
        cancel.setOnClickListener(v -> dialog.dismiss());
        content.addView(cancel);

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        // Together with the MATCH_PARENT width, this puts the sheet along the bottom edge at full
        // width; its height follows the content.
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    private TextView row(String text, int color, int sp) {
        TextView view = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    public ActionSheetDialog setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextView.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Adds an item above the cancel button. */
    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        // The pre-increment numbers the first item 1, the second 2, and so on. which is final, so
        // each click listener keeps its own index.
        final int which = ++itemCount;
        // The enum's string is passed to Color.parseColor, which throws IllegalArgumentException
        // on a value it cannot parse.
        TextView item = row(name, Color.parseColor(color.getName()), 17);
        item.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        // childCount - 1 is the cancel row's index, so the new item goes right above it. With only
        // the title and cancel rows, the first item goes in at index 1.
        content.addView(item, content.getChildCount() - 1);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        Blue("#037BFF");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
