/*
 * Carries an int card type and a token string; cardType reads 0 and token reads null until their
 * setters are called.
 */
package com.galrito.booking.bean;

public class VipStatusRequestBean {
    private int cardType;
    private String token;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
