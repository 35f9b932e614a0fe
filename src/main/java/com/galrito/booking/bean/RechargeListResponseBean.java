/*
 * Holds a response with an int code, a message string and a list of body entries, each carrying a
 * title, a user type and two amounts. Values are stored and returned as given, with no checks.
 */
package com.galrito.booking.bean;

import java.util.List;

public class RechargeListResponseBean {
    /**
     * Null until set; the getter returns this same list rather than a copy.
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
        /**
         * The amount and type fields are boxed Integer, so each stays null when unset, and
         * unboxing a null one, as in int x = getPayAmount(), throws NullPointerException.
         */
        private Integer giveAmount;
        private Integer payAmount;
        private String title;
        private Integer userType;

        public Integer getGiveAmount() {
            return giveAmount;
        }

        public void setGiveAmount(Integer giveAmount) {
            this.giveAmount = giveAmount;
        }

        public Integer getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(Integer payAmount) {
            this.payAmount = payAmount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getUserType() {
            return userType;
        }

        public void setUserType(Integer userType) {
            this.userType = userType;
        }
    }
}
