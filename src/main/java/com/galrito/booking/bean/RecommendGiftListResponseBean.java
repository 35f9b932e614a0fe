/*
 * Holds a response with a boxed Integer code, a message and a list of entries, each with an int
 * coupon value, a long over time and a title.
 */
package com.galrito.booking.bean;

import java.util.List;

public class RecommendGiftListResponseBean {
    private List<BodyBean> body;
    /**
     * Boxed, unlike the int code in most of these response holders, so it is null when unset, and
     * comparing it with == against an int unboxes it and throws NullPointerException on null.
     */
    private Integer code;
    private String msg;

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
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
         * Primitive fields, so an entry with no coupon value or over time reads back 0 for it.
         */
        private int couponValue;
        private long overTime;
        private String title;

        public int getCouponValue() {
            return couponValue;
        }

        public void setCouponValue(int couponValue) {
            this.couponValue = couponValue;
        }

        public long getOverTime() {
            return overTime;
        }

        public void setOverTime(long overTime) {
            this.overTime = overTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
