/*
 * Holds a reply with a code and a body listing orders. Each order has checkIn and checkOut
 * strings, a checked flag, a hotel name, an order number and an int fee. Unlike the other reply
 * beans here it has no msg field, so it carries no message text.
 */
package com.galrito.booking.bean;

import java.util.List;

public class OrderInvoiceResponseBean {
    private BodyBean body;
    private int code;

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

    public static class BodyBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * checkIn and checkOut are strings here, not the long values used in the order list
             * reply. They are passed through as text with no parsing.
             */
            private String checkIn;
            private String checkOut;
            /**
             * checked defaults to false and is read through isChecked. Because the field is
             * mutable, calling setChecked on an entry changes that shared object for every holder
             * of the list.
             */
            private boolean checked;
            private String hotelName;
            private String orderNo;
            /**
             * snapshotTotalFee is a primitive int, so an unset fee reads as 0.
             */
            private int snapshotTotalFee;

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

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public String getHotelName() {
                return hotelName;
            }

            public void setHotelName(String hotelName) {
                this.hotelName = hotelName;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public int getSnapshotTotalFee() {
                return snapshotTotalFee;
            }

            public void setSnapshotTotalFee(int snapshotTotalFee) {
                this.snapshotTotalFee = snapshotTotalFee;
            }
        }
    }
}
