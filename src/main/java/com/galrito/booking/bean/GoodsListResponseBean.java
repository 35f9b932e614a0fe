/*
 * Holds a response with an int code, a String msg and a list of BodyBean items. Each item has an
 * int id, image and title Strings, an int type and an Integer needFishballCount. Only the nested
 * BodyBean implements Serializable, so ObjectOutputStream can write a single item, but it throws
 * NotSerializableException for the outer response.
 */
package com.galrito.booking.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsListResponseBean {
    /**
     * Kept by reference, the same way as the list in FishBallBillResponseBean; null until set, and
     * it may also be set to an empty list.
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

    public static class BodyBean implements Serializable {
        /**
         * A fixed value that keeps serialized items readable across compatible edits to the class.
         * Changing it makes previously written items fail to load with InvalidClassException.
         */
        private static final long serialVersionUID = -2988595155003294892L;

        private int id;
        private String image;
        /**
         * Boxed, so an item without this count reads null and needs a check before any arithmetic
         * on it.
         */
        private Integer needFishballCount;
        private String title;
        private int type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public Integer getNeedFishballCount() {
            return needFishballCount;
        }

        public void setNeedFishballCount(Integer needFishballCount) {
            this.needFishballCount = needFishballCount;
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
    }
}
