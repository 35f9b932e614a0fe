/*
 * Request payload of a token string and an int type. The type reads 0 when unset.
 */
package com.galrito.booking.bean;

public class NewUserCouponRequestBean {
    private String token;
    private int type;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
