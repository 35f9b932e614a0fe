/*
 * Carries a code string and a phone string as a request payload. Both stay null until their
 * setters run.
 */
package com.galrito.booking.bean;

public class ImageCodeCheckRequestBean {
    private String code;
    private String phone;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
