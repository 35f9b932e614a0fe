/*
 * Collects ten order values in one mutable object: consumer name and phone, start and end dates,
 * leaveMessage, price, roomCount, roomId, userCouponInfoId and vipFlag. Its fields are a subset of
 * C2BPlaceAnOrderRequestBean's, with matching names and types, so data can be copied field by
 * field.
 */
package com.galrito.booking.bean;

public class CreateVipOrderRequestBean {
    private String consumerName;
    private String consumerPhone;
    private String endDate;
    private String leaveMessage;
    private String price;
    /**
     * Primitive int, so an unset roomCount reads 0; no minimum is enforced.
     */
    private int roomCount;
    /**
     * Boxed Integer, so roomId stays null until set and must be checked before unboxing.
     */
    private Integer roomId;
    private String startDate;
    private String userCouponInfoId;
    /**
     * Primitive int, so unset means 0, the same value as an explicit 0.
     */
    private int vipFlag;

    public String getConsumerName() {
        return consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public String getConsumerPhone() {
        return consumerPhone;
    }

    public void setConsumerPhone(String consumerPhone) {
        this.consumerPhone = consumerPhone;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getLeaveMessage() {
        return leaveMessage;
    }

    public void setLeaveMessage(String leaveMessage) {
        this.leaveMessage = leaveMessage;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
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

    public String getUserCouponInfoId() {
        return userCouponInfoId;
    }

    public void setUserCouponInfoId(String userCouponInfoId) {
        this.userCouponInfoId = userCouponInfoId;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }
}
