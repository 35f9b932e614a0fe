/*
 * Holds a reply whose body is a plain boolean instead of an object, next to a code and a msg.
 */
package com.galrito.booking.bean;

public class IsRechargeResponseBean {
    private boolean body;
    private int code;
    private String msg;

    /**
     * Defaults to false, so an unset body reads as false.
     */
    public boolean isBody() {
        return body;
    }

    public void setBody(boolean body) {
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
