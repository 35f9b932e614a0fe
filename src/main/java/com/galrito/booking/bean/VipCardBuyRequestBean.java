/*
 * Serializable request payload with the same order number and pay type string pair as the other
 * pay request beans. Both values are returned exactly as set.
 */
package com.galrito.booking.bean;

import java.io.Serializable;

public class VipCardBuyRequestBean implements Serializable {
    private static final long serialVersionUID = -1510749565507793241L;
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
