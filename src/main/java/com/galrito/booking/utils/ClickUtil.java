package com.galrito.booking.utils;

/**
 * Guards buttons against repeated taps: true when the last accepted tap is at least a second ago.
 */
public class ClickUtil {

    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
