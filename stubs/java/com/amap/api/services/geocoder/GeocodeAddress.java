// Stand-in for AMap's geocoding match (AMap search server unreachable here).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;

/**
 * Lacks AMap's district, adcode and formatted-address getters.
 */
public class GeocodeAddress {
    private final PlaceTable.Place place;

    GeocodeAddress(PlaceTable.Place place) {
        this.place = place;
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(place.latitude, place.longitude);
    }

    public String getProvince() {
        return place.province;
    }

    public String getCity() {
        return place.city;
    }
}
