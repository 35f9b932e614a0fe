/*
 * Pairs an int id, which reads 0 until set, with a token String, which reads null until set. The
 * accessors only read and write these two fields.
 */
package com.galrito.booking.bean;

public class GoodsConversionRequestBean {
    private int id;
    private String token;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
