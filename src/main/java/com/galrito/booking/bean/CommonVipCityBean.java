/*
 * Holds a name with lat and lnt coordinates, all kept as strings.
 */
package com.galrito.booking.bean;

public class CommonVipCityBean {
    /**
     * Stored as text, so callers must parse these before any numeric use.
     */
    private String lat;
    private String lnt;
    private String name;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLnt() {
        return lnt;
    }

    public void setLnt(String lnt) {
        this.lnt = lnt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
