/*
 * Holds six strings (hotelId, pageNum, pageSize, price, token and useStatus) for one request, with
 * unchecked setters. It is CouponsListRequestBean plus hotelId and price, and the shared fields
 * keep the same names and String types.
 */
package com.galrito.booking.bean;

public class CouponsUsedRequestBean {
    private String hotelId;
    private String pageNum;
    private String pageSize;
    /**
     * Price is text, so any numeric comparison needs parsing; no format is enforced here.
     */
    private String price;
    private String token;
    private String useStatus;

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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
