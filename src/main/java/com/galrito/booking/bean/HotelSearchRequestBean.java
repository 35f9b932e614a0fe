/*
 * Holds hotel search parameters. startDate and endDate are longs, hotelName is a String, pageNum,
 * pageSize and sort are ints, and positionX and positionY are Strings. The class implements
 * Serializable, and all of its fields are serializable types. No method validates ranges or checks
 * that endDate is after startDate; numbers read 0 and Strings read null until set.
 */
package com.galrito.booking.bean;

import java.io.Serializable;

public class HotelSearchRequestBean implements Serializable {
    /**
     * A fixed value that keeps serialized requests readable after compatible changes to the class;
     * altering it breaks loading of previously written requests.
     */
    private static final long serialVersionUID = -6025665764294428995L;

    /**
     * A long here, while HotelDetailRequestBean keeps its dates as Strings, so moving a date
     * between the two beans needs an explicit conversion.
     */
    private long endDate;
    private String hotelName;
    private int pageNum;
    private int pageSize;
    /**
     * Positions are Strings here, but HotelSearchResponseBean returns them as doubles, so a value
     * reused from a result must be converted to text first.
     */
    private String positionX;
    private String positionY;
    /**
     * An int that defaults to 0, so a request with no sort set sends 0.
     */
    private int sort;
    private long startDate;

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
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

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }
}
