/*
 * Holds a response with an int code, a message and a body with an int count, a boolean sign flag
 * and an int remaining amount.
 */
package com.galrito.booking.bean;

public class SignInfoResponseBean {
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
         * Primitives, so unset values read as 0 and the flag as false.
         */
        private int count;
        /**
         * The accessor pair for this field is isIsSign and setIsSign, so bean-style tools that go
         * by method names see a property called isSign; renaming either method changes that
         * property name.
         */
        private boolean isSign;
        private int remainAmount;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isIsSign() {
            return isSign;
        }

        public void setIsSign(boolean isSign) {
            this.isSign = isSign;
        }

        public int getRemainAmount() {
            return remainAmount;
        }

        public void setRemainAmount(int remainAmount) {
            this.remainAmount = remainAmount;
        }
    }
}
