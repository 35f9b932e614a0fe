/*
 * Holds a result made of an int code, a message string and a nested body of four strings:
 * bankCard, bankName, branchName and userName. All values are set through plain setters. The outer
 * class and the nested body both implement Serializable, so a whole instance, body included, can
 * pass through Java object serialization.
 */
package com.galrito.booking.bean;

import java.io.Serializable;

public class BankCardInfoResponseBean implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * an InvalidClassException.
     */
    private static final long serialVersionUID = -465030257076503429L;

    private BodyBean body;
    private int code;
    private String msg;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Must stay Serializable itself, or serializing an outer object whose body is set throws
     * NotSerializableException.
     */
    public static class BodyBean implements Serializable {
        private static final long serialVersionUID = -9152469306472685196L;

        private String bankCard;
        private String bankName;
        private String branchName;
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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
