/*
 * Reply of Login: body, code and msg are all Strings, so the body comes back as plain text rather
 * than a nested object.
 */
package com.galrito.booking.bean;

public class AESLoginResponseBean {
    private String body;
    private String code;
    private String msg;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
