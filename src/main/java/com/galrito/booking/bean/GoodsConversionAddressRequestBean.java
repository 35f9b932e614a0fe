/*
 * Holds an int id and four Strings: receiveAddress, receiveName, receivePhone and token. The id
 * reads 0 until set and each String stays null until its setter runs. No method trims, checks or
 * combines the values; each is stored exactly as given.
 */
package com.galrito.booking.bean;

public class GoodsConversionAddressRequestBean {
    private int id;
    private String receiveAddress;
    private String receiveName;
    private String receivePhone;
    /**
     * Same kind of token field as GoodsConversionRequestBean, which pairs a token with an id alone
     * and none of the receive fields.
     */
    private String token;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
