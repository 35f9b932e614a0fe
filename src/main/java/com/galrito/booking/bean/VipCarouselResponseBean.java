/*
 * Holds a reply whose body is a list of entries, each an image string and a url string, alongside
 * an int code and a message.
 */
package com.galrito.booking.bean;

import java.util.List;

public class VipCarouselResponseBean {
    /**
     * body is null until set, not an empty list, so iterating without a check throws. getBody
     * returns the same list object that was set.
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
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
