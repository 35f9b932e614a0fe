/*
 * Carries four request strings, a code, a password, a phone and a token, each stored and returned
 * exactly as given.
 */
package com.galrito.booking.bean;

public class SetPasswordRequestBean {
    private String code;
    /**
     * Stored as plain text in a String field and returned as is; nothing here transforms it.
     */
    private String password;
    private String phone;
    private String token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
