/*
 * Only the nested BodyBean carries data, an icon and a title, both strings. The outer class has no
 * fields, code or message of its own.
 */
package com.galrito.booking.bean;

public class AdvantageResponseBean {
    public static class BodyBean {
        private String picIcon;
        private String title;

        public String getPicIcon() {
            return picIcon;
        }

        public void setPicIcon(String picIcon) {
            this.picIcon = picIcon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
