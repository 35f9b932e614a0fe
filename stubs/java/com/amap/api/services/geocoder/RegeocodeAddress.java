// Stand-in for AMap's reverse-geocoded address (AMap search server unreachable here).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PlaceTable;

public class RegeocodeAddress {
    private final PlaceTable.Place place;
    private final boolean near;

    /** near: the point lies within the query radius of the place, so its street applies too. */
    RegeocodeAddress(PlaceTable.Place place, boolean near) {
        this.place = place;
        this.near = near;
    }

    public String getFormatAddress() {
        return near ? place.formatAddress() : (place.province.equals(place.city) ? "" : place.province) + place.city + place.district;
    }

    public String getProvince() {
        return place.province;
    }

    public String getCity() {
        return place.city;
    }

    public String getDistrict() {
        return place.district;
    }

    public StreetNumber getStreetNumber() {
        return near ? new StreetNumber(place.street, place.number) : new StreetNumber("", "");
    }
}
