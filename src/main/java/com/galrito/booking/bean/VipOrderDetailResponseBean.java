/*
 * Holds an order-detail reply: a code and a message plus a body that groups four parts, namely
 * hotel info, a list of bills, an order head and room info. Each part is its own static nested
 * class reached through BodyBean's getters, so a read such as getBody().getOrderHead().getStatus()
 * passes through two references that are null until set. Getters return the stored references, so
 * edits made through them change this object. Fields mix primitives that default to 0 with wrapper
 * types that default to null.
 */
package com.galrito.booking.bean;

import java.util.List;

public class VipOrderDetailResponseBean {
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

    /**
     * BodyBean only holds references and does no cross-checking, for example between the size of
     * the bill list and the head's days count.
     */
    public static class BodyBean {
        private HotelInfoBean hotelInfo;
        /**
         * orderBills is null until set; the holder does not build an empty list.
         */
        private List<OrderBillsBean> orderBills;
        private OrderHeadBean orderHead;
        private RoomInfoBean roomInfo;

        public HotelInfoBean getHotelInfo() {
            return hotelInfo;
        }

        public void setHotelInfo(HotelInfoBean hotelInfo) {
            this.hotelInfo = hotelInfo;
        }

        public List<OrderBillsBean> getOrderBills() {
            return orderBills;
        }

        public void setOrderBills(List<OrderBillsBean> orderBills) {
            this.orderBills = orderBills;
        }

        public OrderHeadBean getOrderHead() {
            return orderHead;
        }

        public void setOrderHead(OrderHeadBean orderHead) {
            this.orderHead = orderHead;
        }

        public RoomInfoBean getRoomInfo() {
            return roomInfo;
        }

        public void setRoomInfo(RoomInfoBean roomInfo) {
            this.roomInfo = roomInfo;
        }

        /**
         * phone and tel are two separate string fields, each set and read on its own with no link
         * between them.
         */
        public static class HotelInfoBean {
            private String address;
            private String name;
            private String phone;
            /**
             * positionX and positionY are doubles, so unset ones read 0.0, which a caller cannot
             * tell apart from a real coordinate of zero.
             */
            private double positionX;
            private double positionY;
            private String tel;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public double getPositionX() {
                return positionX;
            }

            public void setPositionX(double positionX) {
                this.positionX = positionX;
            }

            public double getPositionY() {
                return positionY;
            }

            public void setPositionY(double positionY) {
                this.positionY = positionY;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }
        }

        /**
         * inDate is a primitive long that reads 0 when unset, while salePrice is an Integer that
         * can be null.
         */
        public static class OrderBillsBean {
            private long inDate;
            /**
             * Summing salePrice across orderBills must handle null entries. For example, bills of
             * 300, null and 200 throw NullPointerException at the null when unboxed, while
             * treating null as 0 gives 500.
             */
            private Integer salePrice;

            public long getInDate() {
                return inDate;
            }

            public void setInDate(long inDate) {
                this.inDate = inDate;
            }

            public Integer getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(Integer salePrice) {
                this.salePrice = salePrice;
            }
        }

        /**
         * The head fields mix types: checkIn and checkOut are longs; days, status, vipFlag and
         * snapshotOriginTotalFee are ints that read 0 when unset; and roomCount and
         * snapshotTotalFee are Integers that read null.
         */
        public static class OrderHeadBean {
            private long checkIn;
            private long checkOut;
            private String contactName;
            private String contactPhone;
            /**
             * days is stored as given and is not derived from checkIn and checkOut here, so
             * nothing keeps the three consistent.
             */
            private int days;
            private String orderNo;
            private Integer roomCount;
            private String snapshotHotelName;
            /**
             * snapshotOriginTotalFee is an int but snapshotTotalFee is an Integer, so only the
             * latter needs a null check. Comparing them, for example 500 and 420 for a difference
             * of 80, works only once snapshotTotalFee is known to be non-null.
             */
            private int snapshotOriginTotalFee;
            private String snapshotRoomName;
            private Integer snapshotTotalFee;
            /**
             * status and vipFlag are plain ints whose meanings are not defined in this class;
             * unset, they read 0.
             */
            private int status;
            private int vipFlag;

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

            public String getContactName() {
                return contactName;
            }

            public void setContactName(String contactName) {
                this.contactName = contactName;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public void setContactPhone(String contactPhone) {
                this.contactPhone = contactPhone;
            }

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public Integer getRoomCount() {
                return roomCount;
            }

            public void setRoomCount(Integer roomCount) {
                this.roomCount = roomCount;
            }

            public String getSnapshotHotelName() {
                return snapshotHotelName;
            }

            public void setSnapshotHotelName(String snapshotHotelName) {
                this.snapshotHotelName = snapshotHotelName;
            }

            public int getSnapshotOriginTotalFee() {
                return snapshotOriginTotalFee;
            }

            public void setSnapshotOriginTotalFee(int snapshotOriginTotalFee) {
                this.snapshotOriginTotalFee = snapshotOriginTotalFee;
            }

            public String getSnapshotRoomName() {
                return snapshotRoomName;
            }

            public void setSnapshotRoomName(String snapshotRoomName) {
                this.snapshotRoomName = snapshotRoomName;
            }

            public Integer getSnapshotTotalFee() {
                return snapshotTotalFee;
            }

            public void setSnapshotTotalFee(Integer snapshotTotalFee) {
                this.snapshotTotalFee = snapshotTotalFee;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getVipFlag() {
                return vipFlag;
            }

            public void setVipFlag(int vipFlag) {
                this.vipFlag = vipFlag;
            }
        }

        /**
         * devicesJson and roomInfoJson are kept as raw strings that this class never parses, so
         * the caller must read any structure in them.
         */
        public static class RoomInfoBean {
            private String devicesJson;
            private String roomInfoJson;
            private String sourceType;

            public String getDevicesJson() {
                return devicesJson;
            }

            public void setDevicesJson(String devicesJson) {
                this.devicesJson = devicesJson;
            }

            public String getRoomInfoJson() {
                return roomInfoJson;
            }

            public void setRoomInfoJson(String roomInfoJson) {
                this.roomInfoJson = roomInfoJson;
            }

            public String getSourceType() {
                return sourceType;
            }

            public void setSourceType(String sourceType) {
                this.sourceType = sourceType;
            }
        }
    }
}
