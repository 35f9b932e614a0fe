/*
 * Holds a reply with a code, a msg and one body object of invite details. The body has a count, an
 * inviteCode string, a makerLevel, a price and a purchaseVipCard string. Getters return stored
 * values unchanged, setters overwrite them, and nothing is computed.
 */
package com.galrito.booking.bean;

public class InvitedDetailResponseBean {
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

    public static class BodyBean {
        /**
         * count, makerLevel and price are Integer, so each may be null. Each must be checked
         * before it is unboxed for arithmetic.
         */
        private Integer count;
        private String inviteCode;
        private Integer makerLevel;
        private Integer price;
        /**
         * purchaseVipCard is a String rather than a boolean, so its value is passed through as
         * text.
         */
        private String purchaseVipCard;

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public Integer getMakerLevel() {
            return makerLevel;
        }

        public void setMakerLevel(Integer makerLevel) {
            this.makerLevel = makerLevel;
        }

        public Integer getPrice() {
            return price;
        }

        public void setPrice(Integer price) {
            this.price = price;
        }

        public String getPurchaseVipCard() {
            return purchaseVipCard;
        }

        public void setPurchaseVipCard(String purchaseVipCard) {
            this.purchaseVipCard = purchaseVipCard;
        }
    }
}
