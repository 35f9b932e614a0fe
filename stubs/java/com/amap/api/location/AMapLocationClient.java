// Stand-in for AMap's location client (AMap location needs a device and AMap's service).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/** Reports the newest last known location of Android's GPS or network provider; with none it reports an error after the request timeout. */
public class AMapLocationClient {
    /** Error code: no location could be had (no last known fix, or no location permission). */
    private static final int NO_FIX = 6;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            Location fix = lastKnown();
            AMapLocation location = fix == null ? new AMapLocation(NO_FIX) : new AMapLocation(fix, option.needAddress);
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, fix == null ? option.httpTimeOut : option.interval);
            }
            if (listener != null) listener.onLocationChanged(location);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (started) return;
        started = true;
        handler.postDelayed(locate, lastKnown() == null ? option.httpTimeOut : 0);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private Location lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
        return best;
    }
}
