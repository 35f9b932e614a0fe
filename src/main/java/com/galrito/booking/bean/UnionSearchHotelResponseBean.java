/*
 * Holds a response with an int code, a message and a body describing one place: text details, a
 * list of image strings, two double coordinates and a list of room entries. Each room entry mixes
 * plain strings, boxed Integer counts and prices, a primitive source id and its own image list.
 * Every accessor only stores or returns a value, so nothing here parses the room strings whose
 * names end in Json, checks prices or keeps rooms in any order.
 */
package com.galrito.booking.bean;

import java.util.List;

public class UnionSearchHotelResponseBean {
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
        private String address;
        private String description;
        /**
         * Null until set; getImages returns the stored list, so edits made through it change the
         * body.
         */
        private List<String> images;
        private String name;
        /**
         * The phone and tel strings are stored independently; neither getter falls back to the
         * other when one is null.
         */
        private String phone;
        /**
         * Primitive doubles default to 0.0, so a missing position reads as 0.0 and can't be told
         * apart from a real zero coordinate.
         */
        private double positionX;
        private double positionY;
        /**
         * Null until set and returned as the stored list; room order is whatever the setter
         * received.
         */
        private List<RoomsBean> rooms;
        private String tel;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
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

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        /**
         * One room entry; its boxed fields may each be null on their own, and the int sourceId
         * reads 0 when unset.
         */
        public static class RoomsBean {
            private String area;
            private String bedTypeCn;
            /**
             * Boxed, so a missing count is null rather than 0; check before unboxing, since int n
             * = getCount() throws NullPointerException on null.
             */
            private Integer count;
            private String description;
            /**
             * Three separate device strings are kept, and none is derived from another, so
             * updating one leaves the other two unchanged.
             */
            private String devices;
            private String devicesCn;
            /**
             * Held as raw text; nothing in this class decodes it, so callers that need its parts
             * must parse it themselves.
             */
            private String devicesJson;
            private String extraInfo;
            /**
             * A boxed id, null when unset, unlike the primitive sourceId below.
             */
            private Integer id;
            /**
             * Separate from the body-level images list; the two are neither merged nor shared.
             */
            private List<String> images;
            private Integer maxPeople;
            /**
             * The two prices are independent boxed values. Nothing here checks that one is below
             * the other, and either may be null, so compare them only after null checks; for
             * example, an origPrice of 300 cannot be compared directly with a null referencePrice.
             */
            private Integer origPrice;
            private Integer referencePrice;
            /**
             * Kept as text like devicesJson and read back exactly as stored.
             */
            private String roomInfoJson;
            /**
             * Primitive, reading 0 when unset, while sourceType beside it is a String that stays
             * null.
             */
            private int sourceId;
            private String sourceType;
            private String title;

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getBedTypeCn() {
                return bedTypeCn;
            }

            public void setBedTypeCn(String bedTypeCn) {
                this.bedTypeCn = bedTypeCn;
            }

            public Integer getCount() {
                return count;
            }

            public void setCount(Integer count) {
                this.count = count;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getDevices() {
                return devices;
            }

            public void setDevices(String devices) {
                this.devices = devices;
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

            public Integer getMaxPeople() {
                return maxPeople;
            }

            public void setMaxPeople(Integer maxPeople) {
                this.maxPeople = maxPeople;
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

            public int getSourceId() {
                return sourceId;
            }

            public void setSourceId(int sourceId) {
                this.sourceId = sourceId;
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
        }
    }
}
