/*
 * Holds search parameters: checkIn, checkOut, city, comfort, keyword, positionX and positionY as
 * Strings, and pageNum, pageSize and sort as ints. It implements Serializable, and every field has
 * a serializable type. No method parses the dates or positions, checks paging bounds, or fills in
 * defaults; Strings stay null and ints read 0 until their setters run.
 */
package com.galrito.booking.bean;

import java.io.Serializable;

public class HotelVipSearchRequestBean implements Serializable {
    /**
     * A fixed value that lets written instances load after compatible class changes; changing it
     * makes earlier serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7737549593348498065L;

    /**
     * Strings here, while HotelSearchRequestBean keeps its dates as longs, so moving dates between
     * the two needs explicit conversion.
     */
    private String checkIn;
    private String checkOut;
    private String city;
    /**
     * Plain text with no checked set of values; any String is stored as given.
     */
    private String comfort;
    private String keyword;
    /**
     * Both paging ints default to 0, and nothing rejects zero or negative numbers.
     */
    private int pageNum;
    private int pageSize;
    /**
     * Strings, like HotelSearchRequestBean's positions, so a double position from
     * HotelSearchResponseBean must be converted to text before it is set here.
     */
    private String positionX;
    private String positionY;
    /**
     * An int defaulting to 0, so a request with no sort set carries 0.
     */
    private int sort;

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getComfort() {
        return comfort;
    }

    public void setComfort(String comfort) {
        this.comfort = comfort;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getPositionX() {
        return positionX;
    }

    public void setPositionX(String positionX) {
        this.positionX = positionX;
    }

    public String getPositionY() {
        return positionY;
    }

    public void setPositionY(String positionY) {
        this.positionY = positionY;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
