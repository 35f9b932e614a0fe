/*
 * Holds a detail response: an Integer code, a String msg and a BodyBean that pairs one
 * HotelInfoBean with a list of room entries. HotelInfoBean carries descriptive Strings, a list of
 * picture Strings, an Integer enabledCoupon and two double positions. Each room entry carries
 * Integer counts and prices, several descriptive Strings, an ArrayList of image Strings and an int
 * hotelId. Every accessor stores or returns its field directly, so lists passed in stay shared
 * with the caller, and every reference field is null until its setter runs. Of these classes, only
 * the room entry implements Serializable.
 */
package com.galrito.booking.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelDetailResponseBean {
    /**
     * Null until setBody runs, so both getHotelInfo and the room list must be reached through a
     * null check on this field first.
     */
    private BodyBean body;
    /**
     * Boxed, so an absent code is null rather than 0, and code that unboxes it must check for null
     * first.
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
         * A single object rather than a list, so a body describes one hotel; it is null until
         * setHotelInfo runs.
         */
        private HotelInfoBean hotelInfo;
        /**
         * Each element is a HotelInfoHotelSearchHotelInfoRoomInfoVosBean, kept in the order the
         * list was given. The code does not tell a null list from an empty one, so callers should
         * handle both.
         */
        private List<HotelInfoHotelSearchHotelInfoRoomInfoVosBean> hotelInfoHotelSearchHotelInfoRoomInfoVos;

        public HotelInfoBean getHotelInfo() {
            return hotelInfo;
        }

        public void setHotelInfo(HotelInfoBean hotelInfo) {
            this.hotelInfo = hotelInfo;
        }

        /**
         * The getter and setter names repeat the field name exactly, in the usual bean pattern, so
         * renaming the field means renaming both methods to keep the property name aligned.
         */
        public List<HotelInfoHotelSearchHotelInfoRoomInfoVosBean> getHotelInfoHotelSearchHotelInfoRoomInfoVos() {
            return hotelInfoHotelSearchHotelInfoRoomInfoVos;
        }

        public void setHotelInfoHotelSearchHotelInfoRoomInfoVos(List<HotelInfoHotelSearchHotelInfoRoomInfoVosBean> hotelInfoHotelSearchHotelInfoRoomInfoVos) {
            this.hotelInfoHotelSearchHotelInfoRoomInfoVos = hotelInfoHotelSearchHotelInfoRoomInfoVos;
        }

        /**
         * Static nested, so it can be created without a BodyBean instance and then attached with
         * setHotelInfo.
         */
        public static class HotelInfoBean {
            private String address;
            private String description;
            /**
             * Boxed, so a hotel without this value reads null and needs a check before unboxing
             * into an int.
             */
            private Integer enabledCoupon;
            /**
             * Declared as List, while the room entry below declares images as ArrayList, so any
             * List implementation can be set here.
             */
            private List<String> hotelPics;
            private String name;
            private String phone;
            /**
             * A primitive double with a default of 0.0, so a missing position reads as 0.0 and
             * cannot be told apart from a real zero coordinate.
             */
            private double positionX;
            private double positionY;
            /**
             * Kept separate from phone, and no method copies or compares one to the other, so each
             * must be set on its own.
             */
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

            public Integer getEnabledCoupon() {
                return enabledCoupon;
            }

            public void setEnabledCoupon(Integer enabledCoupon) {
                this.enabledCoupon = enabledCoupon;
            }

            public List<String> getHotelPics() {
                return hotelPics;
            }

            public void setHotelPics(List<String> hotelPics) {
                this.hotelPics = hotelPics;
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

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }
        }

        /**
         * Implements Serializable, unlike the classes that enclose it. Its fields are Strings,
         * Integers, an int and an ArrayList of Strings, all of which are serializable types, so
         * ObjectOutputStream can write an entry on its own.
         */
        public static class HotelInfoHotelSearchHotelInfoRoomInfoVosBean implements Serializable {
            /**
             * A fixed value that keeps written entries loadable after compatible class edits;
             * changing it makes older serialized entries fail with InvalidClassException.
             */
            private static final long serialVersionUID = -312237463293129180L;

            private String area;
            /**
             * Boxed like vipAvailable and roomCount, so each can be null; unboxing any of them
             * without a check throws NullPointerException.
             */
            private Integer available;
            private String bedTypeCn;
            private Integer count;
            /**
             * curPrice, origPrice, payPrice and salePrice are four independent Integers. No method
             * derives one from another, so setting one leaves the others as they were.
             */
            private Integer curPrice;
            private String description;
            /**
             * devices, devicesCn and devicesJson are three separate Strings with no link in code;
             * updating one never updates the other two.
             */
            private String devices;
            private String devicesCn;
            private String devicesJson;
            /**
             * A primitive int, unlike the boxed id, so it reads 0 rather than null when unset.
             */
            private int hotelId;
            private Integer id;
            /**
             * Declared as the concrete ArrayList, so setImages will not accept a List of another
             * type; callers holding one must first copy it into a new ArrayList.
             */
            private ArrayList<String> images;
            private Integer maxPeople;
            private Integer origPrice;
            private Integer payPrice;
            private Integer roomCount;
            /**
             * Held as raw text; nothing here parses it, so a malformed value is only noticed by
             * whoever later reads it.
             */
            private String roomInfoJson;
            private Integer salePrice;
            private String sourceType;
            private String title;
            /**
             * Boxed and separate from available; no method compares the two or derives one from
             * the other.
             */
            private Integer vipAvailable;

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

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

            public Integer getCount() {
                return count;
            }

            public void setCount(Integer count) {
                this.count = count;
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

            public ArrayList<String> getImages() {
                return images;
            }

            public void setImages(ArrayList<String> images) {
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

            public Integer getPayPrice() {
                return payPrice;
            }

            public void setPayPrice(Integer payPrice) {
                this.payPrice = payPrice;
            }

            public Integer getRoomCount() {
                return roomCount;
            }

            public void setRoomCount(Integer roomCount) {
                this.roomCount = roomCount;
            }

            public String getRoomInfoJson() {
                return roomInfoJson;
            }

            public void setRoomInfoJson(String roomInfoJson) {
                this.roomInfoJson = roomInfoJson;
            }

            public Integer getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(Integer salePrice) {
                this.salePrice = salePrice;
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
