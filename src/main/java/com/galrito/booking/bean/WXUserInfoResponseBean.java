/*
 * Holds a nickname and an openid as strings, both null until set, with plain getters and setters
 * and no checks.
 */
package com.galrito.booking.bean;

public class WXUserInfoResponseBean {
    private String nickname;
    private String openid;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
