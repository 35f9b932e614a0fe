package com.galrito.booking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.galrito.booking.R;
import com.galrito.booking.application.App;

/**
 * @desc 自定义AMap上个infoWindow
 */

public class HotelInfoWinAdapter implements AMap.InfoWindowAdapter {
    /**
     * The application context is used, so the inflated view is tied to no Activity.
     */
    private Context mContext = App.getContext();
    private String hotelName = "";
    private String Distance = "";
    private int id;

    private TextView tv_hotel_name;
    private TextView tv_distance;

    /**
     * If this method returns null, the default info
     * window content will be rendered. If it returns non-null,
     * the entire info window content is replaced with the view returned by this method.
     *
     * @param marker The marker to create the custom info window for.
     * @return Returns the view that should be used as the info window content for this marker.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // A non-null return replaces the whole default info window, so getInfoContents() has no
        // effect for these markers.
        initData(marker);
        return initView();
    }

    /**
     * Fields are copied from the marker: title is the hotel name, snippet is the distance text,
     * and period is stored in id.
     */
    private void initData(Marker marker){
        hotelName = marker.getTitle();
        Distance = marker.getSnippet();
        id = marker.getPeriod();
    }

    private View initView(){
        // A new view is inflated on each call. The text views are only kept as fields until the
        // next call.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_hotel_info_window, null);
        tv_hotel_name = (TextView) view.findViewById(R.id.tv_hotel_name);
        tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        tv_hotel_name.setText(hotelName+"");
        // The snippet must be non-null and contain "。". Only the text before the first one is
        // shown, e.g. "1.2km。x" gives "1.2km". Without a "。", indexOf returns -1 and substring
        // throws.
        tv_distance.setText(Distance.substring(0,Distance.indexOf("。"))+"");
        return  view;
    }

    /**
     * If this method returns null, the default info
     * window content will be rendered. If it returns non-null,
     * the content of the returned view will appear inside the default info window frame.
     *
     * @param marker The marker to create the custom info window content for. If the info
     *               window for an entire marker needs to be customized, the marker will
     *               be replaced with the marker returned by this method.
     * @return Returns the view that should be used as the content for this marker's
     * info window content.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
