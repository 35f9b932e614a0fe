/*
 * Holds a response with an int code, a message and a body that is a plain list of strings rather
 * than a nested object.
 */
package com.galrito.booking.bean;

import java.util.List;

public class RefundRulesResponseBean {
    /**
     * Null until set; getBody returns this same list, so edits made through it change the bean.
     */
    private List<String> body;
    private int code;
    private String msg;

    public List<String> getBody() {
        return body;
    }

    public void setBody(List<String> body) {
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
}
