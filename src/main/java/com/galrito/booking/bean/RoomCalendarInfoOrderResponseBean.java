/*
 * Holds a response with an int code, a message and a body made of a boxed count, a boxed minimum
 * price and a list of per-date entries, each with a long date and a boxed sale price. The body
 * does not derive its count or minimum price from the list. Both are stored as given, so they
 * match the entries only if whoever fills them makes them match.
 */
package com.galrito.booking.bean;

import java.util.List;

public class RoomCalendarInfoOrderResponseBean {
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
         * Boxed, so either can be null; read them through a null check before unboxing.
         */
        private Integer count;
        private Integer minPrice;
        /**
         * Null until set; returned as the stored list, not copied.
         */
        private List<RoomCalendarInfosBean> roomCalendarInfos;

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public Integer getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(Integer minPrice) {
            this.minPrice = minPrice;
        }

        public List<RoomCalendarInfosBean> getRoomCalendarInfos() {
            return roomCalendarInfos;
        }

        public void setRoomCalendarInfos(List<RoomCalendarInfosBean> roomCalendarInfos) {
            this.roomCalendarInfos = roomCalendarInfos;
        }

        public static class RoomCalendarInfosBean {
            /**
             * Primitive long, reading 0 when unset, while the sale price beside it is boxed and
             * reads null.
             */
            private long date;
            private Integer salePrice;

            public long getDate() {
                return date;
            }

            public void setDate(long date) {
                this.date = date;
            }

            public Integer getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(Integer salePrice) {
                this.salePrice = salePrice;
            }
        }
    }
}
