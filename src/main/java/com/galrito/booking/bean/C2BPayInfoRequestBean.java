/*
 * Serializable request payload carrying an order number and a pay type, both kept as strings. The
 * setters store values exactly as given, with no checks.
 */
package com.galrito.booking.bean;

import java.io.Serializable;

public class C2BPayInfoRequestBean implements Serializable {
    private static final long serialVersionUID = -5810642881684584986L;
    private String orderNo;
    private String payTypeInt;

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
}
