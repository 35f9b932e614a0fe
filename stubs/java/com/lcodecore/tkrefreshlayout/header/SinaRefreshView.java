// Stand-in for TwinklingRefreshLayout's SinaRefreshView header (library not served): an arrow and a text.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

public class SinaRefreshView extends LinearLayout {
    private final ImageView arrow;
    private final TextView text;

    public SinaRefreshView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = DensityUtil.dp2px(context, 12);
        setPadding(0, pad, 0, pad);
        arrow = new ImageView(context);
        addView(arrow, new LayoutParams(DensityUtil.dp2px(context, 20), DensityUtil.dp2px(context, 20)));
        text = new TextView(context);
        // Fixed text and a still arrow; the library's header changes them as the pull progresses.
        text.setText("正在刷新...");
        text.setPadding(pad, 0, 0, 0);
        addView(text);
    }

    public void setArrowResource(int resId) {
        arrow.setImageResource(resId);
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }
}
