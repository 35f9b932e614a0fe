/*
 * Holds a reply whose body is a list of entries rather than a single object, next to a code and a
 * msg. Each entry carries an avatar string, a long createTime, a makerLevelName string and a phone
 * string, all plain stored values.
 */
package com.galrito.booking.bean;

import java.util.List;

public class InvitedUserResponseBean {
    /**
     * Body is a List here. It stays null when never set, and the same list reference is returned
     * without copying.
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
        private String avatar;
        /**
         * createTime is a primitive long that defaults to 0 when unset.
         */
        private long createTime;
        private String makerLevelName;
        private String phone;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getMakerLevelName() {
            return makerLevelName;
        }

        public void setMakerLevelName(String makerLevelName) {
            this.makerLevelName = makerLevelName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
