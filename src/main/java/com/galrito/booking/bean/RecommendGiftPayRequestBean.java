/*
 * Carries an order id, a token and a type, all as request strings, stored and returned without
 * checks.
 */
package com.galrito.booking.bean;

public class RecommendGiftPayRequestBean {
    /**
     * The order id is text here, unlike the int order id in RechargePayRequestBean, so numbers
     * must be converted before they are set.
     */
    private String orderId;
    private String token;
    private String type;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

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
