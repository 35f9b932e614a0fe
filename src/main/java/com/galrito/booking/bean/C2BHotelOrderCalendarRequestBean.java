/*
 * Holds roomId, sourceType and timestamp for one request, with plain accessors.
 */
package com.galrito.booking.bean;

public class C2BHotelOrderCalendarRequestBean {
    /**
     * Boxed Integer, so roomId stays null until set, whereas the primitive timestamp defaults to
     * 0.
     */
    private Integer roomId;
    private String sourceType;
    private long timestamp;

    public Integer getRoomId() {
        return roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
