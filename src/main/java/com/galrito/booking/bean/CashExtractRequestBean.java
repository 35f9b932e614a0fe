/*
 * Holds amount, amountType, openId, type and wxType for one request in a mutable object with
 * unchecked setters.
 */
package com.galrito.booking.bean;

public class CashExtractRequestBean {
    /**
     * Primitive ints default to 0, so an amount or amountType that was never set is
     * indistinguishable from zero; no sign or range is checked.
     */
    private int amount;
    private int amountType;
    private String openId;
    private String type;
    private String wxType;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmountType() {
        return amountType;
    }

    public void setAmountType(int amountType) {
        this.amountType = amountType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWxType() {
        return wxType;
    }

    public void setWxType(String wxType) {
        this.wxType = wxType;
    }
}
