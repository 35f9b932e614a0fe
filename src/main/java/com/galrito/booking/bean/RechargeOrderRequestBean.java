/*
 * Serializable request payload with a card type and a pay amount.
 */
package com.galrito.booking.bean;

import java.io.Serializable;

public class RechargeOrderRequestBean implements Serializable {
    private static final long serialVersionUID = 3991025031704506234L;
    private Integer cardType;
    /**
     * This is a primitive int, so an unset amount reads 0, unlike cardType, which stays null until
     * set.
     */
    private int payAmount;

    public Integer getCardType() {
        return cardType;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }
}
