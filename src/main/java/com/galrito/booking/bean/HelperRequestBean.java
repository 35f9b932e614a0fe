/*
 * Holds pageNum and pageSize as Strings rather than ints, so any text is stored as given, and both
 * stay null until set.
 */
package com.galrito.booking.bean;

public class HelperRequestBean {
    private String pageNum;
    private String pageSize;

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
}
