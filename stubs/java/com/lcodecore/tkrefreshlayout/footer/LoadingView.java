// Stand-in for TwinklingRefreshLayout's LoadingView footer (library not served): a spinner and a text.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

public class LoadingView extends LinearLayout {
    public LoadingView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = DensityUtil.dp2px(context, 12);
        setPadding(0, pad, 0, pad);
        addView(new ProgressBar(context), new LayoutParams(DensityUtil.dp2px(context, 20), DensityUtil.dp2px(context, 20)));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setPadding(pad, 0, 0, 0);
        addView(text);
    }
}
