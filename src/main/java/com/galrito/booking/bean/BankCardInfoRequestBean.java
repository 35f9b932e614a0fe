/*
 * Carries a single token string through a getter and setter, with no validation.
 */
package com.galrito.booking.bean;

public class BankCardInfoRequestBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
