/*
 * Holds an int hotelId, an int vipFlag and a long timestamp, which all read zero until set, plus
 * startDate and endDate kept as Strings. The bean does not parse the dates or check that the start
 * comes before the end, so any text passes through unchanged.
 */
package com.galrito.booking.bean;

public class HotelDetailRequestBean {
    private String endDate;
    private int hotelId;
    private String startDate;
    private long timestamp;
    /**
     * A primitive int, so a flag that was never set cannot be told apart from an explicit 0.
     */
    private int vipFlag;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getHotelId() {
        return hotelId;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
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

    public int getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }
}
