/*
 * Holds a receiver's address, name and phone as unchecked strings. AddressResponseBean.BodyBean
 * has the same three plus an id, so values can be copied across one field at a time.
 */
package com.galrito.booking.bean;

public class AddAddressRequestBean {
    private String receiveAddress;
    private String receiveName;
    private String receivePhone;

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
