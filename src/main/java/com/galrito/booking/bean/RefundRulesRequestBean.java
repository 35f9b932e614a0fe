/*
 * Carries a hotel id and a source type as request strings, both stored without checks and null
 * until set.
 */
package com.galrito.booking.bean;

public class RefundRulesRequestBean {
    private String hotelId;
    private String sourceType;

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
