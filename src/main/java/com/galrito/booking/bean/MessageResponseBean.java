/*
 * Holds a reply with code and msg plus a body that wraps a list of message entries. Each entry
 * holds content, title, iconUrl and url strings, a long createdTime and an int type. All members
 * are plain stored values with no logic, so setter call order does not matter and the last call
 * for a field wins.
 */
package com.galrito.booking.bean;

import java.util.List;

public class MessageResponseBean {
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
         * Null when the body carries no list, so callers check before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String content;
            /**
             * createdTime is a long, so it holds values beyond int range. It reads 0 when never
             * set.
             */
            private long createdTime;
            private String iconUrl;
            private String title;
            /**
             * type is a primitive int, so an unset entry reads as 0 and cannot be told apart from
             * a type of 0.
             */
            private int type;
            private String url;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(long createdTime) {
                this.createdTime = createdTime;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
