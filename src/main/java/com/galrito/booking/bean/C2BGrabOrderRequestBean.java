/*
 * Bundles nine values into a mutable holder with no cross-field checks. City, comfortLevel, the
 * positions, price and source are text; startDate, endDate and timestamp are long.
 */
package com.galrito.booking.bean;

public class C2BGrabOrderRequestBean {
    private String city;
    private String comfortLevel;
    /**
     * Kept as a long, while startDate and endDate in C2BPlaceAnOrderRequestBean are strings, so
     * values copied between the two need conversion.
     */
    private long endDate;
    /**
     * Coordinates are held as strings, so callers parse or format them; no numeric range is
     * enforced here.
     */
    private String positionX;
    private String positionY;
    /**
     * Price is text here, not a number, so any arithmetic on it needs parsing first.
     */
    private String price;
    private String source;
    private long startDate;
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

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
