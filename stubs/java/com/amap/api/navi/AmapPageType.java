// Stand-in for AMap navigation's page types (AMap navi SDK does not fit the app here).
package com.amap.api.navi;

public enum AmapPageType {
    ROUTE, NAVI
}
