/*
 * Each public setter picks a status-bar colour and an icon tone, then one of two helpers applies
 * them. setColor paints a solid colour, while setTransparent clears the bar. Dark icons need API
 * 23 (M); on lower versions the icons stay light whatever is asked.
 */
package com.galrito.booking.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon tone per screen. The transparent kinds let the layout run under the bar.
 */
public class StatusDemandUtils {

    public static void setWhiteStatusBar(Activity activity) {
        setColor(activity, Color.WHITE, true);
    }

    public static void setGrayBlackStatusBar(Activity activity) {
        // Light grey 0xF5F5F5 with dark icons, the same tone as the white bar.
        setColor(activity, Color.rgb(0xF5, 0xF5, 0xF5), true);
    }

    public static void setBlackStatusBar(Activity activity) {
        setColor(activity, Color.BLACK, false);
    }

    public static void setBlueStatusBar(Activity activity) {
        setColor(activity, Color.rgb(0x2B, 0x7C, 0xF6), false);
    }

    public static void setStatusBar(Activity activity) {
        // setStatusBar, setMeStatusBar and setPlanStatusBar all give the same transparent bar with
        // light icons.
        setTransparent(activity, false);
    }

    public static void setMeStatusBar(Activity activity) {
        setTransparent(activity, false);
    }

    public static void setPlanStatusBar(Activity activity) {
        setTransparent(activity, false);
    }

    public static void setLoginStatusBar(Activity activity) {
        setTransparent(activity, true);
    }

    public static int getStatusBarHeight(Activity activity) {
        // Reads the platform's status_bar_height dimension. If the lookup fails the result is 0,
        // so content padded by this value gets no padding.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private static void setColor(Activity activity, int color, boolean darkIcons) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when translucent status is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // This replaces all system UI flags. SYSTEM_UI_FLAG_VISIBLE is 0, so it also drops any
        // fullscreen layout flags left by an earlier transparent setting.
        window.getDecorView().setSystemUiVisibility(darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_VISIBLE);
    }

    private static void setTransparent(Activity activity, boolean darkIcons) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // These layout flags let the content run beneath the bar. They replace the whole flag set,
        // just as in setColor.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
