// Stand-in for AMap's POI search (AMap search server unreachable here).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/** Keyword and city are answered from the place table, asynchronously on the main looper. */
public class PoiSearch {

    public static class Query {
        final String keyword;
        final String type;
        final String city;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<PoiItem> pois = new ArrayList<>();
                // Matches only keyword and city against the local place table instead of AMap's
                // server, and ignores the query's type; the code passed is always success.
                for (PlaceTable.Place p : PlaceTable.search(query.keyword, query.city)) {
                    pois.add(new PoiItem(p.name, p.address(), new LatLonPoint(p.latitude, p.longitude)));
                }
                if (listener != null) listener.onPoiSearched(new PoiResult(pois), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
