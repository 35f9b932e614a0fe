/*
 * Reply of getAddressDetail: an int code and one receiver address, with its id, in the nested
 * body. Unlike most replies here, it has no msg field.
 */
package com.galrito.booking.bean;

import java.io.Serializable;

public class AddressResponseBean {
    private BodyBean body;
    private int code;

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

    /**
     * Only the nested body is Serializable, so the address alone, not the whole reply, can be put
     * in an Intent or Bundle.
     */
    public static class BodyBean implements Serializable {
        /**
         * Fixed so that serialized copies stay readable after compatible edits to the class.
         */
        private static final long serialVersionUID = -356046651561780105L;

        /**
         * Boxed, so it stays null until set, and unboxing a null id throws.
         */
        private Integer id;
        private String receiveAddress;
        private String receiveName;
        private String receivePhone;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public void setReceiveAddress(String receiveAddress) {
            this.receiveAddress = receiveAddress;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public String getReceivePhone() {
            return receivePhone;
        }

        public void setReceivePhone(String receivePhone) {
            this.receivePhone = receivePhone;
        }
    }
}
