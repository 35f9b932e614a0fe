/*
 * Carries four request strings, an invite id, a price, a token and a type, with no checks on any
 * of them.
 */
package com.galrito.booking.bean;

public class RechargeRequestBean {
    private String inviteId;
    /**
     * The price is kept as text, so any numeric parsing or format rules belong to the code that
     * fills or reads it.
     */
    private String price;
    private String token;
    private String type;

    public String getInviteId() {
        return inviteId;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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
