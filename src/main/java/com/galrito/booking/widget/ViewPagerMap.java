/*
 * A ViewPager with swipe paging turned off, so that a map on one of its pages receives the
 * horizontal drags.
 */
package com.galrito.booking.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerMap extends ViewPager {
    public ViewPagerMap(Context context) {
        super(context);
    }

    public ViewPagerMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reporting that a child can always scroll, for any dx, makes ViewPager leave every drag to
     * the touched view. Pages then change only when code changes them.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // 将地图的viewpager的滑动切换禁止，把滑动事件交给点击的view处理
            return true;
    }
}
