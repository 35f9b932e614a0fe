/*
 * Carries a single order number string for a request, stored and returned unchanged.
 */
package com.galrito.booking.bean;

public class RefundAmountRequestBean {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
