package com.galrito.booking.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The home screen's tab strip: the tab strip plus a colour for unselected tabs and a listener
 * that receives the pager's page changes.
 */
public class PagerSlidingTabStripHome extends PagerSlidingTabStrip {

    public PagerSlidingTabStripHome(Context context) {
        super(context);
    }

    public PagerSlidingTabStripHome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextColor(int textColor) {
        applyTextColor(textColor);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }
}
