/*
 * Plain data holder for one push message: a type, a timestamp kept as a string, and a list of
 * entries. Each entry describes one source by id, name, distance, lowest price, an X/Y position
 * and a source type. Every field is read and written only through its getter and setter, with no
 * checks or conversion.
 */
package com.galrito.booking.serv;

import java.util.ArrayList;

/**
 * Hotels pushed for a running grab order.
 */
public class GrabPushInfoResponseBean {

    private String type;
    private String timestamp;
    /**
     * Stays null until setList is called; getList returns this same list object, so a caller's
     * changes to it show up here.
     */
    private ArrayList<ListBean> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String sourceId;
        private String name;
        /**
         * The numeric fields default to 0 when never set, so a stored 0 cannot be told apart from
         * a value that was never filled in.
         */
        private double distance;
        private int minPrice;
        /**
         * Coordinates are stored exactly as given, with no range check or swapping of the two
         * axes.
         */
        private double positionX;
        private double positionY;
        private String sourceType;

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public int getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(int minPrice) {
            this.minPrice = minPrice;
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

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }
    }
}
