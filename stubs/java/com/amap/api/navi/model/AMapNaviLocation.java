// Stand-in for AMap navigation's location (AMap navi SDK does not fit the app's callback and renders only on a device).
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
