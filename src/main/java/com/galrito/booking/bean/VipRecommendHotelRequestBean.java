/*
 * Carries a city id with a page number and page size, all three held as Strings. Numeric paging
 * values must be turned into text, so page 2 of size 10 is set as "2" and "10".
 */
package com.galrito.booking.bean;

public class VipRecommendHotelRequestBean {
    private String cityId;
    private String pageNum;
    private String pageSize;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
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
}
