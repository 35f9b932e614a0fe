/*
 * Carries a single int type, which reads 0 until setType is called.
 */
package com.galrito.booking.bean;

public class WithdrawalInquiryRequestBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
