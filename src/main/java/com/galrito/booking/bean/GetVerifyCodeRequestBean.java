/*
 * Wraps a single phone String, which is null until setPhone runs.
 */
package com.galrito.booking.bean;

public class GetVerifyCodeRequestBean {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
