/*
 * Wraps a code, a message and a list of entries, each holding content, an iconUrl string and a
 * long createTime.
 */
package com.galrito.booking.bean;

import java.util.List;

public class CardDetailListResponseBean {
    /**
     * Here body is a list directly rather than a single nested object. It is null until set, and
     * its getter returns the same list, so edits through it change the bean.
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
        private String content;
        /**
         * A primitive long, so an entry whose createTime was never set reads 0.
         */
        private long createTime;
        private String iconUrl;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
