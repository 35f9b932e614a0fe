/*
 * Carries four request values through plain accessors. cardType is an int that reads 0 when never
 * set, and code, payPassword and phone are Strings that stay null until their setters run. Nothing
 * here checks their format or length.
 */
package com.galrito.booking.bean;

public class ForgetCardPasswordRequestBean {
    private int cardType;
    private String code;
    private String payPassword;
    private String phone;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
