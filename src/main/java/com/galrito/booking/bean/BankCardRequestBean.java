/*
 * Gathers five strings (bankCard, bankName, branchName, token and userName) into one mutable
 * object. Each setter stores its argument as given, with no trimming, null check or format check,
 * so any validation has to happen before the object is filled.
 */
package com.galrito.booking.bean;

public class BankCardRequestBean {
    private String bankCard;
    private String bankName;
    private String branchName;
    private String token;
    private String userName;

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
