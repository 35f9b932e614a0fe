/*
 * Holds a search response: an Integer code, a String msg and a BodyBean wrapping a list of
 * ListBean results. Each ListBean has scalar hotel fields, a list of installation Strings and a
 * list of RoomsBean entries, and each RoomsBean holds Integer counts and prices, descriptive
 * Strings and an image list. Reaching a room goes from response to body to list to result to rooms
 * to room, and every reference on that path is null until set. No class here implements
 * Serializable, unlike the room entry in HotelDetailResponseBean.
 */
package com.galrito.booking.bean;

import java.util.List;

public class HotelSearchResponseBean {
    private BodyBean body;
    /**
     * Boxed, so a missing code is null and must be checked before it is unboxed or compared with
     * an int.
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
         * Stored and returned by reference; null and empty are both possible, and the code does
         * not tell them apart.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Each instance is one hotel result. Its fields are set one by one through setters, and no
         * method fills in defaults, so any field left unset keeps its Java default.
         */
        public static class ListBean {
            /**
             * A primitive double, so a result without a distance reads 0.0, which looks the same
             * as a hotel at distance zero.
             */
            private double distance;
            /**
             * Boxed, so an absent value is null rather than 0.
             */
            private Integer enabledCoupon;
            private String extraInfo;
            private Integer id;
            /**
             * A list of Strings kept by reference; the bean neither copies nor sorts it.
             */
            private List<String> installation;
            /**
             * An int here but an Integer in RoomsBean, so a hotel's minimum reads 0 when unset
             * while a room's reads null.
             */
            private int minPrice;
            /**
             * A boolean, so its getter is isMore rather than getMore under the bean naming rule.
             * It defaults to false when not set.
             */
            private boolean more;
            private String name;
            private String phone;
            /**
             * Doubles here, while HotelSearchRequestBean and HotelVipSearchRequestBean take
             * positions as Strings, so sending these back requires converting them to text.
             */
            private double positionX;
            private double positionY;
            /**
             * Nested RoomsBean entries kept by reference; null until set, with no check against
             * the hotel's id.
             */
            private List<RoomsBean> rooms;
            /**
             * Boxed, so a result without a score reads null and needs a check before unboxing.
             */
            private Integer score;
            private String sourceType;
            /**
             * Kept as a String rather than a number, so any ordering by it is text ordering unless
             * a caller parses it.
             */
            private String star;
            private String tel;

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public Integer getEnabledCoupon() {
                return enabledCoupon;
            }

            public void setEnabledCoupon(Integer enabledCoupon) {
                this.enabledCoupon = enabledCoupon;
            }

            public String getExtraInfo() {
                return extraInfo;
            }

            public void setExtraInfo(String extraInfo) {
                this.extraInfo = extraInfo;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public List<String> getInstallation() {
                return installation;
            }

            public void setInstallation(List<String> installation) {
                this.installation = installation;
            }

            public int getMinPrice() {
                return minPrice;
            }

            public void setMinPrice(int minPrice) {
                this.minPrice = minPrice;
            }

            public boolean isMore() {
                return more;
            }

            public void setMore(boolean more) {
                this.more = more;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public List<RoomsBean> getRooms() {
                return rooms;
            }

            public void setRooms(List<RoomsBean> rooms) {
                this.rooms = rooms;
            }

            public Integer getScore() {
                return score;
            }

            public void setScore(Integer score) {
                this.score = score;
            }

            public String getSourceType() {
                return sourceType;
            }

            public void setSourceType(String sourceType) {
                this.sourceType = sourceType;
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
             * Not Serializable, unlike HotelDetailResponseBean's room entry, so ObjectOutputStream
             * rejects it with NotSerializableException.
             */
            public static class RoomsBean {
                /**
                 * Boxed like vipAvailable, so each can be null, and neither is derived from the
                 * other.
                 */
                private Integer available;
                private String bedTypeCn;
                private String description;
                private String devicesCn;
                private String devicesJson;
                /**
                 * A separate field from ListBean's extraInfo; setting one on a hotel does not
                 * affect its rooms.
                 */
                private String extraInfo;
                /**
                 * A primitive int that reads 0 when unset. Nothing checks that it matches the id
                 * of the enclosing ListBean.
                 */
                private int hotelId;
                private Integer id;
                /**
                 * Declared as List, whereas HotelDetailResponseBean uses ArrayList, so copying
                 * images from this bean to that one needs a new ArrayList.
                 */
                private List<String> images;
                /**
                 * Boxed, so a room without a minimum count reads null rather than 0.
                 */
                private Integer minCount;
                /**
                 * minPrice, origPrice and referencePrice are independent Integers with no derived
                 * relation in code, and each may be null.
                 */
                private Integer minPrice;
                private Integer origPrice;
                private Integer referencePrice;
                /**
                 * Raw text; nothing here parses it, so errors in its contents surface only where
                 * it is later read.
                 */
                private String roomInfoJson;
                private String sourceType;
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

                public List<String> getImages() {
                    return images;
                }

                public void setImages(List<String> images) {
                    this.images = images;
                }

                public Integer getMinCount() {
                    return minCount;
                }

                public void setMinCount(Integer minCount) {
                    this.minCount = minCount;
                }

                public Integer getMinPrice() {
                    return minPrice;
                }

                public void setMinPrice(Integer minPrice) {
                    this.minPrice = minPrice;
                }

                public Integer getOrigPrice() {
                    return origPrice;
                }

                public void setOrigPrice(Integer origPrice) {
                    this.origPrice = origPrice;
                }

                public Integer getReferencePrice() {
                    return referencePrice;
                }

                public void setReferencePrice(Integer referencePrice) {
                    this.referencePrice = referencePrice;
                }

                public String getRoomInfoJson() {
                    return roomInfoJson;
                }

                public void setRoomInfoJson(String roomInfoJson) {
                    this.roomInfoJson = roomInfoJson;
                }

                public String getSourceType() {
                    return sourceType;
                }

                public void setSourceType(String sourceType) {
                    this.sourceType = sourceType;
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
