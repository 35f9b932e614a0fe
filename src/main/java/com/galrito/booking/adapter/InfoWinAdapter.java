package com.galrito.booking.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.galrito.booking.application.App;

/**
 * Plain AMap info window: the marker's title in a white box (e.g. "去导航" on MapLocationActivity).
 * HotelInfoWinAdapter is the hotel variant used while grabbing.
 */
public class InfoWinAdapter implements AMap.InfoWindowAdapter {

    private Context mContext = App.getContext();

    @Override
    public View getInfoWindow(Marker marker) {
        TextView view = new TextView(mContext);
        view.setBackgroundColor(0xFFFFFFFF);
        view.setTextColor(0xFF333333);
        view.setPadding(24, 12, 24, 12);
        view.setText(marker.getTitle());
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
