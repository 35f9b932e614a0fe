// Stand-in for AMap location's options (AMap location needs a device and AMap's service).
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving, Hight_Accuracy
    }

    public enum AMapLocationPurpose {
        Transport
    }

    /**
     * This stub's client reads only onceLocation, needAddress, httpTimeOut and interval; other
     * settings go unused, and interval lacks AMap's setInterval.
     */
    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    AMapLocationPurpose locationPurpose;
    boolean onceLocation;
    boolean onceLocationLatest;
    boolean needAddress = true;
    boolean mockEnable = true;
    long httpTimeOut = 30000;
    long interval = 2000;
    boolean locationCacheEnable = true;

    public void setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
    }

    public void setLocationPurpose(AMapLocationPurpose purpose) {
        locationPurpose = purpose;
    }

    public void setOnceLocation(boolean once) {
        onceLocation = once;
    }

    public void setOnceLocationLatest(boolean latest) {
        onceLocationLatest = latest;
    }

    public void setNeedAddress(boolean need) {
        needAddress = need;
    }

    public void setMockEnable(boolean enable) {
        mockEnable = enable;
    }

    public void setHttpTimeOut(long timeOut) {
        httpTimeOut = timeOut;
    }

    public void setLocationCacheEnable(boolean enable) {
        locationCacheEnable = enable;
    }
}
