/*
 * Mirrors a nested hotel search reply as plain mutable objects with getters and setters. At the
 * top sit a code and a msg next to a body. The body's list holds one entry per hotel, each hotel
 * entry holds a room list, and each room wraps a room-info object. No method computes anything:
 * each getter returns the stored value or reference and each setter overwrites it, so whatever
 * fills these objects decides their whole state. A reader walking from body to list to roomList to
 * roomInfo must check each level for null, because unset object, list and Integer fields stay
 * null.
 */
package com.galrito.booking.bean;

import java.util.List;

public class HotelVipSearchResponseBean {
    /**
     * Null until setBody runs. getBody hands back this same object, so changes made through it
     * show up in this response.
     */
    private BodyBean body;
    /**
     * Primitive, so an absent value reads as 0 and cannot be told apart from an explicit 0.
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

    public static class BodyBean {
        /**
         * Stored and returned as the same reference, with no copy. A null list and an empty list
         * both mean no hotels, but only the empty one can be looped over without a null check.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * distance, positionX and positionY are doubles that default to 0.0. Nothing here
             * checks their range or converts their units.
             */
            private double distance;
            private int hotelId;
            private String hotelName;
            private String imgUrl;
            /**
             * installation is kept exactly as given and is null when never set.
             */
            private List<String> installation;
            /**
             * phone and tel are two separate string fields with no link between them in this
             * class. Setting one leaves the other untouched.
             */
            private String phone;
            private double positionX;
            private double positionY;
            private List<RoomListBean> roomList;
            /**
             * score is boxed, so unlike hotelId it can be null. Unboxing a null, as in int s =
             * getScore(), throws NullPointerException.
             */
            private Integer score;
            /**
             * star is held as a String, so any numeric comparison needs parsing by the caller.
             */
            private String star;
            private String tel;

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public int getHotelId() {
                return hotelId;
            }

            public void setHotelId(int hotelId) {
                this.hotelId = hotelId;
            }

            public String getHotelName() {
                return hotelName;
            }

            public void setHotelName(String hotelName) {
                this.hotelName = hotelName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public List<String> getInstallation() {
                return installation;
            }

            public void setInstallation(List<String> installation) {
                this.installation = installation;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public double getPositionX() {
                return positionX;
            }

            public void setPositionX(double positionX) {
                this.positionX = positionX;
            }

            public double getPositionY() {
                return positionY;
            }

            public void setPositionY(double positionY) {
                this.positionY = positionY;
            }

            public List<RoomListBean> getRoomList() {
                return roomList;
            }

            public void setRoomList(List<RoomListBean> roomList) {
                this.roomList = roomList;
            }

            public Integer getScore() {
                return score;
            }

            public void setScore(Integer score) {
                this.score = score;
            }

            public String getStar() {
                return star;
            }

            public void setStar(String star) {
                this.star = star;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            /**
             * One room option. count, payPrice and salePrice are all Integer and may each be null
             * on their own, and no field here is derived from another. Any difference between two
             * prices must be computed by the caller after null-checking both.
             */
            public static class RoomListBean {
                private Integer count;
                private Integer payPrice;
                /**
                 * Nested room-info bean, null when absent.
                 */
                private RoomInfoBean roomInfo;
                private Integer salePrice;

                public Integer getCount() {
                    return count;
                }

                public void setCount(Integer count) {
                    this.count = count;
                }

                public Integer getPayPrice() {
                    return payPrice;
                }

                public void setPayPrice(Integer payPrice) {
                    this.payPrice = payPrice;
                }

                public RoomInfoBean getRoomInfo() {
                    return roomInfo;
                }

                public void setRoomInfo(RoomInfoBean roomInfo) {
                    this.roomInfo = roomInfo;
                }

                public Integer getSalePrice() {
                    return salePrice;
                }

                public void setSalePrice(Integer salePrice) {
                    this.salePrice = salePrice;
                }

                /**
                 * Room details. This hotelId is a primitive int separate from the hotel entry's
                 * hotelId, and nothing keeps the two equal. An unset one reads as 0.
                 */
                public static class RoomInfoBean {
                    private String bedTypeCn;
                    private String description;
                    private String devicesCn;
                    /**
                     * devicesJson and roomInfoJson are held as raw strings. Nothing in this class
                     * parses them.
                     */
                    private String devicesJson;
                    private String extraInfo;
                    private int hotelId;
                    /**
                     * id and origPrice are boxed and may be null, whereas hotelId defaults to 0.
                     */
                    private Integer id;
                    private Integer origPrice;
                    private String roomInfoJson;
                    private String title;
                    /**
                     * vipAvailable is an Integer rather than a boolean, so callers compare its
                     * value instead of testing it as a flag. Null means it was never set.
                     */
                    private Integer vipAvailable;

                    public String getBedTypeCn() {
                        return bedTypeCn;
                    }

                    public void setBedTypeCn(String bedTypeCn) {
                        this.bedTypeCn = bedTypeCn;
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

                    public String getDevicesJson() {
                        return devicesJson;
                    }

                    public void setDevicesJson(String devicesJson) {
                        this.devicesJson = devicesJson;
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

                    public String getRoomInfoJson() {
                        return roomInfoJson;
                    }

                    public void setRoomInfoJson(String roomInfoJson) {
                        this.roomInfoJson = roomInfoJson;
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
