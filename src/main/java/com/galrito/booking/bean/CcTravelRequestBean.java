/*
 * Serializable request payload carrying one token string. The field is package-private, so classes
 * in this package can read it without the getter.
 */
package com.galrito.booking.bean;

import java.io.Serializable;

public class CcTravelRequestBean implements Serializable {
    private static final long serialVersionUID = -7112027901828311227L;
    String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
