// Stand-in for AMap navigation's travel modes (AMap navi SDK does not fit the app here).
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
