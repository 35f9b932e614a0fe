/*
 * Holds a code, a message and a body made of a sign string and a long timestamp.
 */
package com.galrito.booking.bean;

public class CcTravelResponseBean {
    private BodyBean body;
    /**
     * The code is a boxed Integer here, unlike the int code in most sibling result holders, so it
     * can be null and must be checked before unboxing.
     */
    private Integer code;
    private String msg;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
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
        private String sign;
        private long timestamp;

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
