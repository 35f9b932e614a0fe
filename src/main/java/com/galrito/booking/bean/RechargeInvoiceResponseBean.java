/*
 * Holds a response made of an int code and a body that wraps a list of entries, each with a
 * checked flag, a long created time, an order number string and an int pay amount. Every member is
 * a plain stored property: setters assign without checks and getters return what was stored, so
 * list contents are shared with whoever set them.
 */
package com.galrito.booking.bean;

import java.util.List;

public class RechargeInvoiceResponseBean {
    private BodyBean body;
    /**
     * Primitive, so a code that was never set reads as 0.
     */
    private int code;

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

    public static class BodyBean {
        /**
         * Null until set; getList hands out the same list object, so changes made through it show
         * up in this body.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Defaults to false, and the int pay amount and long created time below default to 0
             * when unset.
             */
            private boolean checked;
            private long createdTime;
            private String orderNo;
            private int payAmount;

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public long getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(long createdTime) {
                this.createdTime = createdTime;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public int getPayAmount() {
                return payAmount;
            }

            public void setPayAmount(int payAmount) {
                this.payAmount = payAmount;
            }
        }
    }
}
