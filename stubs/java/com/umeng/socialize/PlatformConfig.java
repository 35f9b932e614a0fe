// Stand-in for Umeng share's platform keys (Umeng share SDK not served).
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinId;
    private static String sinaKey;

    public static void setWeixin(String appId, String appSecret) {
        weixinId = appId;
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        sinaKey = appKey;
    }
}
