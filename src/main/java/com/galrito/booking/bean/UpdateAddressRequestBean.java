/*
 * Carries the fields for an address update: a record id plus the receiver's address, name and
 * phone, each set and read on its own with no validation.
 */
package com.galrito.booking.bean;

public class UpdateAddressRequestBean {
    /**
     * id is an Integer, so it is null until set, and unboxing it to int before then throws
     * NullPointerException.
     */
    private Integer id;
    private String receiveAddress;
    private String receiveName;
    private String receivePhone;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }
}
