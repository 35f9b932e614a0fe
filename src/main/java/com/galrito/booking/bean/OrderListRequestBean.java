/*
 * Request payload with pageNum, pageSize and type all held as strings, unlike the int page fields
 * of the other page requests. Values go out as text with no numeric check.
 */
package com.galrito.booking.bean;

public class OrderListRequestBean {
    private String pageNum;
    private String pageSize;
    private String type;

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
