/*
 * Pairs a nickName with an openId in one mutable object; both start null, and the setters accept
 * any string.
 */
package com.galrito.booking.bean;

public class BindWxOpenIdRequestBean {
    private String nickName;
    private String openId;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
