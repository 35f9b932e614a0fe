/*
 * Shows a single hotel point on an AMap map and starts driving navigation to it. The coordinates
 * and name arrive as intent extras from HotelDetailsActivity. The MapView is created in initViews
 * and then gets every lifecycle call it needs from the matching activity callback. initMap centres
 * the camera on the point, adds one marker whose info window is always shown, and makes a tap on
 * that window open the navigation route page. The route starts from the position stored in shared
 * preferences.
 */
package com.galrito.booking.ui.order;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.galrito.booking.R;
import com.galrito.booking.adapter.InfoWinAdapter;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.StatusDemandUtils;

public class MapLocationActivity extends SwipeBaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.map)
    MapView map;
    /**
     * Map controller taken from the MapView once, on the first initMap call.
     */
    AMap aMap = null;
    private UiSettings mUiSettings;
    private double lat = 0.0;
    private double lng = 0.0;
    private LatLng latLng;
    private String name = "";
    /**
     * Single marker. The null check in initMap stops a second marker from being added.
     */
    private Marker marker;

    @Override
    protected void initVariables() {
        // Missing extras default to 0.0, so without them the marker lands at latitude 0, longitude
        // 0.
        lat = getIntent().getDoubleExtra("lat", 0.0);
        lng = getIntent().getDoubleExtra("lng", 0.0);
        // Shown as the title bar text.
        name = getIntent().getStringExtra("name");
        latLng = new LatLng(lat, lng);
    }

    @Override
    protected void getBundleExtras() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_map_location);
        ButterKnife.bind(this);
        // Must run before initMap, because map.getMap() needs a MapView that has already been
        // created.
        map.onCreate(savedInstanceState);
        ivLeft.setImageResource(R.drawable.icon_back);
        // Unlike the details page, the title here is visible from the start, since this page has
        // no fading header.
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        tvMiddle.setText(name);
        initMap();
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行map.onSaveInstanceState (outState)
        map.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行map.onResume()  实现地图生命周期管理
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行map.onPause ()  实现地图生命周期管理
        map.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行map.onDestroy()，实现地图生命周期管理
        map.onDestroy();
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Sets up the map UI, camera and marker. It then registers the info-window tap as the only way
     * to start navigation.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = map.getMap();
        }
        //地图设置
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);//是否显示缩放按钮
        mUiSettings.setCompassEnabled(false);//不显示指南针
        mUiSettings.setRotateGesturesEnabled(false);//旋转手势
        mUiSettings.setTiltGesturesEnabled(false);//倾斜手势
        mUiSettings.setLogoBottomMargin(-70);//隐藏logo
        // InfoWinAdapter draws the info window that showInfoWindow opens below.
        InfoWinAdapter adapter=new InfoWinAdapter();
        aMap.setInfoWindowAdapter(adapter);

        //地图移动
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        // Centres on the hotel at zoom 17 with no tilt and no bearing. This also sets the zoom,
        // the same level as the call above.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17, 0, 0)));
        if (marker == null) {
            marker = aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.icon_marker)))
                    .title("去导航")
                    .position(latLng)
                    .draggable(false).setFlat(true));

            // Opens the info window at once, so the navigation bubble is visible without tapping
            // the marker.
            marker.showInfoWindow();
            // The marker ignores taps; navigation is started only from its info window.
            marker.setClickable(false);
        }
        /**
         * 自定义InfoWindow点击事件
         */
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker arg0) {
                // The start point is read from preferences on every tap, so it follows the latest
                // stored position. Missing or unparsable values become 0.
                LatLng myLL = new LatLng(
                        convertToDouble(SharedPreferencesHelper.getInstance().getStringSharedData("PositionX"), 0),
                        convertToDouble(SharedPreferencesHelper.getInstance().getStringSharedData("PositionY"), 0));
                toNavigationMap(myLL, latLng);
            }
        });
    }

    /**
     * Returns defaultVal for null, empty or unparsable text. For example "abc" gives defaultVal.
     */
    public static double convertToDouble(String text, double defaultVal) {
        if (TextUtils.isEmpty(text)) return defaultVal;
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            return defaultVal;
        }
    }
    /**
     * Opens the library's route page for driving from myLL to pos, with no waypoint. Both points
     * are wrapped as Poi objects with empty name and id.
     */
    private void toNavigationMap(LatLng myLL, LatLng pos) {
        Poi start = new Poi("", myLL, "");
        Poi end = new Poi("", pos, "");
        AmapNaviParams params = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER, AmapPageType.NAVI);
        // The application context is passed rather than the activity. Every callback below is
        // empty, and the two view getters return null, so the route page keeps its own default
        // views.
        AmapNaviPage.getInstance().showRouteActivity(context.getApplicationContext(), params, new INaviInfoCallback() {
            @Override
            public void onInitNaviFailure() {
            }

            @Override
            public void onGetNavigationText(String s) {

            }

            @Override
            public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

            }

            @Override
            public void onArriveDestination(boolean b) {

            }

            @Override
            public void onStartNavi(int i) {

            }

            @Override
            public void onCalculateRouteSuccess(int[] ints) {

            }

            @Override
            public void onCalculateRouteFailure(int i) {

            }

            @Override
            public void onStopSpeaking() {

            }

            @Override
            public void onReCalculateRoute(int i) {

            }

            @Override
            public void onExitPage(int i) {

            }

            @Override
            public void onStrategyChanged(int i) {

            }

            @Override
            public View getCustomNaviView() {
                return null;
            }

            @Override
            public View getCustomNaviBottomView() {
                return null;
            }

            @Override
            public void onArrivedWayPoint(int i) {

            }
        });
    }
}
