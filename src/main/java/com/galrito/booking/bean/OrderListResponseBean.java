/*
 * Holds a reply with code, msg and a body listing orders. Each entry carries long checkIn,
 * checkOut and gmtCreate values, an int days, and image lists for the hotel and the room. It also
 * has snapshot hotel and room names, an int fee, a sourceType string, an int status and an Integer
 * vipFlag. Nothing derives one field from another: days is stored as received, not computed from
 * checkIn and checkOut.
 */
package com.galrito.booking.bean;

import java.util.List;

public class OrderListResponseBean {
    private BodyBean body;
    private int code;
    private String msg;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class BodyBean {
        /**
         * Same reference in and out, and null when unset.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * checkIn and checkOut are longs that default to 0. No method here orders them or
             * checks that checkOut comes after checkIn.
             */
            private long checkIn;
            private long checkOut;
            /**
             * days is set independently of checkIn and checkOut, so nothing keeps it consistent
             * with the gap between them.
             */
            private int days;
            private long gmtCreate;
            /**
             * hotelImages and roomImages may be null or empty. A caller taking the first image, as
             * with hotelImages.get(0), must check the size first or get an
             * IndexOutOfBoundsException on an empty list.
             */
            private List<String> hotelImages;
            private String hotelTel;
            private String orderNo;
            private List<String> roomImages;
            private String snapshotHotelName;
            private String snapshotRoomName;
            /**
             * snapshotTotalFee is a primitive int, so its range tops out at 2147483647 and an
             * unset fee reads as 0.
             */
            private int snapshotTotalFee;
            private String sourceType;
            /**
             * status is a bare int, and this class defines no named values for it. An unset status
             * reads as 0.
             */
            private int status;
            /**
             * vipFlag is the only boxed field in the entry, so it alone can be null. Unboxing it
             * while it is null throws NullPointerException.
             */
            private Integer vipFlag;

            public long getCheckIn() {
                return checkIn;
            }

            public void setCheckIn(long checkIn) {
                this.checkIn = checkIn;
            }

            public long getCheckOut() {
                return checkOut;
            }

            public void setCheckOut(long checkOut) {
                this.checkOut = checkOut;
            }

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public long getGmtCreate() {
                return gmtCreate;
            }

            public void setGmtCreate(long gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public List<String> getHotelImages() {
                return hotelImages;
            }

            public void setHotelImages(List<String> hotelImages) {
                this.hotelImages = hotelImages;
            }

            public String getHotelTel() {
                return hotelTel;
            }

            public void setHotelTel(String hotelTel) {
                this.hotelTel = hotelTel;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public List<String> getRoomImages() {
                return roomImages;
            }

            public void setRoomImages(List<String> roomImages) {
                this.roomImages = roomImages;
            }

            public String getSnapshotHotelName() {
                return snapshotHotelName;
            }

            public void setSnapshotHotelName(String snapshotHotelName) {
                this.snapshotHotelName = snapshotHotelName;
            }

            public String getSnapshotRoomName() {
                return snapshotRoomName;
            }

            public void setSnapshotRoomName(String snapshotRoomName) {
                this.snapshotRoomName = snapshotRoomName;
            }

            public int getSnapshotTotalFee() {
                return snapshotTotalFee;
            }

            public void setSnapshotTotalFee(int snapshotTotalFee) {
                this.snapshotTotalFee = snapshotTotalFee;
            }

            public String getSourceType() {
                return sourceType;
            }

            public void setSourceType(String sourceType) {
                this.sourceType = sourceType;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public Integer getVipFlag() {
                return vipFlag;
            }

            public void setVipFlag(Integer vipFlag) {
                this.vipFlag = vipFlag;
            }
        }
    }
}
