/*
 * Wraps one key string, stored by its setter without checks.
 */
package com.galrito.booking.bean;

public class ConfigInfoRequestBean {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
