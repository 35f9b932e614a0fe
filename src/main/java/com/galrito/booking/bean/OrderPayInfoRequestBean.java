/*
 * Serializable request payload with an order number, a pay type and a pay password. All three are
 * strings, stored and returned as given.
 */
package com.galrito.booking.bean;

import java.io.Serializable;

public class OrderPayInfoRequestBean implements Serializable {
    private static final long serialVersionUID = -5810642881684584986L;
    private String orderNo;
    private String payTypeInt;
    /**
     * The password is kept in this string as set. Because the field is not transient, it is
     * included whenever the object is serialized.
     */
    private String payPassword;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayTypeInt() {
        return payTypeInt;
    }

    public void setPayTypeInt(String payTypeInt) {
        this.payTypeInt = payTypeInt;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }
}
