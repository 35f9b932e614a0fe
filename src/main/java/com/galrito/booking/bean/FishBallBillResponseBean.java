/*
 * Holds a response made of an int code, a String msg and a list of BodyBean entries, where each
 * entry carries a long createdTime, an int operatorAmount, a String remark and an Integer type.
 * Every getter returns its field as stored and every setter overwrites it, with no checks or
 * conversions.
 */
package com.galrito.booking.bean;

import java.util.List;

public class FishBallBillResponseBean {
    /**
     * The list is stored and returned by reference, so later changes a caller makes to it show
     * through this bean; it stays null until setBody runs.
     */
    private List<BodyBean> body;
    private int code;
    private String msg;

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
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
        private long createdTime;
        private int operatorAmount;
        private String remark;
        /**
         * Boxed, unlike the other entry fields, so a missing type reads as null, and unboxing it
         * into an int then throws NullPointerException.
         */
        private Integer type;

        public long getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public int getOperatorAmount() {
            return operatorAmount;
        }

        public void setOperatorAmount(int operatorAmount) {
            this.operatorAmount = operatorAmount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
