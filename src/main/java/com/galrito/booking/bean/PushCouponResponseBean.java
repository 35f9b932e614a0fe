/*
 * Holds a reply with code, msg and a body carrying a title and a list of coupon entries. Each
 * entry has a long overTime, an int price, a title, an int type and an Integer validFee. The
 * body's title and each entry's title are separate fields.
 */
package com.galrito.booking.bean;

import java.util.List;

public class PushCouponResponseBean {
    private BodyBean body;
    /**
     * code is an Integer here, unlike the int code in the other reply beans, so it can be null.
     * Comparing it with == against an int literal unboxes it and throws NullPointerException when
     * it is null.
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
        private List<ListBean> list;
        private String title;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class ListBean {
            private long overTime;
            private int price;
            private String title;
            private int type;
            /**
             * validFee is boxed and may be null, while price is a primitive int that defaults to
             * 0. Nothing here compares the two.
             */
            private Integer validFee;

            public long getOverTime() {
                return overTime;
            }

            public void setOverTime(long overTime) {
                this.overTime = overTime;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public Integer getValidFee() {
                return validFee;
            }

            public void setValidFee(Integer validFee) {
                this.validFee = validFee;
            }
        }
    }
}
