/*
 * Carries a card type and a password. cardType is an Integer, unlike the int in
 * VipStatusRequestBean, so it may be null.
 */
package com.galrito.booking.bean;

public class setPayPwdRequestBean {
    private Integer cardType;
    private String password;

    public Integer getCardType() {
        return cardType;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
