/*
 * Pairs an orderNo with a score, both strings, so no numeric range is enforced on the score.
 */
package com.galrito.booking.bean;

public class EvaluateRequestBean {
    private String orderNo;
    private String score;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
