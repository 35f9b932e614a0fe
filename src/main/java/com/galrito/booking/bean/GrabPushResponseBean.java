/*
 * Holds a response of an int code, a String msg and one BodyBean, which has a boolean success and
 * an Integer timingTime. The body is a single object here, not a list.
 */
package com.galrito.booking.bean;

public class GrabPushResponseBean {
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
         * Primitive, so it defaults to false, and a body whose setter never ran reads as
         * unsuccessful.
         */
        private boolean success;
        /**
         * Boxed, so it can be null when absent, and unboxing it into an int then throws
         * NullPointerException.
         */
        private Integer timingTime;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public Integer getTimingTime() {
            return timingTime;
        }

        public void setTimingTime(Integer timingTime) {
            this.timingTime = timingTime;
        }
    }
}
