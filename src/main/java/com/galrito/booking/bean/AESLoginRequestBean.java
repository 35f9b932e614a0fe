/*
 * Wraps a request whose whole payload is one string, data.
 */
package com.galrito.booking.bean;

public class AESLoginRequestBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
