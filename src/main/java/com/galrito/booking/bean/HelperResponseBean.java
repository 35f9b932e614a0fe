/*
 * Holds a response of an Integer code, a String msg and a BodyBean that wraps a list of ListBean
 * entries, each a pair of caption and content Strings. Reaching an entry goes from response to
 * body to list to element, and any link in that chain can be null, so each step needs its own
 * check.
 */
package com.galrito.booking.bean;

import java.util.List;

public class HelperResponseBean {
    private BodyBean body;
    /**
     * Boxed, unlike the int code in FishBallBillResponseBean, so a missing code reads null, and
     * comparing it against an int with == then throws NullPointerException.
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
         * Stored and returned by reference with no defensive copy, so caller edits to the list
         * change this body.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String caption;
            private String content;

            public String getCaption() {
                return caption;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
