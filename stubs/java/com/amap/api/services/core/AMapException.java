// Stand-in for AMap search's exception and result codes (AMap search server unreachable here).
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
