/*
 * Carries cardType with oldPassword and newPassword; no setter compares or validates the two
 * passwords.
 */
package com.galrito.booking.bean;

public class ChangeRechargeRequestBean {
    /**
     * Primitive int, defaulting to 0 when never set, like the cardType in the bind, check and
     * VIP-password holders.
     */
    private int cardType;
    private String newPassword;
    private String oldPassword;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
