/*
 * Reply of getC2BSearch, built from nested static classes. The outer object holds an int code, msg
 * and a body, and the body holds its own message and a list. Room details sit in RoomInfoBean
 * under HotelInfoC2bHotelSearchRoomInfoVosBean. The outer class, the body and the list entries are
 * Serializable, so a parsed reply can go into an Intent or Bundle whole.
 */
package com.galrito.booking.bean;

import java.io.Serializable;
import java.util.List;

public class BackHotelInfoResponseBean implements Serializable {
    /**
     * Each Serializable class here pins its own serialVersionUID. Changing a value makes copies
     * serialized earlier fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 9169348204398800570L;

    private BodyBean body;
    /**
     * A primitive int, so a reply without a code leaves it at 0, not null.
     */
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

    public static class BodyBean implements Serializable {
        private static final long serialVersionUID = -8896376681797110898L;

        /**
         * Stays null if never set, so check it before iterating. Null and an empty list are
         * different cases.
         */
        private List<ListBean> list;
        /**
         * Separate from the outer msg, so the two can carry different text.
         */
        private String message;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Holds no fields of its own; it only scopes the nested room classes under the list entry
         * type.
         */
        public static class ListBean implements Serializable {
            private static final long serialVersionUID = 3239622049367653191L;

            /**
             * Not Serializable, unlike the classes around it. It is not a field of ListBean, so
             * serializing a ListBean never reaches it.
             */
            public static class HotelInfoC2bHotelSearchRoomInfoVosBean {
                private RoomInfoBean roomInfo;

                public RoomInfoBean getRoomInfo() {
                    return roomInfo;
                }

                public void setRoomInfo(RoomInfoBean roomInfo) {
                    this.roomInfo = roomInfo;
                }

                public static class RoomInfoBean {
                    /**
                     * Counts and prices here are boxed Integers that stay null when unset.
                     * Unboxing one into an int, as in arithmetic or a comparison with an int,
                     * throws NullPointerException.
                     */
                    private Integer available;
                    private String bedTypeCn;
                    private Integer curPrice;
                    private String description;
                    private String devicesCn;
                    private String extraInfo;
                    /**
                     * A primitive int, unlike id, so an unset hotelId reads 0 and cannot be told
                     * apart from a real 0.
                     */
                    private int hotelId;
                    private Integer id;
                    /**
                     * With both prices set, origPrice minus curPrice gives the gap between them;
                     * for example, 300 and 258 give 42. If either is null, that subtraction
                     * throws.
                     */
                    private Integer origPrice;
                    private String title;
                    private Integer vipAvailable;

                    public Integer getAvailable() {
                        return available;
                    }

                    public void setAvailable(Integer available) {
                        this.available = available;
                    }

                    public String getBedTypeCn() {
                        return bedTypeCn;
                    }

                    public void setBedTypeCn(String bedTypeCn) {
                        this.bedTypeCn = bedTypeCn;
                    }

                    public Integer getCurPrice() {
                        return curPrice;
                    }

                    public void setCurPrice(Integer curPrice) {
                        this.curPrice = curPrice;
                    }

                    public String getDescription() {
                        return description;
                    }

                    public void setDescription(String description) {
                        this.description = description;
                    }

                    public String getDevicesCn() {
                        return devicesCn;
                    }

                    public void setDevicesCn(String devicesCn) {
                        this.devicesCn = devicesCn;
                    }

                    public String getExtraInfo() {
                        return extraInfo;
                    }

                    public void setExtraInfo(String extraInfo) {
                        this.extraInfo = extraInfo;
                    }

                    public int getHotelId() {
                        return hotelId;
                    }

                    public void setHotelId(int hotelId) {
                        this.hotelId = hotelId;
                    }

                    public Integer getId() {
                        return id;
                    }

                    public void setId(Integer id) {
                        this.id = id;
                    }

                    public Integer getOrigPrice() {
                        return origPrice;
                    }

                    public void setOrigPrice(Integer origPrice) {
                        this.origPrice = origPrice;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public Integer getVipAvailable() {
                        return vipAvailable;
                    }

                    public void setVipAvailable(Integer vipAvailable) {
                        this.vipAvailable = vipAvailable;
                    }
                }
            }
        }
    }
}
