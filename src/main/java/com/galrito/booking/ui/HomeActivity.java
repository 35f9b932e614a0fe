/*
 * Runs the home screen of a hotel booking app: a map centred on the user's location, a city
 * picker, stay dates, a comfort-level choice and a price field that together publish a "grab
 * order" so hotels can respond. HomePresenter carries out the network work; the HomeContract view
 * methods in this class either build the request beans it needs or draw the results it returns. A
 * grab runs from GrabOrderStart to GrabOrderEnd. In between, isGrabbing freezes the centre marker,
 * a one-second handler counts grabTime up to TotalTime, and hotel markers drop onto the map at
 * random intervals, from showMapMarker results or from EventBus pushes whose timestamp matches the
 * current grab. Voice input through the speech recognizer is parsed into a price and dates that
 * feed the same pushGrabOrder path, and a speech synthesizer speaks back the outcome. A side
 * drawer opens account pages, each gated on the stored "isLogin" flag.
 */
package com.galrito.booking.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.galrito.booking.R;
import com.galrito.booking.adapter.HotelInfoWinAdapter;
import com.galrito.booking.adapter.InfoWinAdapter;
import com.galrito.booking.base.BaseActivity;
import com.galrito.booking.bean.BackHotelInfoRequestBean;
import com.galrito.booking.bean.C2BGrabOrderRequestBean;
import com.galrito.booking.bean.CcTravelRequestBean;
import com.galrito.booking.bean.ConfigInfoRequestBean;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.CouponsListResponseBean;
import com.galrito.booking.bean.GrabAllOrderListRequestBean;
import com.galrito.booking.bean.HotelSearchRequestBean;
import com.galrito.booking.bean.HotelSearchResponseBean;
import com.galrito.booking.bean.NewUserCouponRequestBean;
import com.galrito.booking.bean.PushCouponResponseBean;
import com.galrito.booking.contract.HomeContract;
import com.galrito.booking.event.MessageEvent;
import com.galrito.booking.presenter.HomePresenter;
import com.galrito.booking.serv.GrabPushInfoResponseBean;
import com.galrito.booking.ui.activities.DoubleEggActivity;
import com.galrito.booking.ui.coupons.MyCouponActivity;
import com.galrito.booking.ui.home.CalendarActivity;
import com.galrito.booking.ui.home.ChangeCityActivity;
import com.galrito.booking.ui.membersArea.member.NewVipActivity;
import com.galrito.booking.ui.order.BackHotelSearchActivity;
import com.galrito.booking.ui.order.GrabbingActivity;
import com.galrito.booking.ui.order.HotelDetailsActivity;
import com.galrito.booking.ui.order.MyOrderActivity;
import com.galrito.booking.ui.order.SearchHotelInfoActivity;
import com.galrito.booking.ui.order.SearchHotelListActivity;
import com.galrito.booking.ui.order.WebShowActivity;
import com.galrito.booking.ui.promote.distribution.DistributionPlanActivity;
import com.galrito.booking.ui.setting.SettingActivity;
import com.galrito.booking.ui.sign.IntegralCenterActivity;
import com.galrito.booking.ui.user.LoginBlankActivity;
import com.galrito.booking.utils.ClickUtil;
import com.galrito.booking.utils.JsonParser;
import com.galrito.booking.utils.MyLogger;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.TimeUtils;
import com.galrito.booking.utils.ToastUtils;
import com.galrito.booking.utils.glide.GlideLoadUtils;
import com.galrito.booking.utils.homeMethod.CitySetting;
import com.galrito.booking.utils.permission.RequestPermission;
import com.galrito.booking.widget.CircleImageView;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.CoverDialog;
import com.galrito.booking.widget.dialog.HomeCouponDialog;
import com.galrito.booking.widget.pop.VoicePopWindow;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * The HomeContract view methods split into builders of request beans (getConfigParameter,
 * getCommitInfo, getStartGrabOrderInfo, getAutoOrderInfo, getCouponsList) and renderers of results
 * (showMapMarker, GrabOperation, toCcTravelShow, showCover, showCoupons, showPushCoupon). The
 * class is also the View.OnClickListener for the drawer header rows wired in initNavigationView.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, HomeContract.IHomeView {
    @BindView(R.id.iv_left) ImageView ivLeft;
    @BindView(R.id.iv_cc) ImageView ivCc;
    @BindView(R.id.rl_voice) RelativeLayout rlVoice;
    @BindView(R.id.iv_red_packet) ImageView ivRedPacket;
    @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
    @BindView(R.id.nav_view) NavigationView navView;
    @BindView(R.id.iv_location) ImageView ivLocation;
    @BindView(R.id.iv_search) ImageView ivSearch;
    @BindView(R.id.tv_middle) TextView tvMiddle;
    @BindView(R.id.tv_select_point_position) TextView tvSelectPointPosition;
    @BindView(R.id.ll_top) LinearLayout llTop;
    @BindView(R.id.tv_start_copywriters) TextView tvStartCopywriters;
    @BindView(R.id.tv_start) TextView tvStart;
    @BindView(R.id.tv_end_copywriters) TextView tvEndCopywriters;
    @BindView(R.id.tv_end) TextView tvEnd;
    @BindView(R.id.tv_days) TextView tvDays;
    @BindView(R.id.btn_hotel_list) Button btnHotelList;
    @BindView(R.id.edt_input_price) EditText edtInputPrice;
    @BindView(R.id.ll_home_stay) LinearLayout llHomeStay;
    @BindView(R.id.ll_hotel_rating) LinearLayout llHotelRating;
    @BindView(R.id.ll_business_hotel) LinearLayout llBusinessHotel;
    @BindView(R.id.ll_all_hotel) LinearLayout llAllHotel;
    @BindView(R.id.tv_home_stay) TextView tvHomeStay;
    @BindView(R.id.tv_hotel_rating) TextView tvHotelRating;
    @BindView(R.id.tv_business_hotel) TextView tvBusinessHotel;
    @BindView(R.id.tv_all_hotel) TextView tvAllHotel;
    @BindView(R.id.ib_home_stay) ImageButton ibHomeStay;
    @BindView(R.id.ib_hotel_rating) ImageButton ibHotelRating;
    @BindView(R.id.ib_business_hotel) ImageButton ibBusinessHotel;
    @BindView(R.id.ib_all_hotel) ImageButton ibAllHotel;
    @BindView(R.id.home_map) MapView homeMap;
    @BindView(R.id.ll_select_top) LinearLayout llSelectTop;
    @BindView(R.id.ib_all) ImageButton ibAll;
    @BindView(R.id.tv_all) TextView tvAll;
    @BindView(R.id.ll_grab_order_top) LinearLayout llGrabOrderTop;
    @BindView(R.id.tv_grabbing_info) TextView tvGrabbingInfo;
    @BindView(R.id.tv_grabbing_time) TextView tvGrabbingTime;
    @BindView(R.id.tv_grabbing) TextView tvGrabbing;
    @BindView(R.id.ll_grab_order_info) LinearLayout llGrabOrderInfo;
    @BindView(R.id.ll_input_price) LinearLayout llInputPrice;
    @BindView(R.id.rl_test) RelativeLayout rlTest;

    /**
     * Assigned in loadData; onResume, the click handlers and the cover dialog callback all call
     * through it, so they depend on loadData having run before them.
     */
    private HomeContract.IHomePresenter presenter;
    private static String TAG = "HomeActivity";

    /**
     * Copied from the getAll argument of showMapMarker. When true, HotelRunnable wraps Count back
     * to 0 on reaching the end of the list instead of closing the grab.
     */
    private boolean getAllHotel = false;

    /**
     * One Animation instance shared by all five category buttons; changeTabCard starts it on
     * whichever button was tapped.
     */
    private Animation animation;
    /**
     * Pulse circle drawn around the user's position while a grab runs. It is non-null only after
     * addLocationMarker, and every place that removes it also cancels mTimerTask, which animates
     * it.
     */
    private Circle ac;
    private UiSettings mUiSettings;
    MyLocationStyle myLocationStyle;
    /**
     * Queue of hotels delivered by type "11" pushes in Event. AutoRunnable reads it by index
     * AutoCount, and it is emptied when the countdown finishes with hotels or when GrabOrderEnd
     * runs.
     */
    private ArrayList<GrabPushInfoResponseBean.ListBean> listBeans = new ArrayList<>();

    /**
     * Epoch milliseconds of check-in and check-out. initViews moves endTime one day ahead;
     * onActivityResult, refreshTime and setDatePriceInfo rewrite both, and every request bean
     * copies them.
     */
    private long startTime = TimeUtils.getCurrentTimeInLong();
    private long endTime = TimeUtils.getCurrentTimeInLong();

    /**
     * Request codes that onActivityResult uses to tell the city screen result from the calendar
     * result.
     */
    private int CityCode = 1;
    private int CalendarCode = 2;

    /**
     * Number of nights from TimeUtils.getTimeDistance between startTime and endTime; shown in
     * tvDays and saved as "Days" when a grab starts.
     */
    private long days = 1;
    /**
     * Empty until a location fix, reverse geocode, forward geocode or city pick fills it; while
     * empty, the city controls and pushGrabOrder refuse to continue and show a GPS toast.
     */
    private String city_name = "";
    /**
     * positionX holds the latitude and positionY the longitude, both as decimal strings. Request
     * beans receive them crossed, so a bean's X gets the longitude and its Y the latitude. Empty
     * means no position is known yet.
     */
    private String positionX = "";
    private String positionY = "";
    /**
     * Comfort level sent with every grab request: "1" to "4" for the four category tabs and "" for
     * the all tab, set only in changeTabCard.
     */
    private String StarLevel = "";

    private VoicePopWindow popWindow;

    /**
     * Count of hotels that have joined the current grab. It drives the progress texts and decides
     * whether btn_hotel_list opens the recommended list (0) or the back-hotel search, and it is
     * reset to 0 in GrabOrderEnd.
     */
    private int grabHotel = 0;
    /**
     * Identifies the running grab; getStartGrabOrderInfo sets it to the current time. Event
     * accepts a push only when its timestamp equals this value, and GrabOrderEnd sets it back to 0
     * so late pushes for an old grab no longer match.
     */
    private long timestamp = 0;

    /**
     * Stays null until the first grab request is built; btn_hotel_list does nothing while it is
     * null.
     */
    private C2BGrabOrderRequestBean c2BGrabOrderRequestBean;


    private int maxShowTime = 800;
    private int minShowTime = 200;

    /**
     * True from GrabOrderStart until GrabOrderEnd. While set, the camera listener stops
     * re-centring the marker, jumpPoint skips its info window, and marker and info-window clicks
     * switch to hotel behaviour.
     */
    private boolean isGrabbing = false;
    /**
     * Decides whether onPause tears down the speech synthesizer. setDatePriceInfo clears it just
     * before a voice-driven grab so the spoken confirmation survives a pause; every failed voice
     * parse sets it back to true.
     */
    private boolean isToBackHotel = true;

    //头像部分
    CircleImageView img_head_portrait;
    /**
     * Drawer header views, looked up in initNavigationView. onResume and setUerInfo fill them, so
     * they must be found before the first onResume.
     */
    TextView tv_login_name;
    TextView tv_is_vip;
    ImageView img_vip;

    @Override
    protected void initVariables() {
        //选择控件按钮动画
        animation = AnimationUtils.loadAnimation(context, R.anim.anim_home_select);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        homeMap.onCreate(savedInstanceState);

        llTop.setBackgroundResource(R.color.background_white);
        ivLeft.setImageResource(R.drawable.icon_infomation);
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        // setCompoundDrawables draws nothing for a drawable whose bounds are empty, so both
        // drawables get bounds equal to their minimum size first.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_home_logo);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable drawable1 = getResources().getDrawable(R.drawable.icon_arrow_down);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        tvMiddle.setCompoundDrawablePadding(12);
        tvMiddle.setCompoundDrawables(drawable, null, drawable1, null);
        tvMiddle.setText(R.string.home_page_location);

        // The default stay is today to tomorrow. Only endTime is recomputed here; startTime keeps
        // the time captured when the field was initialised.
        tvStart.setText(TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DATE_FORMAT_MONTH_DAY));
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        endTime = calendar.getTimeInMillis();
        tvEnd.setText(TimeUtils.DATE_FORMAT_MONTH_DAY.format(calendar.getTime()));


        // The MapView fills the screen, so the selection panel, grab panel, locate button and test
        // overlay are raised above it in z-order.
        llSelectTop.bringToFront();
        llGrabOrderTop.bringToFront();
        ivLocation.bringToFront();
        rlTest.bringToFront();

        // The order matters: the header views must exist before onResume, and initVoice must
        // create mIat before VoicePopWindow receives it.
        initNavigationView();
        initMap();
        initVoice();
        initSpeech();
        popWindow = new VoicePopWindow(this, mIat);
        // The red-packet icon shows only when "GiftUrl" is stored, the page it opens. The grab
        // animations slide it only when that value is set.
        if (TextUtils.isEmpty(sp.getStringSharedData("GiftUrl"))) {
            ivRedPacket.setVisibility(View.GONE);
        }

        // Asks for the location and storage groups. Nothing waits on the grant, because initMap
        // has already started the location client; a denial only shows a toast.
        setPermission();
    }

    private void setPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.LOCATION, Permission.Group.STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {

                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        ToastView.showToast(context, "权限未开启，请在权限管理中打开");
                    }
                })
                .start();
    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == CalendarCode) {
                // With "onlyOneDay" only a check-in day comes back, and check-out is forced to the
                // next calendar day. For example, a check-in on day 10 gives a check-out on day 11
                // and days = 1.
                if (data.getExtras().getBoolean("onlyOneDay")) {
                    startTime = data.getExtras().getLong("startTime");
                    tvStartCopywriters.setText("我入住/" + TimeUtils.getWeekDay(startTime));
                    tvStart.setText(TimeUtils.getTime(startTime, TimeUtils.DATE_FORMAT_MONTH_DAY));

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(startTime);
                    calendar.add(Calendar.DATE, 1);
                    endTime = calendar.getTimeInMillis();
                    tvEndCopywriters.setText("离店/" + TimeUtils.getWeekDay(endTime));
                    tvEnd.setText(TimeUtils.DATE_FORMAT_MONTH_DAY.format(calendar.getTime()));
                    days = TimeUtils.getTimeDistance(new Date(startTime), new Date(endTime));
                    tvDays.setText("共" + days + "晚");
                } else {
                    startTime = data.getExtras().getLong("startTime");
                    endTime = data.getExtras().getLong("endTime");

                    tvStartCopywriters.setText("我入住/" + TimeUtils.getWeekDay(startTime));
                    tvStart.setText(TimeUtils.getTime(startTime, TimeUtils.DATE_FORMAT_MONTH_DAY));
                    tvEndCopywriters.setText("离店/" + TimeUtils.getWeekDay(endTime));
                    tvEnd.setText(TimeUtils.getTime(endTime, TimeUtils.DATE_FORMAT_MONTH_DAY));


                    Date start = new Date(startTime);
                    Date end = new Date(endTime);
                    days = TimeUtils.getTimeDistance(start, end);
                    tvDays.setText("共" + days + "晚");
                }
            } else if (requestCode == CityCode) {
                // The city screen returns a LatLonPoint. The camera moves there at zoom 16,
                // positionX and positionY take its latitude and longitude, and the centre marker
                // follows.
                LatLonPoint latLon = data.getExtras().getParcelable("LatLonPoint");

                LatLng latLng = new LatLng(latLon.getLatitude(), latLon.getLongitude());
                positionX = latLng.latitude + "" ;
                positionY = latLng.longitude + "" ;
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 0)));
                marker.setPosition(latLng);

            }
        }
    }


    // ButterKnife
    @SuppressLint("SetTextI18n")
    @OnClick({R.id.ll_all_hotel, R.id.ll_business_hotel, R.id.ll_hotel_rating, R.id.ll_home_stay, R.id.ll_all,
            R.id.rl_select_calender, R.id.iv_search, R.id.ll_left, R.id.tv_change_city,R.id.ll_right, R.id.iv_cc, R.id.ll_middle, R.id.iv_red_packet, R.id.iv_location,R.id.btn_hotel_list,R.id.btn_issue_order,R.id.rl_voice,R.id.tv_grabbing_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tab to index mapping: ll_all_hotel 0, ll_business_hotel 1, ll_hotel_rating 2,
            // ll_home_stay 3 and ll_all 4. changeTabCard turns the index into StarLevel "1" to
            // "4", or "" for index 4.
            case R.id.ll_all_hotel:
                changeTabCard(0);
                break;
            case R.id.ll_business_hotel:
                changeTabCard(1);
                break;
            case R.id.ll_hotel_rating:
                changeTabCard(2);
                break;
            case R.id.ll_home_stay:
                changeTabCard(3);
                break;
            case R.id.ll_all:
                changeTabCard(4);
                break;
            case R.id.rl_select_calender:
                // Passes the current range as extras; the chosen range comes back through
                // onActivityResult under CalendarCode.
                startActivityForResult(new Intent(this, CalendarActivity.class).putExtra("startTime", startTime).putExtra("endTime", endTime), CalendarCode);
                break;
            case R.id.ll_left:

                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);  //关闭侧滑菜单
                } else {
                    drawerLayout.openDrawer(Gravity.START);  //打开侧滑菜单
                }
                break;
            case R.id.ll_middle:
                // An empty city_name means no position has been resolved yet, so the picker is not
                // opened.
                if (city_name.equals("")) {
                    ToastView.showToast(context, "无法获取定位，请查看是否开启GPS");
                    return;
                } else {
                    setCityPicker();
                }
                break;
            case R.id.tv_change_city:
                if (city_name.equals("")) {
                    ToastView.showToast(context, "无法获取定位，请查看是否开启GPS");
                    return;
                } else {
                    startActivityForResult(new Intent(this, ChangeCityActivity.class).putExtra("city_name", city_name).putExtra("address", tvSelectPointPosition.getText().toString()), CityCode);
                }
                break;
            case R.id.ll_right:
                startActivity(new Intent(this, UserCenterActivity.class));
                break;
            case R.id.iv_cc:
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(this, LoginBlankActivity.class));
                } else {
                    presenter.getCcSign();
                }
                break;
            case R.id.iv_red_packet:
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(this, LoginBlankActivity.class));
                } else {
                    startActivity(new Intent(this, DoubleEggActivity.class));
                }
                break;
            case R.id.iv_location:
                // Restarts the location client. Its listener re-centres the camera at zoom 17,
                // moves the marker and stops the client again after one good fix.
                ToastUtils.showLongToast(this,"定位中...");
                mLocationClient.startLocation();

                break;
            case R.id.iv_search:

                //在搜索前再判断一下是否登录
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(this, LoginBlankActivity.class));
                } else {
                    startActivity(new Intent(getCurContext(), SearchHotelInfoActivity.class).putExtra("city_name", city_name).putExtra("address", tvSelectPointPosition.getText().toString()).putExtra("positionX",positionX).putExtra("positionY",positionY));
                }
                break;
            case R.id.rl_voice:
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(this, LoginBlankActivity.class));
                }else{
                    // The popup opens only after the RECORD_AUDIO grant, and only if it is not
                    // already showing, so a second tap does not start a second recognition
                    // session.
                    RequestPermission.requestPermission(this, new Action<List<String>>(){
                        @Override
                        public void onAction(List<String> data) {
                            if (!popWindow.isShowing()) {
                                startVoice();
                                popWindow.SetVoiceTitle("小夜鱼正在倾听");
                                popWindow.SetVoiceShow("您可以这样说：\n“我出价300元，预订3月21号到3月22号的酒店。”");
                                // Places the popup above the voice button. For example, with the
                                // button's top at 1600 px and height 120 px, the offset is 1600 -
                                // 120 - 180 = 1300 px from the top of the window.
                                int offsetHeight = findViewById(R.id.rl_voice).getTop() - findViewById(R.id.rl_voice).getHeight() - 180;
                                popWindow.showAtLocation((View) findViewById(R.id.rl_voice), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, offsetHeight);
                            }

                        }
                    }, new Action<List<String >>() {
                        @Override
                        public void onAction(List<String > deniedPermissions) {
                            ToastView.showToast(context, "没有使用录音的权限，请在权限管理中打开");
                        }
                    },Permission.RECORD_AUDIO);
                }

                break;
            case R.id.btn_hotel_list:
                // Does nothing before the first grab request exists. With no hotels it opens the
                // recommended list; otherwise it opens the back-hotel search with the current
                // grab's parameters and timestamp.
                if(c2BGrabOrderRequestBean != null){
                    if(grabHotel == 0){
                        HotelSearchRequestBean info = new HotelSearchRequestBean();
                        info.setHotelName("");
                        info.setStartDate(startTime);
                        info.setEndDate(endTime);
                        // X receives the longitude and Y the latitude, because positionX holds the
                        // latitude.
                        info.setPositionX(positionY);
                        info.setPositionY(positionX);
                        startActivity(new Intent(this, SearchHotelListActivity.class).putExtra("HotelSearchInfo",info).putExtra("isRecommend",true));
                    }else{
                        startActivity(new Intent(context, BackHotelSearchActivity.class).putExtra("info",setBackHotelInfo()));
                    }

                }
                break;
            case R.id.btn_issue_order:
                // Only the ClickUtil result decides whether the tap counts; pushGrabOrder then
                // checks the inputs itself.
                if (ClickUtil.isFastDoubleClick()) {
                    pushGrabOrder();
                }
                break;
            case R.id.tv_grabbing_cancel:
                GrabOrderEnd();
                break;
            default:
                break;
        }
    }

    //抢单界面动画
    private void GrabOrderStart() {
        marker.hideInfoWindow();

        // GrabOperation stores "timingTime" just before calling this, so TotalTime holds the
        // countdown length for this grab. Integer.valueOf throws if the stored text is not a whole
        // number.
        if(!TextUtils.isEmpty(sp.getStringSharedData("timingTime"))){
            TotalTime = Integer.valueOf(sp.getStringSharedData("timingTime"));
        }

        // Period 1 marks the user's location marker. It is removed here and replaced by
        // addLocationMarker further down, together with the pulse circle.
        if(marker.getPeriod() ==1){
            marker.remove();
        }

        // Set before the camera move below, so the camera listener ignores that move and does not
        // re-centre or reverse-geocode.
        isGrabbing = true;
        // Slides the red-packet icon 400 px to the right and hides it, matching the check in
        // initViews.
        if (!TextUtils.isEmpty(sp.getStringSharedData("GiftUrl"))) {
            setAnimation(0, 400, 0, 0, ivRedPacket, false);
        }

        // The selection panel leaves 400 px upward and the price panel 1500 px downward. The grab
        // panels enter from those same offsets and end at their layout positions.
        setAnimation(0, 0, 0, -400, llSelectTop, false);
        setAnimation(0, 0, 0, 1500, llInputPrice, false);
        setAnimation(0, 0, -400, 0, llGrabOrderTop, true);
        setAnimation(0, 0, 1500, 0, llGrabOrderInfo, true);

        // Made visible right away so their slide-in can be seen; setAnimation only fixes
        // visibility when the animation ends.
        llGrabOrderTop.setVisibility(View.VISIBLE);
        llGrabOrderInfo.setVisibility(View.VISIBLE);
        rlVoice.setVisibility(View.GONE);
        ivSearch.setVisibility(View.GONE);
        ivLocation.setVisibility(View.GONE);
        ivCc.setVisibility(View.GONE);
        btnHotelList.setText("抢单酒店列表");
        btnHotelList.setBackgroundResource(R.drawable.shape_light_black);
        // Disabled until the countdown runnable or HotelRunnable marks the grab finished and
        // enables it again.
        btnHotelList.setEnabled(false);
        // Locks the drawer shut so the account pages cannot be opened in the middle of a grab.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        if (aMap == null) {
            aMap = homeMap.getMap();
        }

        // Only with a known position: the camera zooms out to 12 so the area around the user,
        // where hotel markers will drop, is in view.
        if(!positionX.equals("")){
            LatLng latLng = new LatLng(Double.valueOf(positionX),Double.valueOf(positionY));
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 12, 0, 0)));

            addLocationMarker(latLng);
        }

        // From here on, info windows use the hotel layout; GrabOrderEnd puts the plain
        // InfoWinAdapter back.
        HotelInfoWinAdapter adapter = new HotelInfoWinAdapter();
        aMap.setInfoWindowAdapter(adapter);
    }

    //抢单情况下结束动画
    private void GrabOrderEnd(){
        // Reopens the info window on the current marker before aMap.clear below removes every
        // marker, and recreates the location marker.
        marker.showInfoWindow();
        isGrabbing = false;
        // ac is non-null only once a pulse has been created, and its timer task is cancelled
        // alongside so circleTask stops updating a removed circle.
        if(ac != null){
            ac.remove();
            mTimerTask.cancel();
        }
        if (!TextUtils.isEmpty(sp.getStringSharedData("GiftUrl"))) {

            // Slides the red-packet icon back from 400 px to its place and leaves it visible.
            setAnimation(400, 0, 0, 0, ivRedPacket, true);
        }

        // Mirrors GrabOrderStart: the selection and price panels return and the grab panels leave.
        setAnimation(0, 0, -400, 0, llSelectTop, true);
        setAnimation(0, 0, 1500, 0, llInputPrice, true);
        setAnimation(0, 0, 0, -400, llGrabOrderTop, false);
        setAnimation(0, 0, 0, 1500, llGrabOrderInfo, false);

        rlVoice.setVisibility(View.VISIBLE);
        ivLocation.setVisibility(View.VISIBLE);
        ivCc.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);

        // Stops both the countdown and any HotelRunnable drops still queued, so nothing from the
        // old grab changes the texts reset below.
        handler.removeCallbacks(runnable);
        HotelHandler.removeCallbacks(HotelRunnable);
        grabHotel = 0;
        // With timestamp at 0 and grabTime at 0 further down, Event drops any push still arriving
        // for the grab that just ended.
        timestamp = 0;
        sp.putSharedData("timestamp","");
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        tvGrabbing.setText("酒店正在抢单中...");
        tvGrabbingInfo.setText("当前"+grabHotel+"家酒店抢单，请耐心等待");
        InfoWinAdapter adapter = new InfoWinAdapter();
        aMap.setInfoWindowAdapter(adapter);

        // grabTime at 0 also lets the marker click listener open info windows again after the
        // reset.
        grabTime = 0;
        tvGrabbingTime.setText(grabTime+"s");

        if (aMap == null) {
            aMap = homeMap.getMap();
        }

        // Clears every marker and the pulse circle. A new location marker with period 1 is then
        // added at zoom 17 when a position is known; without one, marker keeps pointing at a
        // removed marker.
        aMap.clear();

        if(!positionX.equals("")){
            LatLng latLng = new LatLng(Double.valueOf(positionX),Double.valueOf(positionY));
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17, 0, 0)));

            marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_marker)))
                    .title("我在这里").position(latLng).period(1).draggable(false).setFlat(true));
        }
        //清空单条数据
        sp.clearGrabData();
        // The AutoRunnable queue is emptied and its index reset, and drops already posted are
        // removed so they cannot read the emptied list.
        listBeans.clear();
        AutoCount = 0;
        AutoHandler.removeCallbacks(AutoRunnable);

    }

    /**
     * Moves the view by pixel offsets over 500 ms. When it ends, clearAnimation puts the view back
     * at its layout position and visibility becomes GONE or VISIBLE according to showOrHide, so a
     * hide leaves the view gone rather than off-screen.
     */
    private void setAnimation(float fromX, float toX, float fromY, float toY, final View view, final boolean showOrHide) {

        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
        translateAnimation.setFillAfter(true);//这里要设置为true 结束后不恢复原来样子
        translateAnimation.setDuration(500);
        view.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                if(!showOrHide){
                    view.setVisibility(View.GONE);
                }else{
                    view.setVisibility(View.VISIBLE);
                }

            }
        });


    }

    /**
     * Checks run in order (city, price, position, login) and the first failure shows its toast and
     * returns. Only a logged-in user with all three values reaches presenter.startGrabOrder;
     * getStartGrabOrderInfo is the view method that builds the matching request bean.
     */
    private void pushGrabOrder(){
        if (TextUtils.isEmpty(city_name)) {
            ToastView.showToast(context, "无法获取定位，请查看是否开启GPS");
            return;
        }

        if (TextUtils.isEmpty(edtInputPrice.getText().toString())) {
            ToastView.showToast(context, "请输入价格");
            return;
        }

        if (TextUtils.isEmpty(positionX) || TextUtils.isEmpty(positionY)) {
            ToastView.showToast(context, "定位获取失败，请重新定位");
            return;
        }
        if (!sp.getBoolean("isLogin", false)) {
            startActivity(new Intent(this, LoginBlankActivity.class));
        }else{
            presenter.startGrabOrder();
        }
    }

    /**
     * Builds the back-hotel search bean from the current screen state and the running grab's
     * timestamp. The price field must hold a whole number of yuan, which is multiplied by 100:
     * "300" is sent as "30000". Integer.parseInt throws on empty or non-numeric text.
     */
    private BackHotelInfoRequestBean setBackHotelInfo(){
        BackHotelInfoRequestBean info = new BackHotelInfoRequestBean();
        int Price = Integer.parseInt(edtInputPrice.getText().toString())*100;
        info.setCity(city_name);
        info.setPrice(Price+"");
        info.setStartDate(startTime + "");
        info.setEndDate(endTime + "");
        info.setPositionX(positionY);
        info.setPositionY(positionX);
        info.setComfortLevel(StarLevel+"");
        info.setTimestamp(timestamp);

        return info;
    }

    /**
     * Runs the same checks as pushGrabOrder. It builds the same bean as setBackHotelInfo but
     * without a timestamp and opens GrabbingActivity instead of starting a grab.
     */
    private void setBackHotelInfoNext(){
        BackHotelInfoRequestBean info = new BackHotelInfoRequestBean();
        if (TextUtils.isEmpty(city_name)) {
            ToastView.showToast(context, "无法获取定位，请查看是否开启GPS");
            return;
        }

        if (TextUtils.isEmpty(edtInputPrice.getText().toString())) {
            ToastView.showToast(context, "请输入价格");
            return;
        }

        if (TextUtils.isEmpty(positionX) || TextUtils.isEmpty(positionY)) {
            ToastView.showToast(context, "定位获取失败，请重新定位");
            return;
        }

        if(!sp.getBoolean("isLogin", false)){
            startActivity(new Intent(this, LoginBlankActivity.class));
        }else{
            int Price = Integer.parseInt(edtInputPrice.getText().toString())*100;

            info.setCity(city_name);
            info.setPrice(Price+"");
            info.setStartDate(startTime + "");
            info.setEndDate(endTime + "");
            info.setPositionX(positionY);
            info.setPositionY(positionX);
            info.setComfortLevel(StarLevel+"");
            startActivity(new Intent(context, GrabbingActivity.class).putExtra("info",info));
        }


    }

    @SuppressLint({"SetTextI18n", "NonConstantResourceId"})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_my_order:
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(this, LoginBlankActivity.class));
                } else {
                    startActivity(new Intent(this, MyOrderActivity.class));
                }
                break;
            case R.id.rl_my_integral:
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(this, LoginBlankActivity.class));
                } else {
                    startActivity(new Intent(this, IntegralCenterActivity.class));
                }
                break;
            case R.id.rl_my_coupons:
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(this, LoginBlankActivity.class));
                } else {
                    startActivity(new Intent(this, MyCouponActivity.class));
                }
                break;
            case R.id.rl_setting:
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(this, LoginBlankActivity.class));
                } else {
                    startActivity(new Intent(context, SettingActivity.class));
                }
                break;
            case R.id.rl_promote:
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(this, LoginBlankActivity.class));
                } else {
                    startActivity(new Intent(context, DistributionPlanActivity.class));
                }
                break;
            case R.id.ll_login:
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(this, LoginBlankActivity.class));
                } else {
                    startActivity(new Intent(context, NewVipActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData() {
        // The presenter is created here before its first request, a config lookup whose key comes
        // from getConfigParameter.
        presenter = new HomePresenter(this);
        presenter.getConfigInfo();
    }

    //首页重新加载
    @SuppressLint({"SetTextI18n"})
    @Override
    protected void onResume() {

        super.onResume();
        homeMap.onResume();
        // onPause may destroy and null the synthesizer, so it is recreated here before any voice
        // reply is needed.
        if (speechSynthesizer == null) {
            initSpeech();
        }

        // Cover and coupon requests need a token. showCover then chooses between the push-coupon
        // and new-user-coupon requests.
        if (!TextUtils.isEmpty(sp.getStringSharedData("token"))) {
                presenter.getCover();
        }

        // Moves a past check-in date forward before the user can submit it.
        refreshTime();

        // For a logged-in user, Bugly receives the stored id and the drawer header shows the
        // avatar and masked phone number. Otherwise the header shows the default avatar and a
        // login prompt.
        if (sp.getBoolean("isLogin", false)) {
            CrashReport.setUserId(sp.getStringSharedData("id"));
            setUerInfo();
        }else{
            img_head_portrait.setImageDrawable(getResources().getDrawable(R.drawable.icon_default_avatar));
            img_vip.setVisibility(View.GONE);
            tv_is_vip.setVisibility(View.GONE);
            tv_login_name.setText(getResources().getString(R.string.home_page_please_login));
        }

    }

    /**
     * Compares midnight today with midnight of the stored check-in day, both in whole seconds.
     * Calendar.set leaves the millisecond field untouched, and dividing by 1000 drops it. Only a
     * check-in day already in the past triggers a reset. For example, with check-in at day 3 14:00
     * and a resume at day 4 09:00, the stay becomes day 4 00:00 to day 5 00:00 and days = 1. A
     * check-in of today or later is left as it was.
     */
    private void refreshTime() {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DATE), 0, 0, 0);
        long currentTime =  calendar1.getTimeInMillis()/1000;


        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
        long checkInTime = calendar.getTimeInMillis()/1000;

        if(currentTime > checkInTime){
            startTime = calendar1.getTimeInMillis();
            tvStartCopywriters.setText("我入住/" + TimeUtils.getWeekDay(startTime));
            tvStart.setText(TimeUtils.getTime(startTime, TimeUtils.DATE_FORMAT_MONTH_DAY));

            Calendar calendar3 = Calendar.getInstance();
            calendar3.setTimeInMillis(startTime);
            calendar3.add(Calendar.DATE, 1);
            endTime = calendar3.getTimeInMillis();
            tvEndCopywriters.setText("离店/" + TimeUtils.getWeekDay(endTime));


            Date start = new Date(startTime);
            Date end = new Date(endTime);
            days = TimeUtils.getTimeDistance(start, end);
            tvDays.setText("共" + days + "晚");

            tvEnd.setText(TimeUtils.DATE_FORMAT_MONTH_DAY.format(calendar3.getTime()));
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        homeMap.onPause();
        // The synthesizer is torn down only when no voice-driven grab is in progress. When
        // isToBackHotel is false, the spoken "grabbing" message keeps playing through the pause.
        // onResume recreates it when it is null.
        if(isToBackHotel){
            speechSynthesizer.stopSpeaking();
            speechSynthesizer.destroy();
            speechSynthesizer = null;
        }

        // Stops any location attempt still pending, including the retry loop the listener runs
        // after a failed fix.
        mLocationClient.stopLocation();
    }

    @Override
    protected void onDestroy() {
        // Releases the map view, location client, synthesizer, recognizer, pulse Timer thread and
        // Umeng share resources in turn.
        super.onDestroy();
        homeMap.onDestroy();
        mLocationClient.onDestroy();
        if (speechSynthesizer != null) {
            speechSynthesizer.stopSpeaking();
            speechSynthesizer.destroy();
        }
        mIat.cancel();
        mIat.destroy();
        mTimer.cancel();
        UMShareAPI.get(this).release();
    }

    /**
     * Countdown length in seconds, loaded from "timingTime" in GrabOrderStart. It stays null until
     * the first grab; comparisons with the long grabTime unbox it.
     */
    private Integer TotalTime;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent eventMessage) {
        // Grab pushes are ignored unless a countdown is running. TotalTime must be loaded, and grabTime
        // must be neither 0 (not started or already reset) nor equal to TotalTime (finished). This
        // keeps late pushes from adding markers after a grab ends.
        if((TotalTime == null || (TotalTime == grabTime || grabTime==0))
                && eventMessage.getType() == 2 && eventMessage.getMessage().indexOf("dataStr") != -1 && eventMessage.getMessage().indexOf("timestamp") != -1){
            return;
        }

        // Type 2 messages that carry "dataStr" and "timestamp" are grab pushes; any other type 2
        // message only refreshes the drawer header through setUerInfo.
        if (eventMessage.getType() == 2) {
            String messageString = eventMessage.getMessage();
            if (messageString.indexOf("dataStr") != -1 && messageString.indexOf("timestamp") != -1) {

                // The payload is parsed twice: the outer JSON's "dataStr" is itself a JSON string,
                // and its "list" array maps onto GrabPushInfoResponseBean.ListBean.
                JSONObject jsonObject = JSONObject.parseObject(messageString);

                String type = jsonObject.get("type").toString();
                // Push type "3" drops all of its hotels onto the map at once. Type "11" queues
                // them and drops them one at a time through AutoRunnable.
                if(type.equals("3")){
                    String timestampStr = jsonObject.get("timestamp").toString();
                    long timestamp1 = Long.parseLong(timestampStr);
                    // A push is used only when its timestamp equals the one stored by
                    // getStartGrabOrderInfo, so pushes from earlier grabs are skipped.
                    if(timestamp == timestamp1){
                        String dataStr = jsonObject.get("dataStr").toString();
                        JSONObject newjsonObject = JSONObject.parseObject(dataStr);
                        List<GrabPushInfoResponseBean.ListBean> list = JSON.parseArray(newjsonObject.get("list").toString(), GrabPushInfoResponseBean.ListBean.class);

                        GrabPushInfoResponseBean grabPushInfoResponseBean = new GrabPushInfoResponseBean();
                        // This local list shadows the field of the same name, so type "3" hotels
                        // never enter the AutoRunnable queue.
                        ArrayList<GrabPushInfoResponseBean.ListBean> listBeans = new ArrayList<>();
                        for(int i =0;i<list.size();i++){
                            GrabPushInfoResponseBean.ListBean listBean = new GrabPushInfoResponseBean.ListBean();
                            listBean.setSourceId(list.get(i).getSourceId());
                            listBean.setName(list.get(i).getName());
                            listBean.setDistance(list.get(i).getDistance());
                            listBean.setMinPrice(list.get(i).getMinPrice());
                            listBean.setPositionX(list.get(i).getPositionX());
                            listBean.setPositionY(list.get(i).getPositionY());
                            listBean.setSourceType(list.get(i).getSourceType());
                            listBeans.add(listBean);
                            // LatLng takes latitude first. In hotel beans positionY is the
                            // latitude and positionX the longitude, the reverse of this activity's
                            // own fields.
                            LatLng latLngs = new LatLng(list.get(i).getPositionY(), list.get(i).getPositionX());
                            // Prices arrive in cents and are shown in whole yuan by integer
                            // division: 29950 becomes 299.
                            int minPrice = list.get(i).getMinPrice()/100;
                            // Distance in metres becomes kilometres rounded half-up to two places:
                            // 1234 m becomes 1.23 km.
                            double distance = new BigDecimal((double)(list.get(i).getDistance()/1000.0)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            // Only hotels with a source id get a marker. The id, parsed as an int,
                            // is stored in the marker's period and later read back as hotelId by
                            // the info window click.
                            if(!TextUtils.isEmpty(list.get(i).getSourceId())){
                                marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromView(getInfoWindow(minPrice + "元")))
                                        .position(latLngs)
                                        .period(Integer.parseInt(list.get(i).getSourceId()))
                                        .title(list.get(i).getName())
                                        .snippet("距您直线距离"+distance+"公里。"+list.get(i).getSourceType())
                                        .draggable(false).setFlat(true));

                                // Hidden until dropInto's first frame places it at the top of the
                                // screen, so it never flashes at its final spot.
                                marker.setVisible(false);
                                dropInto(marker);

                            }

                        }
                        grabPushInfoResponseBean.setType(type);
                        grabPushInfoResponseBean.setTimestamp(timestampStr);
                        grabPushInfoResponseBean.setList(listBeans);

                        // Every entry in the push counts, including those without a source id that
                        // got no marker.
                        grabHotel = grabHotel+list.size();
                        tvGrabbingInfo.setText("当前"+grabHotel+"家酒店抢单，请耐心等待");
                    }

                }else if(type.equals("11")){

                    String timestampStr = jsonObject.get("timestamp").toString();
                    long timestamp1 = Long.parseLong(timestampStr);
                    if(timestamp == timestamp1){
                        String dataStr = jsonObject.get("dataStr").toString();
                        JSONObject newjsonObject = JSONObject.parseObject(dataStr);
                        List<GrabPushInfoResponseBean.ListBean> list = JSON.parseArray(newjsonObject.get("list").toString(), GrabPushInfoResponseBean.ListBean.class);

                        GrabPushInfoResponseBean grabPushInfoResponseBean = new GrabPushInfoResponseBean();
                        ArrayList<GrabPushInfoResponseBean.ListBean> listBeans1 = new ArrayList<>();
                        for(int i =0;i<list.size();i++){
                            GrabPushInfoResponseBean.ListBean listBean = new GrabPushInfoResponseBean.ListBean();
                            listBean.setSourceId(list.get(i).getSourceId());
                            listBean.setName(list.get(i).getName());
                            listBean.setDistance(list.get(i).getDistance());
                            listBean.setMinPrice(list.get(i).getMinPrice());
                            listBean.setPositionX(list.get(i).getPositionX());
                            listBean.setPositionY(list.get(i).getPositionY());
                            listBean.setSourceType(list.get(i).getSourceType());
                            // In this branch listBeans is the field, so the hotels join the
                            // AutoRunnable queue. listBeans1 holds only this push's hotels and
                            // sets how many drops to schedule.
                            listBeans.add(listBean);
                            listBeans1.add(listBean);
                        }
                        grabPushInfoResponseBean.setType(type);
                        grabPushInfoResponseBean.setTimestamp(timestampStr);
                        grabPushInfoResponseBean.setList(listBeans);

                        int maxShowTime = 800;
                        int minShowTime = 200;

                        // One AutoRunnable is posted per new hotel, at cumulative delays. Each
                        // step is stayTime % 601 + 200, between 200 and 800 ms: stayTime 650 gives
                        // 249 ms and 300 gives 500 ms, so drops land at 249 ms, 749 ms and so on.
                        // The Handler keeps duplicate posts of the same Runnable, and a single
                        // removeCallbacks clears all of them.
                        Random r = new Random();
                        int totalTime = 0;
                        for (int i = 0; i < listBeans1.size(); i++) {
                            int stayTime = r.nextInt(maxShowTime);
                            totalTime += stayTime % (maxShowTime - minShowTime + 1) + minShowTime;
                            AutoHandler.postDelayed(AutoRunnable, totalTime);
                        }
                    }
                }
            }else{
                // Messages of type 2 without grab fields are treated as a profile change.
                setUerInfo();
            }
        }
    }

    /**
     * The avatar loads through Glide with a placeholder, and the stored phone number is masked at
     * characters 3 to 6, so "12345678901" shows as "123****8901". The replace needs at least three
     * characters; an empty string skips the name update.
     */
    private void setUerInfo(){

        String url = sp.getStringSharedData("avatar");
        RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_head_portrait_login);
        tv_is_vip.setText("夜鱼VIP >");
        tv_is_vip.setVisibility(View.VISIBLE);
        GlideLoadUtils.getInstance().glideLoad(this, url, img_head_portrait, options);
        String login_name = sp.getStringSharedData("phone");
        StringBuilder sb = new StringBuilder(login_name);
        if (sb.length() > 0) {
            login_name = sb.replace(3, 7, "****") + "";
            tv_login_name.setText(login_name);
        }

    }

    @Override
    public ConfigInfoRequestBean getConfigParameter() {
        // The only config key this screen asks for; the response handler IsShowConfigInfo leaves
        // it unused.
        ConfigInfoRequestBean bean = new ConfigInfoRequestBean();
        bean.setKey("index.carousel");
        return bean;
    }

    @Override
    public void IsShowConfigInfo(ConfigInfoResponseBean bean) {
    }

    @Override
    public Activity getCurContext() {
        return this;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        homeMap.onSaveInstanceState(outState);

    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only then falls through to the default back
        // handling.
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    private void initNavigationView() {
        // The header is index 0 of the NavigationView. Its rows report to onClick in this class,
        // and its avatar, name and VIP views are kept in fields for onResume.
        View headerView = navView.getHeaderView(0);
        RelativeLayout rl_my_order = headerView.findViewById(R.id.rl_my_order);
        RelativeLayout rl_my_integral = headerView.findViewById(R.id.rl_my_integral);
        RelativeLayout rl_my_coupons = headerView.findViewById(R.id.rl_my_coupons);
        RelativeLayout rl_setting = headerView.findViewById(R.id.rl_setting);
        RelativeLayout rl_promote = headerView.findViewById(R.id.rl_promote);
        LinearLayout ll_login = headerView.findViewById(R.id.ll_login);

        img_head_portrait = headerView.findViewById(R.id.img_head_portrait);
        tv_login_name = headerView.findViewById(R.id.tv_login_name);

        tv_is_vip = headerView.findViewById(R.id.tv_is_vip);
        img_vip = headerView.findViewById(R.id.img_vip);

        rl_my_order.setOnClickListener(this);
        rl_my_integral.setOnClickListener(this);
        rl_my_coupons.setOnClickListener(this);
        rl_setting.setOnClickListener(this);
        rl_promote.setOnClickListener(this);
        ll_login.setOnClickListener(this);
    }

    private void initMap() {
        if (aMap == null) {
            aMap = homeMap.getMap();
        }
        // Zoom buttons, compass, rotation and tilt are switched off, and a negative bottom margin
        // moves the map logo down past the bottom edge.
        mUiSettings = aMap.getUiSettings();

        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setTiltGesturesEnabled(false);
        mUiSettings.setLogoBottomMargin(-70);

        InfoWinAdapter adapter = new InfoWinAdapter();
        aMap.setInfoWindowAdapter(adapter);


        // The map starts at zoom 17 before any fix; the location listener later re-centres it at
        // the same zoom.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));

        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();


        AMapLocationClientOption locationOption = new AMapLocationClientOption();

        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);

        if(null != mLocationClient){
            mLocationClient.setLocationOption(locationOption);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }

        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // Asks for a single fix. The listener also calls stopLocation after a good fix, and
        // iv_location starts the client again when the user asks.
        mLocationOption.setOnceLocation(true);
        //获取最近3s内精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(true);

        //设置是否开启缓存
        mLocationOption.setLocationCacheEnable(false);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(10000);

        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
        // While the user drags, the centre marker stays pinned to the middle of the MapView by
        // pixels. When the drag ends it is tied to the new target, bounces, and the target is
        // reverse-geocoded, which also updates positionX and positionY. Both callbacks stand still
        // during a grab so the hotel markers and the user marker stay where they are.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if(isGrabbing) return;
                if (cameraPosition != null && marker != null) {
                    marker.hideInfoWindow();
                    marker.setPositionByPixels(homeMap.getWidth() / 2, homeMap.getHeight() / 2);
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if(isGrabbing) return;

                if (cameraPosition != null&&marker != null) {
                    marker.setPosition(cameraPosition.target);

                    jumpPoint(marker);

                    getAddressByLatlng(cameraPosition.target);
                }
            }
        });

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true consumes the tap, so most marker taps do nothing. A hotel marker
                // (period not 1) opens its info window only while a grab is active and the
                // countdown has finished, that is, once grabTime is 0.
                if(isGrabbing && grabTime == 0 && marker.getPeriod() != 1){
                    marker.showInfoWindow();
                    return false;
                }
                return true;

            }
        });

        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {

                // Info-window taps matter only during a grab. They open hotel details with the
                // grab's search bean, the hotel id held in the marker's period, the source type
                // cut from the snippet after the full stop, and vipFlag 10.
                if(!sp.getBoolean("isLogin", false)){
                    startActivity(new Intent(HomeActivity.this, LoginBlankActivity.class));
                }else{
                    if(isGrabbing){
                        String source = marker.getSnippet();
                        String sourceType = "";
                        if(source.indexOf("。")!=-1){
                            sourceType = source.substring(source.indexOf("。")+1,source.length());
                        }

                        context.startActivity(new Intent(context, HotelDetailsActivity.class).putExtra("info",setBackHotelInfo()).putExtra("hotelId",marker.getPeriod()).putExtra("sourceType",sourceType).putExtra("vipFlag",10));
                    }

                }

            }
        });
    }

    //定位回调接口
    public AMapLocationClientOption mLocationOption = null;
    AMap aMap = null;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Error code 0 is the success branch. It re-centres at zoom 17, creates the period-1
            // location marker on the first fix or moves it afterwards, and stores city, province
            // and position in shared data for other screens.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    amapLocation.getLocationType();//获取当前定位结果来源
                    double latitude = amapLocation.getLatitude();//获取纬度
                    double longitude = amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    amapLocation.getAddress();//地址
                    amapLocation.getCountry();//国家信息
                    amapLocation.getProvince();//省信息
                    amapLocation.getCity();//城市信息
                    amapLocation.getDistrict();//城区信息
                    amapLocation.getStreet();//街道信息
                    amapLocation.getStreetNum();//街道门牌号信息
                    amapLocation.getCityCode();//城市编码
                    amapLocation.getAdCode();//地区编码
                    amapLocation.getAoiName();//获取当前定位点的AOI信息
                    amapLocation.getBuildingId();//获取当前室内定位的建筑物Id
                    amapLocation.getFloor();//获取当前室内定位的楼层
                    amapLocation.getGpsAccuracyStatus();//获取GPS的当前状态
                    //获取定位时间
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(amapLocation.getTime());
                    df.format(date);

                    LatLng latLng = new LatLng(latitude, longitude);

                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17, 0, 0)));
                    if (marker == null) {
                        marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_marker)))
                                .title("我在这里").position(latLng).period(1).draggable(false).setFlat(true));
                        marker.setClickable(true);
                    } else {
                        marker.setPosition(latLng);
                    }

                    //地图位置
                    city_name = amapLocation.getCity();
                    sp.putSharedData("CityName", city_name);
                    sp.putSharedData("LocationCityName", city_name);
                    sp.putSharedData("ProvinceName", amapLocation.getProvince());
                    tvMiddle.setText(city_name);
                    String addressStr = amapLocation.getDistrict() + amapLocation.getStreet()+amapLocation.getStreetNum();
                    tvSelectPointPosition.setText(addressStr);

                    MobclickAgent.setLocation(latitude, longitude);
                    // Stopped after one good fix, so later camera drags, rather than new fixes,
                    // move the selected point.
                    mLocationClient.stopLocation();

                    positionX = latitude + "" ;
                    positionY = longitude + "" ;
                    sp.putSharedData("PositionX", positionX);
                    sp.putSharedData("PositionY", positionY);
                } else {
                    //定位失败时重新定位
                    mLocationClient.startLocation();
                    if (amapLocation.getErrorCode() == 4) {
                        ToastUtils.showLongToast(HomeActivity.this, "连接存在异常，请检查网络是否通畅！");
                    }
                }

            }
        }
    };


    /**
     * Time of the last back press that showed the exit toast.
     */
    private long firstTime = 0;


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back first closes the drawer. Otherwise a second press within 1500 ms finishes the
        // activity: presses at 0 and 1200 ms exit, while presses at 0 and 2000 ms show the toast
        // again and restart the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
                return true;
            }

            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 1500) {
                Toast.makeText(this, "再次点击将退出", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void showProgress() {
        // Progress and message callbacks from the presenter go to the base class dialog and to
        // ToastView.
        showProgressDialog(null, null);
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showInfo(String message) {
        ToastView.showToast(getCurContext(), message);
    }

    @Override
    public void showErrorMsg(String message) {
        ToastView.showToast(getCurContext(), message);
    }

    @Override
    public CcTravelRequestBean getCommitInfo() {
        // The token alone is enough to ask for the signature that toCcTravelShow receives.
        CcTravelRequestBean info = new CcTravelRequestBean();
        info.setToken(sp.getStringSharedData("token"));
        return info;
    }

    @Override
    public void toCcTravelShow(String sign,long timestamp) {

        // Builds the travel page query from a client id, the stored user id, the signature and its
        // timestamp. The start point is appended only when both coordinates are known, with
        // startLg taking the longitude (positionY) and startLt the latitude (positionX).
        String clientId = "?client_id=YOUR_CLIENT_ID";
        String userId = "&ext_user_id=" + sp.getStringSharedData("id");
        String signStr = "&sign=" + sign;
        String timestampStr = "&timestamp=" + timestamp;
        String url = "https://mobile.caocaokeji.cn/pay-travel/home" + clientId + userId + signStr + timestampStr;
        if(!TextUtils.isEmpty(positionY) && !TextUtils.isEmpty(positionX)){
            String startLg = "&startLg=" + positionY;
            String startLt = "&startLt=" + positionX;
            url = url + startLg + startLt;
        }

        startActivity(new Intent(getCurContext(), WebShowActivity.class).putExtra("url", url));
    }

    @Override
    public C2BGrabOrderRequestBean getStartGrabOrderInfo() {

        // The current time becomes the grab's identity. Event compares each push against it, and
        // getAutoOrderInfo sends it back. The search parameters are also stored in shared data
        // under fixed keys.
        timestamp = TimeUtils.getCurrentTimeInLong();
        sp.putSharedData("timestamp", timestamp+ "");
        sp.putSharedData("CityName", city_name);
        sp.putSharedData("StarLevel", StarLevel);
        sp.putSharedData("PositionX", positionX);
        sp.putSharedData("PositionY", positionY);
        sp.putSharedData("startTime", startTime + "");
        sp.putSharedData("endTime", endTime + "");
        sp.putSharedData("Days", "" + days);
        c2BGrabOrderRequestBean = new C2BGrabOrderRequestBean();
        c2BGrabOrderRequestBean.setSource("Android");
        c2BGrabOrderRequestBean.setCity(city_name);
        c2BGrabOrderRequestBean.setComfortLevel(StarLevel);
        c2BGrabOrderRequestBean.setStartDate(startTime);
        c2BGrabOrderRequestBean.setEndDate(endTime);
        c2BGrabOrderRequestBean.setTimestamp(timestamp);
        // Crossed on purpose to match the bean's X as longitude and Y as latitude.
        c2BGrabOrderRequestBean.setPositionX(positionY);
        c2BGrabOrderRequestBean.setPositionY(positionX);

        // Yuan to cents: an entry of 300 is sent as "30000". pushGrabOrder has already rejected an
        // empty field, but non-numeric text would still make parseInt throw.
        int Price = Integer.parseInt(edtInputPrice.getText().toString())*100;
        c2BGrabOrderRequestBean.setPrice(Price+"");
        sp.putSharedData("Price",Price+"");

        return c2BGrabOrderRequestBean;
    }

    @Override
    public GrabAllOrderListRequestBean getAutoOrderInfo(){
        GrabAllOrderListRequestBean info = new GrabAllOrderListRequestBean();
        // Asks for the hotels of the running grab, identified by its timestamp.
        info.setSort("1");
        info.setTimestamp(timestamp);
        return info;
    }

    @Override
    public void GrabOperation(Integer time) {
        // The grab length goes through shared data because GrabOrderStart reads it from there into
        // TotalTime. The first countdown tick runs one second later. With time = 60, grabTime
        // counts 1 to 60 and the run at about 61 s finishes the grab.
        sp.putSharedData("timingTime",time+"");
        GrabOrderStart();
        handler.postDelayed(runnable, 1000);
    }


    HotelSearchResponseBean.BodyBean bodyBean ;
    @Override
    public void showMapMarker(HotelSearchResponseBean body,boolean getAll,boolean isNew) {

        // A new result (isNew) replaces bodyBean, resets Count and schedules one HotelRunnable per
        // hotel at cumulative random delays of 200 to 800 ms. Any other call closes the grab the
        // same way the countdown does when it reaches TotalTime.
        getAllHotel = getAll;
        if(isNew){
            bodyBean = body.getBody();

            int maxShowTime = 800;
            int minShowTime= 200;

            Random r = new Random();
            Count = 0;
            int totalTime = 0;
            for (int i = 0; i < bodyBean.getList().size(); i++) {
                int stayTime = r.nextInt(maxShowTime);
                totalTime += stayTime % (maxShowTime - minShowTime + 1) + minShowTime;
                HotelHandler.postDelayed(HotelRunnable, totalTime);
            }
        }else{
            // Without a new batch this is the end of the grab: the pulse and countdown stop, the
            // list button is enabled, and the summary text depends on whether any hotel joined.
            if(ac != null){
                ac.remove();
                mTimerTask.cancel();
            }

            handler.removeCallbacks(runnable);
            tvGrabbing.setText("酒店抢单完成");
            grabTime = 0;
            tvGrabbingTime.setText("");
            btnHotelList.setBackgroundResource(R.drawable.btn_embellish_black);
            btnHotelList.setEnabled(true);
            if(grabHotel == 0){
                tvGrabbingInfo.setText("暂无酒店抢单，请调整出价或其他条件");
                btnHotelList.setText("查看推荐酒店");
            }else{
                tvGrabbingInfo.setText("总共"+grabHotel+"家酒店抢单");
            }
        }
    }

    /*
     * 创建定时器
     */
    TimerTask mTimerTask;
    /**
     * One Timer thread serves every pulse circle; only the current mTimerTask runs, because
     * addLocationMarker cancels the previous one.
     */
    Timer mTimer = new Timer();
    /**
     * Start time of the current pulse cycle, shared by ScaleCircle and circleTask; circleTask
     * moves it forward each time a cycle completes.
     */
    long start = 0;

    /**
     * Drops queued hotels from listBeans one at a time. AutoCount carries over between pushes, so
     * each run takes the next hotel not yet shown.
     */
    Handler AutoHandler = new Handler();
    int AutoCount;
    Runnable AutoRunnable = new Runnable() {
        @Override
        public void run() {
            grabHotel++;
            LatLng latLngs = new LatLng(listBeans.get(AutoCount).getPositionY(), listBeans.get(AutoCount).getPositionX());
            int minPrice = listBeans.get(AutoCount).getMinPrice()/100;
            tvGrabbingInfo.setText("当前"+grabHotel+"家酒店抢单，请耐心等待");
            double distance = new BigDecimal((double)(listBeans.get(AutoCount).getDistance()/1000.0)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            if(!TextUtils.isEmpty(listBeans.get(AutoCount).getSourceId())){
                // Uses the same marker recipe as Event: a price bubble icon, the hotel id in
                // period, and a snippet with distance and source type.
                marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromView(getInfoWindow(minPrice + "元")))
                        .period(Integer.parseInt(listBeans.get(AutoCount).getSourceId()))
                        .title(listBeans.get(AutoCount).getName())
                        .snippet("距您直线距离"+distance+"公里。"+listBeans.get(AutoCount).getSourceType())
                        .position(latLngs)
                        .draggable(false).setFlat(true));
                marker.setVisible(false);
                dropInto(marker);
                marker.setClickable(true);
            }

            // AutoCount moves forward after every run. One run is posted per queued hotel, so it
            // never reads past the end of the list.
            if(listBeans.size()>AutoCount){
                AutoCount++;
            }

        }
    };


    /*
     * 模值圈执行任务类
     */
    private class circleTask extends TimerTask {

        /**
         * The circle this task resizes. Radius is in metres on the map, so a full cycle grows to
         * 4444 m whatever the zoom level.
         */
        private Circle circle;
        private long duration = 2000;// 动画持续时间
        private double maxRadius;// 圈最大半径

        public circleTask(Circle circle, long duration) {
            this.circle = circle;
            maxRadius = 4444;
            if (duration > 0)
                this.duration = duration;
        }

        /**
         * Runs on the Timer thread every 30 ms. The try/catch matters: an exception thrown out of
         * a TimerTask stops the Timer thread for good, ending every later pulse as well.
         */
        @Override
        public void run() {
            try {
                // 已过动画时间百分比
                float input = (float) (SystemClock.uptimeMillis() - start) / duration;
                // 根据 时间差值器 来生成 当前动画的时间进度百分比
                double output = interpolator.getInterpolation(input);

                circle.setRadius(output * maxRadius);
                // 修改透明度渐变
                circle.setFillColor(Color.argb((int) (100 - 100 * input), 31, 142, 255));
                // 动画循环播放处理
                if (input > 1) {
                    // Past the end of a cycle, the start time is reset and the fill goes fully
                    // transparent, so the next cycle begins from radius 0.
                    start = SystemClock.uptimeMillis();
                    circle.setFillColor(Color.argb(0, 31, 142, 255));
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

    }

    /*
     * 默认加速、减速 时间差值器
     */
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    /*
     * 开启模值圈动画
     */
    public void ScaleCircle(Circle circle) {
        // 记录动画开始的时间
        start = SystemClock.uptimeMillis();
        // Scheduled with no delay and repeated every 30 ms, giving about 67 updates per 2 s cycle.
        mTimerTask = new circleTask(circle, 2000);
        mTimer.schedule(mTimerTask, 0, 30);
    }

    /**
     * Drops the marker from the top edge of the screen to its real position over 800 ms, redrawing
     * about every 16 ms. The start point is the marker's own screen x at y 0, converted back to a
     * map position. With the accelerating curve, 400 ms in gives t = 0.5 squared = 0.25, so the
     * marker has covered a quarter of the way.
     */
    private void dropInto(final Marker marker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final LatLng markerLatlng = marker.getPosition();
        Projection proj = aMap.getProjection();
        Point startPoint = proj.toScreenLocation(markerLatlng);
        startPoint.y = 0;
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 800;

        final Interpolator interpolator = new AccelerateInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                double lng = t * markerLatlng.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                // Made visible on the first frame, already at the top, so dropInto is where hidden
                // hotel markers appear.
                marker.setVisible(true);
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });

    }


    Handler jumpPointHandler = new Handler();

    /**
     * Lifts the marker 30 px on screen and lets it fall back with a bouncing curve over 1000 ms in
     * 30 ms steps. When it lands it opens the marker's info window, unless a grab is running.
     */
    public void jumpPoint(final Marker marker) {
        //标记跳动动画
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();

        Point markerPoint = proj.toScreenLocation(markerLatlng);

        markerPoint.offset(0, -30);//高度
        // The lifted start point is converted back to a map position, so the height is 30 px at
        // any zoom level.
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        final long duration = 1000; //动画时长

        final Interpolator interpolator = new BounceInterpolator();
        //使用SystemClock获取时间是为了保持时间的统一性。
        // 试想如果使用System.currentTimeMillis()方法获取时间的话，当系统时间有所调整的话，marker的移动效果就会不正常。

        jumpPointHandler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed / duration);
                double lng = t * markerLatlng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    // 如果 动画还没执行完
                    jumpPointHandler.postDelayed(this, 30);
                }else {
                    //动画执行完后，设置marker的显示状态
                    if(!isGrabbing) marker.showInfoWindow();
                }
            }
        });

    }


    /**
     * The same cloud engine type is given to both the recognizer in setParam and the synthesizer
     * in initSpeech.
     */
    String mEngineType = SpeechConstant.TYPE_CLOUD;
    int ret = 0;
    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onError(SpeechError error) {
            // Only error code 10118 gets the spoken retry prompt and closes the popup; any other
            // error shows the SDK's own description.
            if (error.getErrorCode() == 10118){
               speakInfo("您还未讲话，请重新点击语音按钮！");
                popWindow.dismiss();
            }else{
                showTip(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            MyLogger.lLog().d(results.getResultString());
            printResult(results, isLast);
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Scales the reported volume to a level from 0 to 3 for the popup image: volume 13
            // gives 2, and any volume of 18 or more is capped at 3.
            int num = volume/6;
            if(num>3){
                num =3;
            }
            popWindow.ImgSpeech(num);
            Log.d(TAG, "返回音频数据："+ data.length);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private void initVoice() {
        // The recognizer is created once here, and setParam must run before any startListening
        // call.
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        setParam();
    }

    private SpeechRecognizer mIat;

    /**
     * Index into bodyBean's hotel list for the next HotelRunnable drop; showMapMarker sets it to 0
     * for each new batch.
     */
    int Count;
    Handler HotelHandler = new Handler();
    /**
     * Drops one hotel from bodyBean per run and raises grabHotel. The run that reaches the end of
     * the list either wraps Count when getAllHotel is set or closes the grab and removes the
     * remaining posts.
     */
    Runnable HotelRunnable = new Runnable() {
        @Override
        public void run() {
            grabHotel++;
            LatLng latLngs = new LatLng(bodyBean.getList().get(Count).getPositionY(), bodyBean.getList().get(Count).getPositionX());
            int minPrice = bodyBean.getList().get(Count).getMinPrice()/100;
            tvGrabbingInfo.setText("当前"+grabHotel+"家酒店抢单，请耐心等待");
            double distance = new BigDecimal((double)(bodyBean.getList().get(Count).getDistance()/1000.0)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            // A marker is added only for a hotel with a non-null id, which also becomes the
            // marker's period.
            if(bodyBean.getList().get(Count).getId() != null){
                marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromView(getInfoWindow(minPrice + "元")))
                        .period(bodyBean.getList().get(Count).getId())
                        .title(bodyBean.getList().get(Count).getName())
                        .snippet("距您直线距离"+distance + "公里")
                        .position(latLngs)
                        .draggable(false).setFlat(true));
            }

            marker.setVisible(false);
            dropInto(marker);
            marker.setPeriod(bodyBean.getList().get(Count).getId());
            marker.setClickable(true);
            Count++;

            // Count equals the list size only straight after the last hotel has been dropped.
            if(Count == bodyBean.getList().size()){
                if(getAllHotel){
                    Count = 0;
                }else{
                    if(ac != null){
                        ac.remove();
                        mTimerTask.cancel();
                    }

                    tvGrabbing.setText("酒店抢单完成");
                    grabTime = 0;
                    tvGrabbingTime.setText("");
                    tvGrabbingInfo.setText("总共"+grabHotel+"家酒店抢单");
                    btnHotelList.setBackgroundResource(R.drawable.btn_embellish_black);
                    btnHotelList.setEnabled(true);

                    handler.removeCallbacks(runnable);
                    HotelHandler.removeCallbacks(HotelRunnable);
                }
            }
        }
    };

    Handler handler = new Handler();
    /**
     * Seconds elapsed in the current grab. 0 means not started or already reset, and Event, the
     * marker click listener and the countdown all read it that way.
     */
    private long grabTime = 0;


    /**
     * Adds one second per run and posts itself again until grabTime equals TotalTime. It then
     * stops the pulse, enables the list button and shows either a no-hotels hint with the
     * recommended-list label or the total count.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(grabTime == TotalTime){
                if(ac != null){
                    ac.remove();
                    mTimerTask.cancel();
                }

                handler.removeCallbacks(runnable);
                tvGrabbing.setText("酒店抢单完成");
                grabTime = 0;
                tvGrabbingTime.setText("");
                btnHotelList.setBackgroundResource(R.drawable.btn_embellish_black);
                btnHotelList.setEnabled(true);
                if(grabHotel == 0){
                    tvGrabbingInfo.setText("暂无酒店抢单，请调整出价或其他条件");
                    btnHotelList.setText("查看推荐酒店");
                }else{
                    tvGrabbingInfo.setText("总共"+grabHotel+"家酒店抢单");
                    // With hotels present, the AutoRunnable queue is dropped at the deadline, so
                    // pushed hotels not yet shown stay off the map.
                    listBeans.clear();
                    AutoCount = 0;

                    AutoHandler.removeCallbacks(AutoRunnable);
                }
            }else{
                grabTime++;
                tvGrabbingTime.setText(grabTime+"s");
                handler.postDelayed(this,1000);
            }
        }
    };

    /**
     * Partial recognition results keyed by their "sn" field. Insertion order keeps the text in
     * arrival order, and a repeated sn overwrites its text in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            // A failed init is shown as a toast; startVoice still calls startListening afterwards.
            if (code != ErrorCode.SUCCESS) {
                showTip("初始化失败，错误码：" + code);
            }
        }
    };



    private void showTip(final String str) {
        ToastView.showToast(context, str);
    }

    /**
     * 听写参数设置
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // 设置听写领域
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");

        // 设置语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin ");

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "3000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "3000");

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "1");
    }


    private void startVoice() {
        // Keeps the screen on during dictation; the synthesizer's onCompleted clears the flag only
        // when speaking ends without error.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Clears the previous session's text so printResult joins only this session's pieces.
        mIatResults.clear();
        ret = mIat.startListening(mRecognizerListener);
        if (ret != ErrorCode.SUCCESS) {
            showTip("听写失败,错误码：" + ret);
        }
    }


    /**
     * Each partial result is merged and the joined text shown live. On the last result the text is
     * read as a price and dates. The price is the text before the first 元 (or the first 块 when
     * there is no 元), and 百, 千 and 万 become zeros after a digit or 100, 1000 or 10000 on their
     * own. For example, "我出价300元，预订3月21号到3月22号的酒店" gives price 300 and the dates "3月21" and
     * "3月22".
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            org.json.JSONObject resultJson = new org.json.JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An "sn" that fails to parse leaves the key null, and the map then holds that text under
        // the null key.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        String allText = resultBuffer.toString();
        popWindow.SetVoiceShow(allText);

        if(isLast){
            String price = "";
            // Without a currency word there is no price to read, so the help sentence is spoken
            // and the popup closes.
            if(!allText.contains("元") && !allText.contains("块")){
                isToBackHotel = true;
                speakInfo(voiceSpeak());
                popWindow.dismiss();
            }else{
                String myMoney = "";

                if(allText.contains("元")){
                    myMoney = allText.substring(0,allText.indexOf("元"));
                    if(TextUtils.isEmpty(myMoney)){
                        isToBackHotel = true;
                        speakInfo(voiceSpeak());
                        popWindow.dismiss();
                        return;
                    }
                }else if(allText.contains("块")){
                    myMoney = allText.substring(0,allText.indexOf("块"));
                    if(TextUtils.isEmpty(myMoney)){
                        isToBackHotel = true;
                        speakInfo(voiceSpeak());
                        popWindow.dismiss();
                        return;
                    }
                }

                // The lookbehind handles a digit followed by the unit first ("3百" becomes "300").
                // The second replace then turns any bare unit into its full value ("百" becomes
                // "100").
                if(myMoney.indexOf("百")  != -1){
                    myMoney =  myMoney.replaceAll("(?<=[0-9])百","00");
                    myMoney =  myMoney.replaceAll("百","100");
                }
                if(myMoney.indexOf("千")  != -1){
                    myMoney =  myMoney.replaceAll("(?<=[0-9])千","000");
                    myMoney =  myMoney.replaceAll("千","1000");
                }
                if(myMoney.indexOf("万")  != -1){
                    myMoney =  myMoney.replaceAll("(?<=[0-9])万","0000");
                    myMoney =  myMoney.replaceAll("万","10000");
                }

                // Keeps only the ASCII digits, in order, so spoken words around the number are
                // dropped.
                for (int i=0;i<getAllSatisfyStr(myMoney, "[0-9]").size();i++) {
                    price =price + getAllSatisfyStr(myMoney, "[0-9]").get(i);
                }
                if(TextUtils.isEmpty(price)){
                    isToBackHotel = true;
                    speakInfo(voiceSpeak());
                    popWindow.dismiss();
                    return;
                }else{
                    // At most 8 digits are kept, so the largest result 99999999 stays within int
                    // range for parseInt.
                    if(price.length() > 8){
                        price = price.substring(0,8);
                    }
                    int priceValue = Integer.parseInt(price);
                    if(priceValue>0){
                        // Date choice runs in order: "今天" means today, "明天" means tomorrow, no
                        // month-day pattern also means today, and otherwise every "M月D" match is
                        // used. Each date is built in the same "M月D" form that setDatePriceInfo
                        // splits on 月.
                        if(allText.contains("今天")){
                            ArrayList<String> dates = new ArrayList<>();
                            Calendar calendar = Calendar.getInstance();
                            String date = calendar.get(Calendar.MONTH) + 1 +"月"+calendar.get(Calendar.DAY_OF_MONTH);
                            dates.add(date);
                            setDatePriceInfo(priceValue,dates);

                            popWindow.dismiss();
                            return;
                        }

                        if(allText.contains("明天")){
                            ArrayList<String> dates = new ArrayList<>();
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.DATE, 1);
                            String date = calendar.get(Calendar.MONTH) + 1 +"月"+calendar.get(Calendar.DAY_OF_MONTH);
                            dates.add(date);
                            setDatePriceInfo(priceValue,dates);

                            popWindow.dismiss();
                            return;
                        }

                        if (getAllSatisfyStr(allText, "([0-1]?[0-9]{1})[月]([0-3]?[0-9]{1})").size()<1){
                            ArrayList<String> dates = new ArrayList<>();
                            Calendar calendar = Calendar.getInstance();
                            String date = calendar.get(Calendar.MONTH) + 1 +"月"+calendar.get(Calendar.DAY_OF_MONTH);
                            dates.add(date);
                            setDatePriceInfo(priceValue,dates);

                            popWindow.dismiss();
                            return;
                        }

                        setDatePriceInfo(priceValue,getAllSatisfyStr(allText, "([0-1]?[0-9]{1})[月]([0-3]?[0-9]{1})"));
                        popWindow.dismiss();
                    }else{
                        isToBackHotel = true;
                        speakInfo(voiceSpeak());
                        popWindow.dismiss();
                    }

                }

            }

        }
    }

    /**
     * The price field is filled first. dates must hold "M月D" strings, and the stay must start
     * between now and one month from now. One date makes a one-night stay; two or more use the
     * first two in either order. In every accepted case the method speaks a confirmation and calls
     * pushGrabOrder; in every other case it speaks the help sentence.
     */
    private void setDatePriceInfo(int price,ArrayList<String> dates){
        edtInputPrice.setText(price+"");

        Calendar calendar0 = Calendar.getInstance();
        calendar0.add(Calendar.MONTH, 1);
        long maxDate = calendar0.getTimeInMillis();

        if(dates.size() == 1){
            int MonthStart = Integer.parseInt(dates.get(0).substring(0,dates.get(0).indexOf("月")));
            int DayStart = Integer.parseInt(dates.get(0).substring(dates.get(0).indexOf("月")+1,dates.get(0).length()));

            Calendar calendar1 = Calendar.getInstance();
            long nowDate = calendar1.getTimeInMillis();
            // Month and day are set on the current year and time of day. A month earlier than the
            // current one therefore lands before now and fails the range check.
            calendar1.set(Calendar.MONTH,MonthStart -1);
            calendar1.set(Calendar.DAY_OF_MONTH,DayStart);

            startTime = calendar1.getTimeInMillis();
            // calendar1 keeps the current time of day, so today's date gives startTime equal to
            // nowDate and passes the check.
            if(nowDate <= startTime && startTime <= maxDate){
                tvStart.setText(TimeUtils.DATE_FORMAT_MONTH_DAY.format(calendar1.getTime()));
                calendar1.add(Calendar.DATE, 1);
                endTime = calendar1.getTimeInMillis();
                tvEnd.setText(TimeUtils.DATE_FORMAT_MONTH_DAY.format(calendar1.getTime()));
                Date start = new Date(startTime);
                Date end = new Date(endTime);
                days = TimeUtils.getTimeDistance(start, end);
                tvDays.setText("共" + days + "晚");

                // Cleared before the grab so onPause does not destroy the synthesizer while the
                // confirmation is still playing.
                isToBackHotel = false;
                speakInfo("小夜鱼为您抢单中");
                pushGrabOrder();
            }else{
                isToBackHotel = true;
                speakInfo(voiceSpeak());
                popWindow.dismiss();
            }

        }else if(dates.size() >= 2){

            int MonthStart = Integer.parseInt(dates.get(0).substring(0,dates.get(0).indexOf("月")));
            int DayStart = Integer.parseInt(dates.get(0).substring(dates.get(0).indexOf("月")+1,dates.get(0).length()));

            Calendar calendar1 = Calendar.getInstance();
            long nowDate = calendar1.getTimeInMillis();
            calendar1.set(Calendar.MONTH,MonthStart -1);
            calendar1.set(Calendar.DAY_OF_MONTH,DayStart);


            int MonthEnd = Integer.parseInt(dates.get(1).substring(0,dates.get(1).indexOf("月")));
            int DayEnd = Integer.parseInt(dates.get(1).substring(dates.get(1).indexOf("月")+1,dates.get(1).length()));

            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(nowDate);
            calendar2.set(Calendar.MONTH,MonthEnd -1);
            calendar2.set(Calendar.DAY_OF_MONTH,DayEnd);

            // Equal dates would mean zero nights, so they are rejected with the help sentence.
            if(calendar1.getTimeInMillis() == calendar2.getTimeInMillis()){
                isToBackHotel = true;
                speakInfo(voiceSpeak());
                popWindow.dismiss();
                return;
            }else{
                // The earlier date becomes check-in whatever the speaking order, so "3月22到3月21"
                // still gives a stay from the 21st to the 22nd.
                if(calendar1.getTimeInMillis() < calendar2.getTimeInMillis()){
                    startTime = calendar1.getTimeInMillis();
                    endTime = calendar2.getTimeInMillis();

                    // The start must lie between now and one month ahead, and the end must also be
                    // at most one month ahead.
                    if(!(nowDate <= startTime && startTime <= maxDate)||!(endTime <= maxDate)){
                        isToBackHotel = true;
                        speakInfo(voiceSpeak());
                        popWindow.dismiss();
                        return;
                    }

                    tvStart.setText(TimeUtils.DATE_FORMAT_MONTH_DAY.format(calendar1.getTime()));
                    tvEnd.setText(TimeUtils.DATE_FORMAT_MONTH_DAY.format(calendar2.getTime()));
                }else{
                    startTime = calendar2.getTimeInMillis();
                    endTime = calendar1.getTimeInMillis();

                    if(!(nowDate <= startTime && startTime <= maxDate)||!(endTime <= maxDate)){
                        isToBackHotel = true;
                        speakInfo(voiceSpeak());
                        popWindow.dismiss();
                        return;
                    }

                    tvStart.setText(TimeUtils.DATE_FORMAT_MONTH_DAY.format(calendar2.getTime()));
                    tvEnd.setText(TimeUtils.DATE_FORMAT_MONTH_DAY.format(calendar1.getTime()));
                }

                Date start = new Date(startTime);
                Date end = new Date(endTime);
                days = TimeUtils.getTimeDistance(start, end);
                tvDays.setText("共" + days + "晚");

                isToBackHotel = false;
                speakInfo("小夜鱼正在为您派单");
                pushGrabOrder();
            }
        }

    }

    /**
     * Returns every non-overlapping match in order of position, or an empty list when nothing
     * matches.
     */
    private ArrayList<String> getAllSatisfyStr(String input, String regexStr) {
        ArrayList<String> values = new ArrayList<>();
        Pattern pattern = Pattern.compile(regexStr);
        Matcher matcher = pattern.matcher(input);

        while(matcher.find()){
            values.add(matcher.group());
        }
        return values;
    }

    private SpeechSynthesizer speechSynthesizer;
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "InitListener init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                showTip("初始化失败,错误码："+code);
            }
        }
    };

    private void initSpeech(){
        // Recreated from onResume whenever onPause has nulled it; speed 20 and volume 80 are on
        // the SDK's 0 to 100 scales.
        speechSynthesizer = SpeechSynthesizer.createSynthesizer(this,mTtsInitListener);
        speechSynthesizer.setParameter(SpeechConstant.VOICE_NAME,people);
        speechSynthesizer.setParameter(SpeechConstant.SPEED,"20");
        speechSynthesizer.setParameter(SpeechConstant.VOLUME,"80");
        speechSynthesizer.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
    }

    private String people = "xiaoyan";
    private SynthesizerListener mSynListener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {

        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
        }

        @Override
        public void onCompleted(SpeechError error) {
            // Only a completion without error clears the keep-screen-on flag that startVoice set.
            if (error == null) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else if (error != null) {
                showTip(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Skips speaking when the synthesizer has been destroyed and not yet recreated.
     */
    private void speakInfo(String str){
        if (speechSynthesizer == null)
            return;
        speechSynthesizer.startSpeaking(str,mSynListener);
    }

    private void setCityPicker() {
        // The custom theme must be in place before the picker is built, because the picker takes
        // its look from the activity theme.
        setTheme(R.style.CustomTheme);


        LocatedCity locatedCity = null;

        CityPicker.from(this) //activity或者fragment
                .enableAnimation(true)	//启用动画效果
                .setAnimationStyle(R.style.CustomAnim)	//自定义动画
                .setLocatedCity(locatedCity)  //APP自身已定位的城市
                .setHotCities(CitySetting.SetCityPickerInfo())	//指定热门城市
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {

                        // Picking a city stores its name and forward-geocodes it;
                        // getLatlngByAddress then moves the camera and marker there.
                        city_name = data.getName();
                        getLatlngByAddress(data.getName());

                }
                    @Override
                    public void onLocate() {
                        //开始定位，这里模拟一下定位
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // No new fix is requested: after one second the picker is told the
                                // city from the last real fix, stored under "LocationCityName".
                                CityPicker.from(HomeActivity.this).locateComplete(new LocatedCity(sp.getStringSharedData("LocationCityName"), "", ""), LocateState.SUCCESS);
                            }
                        }, 1000);
                    }
                    @Override
                    public void onCancel() {

                    }
                })
                .show();
    }

    /**
     * The most recently added or moved marker. It is the user's location marker (period 1) outside
     * a grab, but during a grab each hotel drop reassigns it to the newest hotel marker.
     */
    private Marker marker;
    /**
     * Adds the grab-time location marker and its pulse circle, which starts at radius 0. The
     * previous timer task is cancelled before ScaleCircle, so only one pulse runs.
     */
    private void addLocationMarker(LatLng latLng){
        marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_marker)))
                .position(latLng).period(1).draggable(false).setFlat(true));

        ac = aMap.addCircle(new CircleOptions().center(latLng)
                .fillColor(Color.argb(100, 31, 142, 255))
                .radius(0)
                .strokeColor(Color.argb(100, 31, 142, 255))
                .strokeWidth(0));
        if (mTimerTask != null)
            mTimerTask.cancel();
        ScaleCircle(ac);
    }

    private void getAddressByLatlng(LatLng latLng) {
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);

        // Position fields change at once, before the address lookup completes, so a grab started
        // during the lookup already uses the new point.
        positionX = latLng.latitude + "" ;
        positionY = latLng.longitude + "" ;


        // Looks up the address within 2000 m of the point, with coordinates in the map's own
        // system.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 2000, GeocodeSearch.AMAP);

        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        //查询
        geocoderSearch.getFromLocationAsyn(query);

        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // Result code 1000 is the only branch that reads the result. The address shown is
                // district plus street plus house number, and the city goes into city_name and
                // "CityName" but not "LocationCityName".
                if(rCode == 1000){
                    if(regeocodeResult!=null&&regeocodeResult.getRegeocodeAddress()!=null&&regeocodeResult.getRegeocodeAddress().getFormatAddress()!=null){
                        String addressName = regeocodeResult.getRegeocodeAddress().getDistrict() +
                                regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet()+
                                regeocodeResult.getRegeocodeAddress().getStreetNumber().getNumber();

                        tvSelectPointPosition.setText(addressName);
                        city_name = regeocodeResult.getRegeocodeAddress().getCity();
                        sp.putSharedData("CityName", city_name);
                        sp.putSharedData("ProvinceName", regeocodeResult.getRegeocodeAddress().getProvince());
                        tvMiddle.setText(city_name);
                    }else{
                        ToastView.showToast(context,"地理反编码失败！");
                        tvMiddle.setText(R.string.home_page_location);
                    }
                }else{
                    ToastView.showToast(context,"地理反编码失败！");
                    tvMiddle.setText(R.string.home_page_location);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });

    }

    /**
     * Resolves a place name with the platform Geocoder, Chinese locale, and returns the first
     * match. It returns null for null input, no match or an IOException.
     */
    public static Address getGeoPointBystr(Context inputtext, String str) {
        Geocoder coder = new Geocoder(inputtext, Locale.CHINA);
        List<Address> geocodeResults = null;
        try {
            if (str != null) {
                geocodeResults = coder.getFromLocationName(str, 1);
                if (!geocodeResults.isEmpty()) {
                    Address address = geocodeResults.get(0);
                    double latitude = address.getLatitude();
                    double longitude = address.getLongitude();
                    return address;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Forward-geocodes a city name and uses the first result for the city, province, position
     * fields, camera (zoom 16) and centre marker. Any other result code or an empty list only
     * shows a toast.
     */
    private void getLatlngByAddress(String name) {

        GeocodeSearch geocoderSearch = new GeocodeSearch(this);

        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                if(rCode == 1000){
                    if(geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0){
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();
                        double longitude = address.getLatLonPoint().getLongitude();
                        city_name = address.getCity();

                        sp.putSharedData("CityName", city_name);
                        sp.putSharedData("ProvinceName", address.getProvince());

                        positionX= latitude + "";
                        positionY= longitude + "";

                        LatLng latLng = new LatLng(latitude, longitude);
                        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 0)));
                        marker.setPosition(latLng);
                    }else{
                        ToastView.showToast(context,"地理反编码失败！");
                    }
                }else{
                    ToastView.showToast(context,"地理反编码失败！");
                }
            }
        });
        // name表示地址，第二个参数表示查询城市
        GeocodeQuery query = new GeocodeQuery(name,null);
        geocoderSearch.getFromLocationNameAsyn(query);


    }


    /**
     * Inflates the price bubble that BitmapDescriptorFactory.fromView turns into a hotel marker
     * icon; the parameter is the label text, such as "299元".
     */
    public View getInfoWindow(String position){
        View view = View.inflate(HomeActivity.this, R.layout.marker_info_layout, null);
        TextView tv_marker_money = view.findViewById(R.id.tv_marker_money);
        tv_marker_money.setText(position);
        return view;
    }

    /**
     * Sets StarLevel and highlights the chosen button: its "_sel" drawable, blue text and the
     * shared bounce animation, while the other four return to white backgrounds and grey text.
     * Unknown indexes change nothing.
     */
    private void changeTabCard(int type) {
        switch (type) {
            case 0:
                StarLevel = "1";
                ibAllHotel.startAnimation(animation);
                ibAllHotel.setBackgroundResource(R.drawable.icon_hotel_sel);
                ibBusinessHotel.setBackgroundResource(R.color.background_white);
                ibHotelRating.setBackgroundResource(R.color.background_white);
                ibHomeStay.setBackgroundResource(R.color.background_white);
                ibAll.setBackgroundResource(R.color.background_white);
                tvAllHotel.setTextColor(getResources().getColor(R.color.embellish_blue));
                tvBusinessHotel.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                tvHotelRating.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                tvHomeStay.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                tvAll.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                break;
            case 1:
                StarLevel = "2";
                ibBusinessHotel.startAnimation(animation);
                ibAllHotel.setBackgroundResource(R.color.background_white);
                ibBusinessHotel.setBackgroundResource(R.drawable.icon_hotel_rating_sel);
                ibHotelRating.setBackgroundResource(R.color.background_white);
                ibHomeStay.setBackgroundResource(R.color.background_white);
                ibAll.setBackgroundResource(R.color.background_white);
                tvAllHotel.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                tvBusinessHotel.setTextColor(getResources().getColor(R.color.embellish_blue));
                tvHotelRating.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                tvHomeStay.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                tvAll.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                break;
            case 2:
                StarLevel = "3";
                ibHotelRating.startAnimation(animation);
                ibAllHotel.setBackgroundResource(R.color.background_white);
                ibBusinessHotel.setBackgroundResource(R.color.background_white);
                ibHotelRating.setBackgroundResource(R.drawable.icon_business_sel);
                ibHomeStay.setBackgroundResource(R.color.background_white);
                ibAll.setBackgroundResource(R.color.background_white);
                tvAllHotel.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                tvBusinessHotel.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                tvHotelRating.setTextColor(getResources().getColor(R.color.embellish_blue));
                tvHomeStay.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                tvAll.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                break;
            case 3:
                StarLevel = "4";
                ibHomeStay.startAnimation(animation);
                ibAllHotel.setBackgroundResource(R.color.background_white);
                ibBusinessHotel.setBackgroundResource(R.color.background_white);
                ibHotelRating.setBackgroundResource(R.color.background_white);
                ibHomeStay.setBackgroundResource(R.drawable.icon_home_stay_sel);
                ibAll.setBackgroundResource(R.color.background_white);
                tvAllHotel.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                tvBusinessHotel.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                tvHotelRating.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                tvHomeStay.setTextColor(getResources().getColor(R.color.embellish_blue));
                tvAll.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                break;
            case 4:
                StarLevel = "";
                ibAll.startAnimation(animation);
                ibAllHotel.setBackgroundResource(R.color.background_white);
                ibBusinessHotel.setBackgroundResource(R.color.background_white);
                ibHotelRating.setBackgroundResource(R.color.background_white);
                ibHomeStay.setBackgroundResource(R.color.background_white);
                ibAll.setBackgroundResource(R.drawable.icon_all_hotel_sel);
                tvAllHotel.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                tvBusinessHotel.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                tvHotelRating.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                tvHomeStay.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                tvAll.setTextColor(getResources().getColor(R.color.embellish_blue));
                break;
            default:
                break;
        }

    }

    //语音无法识别时的提示语
    private String voiceSpeak() {
        // Spoken whenever a voice request cannot be parsed or its dates fall outside the allowed
        // range.
        return "小夜鱼听不懂您在说什么，您可以这样说：“我出价多少元，预订几月几号到几月几号的酒店。";
    }

    @Override
    public void showPushCoupon(PushCouponResponseBean list) {
        // The coupons are copied into a fresh ArrayList because the dialog builder takes that
        // type.
        ArrayList<PushCouponResponseBean.BodyBean.ListBean> couponList = new ArrayList<>();
        couponList.addAll(list.getBody().getList());

        new HomeCouponDialog(context)
                .builder(list.getBody().getTitle(),couponList)
                .show();
    }

    @Override
    public NewUserCouponRequestBean getCouponsList() {
        NewUserCouponRequestBean c = new NewUserCouponRequestBean();
        c.setToken(sp.getStringSharedData("token"));
        // Type 11 is the coupon category this screen asks for; the result comes back through
        // showCoupons.
        c.setType(11);
        return c;
    }

    @Override
    public void showCoupons(CouponsListResponseBean body) {
        // Marks the new-user coupons as shown, so later covers call getPushCoupon instead of
        // CouponsListInfo.
        sp.putSharedData("newFlag","1");

        ArrayList<PushCouponResponseBean.BodyBean.ListBean> couponList = new ArrayList<>();


        // Copies the five fields the dialog shows from each coupon into the push-coupon bean type,
        // so both coupon sources share one dialog.
        for(int i = 0;i<body.getBody().getList().size();i++){
            PushCouponResponseBean.BodyBean.ListBean couponBean = new PushCouponResponseBean.BodyBean.ListBean();
            CouponsListResponseBean.BodyBean.ListBean coupons = body.getBody().getList().get(i);
            couponBean.setOverTime(coupons.getOverTime());
            couponBean.setPrice(coupons.getPrice());
            couponBean.setTitle(coupons.getTitle());
            couponBean.setType(coupons.getType());
            couponBean.setValidFee(coupons.getValidFee());
            couponList.add(couponBean);
        }
        new HomeCouponDialog(context)
                .builder("新人优惠券",couponList)
                .show();
    }

    @Override
    public void showCover(boolean show) {

        // With a cover, the coupon request waits until the user dismisses it; without one, it
        // starts at once. In both cases newFlag "1" selects push coupons and any other value
        // selects the new-user list.
        if (show) {
            final CoverDialog dialog = new CoverDialog(context);
            dialog.builder(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    if(sp.getStringSharedData("newFlag").equals("1")){
                        presenter.getPushCoupon();
                    }else{
                        presenter.CouponsListInfo();
                    }
                }

            });
            dialog.show();
        } else {
            if(sp.getStringSharedData("newFlag").equals("1")){
                presenter.getPushCoupon();
            }else{
                presenter.CouponsListInfo();
            }
        }
    }

}
