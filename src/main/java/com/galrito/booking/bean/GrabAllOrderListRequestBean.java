/*
 * Holds a String sort and a long timestamp, where the timestamp reads 0 until set. The class gives
 * neither value a meaning; it only stores them.
 */
package com.galrito.booking.bean;

public class GrabAllOrderListRequestBean {
    private String sort;
    private long timestamp;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
