/*
 * Reply of getAccountInfo: an int code, a message, and a nested body with a gift URL, an invite
 * id, a people count and a total amount.
 */
package com.galrito.booking.bean;

public class AccountInfoResponseBean {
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
     * Static, so an instance can be created on its own without an outer AccountInfoResponseBean.
     */
    public static class BodyBean {
        private String giftUrl;
        private String inviteId;
        private int peopleSize;
        /**
         * Boxed, unlike peopleSize: if never set it stays null while peopleSize reads 0, and
         * unboxing a null total into an int throws NullPointerException.
         */
        private Integer totalInAmount;

        public String getGiftUrl() {
            return giftUrl;
        }

        public void setGiftUrl(String giftUrl) {
            this.giftUrl = giftUrl;
        }

        public String getInviteId() {
            return inviteId;
        }

        public void setInviteId(String inviteId) {
            this.inviteId = inviteId;
        }

        public int getPeopleSize() {
            return peopleSize;
        }

        public void setPeopleSize(int peopleSize) {
            this.peopleSize = peopleSize;
        }

        public Integer getTotalInAmount() {
            return totalInAmount;
        }

        public void setTotalInAmount(Integer totalInAmount) {
            this.totalInAmount = totalInAmount;
        }
    }
}
