// Stand-in for AMap's geocoding service (AMap search server unreachable here).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

/** Answers from the place table, asynchronously on the main looper. */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                double lat = query.point.getLatitude();
                double lon = query.point.getLongitude();
                // Answers from the nearest entry of the local place table within
                // PlaceTable.CITY_RADIUS instead of asking AMap's server, and ignores the query's
                // latLonType.
                PlaceTable.Place place = PlaceTable.nearest(lat, lon, PlaceTable.CITY_RADIUS);
                RegeocodeAddress address = place == null ? null
                        : new RegeocodeAddress(place, PlaceTable.distance(lat, lon, place.latitude, place.longitude) <= query.radius);
                // The code passed is success even when the address is null.
                if (listener != null) listener.onRegeocodeSearched(new RegeocodeResult(address), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<GeocodeAddress> addresses = new ArrayList<>();
                for (PlaceTable.Place p : PlaceTable.search(query.locationName, query.city)) addresses.add(new GeocodeAddress(p));
                if (listener != null) listener.onGeocodeSearched(new GeocodeResult(addresses), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
