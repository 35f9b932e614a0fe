/*
 * Holds a code, a message and a body with cardNo, totalRemainAmount and userType, each set and
 * read without checks.
 */
package com.galrito.booking.bean;

public class CardInfoResponseBean {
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
     * Static nested class, so a body can be created and set without an outer instance.
     */
    public static class BodyBean {
        private String cardNo;
        /**
         * Boxed Integer, so a missing amount is null rather than 0; unboxing it into an int while
         * it is null throws NullPointerException.
         */
        private Integer totalRemainAmount;
        private String userType;

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public Integer getTotalRemainAmount() {
            return totalRemainAmount;
        }

        public void setTotalRemainAmount(Integer totalRemainAmount) {
            this.totalRemainAmount = totalRemainAmount;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
