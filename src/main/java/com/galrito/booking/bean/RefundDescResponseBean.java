/*
 * Holds a response with an int code, a message and a body that carries two separate lists of
 * strings, desc and reason. Setters store each list as given and getters return the same objects.
 */
package com.galrito.booking.bean;

import java.util.List;

public class RefundDescResponseBean {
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
         * The two lists are independent: nothing keeps their sizes equal or pairs their items by
         * index, and either stays null until set.
         */
        private List<String> desc;
        private List<String> reason;

        public List<String> getDesc() {
            return desc;
        }

        public void setDesc(List<String> desc) {
            this.desc = desc;
        }

        public List<String> getReason() {
            return reason;
        }

        public void setReason(List<String> reason) {
            this.reason = reason;
        }
    }
}
