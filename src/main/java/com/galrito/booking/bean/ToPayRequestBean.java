/*
 * Carries one type string for a request, stored and returned unchanged.
 */
package com.galrito.booking.bean;

public class ToPayRequestBean {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
