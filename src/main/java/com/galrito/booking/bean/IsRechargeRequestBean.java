/*
 * Request payload carrying a single phone string, null until set.
 */
package com.galrito.booking.bean;

public class IsRechargeRequestBean {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
