/*
 * Holds a boxed Integer code, a message and a body that is a plain string rather than a nested
 * object, so any structure inside it is left to the caller.
 */
package com.galrito.booking.bean;

public class ConfigInfoResponseBean {
    private String body;
    private Integer code;
    private String msg;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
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
}
