/*
 * Holds cardNo, cardType and password; it is BindCardInfoRequestBean without payPassword, with the
 * same field types.
 */
package com.galrito.booking.bean;

public class CheckCardInfoRequestBean {
    private String cardNo;
    /**
     * Defaults to 0 when never set, as a primitive int.
     */
    private int cardType;
    private String password;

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
}
