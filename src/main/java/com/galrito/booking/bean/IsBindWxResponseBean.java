/*
 * Holds a reply with code, msg and a body carrying a boolean flag plus nickName and openId
 * strings. Values are stored and returned unchanged.
 */
package com.galrito.booking.bean;

public class IsBindWxResponseBean {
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
         * flag defaults to false, so a missing value reads as false.
         */
        private boolean flag;
        private String nickName;
        private String openId;

        /**
         * The boolean getter uses the is prefix, so JavaBeans introspection maps it to a property
         * named flag.
         */
        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }
    }
}
