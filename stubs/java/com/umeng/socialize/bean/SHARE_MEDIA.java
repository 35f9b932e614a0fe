// Stand-in for Umeng share's platform enum (Umeng share SDK not served).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA
}
