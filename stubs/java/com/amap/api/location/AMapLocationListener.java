// Stand-in for AMap location's listener (AMap location needs a device and AMap's service).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
