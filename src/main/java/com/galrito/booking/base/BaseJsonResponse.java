/*
 * Generic response wrapper that adds a list payload to BaseResponse. Depending on how many
 * arguments are given, its constructors fill the data plus the message, the success flag through
 * setBody, and the code.
 */
package com.galrito.booking.base;

import java.util.List;

public class BaseJsonResponse<T> extends BaseResponse {

    private static final long serialVersionUID = 6409181564711406726L;
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public BaseJsonResponse() {
        super();
    }

    public BaseJsonResponse(List<T> data, String msg, boolean success, String code) {
        super();
        this.data = data;
        super.setMsg(msg);
        super.setBody(success);
        super.setCode(code);
    }

    public BaseJsonResponse(List<T> data, String msg, boolean success) {
        super();
        this.data = data;
        super.setMsg(msg);
        super.setBody(success);
    }

    /**
     * With no success argument, the two shorter constructors force the flag to true. Any field
     * they are not given keeps the value BaseResponse gives it.
     */
    public BaseJsonResponse(List<T> data, String msg) {
        super();
        this.data = data;
        super.setMsg(msg);
        super.setBody(true);
    }

    public BaseJsonResponse(List<T> data) {
        this.data = data;
        super.setBody(true);
    }

}
