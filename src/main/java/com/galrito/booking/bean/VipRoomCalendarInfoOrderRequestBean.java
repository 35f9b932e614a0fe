/*
 * Carries a room id and a start and end date. The dates are kept as Strings with no format check,
 * and the id is an Integer that stays null until set.
 */
package com.galrito.booking.bean;

public class VipRoomCalendarInfoOrderRequestBean {
    private String endDate;
    private Integer roomId;
    private String startDate;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Integer getRoomId() {
        return roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
