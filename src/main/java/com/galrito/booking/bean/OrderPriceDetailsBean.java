/*
 * Serializable price breakdown: a list of per-day room entries, a room count and a total price.
 * Each RoomInfoBean pairs one day's time value with that day's money amount.
 */
package com.galrito.booking.bean;

import java.io.Serializable;
import java.util.List;

public class OrderPriceDetailsBean implements Serializable {

    private static final long serialVersionUID = -5527761435251843977L;

    private List<RoomInfoBean> roomInfoBeans;
    private Integer roomSize;
    /**
     * The total is stored on its own. Nothing here sums the day amounts or checks roomSize against
     * the list, so whoever fills the bean keeps them consistent.
     */
    private Integer totalPrice;

    public List<RoomInfoBean> getRoomInfoBeans() {
        return roomInfoBeans;
    }

    public void setRoomInfoBeans(List<RoomInfoBean> roomInfoBeans) {
        this.roomInfoBeans = roomInfoBeans;
    }

    public Integer getRoomSize() {
        return roomSize;
    }

    public void setRoomSize(Integer roomSize) {
        this.roomSize = roomSize;
    }

    public Integer getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Integer totalPrice) {
        this.totalPrice = totalPrice;
    }

    public static class RoomInfoBean {

        /**
         * This is a primitive long, so an unset day time reads 0, while the boxed money amount
         * below reads null.
         */
        private long orderDayTime;
        private Integer orderDayMoney;

        public long getOrderDayTime() {
            return orderDayTime;
        }

        public void setOrderDayTime(long orderDayTime) {
            this.orderDayTime = orderDayTime;
        }

        public Integer getOrderDayMoney() {
            return orderDayMoney;
        }

        public void setOrderDayMoney(Integer orderDayMoney) {
            this.orderDayMoney = orderDayMoney;
        }
    }
}
