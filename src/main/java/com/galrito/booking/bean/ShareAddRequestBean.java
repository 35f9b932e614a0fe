/*
 * Carries a token and a type as request strings, both stored unchanged and null until set.
 */
package com.galrito.booking.bean;

public class ShareAddRequestBean {
    private String token;
    private String type;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
