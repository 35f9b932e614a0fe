/*
 * Holds int pageNo and pageSize plus a token string for one paged request.
 */
package com.galrito.booking.bean;

public class FishBallBillRequestBean {
    /**
     * Primitive ints default to 0, and no setter rejects zero or negative values.
     */
    private int pageNo;
    private int pageSize;
    private String token;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
