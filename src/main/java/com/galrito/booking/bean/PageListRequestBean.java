/*
 * Request payload of three ints: cardType, pageNo and pageSize. Unset fields read as 0, so a
 * request built without calling the setters asks for page 0 with size 0.
 */
package com.galrito.booking.bean;

public class PageListRequestBean {
    private int cardType;
    private int pageNo;
    private int pageSize;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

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
