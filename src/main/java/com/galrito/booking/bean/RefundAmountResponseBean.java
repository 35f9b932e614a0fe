/*
 * Holds a response with a String code, a message and a body with an int refund amount and a double
 * total fee.
 */
package com.galrito.booking.bean;

public class RefundAmountResponseBean {
    private BodyBean body;
    /**
     * A String here, unlike the int code of most sibling responses, so it must be compared with
     * equals, and the text "0" is not the number 0.
     */
    private String code;
    private String msg;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class BodyBean {
        private int refundAmount;
        /**
         * The two amounts use different types, so mixing them promotes the int to double; for
         * example, 5 plus 2.5 gives 7.5.
         */
        private double totalFee;

        public int getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(int refundAmount) {
            this.refundAmount = refundAmount;
        }

        public double getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(double totalFee) {
            this.totalFee = totalFee;
        }
    }
}
