/*
 * Request payload of three strings: password, phone and sourceType. Values are stored exactly as
 * set. Nothing here formats or checks them, so any encoding or validation happens in callers.
 */
package com.galrito.booking.bean;

public class LoginRequestBean {
    private String password;
    private String phone;
    private String sourceType;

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

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
