/*
 * Carries cardNo, cardType, password and payPassword as one mutable value object, with no checks
 * in any setter.
 */
package com.galrito.booking.bean;

public class BindCardInfoRequestBean {
    private String cardNo;
    /**
     * A primitive int, so an unset cardType reads as 0 and cannot be told apart from an explicit
     * 0.
     */
    private int cardType;
    private String password;
    private String payPassword;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }
}
