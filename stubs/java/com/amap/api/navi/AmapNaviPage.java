// Stand-in for AMap's navigation page (navigation renders only on a device).
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Takes the route request and reports to the callback as the page does when it closes. */
public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, final AmapNaviParams params, final INaviInfoCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onExitPage(params.pageType == null ? 0 : params.pageType.ordinal());
            }
        });
    }
}
