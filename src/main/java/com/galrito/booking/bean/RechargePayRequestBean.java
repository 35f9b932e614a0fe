/*
 * Carries three request values, an int card type, an int order id and a type string, each stored
 * and returned unchanged.
 */
package com.galrito.booking.bean;

public class RechargePayRequestBean {
    /**
     * Both int fields read as 0 until set, so a zero can't be told apart from a value that was
     * never given.
     */
    private int cardType;
    private int orderId;
    private String type;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
