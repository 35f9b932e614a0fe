/*
 * Request payload for a paged query, with int pageNo and pageSize plus a token string and a type
 * string.
 */
package com.galrito.booking.bean;

public class MessageRequestBean {
    private int pageNo;
    private int pageSize;
    /**
     * pageNo and pageSize default to 0 when unset, while token and type default to null.
     */
    private String token;
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
