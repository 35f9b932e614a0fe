// Stand-in for AMap location's result (AMap location needs a device and AMap's service).
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

import com.amap.api.services.core.PlaceTable;

/** An Android Location with the address of the nearest place in the place table, or an error code. */
public class AMapLocation extends Location {
    private int errorCode;
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String streetNum = "";
    private String address = "";
    private String cityCode = "";
    private String adCode = "";
    private String aoiName = "";

    AMapLocation(int errorCode) {
        super("");
        this.errorCode = errorCode;
    }

    AMapLocation(Location fix, boolean needAddress) {
        super(fix);
        PlaceTable.Place place = needAddress ? PlaceTable.nearest(fix.getLatitude(), fix.getLongitude(), PlaceTable.CITY_RADIUS) : null;
        if (place != null) {
            country = "中国";
            province = place.province;
            city = place.city;
            district = place.district;
            street = place.street;
            streetNum = place.number;
            address = place.formatAddress();
            cityCode = place.cityCode;
            adCode = place.adCode;
            aoiName = place.name;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** 1 for a satellite fix, 2 for a network fix. */
    public int getLocationType() {
        // Only 1 or 2 here, though AMap's SDK uses 2 for a repeated earlier result and other codes
        // for Wi-Fi, cell or cached fixes.
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? 1 : 2;
    }

    public int getGpsAccuracyStatus() {
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? 1 : 0;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getAddress() {
        return address;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAoiName() {
        return aoiName;
    }

    /**
     * Always empty here; AMap's class fills building id and floor from indoor fixes.
     */
    public String getBuildingId() {
        return "";
    }

    public String getFloor() {
        return "";
    }
}
