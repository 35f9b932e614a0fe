/*
 * Holds a reply whose body wraps one list of ListBean entries, each with a hotel id, name, image,
 * content text and two prices. The entries are reached through getBody().getList(), and both links
 * are null until set.
 */
package com.galrito.booking.bean;

import java.util.List;

public class VipRecommendHotelResponseBean {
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
        private List<ListBean> list;

        /**
         * getList returns the stored list itself, so sorting or filtering it in place changes this
         * bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String content;
            /**
             * hotelId is a primitive int, so an entry with no id set reads 0.
             */
            private int hotelId;
            private String hotelName;
            private String image;
            /**
             * payPrice and salePrice are Integers and may each be null. Comparing them, for
             * example salePrice 300 against payPrice 260 for a gap of 40, requires both to be
             * non-null first.
             */
            private Integer payPrice;
            private Integer salePrice;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getHotelId() {
                return hotelId;
            }

            public void setHotelId(int hotelId) {
                this.hotelId = hotelId;
            }

            public String getHotelName() {
                return hotelName;
            }

            public void setHotelName(String hotelName) {
                this.hotelName = hotelName;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public Integer getPayPrice() {
                return payPrice;
            }

            public void setPayPrice(Integer payPrice) {
                this.payPrice = payPrice;
            }

            public Integer getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(Integer salePrice) {
                this.salePrice = salePrice;
            }
        }
    }
}
