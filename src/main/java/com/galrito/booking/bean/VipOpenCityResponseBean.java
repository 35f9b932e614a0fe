/*
 * Holds a reply whose body wraps one list, normal, of NormalBean entries, each carrying text,
 * image and position fields as strings. Reaching an entry takes getBody().getNormal().get(i), and
 * both body and normal are null until set.
 */
package com.galrito.booking.bean;

import java.util.List;

public class VipOpenCityResponseBean {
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
         * getNormal returns the stored list itself, so adding or removing entries through it
         * changes this bean's content.
         */
        private List<NormalBean> normal;

        public List<NormalBean> getNormal() {
            return normal;
        }

        public void setNormal(List<NormalBean> normal) {
            this.normal = normal;
        }

        /**
         * Static nested inside BodyBean, so code outside refers to it as BodyBean.NormalBean.
         */
        public static class NormalBean {
            private String description;
            private String image;
            /**
             * lat and lnt are Strings, so any numeric use needs parsing, which fails on null or on
             * text that is not a number; for example, Double.parseDouble(null) throws
             * NullPointerException.
             */
            private String lat;
            private String lnt;
            private String name;
            private String pinyin;
            private String title;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLnt() {
                return lnt;
            }

            public void setLnt(String lnt) {
                this.lnt = lnt;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPinyin() {
                return pinyin;
            }

            public void setPinyin(String pinyin) {
                this.pinyin = pinyin;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
