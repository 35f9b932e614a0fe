/*
 * Wraps a single int cardType, which reads 0 until set.
 */
package com.galrito.booking.bean;

public class CheckVipPwdRequestBean {
    private int cardType;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }
}
