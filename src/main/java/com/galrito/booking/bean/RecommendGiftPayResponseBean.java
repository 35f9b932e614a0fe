/*
 * Holds a response with a boxed Integer code, a message and a body that pairs an order number with
 * a payInfo string. Nothing is validated; setters store and getters return as given.
 */
package com.galrito.booking.bean;

public class RecommendGiftPayResponseBean {
    private BodyBean body;
    /**
     * Null when unset, so callers need a null check before treating it as an int.
     */
    private Integer code;
    private String msg;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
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
         * Both body strings stay null until set and are kept as opaque text.
         */
        private String orderNo;
        private String payInfo;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPayInfo() {
            return payInfo;
        }

        public void setPayInfo(String payInfo) {
            this.payInfo = payInfo;
        }
    }
}
