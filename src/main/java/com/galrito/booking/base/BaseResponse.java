/*
 * The ApiService calls typed BaseResponse read into this class. body stays an untyped Object, so
 * each caller casts or converts it to whatever that endpoint returns.
 */
package com.galrito.booking.base;

import java.io.Serializable;

/**
 * Common reply: code ("0" is success), message and body.
 */
public class BaseResponse implements Serializable {

    private String code;
    private String msg;
    private Object body;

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

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }
}
