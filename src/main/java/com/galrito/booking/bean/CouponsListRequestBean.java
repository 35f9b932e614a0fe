/*
 * Holds pageNum, pageSize, token and useStatus, all as strings.
 */
package com.galrito.booking.bean;

public class CouponsListRequestBean {
    /**
     * Paging values are strings here, while FishBallBillRequestBean keeps pageNo and pageSize as
     * ints, so numbers must be formatted as text before being set.
     */
    private String pageNum;
    private String pageSize;
    private String token;
    private String useStatus;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }
}
