/*
 * Models a result as a code, a message and a body that carries a minPrice and a list of room
 * entries. Each room entry has a minCount and a referencePrice. The nested classes are static, so
 * each level can be created on its own, and every getter returns the stored object directly.
 */
package com.galrito.booking.bean;

import java.util.List;

public class C2BHotelOrderCalendarResponseBean {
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
        private int minPrice;
        /**
         * The getter hands back this same list, not a copy, so changes made through it alter the
         * bean; it is null until set.
         */
        private List<RoomsBean> rooms;

        public int getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(int minPrice) {
            this.minPrice = minPrice;
        }

        public List<RoomsBean> getRooms() {
            return rooms;
        }

        public void setRooms(List<RoomsBean> rooms) {
            this.rooms = rooms;
        }

        /**
         * Both fields are boxed Integers, so either can be null and must be checked before
         * unboxing.
         */
        public static class RoomsBean {
            private Integer minCount;
            private Integer referencePrice;

            public Integer getMinCount() {
                return minCount;
            }

            public void setMinCount(Integer minCount) {
                this.minCount = minCount;
            }

            public Integer getReferencePrice() {
                return referencePrice;
            }

            public void setReferencePrice(Integer referencePrice) {
                this.referencePrice = referencePrice;
            }
        }
    }
}
