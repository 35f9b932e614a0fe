/*
 * Carries an order number and a refund reason as request strings, each stored and returned
 * unchanged, with no checks on length or content.
 */
package com.galrito.booking.bean;

public class RefundOrderRequestBean {
    private String orderNo;
    private String refundReason;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }
}
