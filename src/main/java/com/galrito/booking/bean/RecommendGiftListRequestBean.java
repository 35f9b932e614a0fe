/*
 * Carries an order number and a token as request strings, each set and read back unchanged with no
 * checks.
 */
package com.galrito.booking.bean;

public class RecommendGiftListRequestBean {
    private String orderNo;
    private String token;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
