/*
 * Holds one hotel search as fields: city, comfort level, date range, map position, price, sort and
 * a timestamp. Every field except the timestamp is a String, and the class is Serializable, so a
 * filled-in search can be stored or passed on whole.
 */
package com.galrito.booking.bean;

import java.io.Serializable;

public class BackHotelInfoRequestBean implements Serializable {
    private static final long serialVersionUID = 2730049124253070020L;

    private String city;
    private String comfortLevel;
    /**
     * Dates are free strings: nothing here checks their format, or that the start comes before the
     * end.
     */
    private String endDate;
    /**
     * Coordinates are kept as strings, so callers format them, and nothing here checks that they
     * parse as numbers.
     */
    private String positionX;
    private String positionY;
    private String price;
    private String sort;
    private String startDate;
    /**
     * A primitive long, so a request whose timestamp is never set carries 0.
     */
    private long timestamp;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getComfortLevel() {
        return comfortLevel;
    }

    public void setComfortLevel(String comfortLevel) {
        this.comfortLevel = comfortLevel;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
