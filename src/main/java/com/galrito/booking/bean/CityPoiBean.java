/*
 * Plain holder for one point of interest. It stores city, business area, city code, title,
 * snippet, administrative name and code, plus a coordinate of the AMap services LatLonPoint type.
 * Unlike the request beans beside it, it does not implement Serializable.
 */
package com.galrito.booking.bean;

import com.amap.api.services.core.LatLonPoint;

public class CityPoiBean {
    private String CityName;
    private String BusinessArea;
    private String CityCode;
    private String Snippet;
    private String Title;
    /**
     * The field name equals its type's simple name. Java resolves each by context, and the
     * accessors below spell the type out in full.
     */
    private LatLonPoint LatLonPoint;
    private String AdName;
    private String AdCode;

    public String getCityName() {
        return CityName;
    }

    /**
     * Fields start with capitals and differ from the parameter names, so the setters assign
     * without this.
     */
    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getBusinessArea() {
        return BusinessArea;
    }

    public void setBusinessArea(String businessArea) {
        BusinessArea = businessArea;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public String getSnippet() {
        return Snippet;
    }

    public void setSnippet(String snippet) {
        Snippet = snippet;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public com.amap.api.services.core.LatLonPoint getLatLonPoint() {
        return LatLonPoint;
    }

    public void setLatLonPoint(com.amap.api.services.core.LatLonPoint latLonPoint) {
        LatLonPoint = latLonPoint;
    }

    public String getAdName() {
        return AdName;
    }

    public void setAdName(String adName) {
        AdName = adName;
    }

    public String getAdCode() {
        return AdCode;
    }

    public void setAdCode(String adCode) {
        AdCode = adCode;
    }

}
