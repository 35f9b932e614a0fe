/*
 * Pairs a token string with a nested User_infoBean of profile fields. getUser_info returns the
 * stored instance itself, so changes made through it show up in this object. Nothing is filled by
 * default: object fields start null and int fields start 0.
 */
package com.galrito.booking.bean;

public class UserInfoMsgBean {
    private String token;
    private User_infoBean user_info;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public User_infoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(User_infoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Static nested, so it can be created without an enclosing UserInfoMsgBean.
     */
    public static class User_infoBean {
        private String avatar;
        /**
         * id, newFlag and status are primitive ints, so an unset value cannot be told apart from a
         * real 0.
         */
        private int id;
        private int newFlag;
        private String nickname;
        private String password;
        private String phone;
        private int status;
        /**
         * vipStatus is an Integer, unlike the int status field, so it can be null and must be
         * checked before unboxing.
         */
        private Integer vipStatus;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getNewFlag() {
            return newFlag;
        }

        public void setNewFlag(int newFlag) {
            this.newFlag = newFlag;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Integer getVipStatus() {
            return vipStatus;
        }

        public void setVipStatus(Integer vipStatus) {
            this.vipStatus = vipStatus;
        }
    }
}
