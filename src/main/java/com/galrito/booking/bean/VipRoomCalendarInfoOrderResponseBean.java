/*
 * Holds a reply whose body gives minCount and minPrice alongside a list of per-date entries, each
 * a long date and an Integer salePrice.
 */
package com.galrito.booking.bean;

import java.util.List;

public class VipRoomCalendarInfoOrderResponseBean {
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
        private Integer minCount;
        /**
         * minCount and minPrice are Integers that may be null. minPrice is stored as given rather
         * than computed from the list, so entries of 280 and 250 leave minPrice at whatever was
         * set, not 250.
         */
        private Integer minPrice;
        private List<RoomCalendarVipInfosBean> roomCalendarVipInfos;

        public Integer getMinCount() {
            return minCount;
        }

        public void setMinCount(Integer minCount) {
            this.minCount = minCount;
        }

        public Integer getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(Integer minPrice) {
            this.minPrice = minPrice;
        }

        public List<RoomCalendarVipInfosBean> getRoomCalendarVipInfos() {
            return roomCalendarVipInfos;
        }

        public void setRoomCalendarVipInfos(List<RoomCalendarVipInfosBean> roomCalendarVipInfos) {
            this.roomCalendarVipInfos = roomCalendarVipInfos;
        }

        public static class RoomCalendarVipInfosBean {
            /**
             * date is a primitive long that reads 0 when unset, while salePrice is an Integer, so
             * an entry with no price set keeps salePrice null.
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
