/*
 * Serializable response wrapper in code, msg and body form: an integer status code, a message
 * string and a nested BodyBean. The body holds activity, tui, VIP card purchase, commission,
 * promote and gift link strings plus a push sleep time. Every one of those values is a plain
 * string with no parsing here.
 */
package com.galrito.booking.bean;

import java.io.Serializable;

public class RecommendUrlResponseBean implements Serializable {
    private static final long serialVersionUID = -4807936754458976714L;

    /**
     * This is a primitive int, so a response that never sets it reads 0.
     */
    private int code;
    // 提示信息
    private String msg;
    /**
     * Nothing in this class creates a BodyBean, so getBody returns null until setBody is called or
     * a parser fills it. Check it before calling the body getters.
     */
    private BodyBean body;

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

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        private String activityUrl;
        private String tuiUrl;
        private String purchaseVipCard;
        /**
         * The push sleep time is kept as a raw string. Any conversion to a number or time is left
         * to callers.
         */
        private String pushSleepTime;
        private String commissionUrl;
        private String promoteUrl;    // 邀请链接
        private String giftUrl;    // 赠送金明细链接

        public String getActivityUrl() {
            return activityUrl;
        }

        public void setActivityUrl(String activityUrl) {
            this.activityUrl = activityUrl;
        }

        public String getCommissionUrl() {
            return commissionUrl;
        }

        public void setCommissionUrl(String commissionUrl) {
            this.commissionUrl = commissionUrl;
        }

        /**
         * The accessors are not in field order. The promote link's getter and setter are split
         * around the gift link pair.
         */
        public String getPromoteUrl() {
            return promoteUrl;
        }

        public String getGiftUrl() {
            return giftUrl;
        }

        public void setGiftUrl(String giftUrl) {
            this.giftUrl = giftUrl;
        }

        public void setPromoteUrl(String promoteUrl) {
            this.promoteUrl = promoteUrl;
        }

        public String getTuiUrl() {
            return tuiUrl;
        }

        public void setTuiUrl(String tuiUrl) {
            this.tuiUrl = tuiUrl;
        }

        public String getPurchaseVipCard() {
            return purchaseVipCard;
        }

        public void setPurchaseVipCard(String purchaseVipCard) {
            this.purchaseVipCard = purchaseVipCard;
        }

        public String getPushSleepTime() {
            return pushSleepTime;
        }

        public void setPushSleepTime(String pushSleepTime) {
            this.pushSleepTime = pushSleepTime;
        }
    }
}
