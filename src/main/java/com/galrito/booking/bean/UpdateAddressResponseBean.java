/*
 * Holds only an int result code, which reads 0 until setCode is called.
 */
package com.galrito.booking.bean;

public class UpdateAddressResponseBean {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
