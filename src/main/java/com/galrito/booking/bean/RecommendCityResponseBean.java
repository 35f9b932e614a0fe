/*
 * Holds a response with an int code, a message and a list of entries, each pairing a city name
 * with an id. Every accessor stores or returns its value as given.
 */
package com.galrito.booking.bean;

import java.util.List;

public class RecommendCityResponseBean {
    /**
     * Null until set; the getter shares the stored list rather than copying it.
     */
    private List<BodyBean> body;
    private int code;
    private String msg;

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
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
        private String cityName;
        /**
         * The id is a String here, so it is compared as text, not as a number.
         */
        private String id;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
