/*
 * Holds two int paging values, pageNo and pageSize, both 0 until set. No method clamps them, so
 * zero or negative values pass through unchanged.
 */
package com.galrito.booking.bean;

public class GoodsListRequestBean {
    private int pageNo;
    private int pageSize;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
