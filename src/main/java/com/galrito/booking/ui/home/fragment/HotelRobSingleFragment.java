/*
 * Runs the home-screen "grab order" flow on an AMap map. Outside a grab, a pin stays at the camera
 * centre and its point is reverse-geocoded into city and address. The user sets price, stay dates
 * and star levels by seek bar, dialogs or iFlytek voice input, and spoken results can start a grab
 * straight away. Starting a grab goes through the presenter, which calls back GrabOperation to
 * switch the UI into a timed grabbing mode. Hotel bids then arrive through showMapMarker or sticky
 * EventBus push messages carrying the grab's timestamp, and drop onto the map as price markers
 * until GrabOrderEnd resets the shared state: positions, dates, timestamp, counters and handlers.
 */
package com.galrito.booking.ui.home.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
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
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.BaseFragment;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.BackHotelInfoRequestBean;
import com.galrito.booking.bean.C2BGrabOrderRequestBean;
import com.galrito.booking.bean.CcTravelRequestBean;
import com.galrito.booking.bean.FinishGuideResponseBean;
import com.galrito.booking.bean.GrabAllOrderListRequestBean;
import com.galrito.booking.bean.HotelSearchRequestBean;
import com.galrito.booking.bean.HotelSearchResponseBean;
import com.galrito.booking.contract.HotelRobSingleContract;
import com.galrito.booking.event.GuideEvent;
import com.galrito.booking.event.MessageEvent;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.presenter.HotelRobSinglePresenter;
import com.galrito.booking.serv.GrabPushInfoResponseBean;
import com.galrito.booking.ui.HomeActivity;
import com.galrito.booking.ui.activities.NewbieTaskActivity;
import com.galrito.booking.ui.home.CalendarActivity;
import com.galrito.booking.ui.home.ChangeCityActivity;
import com.galrito.booking.ui.order.BackHotelSearchActivity;
import com.galrito.booking.ui.order.HotelDetailsActivity;
import com.galrito.booking.ui.order.SearchHotelInfoActivity;
import com.galrito.booking.ui.order.SearchHotelListActivity;
import com.galrito.booking.ui.order.WebShowActivity;
import com.galrito.booking.ui.user.LoginBlankActivity;
import com.galrito.booking.utils.ClickUtil;
import com.galrito.booking.utils.DensityUtils;
import com.galrito.booking.utils.JsonParser;
import com.galrito.booking.utils.MyLogger;
import com.galrito.booking.utils.TimeUtils;
import com.galrito.booking.utils.ToastUtils;
import com.galrito.booking.utils.glide.GlideLoadUtils;
import com.galrito.booking.utils.permission.RequestPermission;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.InputPriceDialog;
import com.galrito.booking.widget.dialog.StarRateDialog;
import com.galrito.booking.widget.pop.VoicePopWindow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.permission.Action;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Implements the view side of HotelRobSingleContract. The presenter receives request beans from
 * getStartGrabOrderInfo, getAutoOrderInfo and getCommitInfo, and its results come back through
 * GrabOperation, showMapMarker, showTaskLogo and toCcTravelShow.
 */
public class HotelRobSingleFragment extends BaseFragment implements HotelRobSingleContract.IHotelRobSingleView {

    /**
     * Cached root view: onCreateView inflates and initialises only while this is null, so a later
     * call (for example after returning from the back stack) reuses the same view and does not
     * re-register EventBus or rebuild the map.
     */
    private View
            parentView;
    private static String TAG = HomeActivity.class.getSimpleName();

    private SpeechSynthesizer speechSynthesizer;
    /**
     * Partial dictation results keyed by their "sn" field. The LinkedHashMap keeps arrival order,
     * so printResult can join them into the full sentence. startVoice clears it so an earlier
     * utterance is not merged into the next one.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private StarRateDialog starRateDialog;

    /**
     * Request codes for startActivityForResult; onActivityResult tells the address picker and the
     * calendar apart by these values.
     */
    private int AddressCode = 4;    //地址界面
    private int CalendarCode = 2;     //日历

    /**
     * Check-in and check-out as epoch milliseconds, plus the number of nights shown in tvDays;
     * initVariables and initViews replace the placeholder 1s before any use.
     */
    private long
            startTime = 1,
            endTime = 1,
            days = 1;

    /**
     * Holds the location pin (period 1) outside a grab. While grabbing, each newly added hotel
     * marker is assigned here as well, and GrabOrderEnd clears the map and creates a fresh pin in
     * this field.
     */
    private Marker marker;
    /**
     * Last hotel marker whose info window was opened by a tap, kept so a plain map click can hide
     * it again.
     */
    private Marker showMark;
    private VoicePopWindow popWindow;

    /**
     * Current circle-pulse task on mTimer; cancelled before a new pulse starts and when a grab
     * ends or finishes.
     */
    TimerTask mTimerTask;

    /**
     * Translucent circle pulsing around the user's position during a grab; removed when the grab
     * finishes or ends.
     */
    private Circle ac;

    PopupWindow popupWindow;

    /**
     * Hotel search body received in showMapMarker; HotelRunnable reads its list entry by entry
     * using Count.
     */
    HotelSearchResponseBean.BodyBean bodyBean;

    /**
     * city_name stays empty until a location fix or reverse geocode succeeds. positionX holds the
     * latitude and positionY the longitude, both as decimal strings; pushGrabOrder refuses to
     * start while any of them is empty.
     */
    private String
            city_name = "",
            positionX = "",
            positionY = "";

    /**
     * Number of hotel bids shown for the current grab; push type 3 adds a whole list at once,
     * HotelRunnable and AutoRunnable add one per run, and GrabOrderEnd resets it to 0.
     */
    private int grabHotel = 0;     //抢单酒店
    /**
     * Identifies the running grab: getStartGrabOrderInfo sets it to the current time and push
     * messages whose timestamp differs are ignored; 0 while idle.
     */
    private long timestamp = 0;   //抢单时间戳
    /**
     * Bounds in milliseconds for the random gap between two hotel markers appearing on the map.
     */
    private int
            maxShowTime = 800,
            minShowTime = 200;
    /**
     * Switches the map listeners between picking a location (pin follows camera, bounces, address
     * lookup) and grab mode (hotel markers clickable, camera moves ignored).
     */
    private boolean isGrabbing = false;
    /**
     * Countdown length in seconds read from the "timingTime" preference in GrabOrderStart; stays
     * null before the first grab, and Event ignores push messages while it is null.
     */
    private Integer TotalTime;
    /**
     * Seconds elapsed in the countdown; 0 before the first tick and again after the grab finishes
     * or ends, which is what the marker click listener checks.
     */
    private long grabTime = 0;

    /**
     * Selected star levels as a string of digits 1 to 4; empty means nothing chosen yet and "1234"
     * means all levels.
     */
    private String StarState = "";
    private String mEngineType = "cloud";
    /**
     * Last request built for a grab; the hotel list button does nothing until the first grab has
     * built one.
     */
    private C2BGrabOrderRequestBean c2BGrabOrderRequestBean;

    @BindView(R.id.home_map)
    MapView homeMap;
    private LinearLayout ll_sliding_top, ll_grab_order_top;
    private UiSettings mUiSettings;
    @BindView(R.id.rl_test)
    RelativeLayout rlTest;
    private TextView tv_middle;
    @BindView(R.id.tv_input_price)
    TextView tvInputPrice;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_grabbing)
    TextView tvGrabbing;
    @BindView(R.id.tv_grabbing_info)
    TextView tvGrabbingInfo;
    @BindView(R.id.tv_start_copywriters)
    TextView tvStartCopywriters;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end_copywriters)
    TextView tvEndCopywriters;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_star_rated)
    TextView tvStarRated;
    @BindView(R.id.tv_grabbing_time)
    TextView tvGrabbingTime;
    @BindView(R.id.btn_hotel_list)
    Button btnHotelList;
    @BindView(R.id.btn_issue_order)
    Button btnIssueOrder;
    @BindView(R.id.iv_red_packet)
    ImageView ivRedPacket;
    @BindView(R.id.search_bar)
    SeekBar searchBar;
    @BindView(R.id.ll_input_price)
    LinearLayout llInputPrice;
    @BindView(R.id.ll_grab_order_info)
    LinearLayout llGrabOrderInfo;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_cc)
    ImageView ivCc;
    @BindView(R.id.tv_select_point_position)
    TextView tvSelectPointPosition;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    private InputPriceDialog inputPriceDialog;

    /**
     * Created in loadData; every network action of this screen goes through it.
     */
    private HotelRobSingleContract.IHotelRobSinglePresenter presenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initViews, which touches the bound views, and homeMap.onCreate
        // must run before initMap calls homeMap.getMap.
        super.onCreateView(inflater, container, savedInstanceState);
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.hotel_rob_single_fragment, container, false);
            ButterKnife.bind(this, parentView);
            context = getActivity();
            homeMap.onCreate(savedInstanceState);
            EventBus.getDefault().register(this);
            initVariables();
            initViews();
            getBundleExtras();
            loadData();
        }
        return parentView;
    }

    @Override
    protected void initVariables() {
        // Both start at now; initViews then moves endTime to the same time tomorrow, giving a
        // one-night default stay.
        startTime = TimeUtils.getCurrentTimeInLong();
        endTime = TimeUtils.getCurrentTimeInLong();
    }

    @Override
    protected void initViews() {

        // initVoice must run before the VoicePopWindow below is built, because that window
        // receives mIat. initMap creates mLocationClient, which onPause and onDestroy use.
        initMap();
        initVoice();
        initSpeech();

        // Default dates: check-in today, check-out tomorrow, both shown in month-day form.
        tvStart.setText(TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DATE_FORMAT_MONTH_DAY));
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        endTime = calendar.getTimeInMillis();
        tvEnd.setText(TimeUtils.DATE_FORMAT_MONTH_DAY.format(calendar.getTime()));

        rlTest.bringToFront();
        // These views are looked up in the host activity's layout rather than in parentView, so
        // they exist only while attached to an activity that contains them.
        tv_middle = getActivity().findViewById(R.id.tv_middle);
        ll_sliding_top = getActivity().findViewById(R.id.ll_sliding_top);
        ll_grab_order_top = getActivity().findViewById(R.id.ll_grab_order_top);
        popWindow = new VoicePopWindow(getActivity(), mIat);
        inputPriceDialog = new InputPriceDialog(context);
        starRateDialog = new StarRateDialog(context);

        // Starting price is 200. The label format "<number>元" matters: setBackHotelInfo and
        // getStartGrabOrderInfo drop the last character and parse the rest, so "200元" becomes 200
        // and then 20000.
        searchBar.setProgress(200);
        tvInputPrice.setText(searchBar.getProgress() + "元");

        // Keeps the price label in step with the slider while it is dragged.
        searchBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvInputPrice.setText(progress + "元");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void loadData() {
        // The presenter's showTaskLogo request answers through showTaskLogo(BaseResponse), which
        // shows or hides the red-packet icon.
        presenter = new HotelRobSinglePresenter(this);
        presenter.showTaskLogo();
    }

    private void refreshTime() {
        // Runs on each resume. Because startTime is a full timestamp, any later instant moves it
        // forward, even within the same day. Example: a 2-night stay starting Monday, resumed on
        // Tuesday, becomes Tuesday to Thursday.
        long timeInLong = TimeUtils.getCurrentTimeInLong();
        if (timeInLong > startTime) {
            // Check-out keeps the stay length, at least one day after the new check-in.
            long stay = endTime - startTime;
            startTime = timeInLong;
            tvStartCopywriters.setText("我入住/" + TimeUtils.getWeekDay(startTime));
            tvStart.setText(TimeUtils.getTime(startTime, TimeUtils.DATE_FORMAT_MONTH_DAY));
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            // A stay of 0 or less still yields check-out one day after check-in, through the max
            // with the calendar's next day.
            endTime = Math.max(calendar.getTimeInMillis(), startTime + stay);
            calendar.setTimeInMillis(endTime);
            tvEndCopywriters.setText("离店/" + TimeUtils.getWeekDay(endTime));
            days = TimeUtils.getTimeDistance(new Date(startTime), new Date(endTime));
            tvDays.setText("共" + days + "晚");
            tvEnd.setText(TimeUtils.DATE_FORMAT_MONTH_DAY.format(calendar.getTime()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // AMap's MapView needs each lifecycle call forwarded to it, here and in onPause, onDestroy
        // and onSaveInstanceState.
        homeMap.onResume();
        // onPause may have destroyed and nulled the synthesizer, so it is rebuilt here before any
        // speakInfo call.
        if (speechSynthesizer == null)
            initSpeech();
        refreshTime();
    }

    @Override
    public void onPause() {
        super.onPause();
        homeMap.onPause();
        // When isToBackHotel is false (set right after a voice command started a grab) the
        // synthesizer is kept, so the spoken confirmation can continue. Otherwise it is stopped,
        // destroyed and nulled, and onResume rebuilds it.
        if(isToBackHotel){
            speechSynthesizer.stopSpeaking();
            speechSynthesizer.destroy();
            speechSynthesizer = null;
        }
        // Stops location updates while the screen is not visible; iv_location or a failed fix
        // starts them again.
        mLocationClient.stopLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        homeMap.onDestroy();
        // Checked first because unregistering a subscriber that is not registered is rejected by
        // EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        mLocationClient.onDestroy();
        mIat.cancel();
        mIat.destroy();
        // After cancel the Timer cannot schedule again; this is fine because the fragment is being
        // destroyed.
        mTimer.cancel();
        if (speechSynthesizer != null) {
            speechSynthesizer.stopSpeaking();
            speechSynthesizer.destroy();
        }
        UMShareAPI.get(getActivity()).release();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        homeMap.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng sharing needs every activity result forwarded, whatever the request code.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CalendarCode) {
                // A single picked day becomes check-in, with check-out forced to the next day;
                // otherwise both dates come from the calendar and nights are counted between them.
                if (data.getExtras().getBoolean("onlyOneDay")) {
                    startTime = data.getExtras().getLong("startTime");
                    tvStartCopywriters.setText("我入住/" + TimeUtils.getWeekDay(startTime));
                    tvStart.setText(TimeUtils.getTime(startTime, TimeUtils.DATE_FORMAT_MONTH_DAY));
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(startTime);
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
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

                    days = TimeUtils.getTimeDistance(new Date(startTime), new Date(endTime));
                    tvDays.setText("共" + days + "晚");
                }
            } else if (requestCode == AddressCode) {
                // The address picker returns a LatLonPoint; the camera jumps to it at zoom 17, the
                // pin follows, and positionX/positionY are updated as latitude and longitude.
                LatLonPoint latLng = data.getExtras().getParcelable("LatLonPoint");
                LatLng mapPoint = new LatLng(latLng.getLatitude(), latLng.getLongitude());
                positionX = "" + mapPoint.latitude;
                positionY = "" + mapPoint.longitude;
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mapPoint, 17, 0, 0)));
                marker.setPosition(mapPoint);
            }
        }
    }

    @OnClick({R.id.iv_red_packet, R.id.rl_select_calender, R.id.rl_star_rated, R.id.btn_hotel_list, R.id.btn_issue_order,
            R.id.rl_change_city, R.id.rl_voice, R.id.tv_grabbing_cancel, R.id.iv_search, R.id.iv_cc, R.id.tv_input_price, R.id.iv_location})
    public void onViewClicked(View view) {
        // Search, Cc, red packet, voice and the info-window tap all check the "isLogin" preference
        // and open the login screen instead when it is false.
        switch (view.getId()) {
            case R.id.rl_select_calender:
                startActivityForResult(new Intent(context, CalendarActivity.class).putExtra("startTime", startTime).putExtra("endTime", endTime), CalendarCode);
                break;
            case R.id.iv_search:
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(context, LoginBlankActivity.class));
                    return;
                }
                startActivity(new Intent(context, SearchHotelInfoActivity.class)
                        .putExtra("city_name", city_name)
                        .putExtra("address", tvSelectPointPosition.getText().toString())
                        .putExtra("positionX", positionX)
                        .putExtra("positionY", positionY));
                break;
            case R.id.iv_cc:
                if(!sp.getBoolean("isLogin",false)){
                    startActivity(new Intent(getActivity(), LoginBlankActivity.class));
                    return;
                }
                presenter.getCcSign();
                break;
            case R.id.iv_red_packet:
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(context, LoginBlankActivity.class));
                    return;
                }
                startActivity(new Intent(context, NewbieTaskActivity.class));
                break;
            case R.id.iv_location:
                ToastUtils.showLongToast(context, "定位中...");
                // Needed because location is set to a single fix and the listener stops it after
                // each success.
                mLocationClient.startLocation();
                break;
            case R.id.btn_issue_order:
                if (ClickUtil.isFastDoubleClick()) {
                    pushGrabOrder();
                }
                break;
            case R.id.btn_hotel_list:
                // Does nothing before the first grab. With no bids (grabHotel 0) it opens a
                // recommended hotel list for the dates and position; otherwise it opens the bid
                // list for the current grab. As in the other request beans, X receives the
                // longitude and Y the latitude.
                if (c2BGrabOrderRequestBean != null) {
                    if (grabHotel == 0) {
                        HotelSearchRequestBean hotelSearchRequestBean = new HotelSearchRequestBean();
                        hotelSearchRequestBean.setHotelName("");
                        hotelSearchRequestBean.setStartDate(startTime);
                        hotelSearchRequestBean.setEndDate(endTime);
                        hotelSearchRequestBean.setPositionX(positionY);
                        hotelSearchRequestBean.setPositionY(positionX);
                        startActivity(new Intent(getActivity(), SearchHotelListActivity.class).putExtra("HotelSearchInfo", hotelSearchRequestBean).putExtra("isRecommend", true));
                    } else {
                        startActivity(new Intent(context, BackHotelSearchActivity.class).putExtra("info", setBackHotelInfo()));
                    }
                }
                break;
            case R.id.rl_change_city:
                // Changing city needs the located city, which stays empty until a fix or geocode
                // succeeds.
                if (city_name.equals("")) {
                    ToastView.showToast(context, "无法获取定位，请查看是否开启GPS");
                    return;
                }
                startActivityForResult(new Intent(getActivity(), ChangeCityActivity.class).putExtra("city_name", city_name).putExtra("address", tvSelectPointPosition.getText().toString()), AddressCode);
                break;
            case R.id.rl_star_rated:
                // With no choice yet the dialog opens with all four levels selected; confirming
                // writes the readable label built by getStateString.
                if (StarState.equals("")) {
                    StarState = "1234";
                }
                starRateDialog.builder(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvStarRated.setText(getStateString());
                        starRateDialog.dismiss();
                    }
                }, StarState);
                starRateDialog.show();
                break;
            case R.id.rl_voice:
                if(!sp.getBoolean("isLogin",false)){
                    startActivity(new Intent(context, LoginBlankActivity.class));
                    return;
                }
                // Recording needs RECORD_AUDIO. The listening popup is not reopened while it is
                // showing, and it is placed above the voice button: its top minus its height minus
                // 180 px.
                RequestPermission.requestPermission(getActivity(), new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        if (!popWindow.isShowing()) {
                            startVoice();
                            popWindow.SetVoiceTitle("小夜鱼正在倾听");
                            popWindow.SetVoiceShow("您可以这样说：\n“我出价300元，预订3月21号到3月22号的酒店。”");
                            int y = (getActivity().findViewById(R.id.rl_voice).getTop() - getActivity().findViewById(R.id.rl_voice).getHeight() - 180);
                            popWindow.showAtLocation((View) getActivity().findViewById(R.id.rl_voice), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
                        }
                    }
                }, new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        ToastView.showToast(context, "没有使用录音的权限，请在权限管理中打开");
                    }
                }, Manifest.permission.RECORD_AUDIO);
                break;
            case R.id.tv_grabbing_cancel:
                GrabOrderEnd();
                break;
            case R.id.tv_input_price:
                // An empty entry leaves the price unchanged; otherwise the number moves both the
                // slider and the label.
                inputPriceDialog.builder(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!inputPriceDialog.getInputPrice().equals("")) {
                            int price = Integer.parseInt(inputPriceDialog.getInputPrice());
                            searchBar.setProgress(price);
                            tvInputPrice.setText(price + "元");
                        }
                        inputPriceDialog.dismiss();
                    }
                });
                inputPriceDialog.show();
                break;
        }
    }


    /**
     * Turns the dialog's digit string into a readable label and stores the digits in StarState. If
     * "4" is present it is taken as the last character and moved to the front, so "134" becomes
     * "413", which reads as economy, comfort, luxury with the trailing ";" removed. Both "1234"
     * and an empty string mean all levels.
     */
    private String getStateString() {
        String state = starRateDialog.getState();
        String StateStr;
        StarState = starRateDialog.getState();
        if (state.equals("1234") || state.equals("")) {
            state = "全部";
            StarState = "1234";
        } else {
            if (state.indexOf("4") != -1) {
                StateStr = state.substring(0, state.length() - 1);
                state = "4" + StateStr;
            }
            StateStr = state.replace("1", "舒适/三星;");
            StateStr = StateStr.replace("2", "高档/四星;");
            StateStr = StateStr.replace("3", "豪华/五星及以上;");
            state = StateStr.replace("4", "经济/民宿/二星;");
            String subString = state.substring(state.length() - 1);
            if (subString.equals(";"))
                state = state.substring(0, state.length() - 1);
        }
        return state;
    }

    /**
     * Turns the level digits into a comma list for requests, so "134" becomes "1,3,4"; an empty
     * string stays empty.
     */
    private String getState(String state) {
        String status = "";
        for (int i = 0; i < state.length(); i++) {
            status += state.substring(i, i + 1) + ",";
        }
        if (!TextUtils.isEmpty(status)) {
            String substring = status.substring(status.length() - 1);
            if (substring.equals(",")) {
                status = status.substring(0, status.length() - 1);
            }
        }
        return status;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Type 2 carries bid pushes and counts only while a countdown is running: TotalTime is
        // set, grabTime is not zero and has not reached TotalTime. The message must contain both
        // "dataStr" and "timestamp", and its timestamp must equal the running grab's.
        if (event.getType() == 2 && TotalTime != null) {
            if (TotalTime != grabTime && grabTime != 0) {
                String message = event.getMessage();
                if (message.indexOf("dataStr") != -1 && message.indexOf("timestamp") != -1) {
                    JSONObject jsObject = JSONObject.parseObject(message);
                    String msgType = jsObject.get("type").toString();
                    // Push type "3" places its hotels at once, each dropping in from the top of
                    // the screen. Push type "11" below queues hotels in listBeans and reveals them
                    // one by one.
                    if (msgType.equals("3")) {
                        String strData = jsObject.get("timestamp").toString();
                        long recTime = Long.parseLong(strData);
                        if (timestamp == recTime) {
                            String dataStr = jsObject.get("dataStr").toString();
                            JSONObject obj = JSONObject.parseObject(dataStr);
                            String list = obj.get("list").toString();
                            List<GrabPushInfoResponseBean.ListBean> listBeans = JSON.parseArray(list, GrabPushInfoResponseBean.ListBean.class);
                            GrabPushInfoResponseBean grabPushInfoResponseBean = new GrabPushInfoResponseBean();
                            ArrayList<GrabPushInfoResponseBean.ListBean> listBeanArrayList = new ArrayList<>();
                            for (int i = 0; i < listBeans.size(); i++) {
                                GrabPushInfoResponseBean.ListBean listBean = new GrabPushInfoResponseBean.ListBean();
                                listBean.setSourceId(listBeans.get(i).getSourceId());
                                listBean.setName(listBeans.get(i).getName());
                                listBean.setDistance(listBeans.get(i).getDistance());
                                listBean.setMinPrice(listBeans.get(i).getMinPrice());
                                listBean.setPositionX(listBeans.get(i).getPositionX());
                                listBean.setPositionY(listBeans.get(i).getPositionY());
                                listBean.setSourceType(listBeans.get(i).getSourceType());
                                listBeanArrayList.add(listBean);
                                LatLng latLng = new LatLng(listBeans.get(i).getPositionY(), listBeans.get(i).getPositionX());
                                // Distance arrives in metres and is shown in kilometres, rounded
                                // half-up to two places: 2346 becomes 2.35.
                                BigDecimal dis = new BigDecimal(listBeans.get(i).getDistance() / 1000.0);
                                double distance = dis.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                if (!TextUtils.isEmpty(listBeans.get(i).getSourceId())) {
                                    // The price is minPrice divided by 100 with integer division,
                                    // so 29950 shows as "299元". The marker's period holds the
                                    // hotel's source id, and the snippet ends with "。" plus the
                                    // source type, which the info-window click splits off again.
                                    // Entries with an empty source id add to the count but get no
                                    // marker.
                                    marker = aMap.addMarker(new MarkerOptions().
                                            icon(BitmapDescriptorFactory.fromView(getInfoWindow(listBeans.get(i).getMinPrice() / 100 + "元"))).
                                            position(latLng).period(Integer.parseInt(listBeans.get(i).getSourceId())).
                                            title(listBeans.get(i).getName()).snippet("距您直线距离" + distance + "公里。" + listBeans.get(i).getSourceType()).
                                            draggable(false).setFlat(true));
                                    // Hidden first so it is not seen at its final spot; dropInto
                                    // makes it visible on its first animation frame.
                                    marker.setVisible(false);
                                    dropInto(marker);
                                }
                            }
                            grabPushInfoResponseBean.setType(msgType);
                            grabPushInfoResponseBean.setTimestamp(strData);
                            grabPushInfoResponseBean.setList(listBeanArrayList);
                            grabHotel = grabHotel + listBeans.size();
                            tvGrabbingInfo.setText("当前" + grabHotel + "家酒店抢单，请耐心等待");
                        }
                    } else if (msgType.equals("11")) {
                        String timestamp1 = jsObject.get("timestamp").toString();
                        long recTimestamp = Long.parseLong(timestamp1);
                        if (timestamp == recTimestamp) {
                            String dataStr = jsObject.get("dataStr").toString();
                            JSONObject obj = JSONObject.parseObject(dataStr);
                            String list = obj.get("list").toString();
                            List<GrabPushInfoResponseBean.ListBean> listBeans = JSON.parseArray(list, GrabPushInfoResponseBean.ListBean.class);
                            GrabPushInfoResponseBean grabPushInfoResponseBean = new GrabPushInfoResponseBean();
                            ArrayList<GrabPushInfoResponseBean.ListBean> listBeanArrayList = new ArrayList<>();
                            for (int i = 0; i < listBeans.size(); i++) {
                                GrabPushInfoResponseBean.ListBean listBean = new GrabPushInfoResponseBean.ListBean();
                                listBean.setSourceId(listBeans.get(i).getSourceId());
                                listBean.setName(listBeans.get(i).getName());
                                listBean.setDistance(listBeans.get(i).getDistance());
                                listBean.setMinPrice(listBeans.get(i).getMinPrice());
                                listBean.setPositionX(listBeans.get(i).getPositionX());
                                listBean.setPositionY(listBeans.get(i).getPositionY());
                                listBean.setSourceType(listBeans.get(i).getSourceType());
                                // Entries also go into the field listBeans, which outlives this
                                // message so AutoRunnable can work through it; the local list only
                                // feeds the response bean.
                                this.listBeans.add(listBean);
                                listBeanArrayList.add(listBean);
                            }
                            grabPushInfoResponseBean.setType(msgType);
                            grabPushInfoResponseBean.setTimestamp(timestamp1);
                            grabPushInfoResponseBean.setList(this.listBeans);

                            Random random = new Random();
                            // AutoCount is kept, so AutoRunnable goes on with the first entry of
                            // listBeans not yet shown. Each gap is 200 to 800 ms and the gaps add up, so
                            // markers appear one after another. For example, random values 700 and
                            // then 150 give 700 % 601 + 200 = 299 ms, then 299 + 350 = 649 ms.
                            // Values from 601 to 799 wrap around, so short gaps come up more often
                            // than long ones.
                            int showTime = 0;
                            for(int i = 0; i < listBeanArrayList.size(); i++){
                                int anInt = random.nextInt(maxShowTime);
                                showTime += anInt % (maxShowTime - minShowTime + 1) + minShowTime;
                                AutoHandler.postDelayed(AutoRunnable,showTime);
                            }
                        }
                    }
                }
            }
        } else if(event.getType() == 5){
            // Types 5 and 7 carry a latitude in the first message and a longitude in the second;
            // the camera and pin move there at zoom 17.
            positionX = event.getMessage();
            positionY = event.getMessage2();
            LatLng latLng = new LatLng(Double.valueOf(positionX), Double.valueOf(positionY));
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17, 0, 0)));
            marker.setPosition(latLng);
        } else if(event.getType() == 7){
            positionX = event.getMessage();
            positionY = event.getMessage2();
            LatLng latLng = new LatLng(Double.valueOf(positionX), Double.valueOf(positionY));
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17, 0, 0)));
            marker.setPosition(latLng);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void guideEvent(GuideEvent event) {
        // Showing starts the four-step guide at step 1; hiding passes 5, which popGuideWindow
        // treats as past the last step and ends the demonstration grab.
        if (event.isShow())
            popGuideWindow(1);
        else
            popGuideWindow(5);
    }

    /**
     * 语音初始化
     */
    private void initVoice() {
        // Cloud dictation with JSON results in Mandarin; the two VAD values are silence limits of
        // 3000 ms, and ASR_PTT "1" asks for punctuation in the text.
        mIat = SpeechRecognizer.createRecognizer(getActivity(), mInitListener);
        mIat.setParameter(SpeechConstant.PARAMS, null);
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin ");
        mIat.setParameter(SpeechConstant.VAD_BOS, "3000");
        mIat.setParameter(SpeechConstant.VAD_EOS, "3000");
        mIat.setParameter(SpeechConstant.ASR_PTT, "1");
    }

    private void showTip(final String str) {
        ToastView.showToast(context, str);
    }

    private void startVoice() {
        // Keeps the screen on while listening; the flag is cleared in the synthesizer's
        // onCompleted after a spoken reply ends without error.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mIatResults.clear();
        ret = mIat.startListening(mRecognizerListener);
        if (ret != ErrorCode.SUCCESS) {
            showTip("听写失败,错误码：" + ret);
        }
    }

    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                showTip("初始化失败，错误码：" + code);
            }
        }
    };

    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Volume is scaled into the popup's four icon levels: 10 gives 1 and anything from 18
            // up is capped at 3.
            int temp = volume / 6;
            if (temp > 3) {
                temp = 3;
            }
            popWindow.ImgSpeech(temp);
            Log.d(TAG, "返回音频数据：" + data.length);
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            MyLogger.lLog().d(result.getResultString());
            printResult(result, isLast);
        }

        @Override
        public void onError(SpeechError error) {
            // Error code 10118 gets a spoken prompt to try again and closes the popup; any other
            // error is shown as a toast with its description.
            if (error.getErrorCode() == 10118) {
                speakInfo("您还未讲话，请重新点击语音按钮！");
                popWindow.dismiss();
            } else {
                showTip(error.getPlainDescription(true));
            }
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };

    /**
     * Fallback prompt spoken, with the popup closed, whenever the dictated text cannot be turned
     * into a price and usable dates.
     */
    String speak = "小夜鱼听不懂您在说什么，您可以这样说：“我出价多少元，预订几月几号到几月几号的酒店。";

    private void speakInfo(String sp) {
        // Between onPause and onResume the synthesizer may be null, and then nothing is spoken.
        if (speechSynthesizer == null)
            return;
        speechSynthesizer.startSpeaking(sp, mSynListener);
    }

    private SynthesizerListener mSynListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError error) {
            // The keep-screen-on flag is cleared only when speech ends without an error; on an
            // error a toast shows its description.
            if (error == null) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else if (error != null) {
                showTip(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private void printResult(RecognizerResult results, boolean isLast) {
        // Each partial result is stored under its "sn" and the whole sentence is rebuilt from the
        // map every time, so the popup shows the running text. Price and dates are parsed only
        // once isLast is true.
        String request = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            org.json.JSONObject resultJson = new org.json.JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, request);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        String voice = resultBuffer.toString();

        popWindow.SetVoiceShow(voice);
        if (isLast) {
            // A price needs 元 or 块. The price text is everything before the first 元, or before 块
            // when there is no 元, and an empty prefix is rejected.
            if (!voice.contains("元") && !voice.contains("块")) {
                isToBackHotel = true;
                speakInfo(speak);
                popWindow.dismiss();
                return;
            }

            int price;
            String voicePrice = "";
            if (voice.contains("元")) {
                voicePrice = voice.substring(0, voice.indexOf("元"));
                if (TextUtils.isEmpty(voicePrice)) {
                    isToBackHotel = true;
                    speakInfo(speak);
                    popWindow.dismiss();
                    return;
                }
            } else if (voice.contains("块")) {
                voicePrice = voice.substring(0, voice.indexOf("块"));
                if (TextUtils.isEmpty(voicePrice)) {
                    isToBackHotel = true;
                    speakInfo(speak);
                    popWindow.dismiss();
                    return;
                }
            }
            // A digit before 百, 千 or 万 gains two, three or four zeros, and a bare unit becomes
            // 100, 1000 or 10000. Then every digit is concatenated: "我出价3百" becomes "我出价300" and
            // gives 300.
            if (voicePrice.indexOf("百") != -1) {
                voicePrice = voicePrice.replaceAll("(?<=[0-9])百", "00");
                voicePrice = voicePrice.replaceAll("百", "100");
            }
            if (voicePrice.indexOf("千") != -1) {
                voicePrice = voicePrice.replaceAll("(?<=[0-9])千", "000");
                voicePrice = voicePrice.replaceAll("千", "1000");
            }
            if (voicePrice.indexOf("万") != -1) {
                voicePrice = voicePrice.replaceAll("(?<=[0-9])万", "0000");
                voicePrice = voicePrice.replaceAll("万", "10000");
            }
            String Price = "";
            for (int i = 0; i < getAllSatisfyStr(voicePrice, "[0-9]").size(); i++) {
                Price += getAllSatisfyStr(voicePrice, "[0-9]").get(i);
            }

            if (TextUtils.isEmpty(Price)) {
                isToBackHotel = true;
                speakInfo(speak);
                popWindow.dismiss();
                return;
            }
            // Keeping at most 8 digits holds the value at 99999999 or less, within int range, so
            // parseInt cannot overflow.
            if (Price.length() > 8)
                Price = Price.substring(0, 8);
            price = Integer.parseInt(Price);

            if (price <= 0) {
                isToBackHotel = true;
                speakInfo(speak);
                popWindow.dismiss();
                return;
            }

            // 今天 books today and 明天 tomorrow. Otherwise month-day pairs are read from the whole
            // sentence, and with none found it falls back to today; the list is formatted "M月D" as
            // setDatePriceInfo expects.
            if (voice.contains("今天")) {
                ArrayList<String> Dates = new ArrayList<>();
                Calendar calendar = Calendar.getInstance();
                int month = calendar.get(Calendar.MONTH) + 1;   //Calendar月份从零开始，所以要加一
                Dates.add(month + "月" + calendar.get(Calendar.DAY_OF_MONTH));
                setDatePriceInfo(price, Dates);
                popWindow.dismiss();
            } else if (voice.contains("明天")) {
                ArrayList<String> Dates = new ArrayList<>();
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                int month = calendar.get(Calendar.MONTH) + 1;   //Calendar月份从零开始，所以要加一
                Dates.add(month + "月" + calendar.get(Calendar.DAY_OF_MONTH));
                setDatePriceInfo(price, Dates);
                popWindow.dismiss();
            } else {
                // One or two digits, 月, then one or two digits: "3月21号到3月22号" yields "3月21" and
                // "3月22".
                String reg = "([0-1]?[0-9]{1})[月]([0-3]?[0-9]{1})";
                ArrayList<String> allSatisfyStr = getAllSatisfyStr(voice, reg);
                if (allSatisfyStr.size() < 1) {
                    ArrayList<String> Dates = new ArrayList<>();
                    Calendar calendar = Calendar.getInstance();
                    int month = calendar.get(Calendar.MONTH) + 1;   //Calendar月份从零开始，所以要加一
                    Dates.add(month + "月" + calendar.get(Calendar.DAY_OF_MONTH));
                    setDatePriceInfo(price, Dates);
                    popWindow.dismiss();
                    return;
                }
                setDatePriceInfo(price, allSatisfyStr);
                popWindow.dismiss();
            }
        }
    }

    /**
     * True after any failed voice parse and at rest; setDatePriceInfo sets it false just before a
     * voice-started grab, and onPause reads it to decide whether to destroy the synthesizer.
     */
    private boolean
            isToBackHotel = true;

    private void initSpeech() {
        // Uses the voice named in people, speed 20 and volume 80, with the same cloud engine as
        // dictation.
        speechSynthesizer = SpeechSynthesizer.createSynthesizer(getActivity(), mTtsInitListener);
        speechSynthesizer.setParameter(SpeechConstant.VOICE_NAME, people);
        speechSynthesizer.setParameter(SpeechConstant.SPEED, "20");
        speechSynthesizer.setParameter(SpeechConstant.VOLUME, "80");
        speechSynthesizer.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
    }

    /**
     * Returns every match of reg in mes in order; with "[0-9]" it lists single digits, with the
     * date pattern each month-day pair.
     */
    private ArrayList<String> getAllSatisfyStr(String mes, String reg) {
        ArrayList<String> results = new ArrayList<>();
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(mes);
        while (matcher.find()) {
            results.add(matcher.group());
        }
        return results;
    }

    /**
     * Return code of the last startListening call; anything other than success is shown in a
     * toast.
     */
    int ret = 0;

    private void setDatePriceInfo(int Price, ArrayList<String> dates) {
        // Sets only the label, not the slider; the request reads the label. Dates are checked
        // against a window from now to one month ahead.
        tvInputPrice.setText(Price + "元");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        long maxTimeInLong = calendar.getTimeInMillis();
        if (dates.size() == 1) {
            int month;
            int date;
            month = Integer.parseInt(dates.get(0).substring(0, dates.get(0).indexOf("月")));
            date = Integer.parseInt(dates.get(0).substring(dates.get(0).indexOf("月") + 1, dates.get(0).length()));

            // The calendar keeps the current time of day, so a date of today gives startTime equal
            // to the reference instant and passes. Example at 10:00 on 5 March: "3月21" gives 21 to
            // 22 March at 10:00, one night, while "4月10" falls past 5 April and is rejected.
            Calendar calendar1 = Calendar.getInstance();
            long timeInLong = calendar1.getTimeInMillis();
            calendar1.set(Calendar.MONTH, month - 1);
            calendar1.set(Calendar.DAY_OF_MONTH, date);
            startTime = calendar1.getTimeInMillis();

            if (timeInLong > startTime || startTime > maxTimeInLong) {
                isToBackHotel = true;
                speakInfo(speak);
                popWindow.dismiss();
                return;
            }

            tvStart.setText(TimeUtils.DATE_FORMAT_MONTH_DAY.format(calendar1.getTime()));

            calendar1.add(Calendar.DAY_OF_MONTH, 1);
            endTime = calendar1.getTimeInMillis();
            tvEnd.setText(TimeUtils.DATE_FORMAT_MONTH_DAY.format(calendar1.getTime()));
            days = TimeUtils.getTimeDistance(new Date(startTime), new Date(endTime));
            tvDays.setText("共" + days + "晚");

            // Marks this grab as voice-started so onPause keeps the synthesizer, speaks a
            // confirmation and then runs the same checks as the issue button.
            isToBackHotel = false;
            speakInfo("小夜鱼为您抢单中");
            pushGrabOrder();

        } else if (dates.size() >= 2) {
            int month;
            int date;

            // Only the first two dates count. Both calendars share the same reference instant, so
            // they differ only in month and day.
            month = Integer.parseInt(dates.get(0).substring(0, dates.get(0).indexOf("月")));
            date = Integer.parseInt(dates.get(0).substring(dates.get(0).indexOf("月") + 1, dates.get(0).length()));
            Calendar startCalendar = Calendar.getInstance();
            long timeInLong = startCalendar.getTimeInMillis();
            startCalendar.set(Calendar.MONTH, month - 1);
            startCalendar.set(Calendar.DAY_OF_MONTH, date);

            month = Integer.parseInt(dates.get(1).substring(0, dates.get(1).indexOf("月")));
            date = Integer.parseInt(dates.get(1).substring(dates.get(1).indexOf("月") + 1, dates.get(1).length()));
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(timeInLong);
            endCalendar.set(Calendar.MONTH, month - 1);
            endCalendar.set(Calendar.DAY_OF_MONTH, date);

            // Equal dates mean zero nights and are rejected; reversed dates are swapped below, so
            // "3月22到3月21" books 21 to 22 March.
            if (startCalendar.getTimeInMillis() == endCalendar.getTimeInMillis()) {
                isToBackHotel = true;
                speakInfo(speak);
                popWindow.dismiss();
                return;
            }
            if (startCalendar.getTimeInMillis() < endCalendar.getTimeInMillis()) {
                startTime = startCalendar.getTimeInMillis();
                endTime = endCalendar.getTimeInMillis();
                // Check-in must not be before now, and both dates must fall within one month of
                // now.
                if (timeInLong > startTime || startTime > maxTimeInLong || endTime > maxTimeInLong) {
                    isToBackHotel = true;
                    speakInfo(speak);
                    popWindow.dismiss();
                    return;
                }
                tvStart.setText(TimeUtils.DATE_FORMAT_MONTH_DAY.format(startCalendar.getTime()));
                tvEnd.setText(TimeUtils.DATE_FORMAT_MONTH_DAY.format(endCalendar.getTime()));
            } else {
                startTime = endCalendar.getTimeInMillis();
                endTime = startCalendar.getTimeInMillis();
                if (timeInLong > startTime || startTime > maxTimeInLong || endTime > maxTimeInLong) {
                    isToBackHotel = true;
                    speakInfo(speak);
                    popWindow.dismiss();
                    return;
                }
                tvStart.setText(TimeUtils.DATE_FORMAT_MONTH_DAY.format(endCalendar.getTime()));
                tvEnd.setText(TimeUtils.DATE_FORMAT_MONTH_DAY.format(startCalendar.getTime()));
            }
            days = TimeUtils.getTimeDistance(new Date(startTime), new Date(endTime));
            tvDays.setText("共" + days + "晚");

            isToBackHotel = false;
            speakInfo("小夜鱼正在为您派单");
            pushGrabOrder();
        }
    }

    /**
     * Voice name passed to the synthesizer in initSpeech.
     */
    private String people = "xiaoyan";
    private SpeechRecognizer mIat;

    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "InitListener init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                showTip("初始化失败,错误码：" + code);
            }
        }
    };

    public AMapLocationClientOption mLocationOption = null;
    AMap aMap = null;
    public AMapLocationClient mLocationClient = null;
    /**
     * On success it centres the camera at zoom 17, creates or moves the pin, saves city, province
     * and coordinates to preferences, shows the address, stops updates and posts MessageEvent type
     * 8 with latitude and longitude. On failure it restarts location, so it retries until a fix
     * arrives; error code 4 also shows a network toast.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String date = df.format(new Date(aMapLocation.getTime()));//定位时间

                    LatLng mapPoint = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mapPoint, 17, 0, 0)));

                    // The pin is created only on the first fix and moved afterwards; period 1
                    // marks it as the location pin for the click handlers and GrabOrderStart.
                    if (marker == null)
                        marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap
                                (BitmapFactory.decodeResource(getResources(), R.drawable.icon_marker))).
                                title("我在这里").position(mapPoint).period(1).draggable(false).setFlat(true));
                    else
                        marker.setPosition(mapPoint);
                    city_name = aMapLocation.getCity();
                    sp.putSharedData("CityName", city_name);
                    sp.putSharedData("LocationCityName", city_name);
                    sp.putSharedData("ProvinceName", aMapLocation.getProvince());
                    tvSelectPointPosition.setText(aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum());
                    MobclickAgent.setLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    mLocationClient.stopLocation();

                    tv_middle.setText(city_name);
                    positionX = "" + aMapLocation.getLatitude();
                    positionY = "" + aMapLocation.getLongitude();
                    sp.putSharedData("PositionX", positionX);
                    sp.putSharedData("PositionY", positionY);
                    EventBus.getDefault().post(new MessageEvent(8, positionX, positionY));

                } else {
                    mLocationClient.startLocation();
                    if (aMapLocation.getErrorCode() == 4) {
                        showTip("连接存在异常，请检查网络是否通畅！");
                    }
                }
            }
        }
    };


    @Override
    protected void getBundleExtras() {

    }


    /**
     * Drives the bounce frames of jumpPoint; these posts are never removed, so a bounce runs its
     * full second.
     */
    Handler jumpPointHandler = new Handler();

    /**
     * 标记弹跳动画
     *
     * @param marker
     */
    public void jumpPoint(final Marker marker) {
        // The marker starts 30 px above its point on screen and returns to it over 1000 ms with a
        // bounce, one frame every 30 ms. When the curve reaches 1 the info window is shown, unless
        // a grab is running.
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        Point markerPoint = proj.toScreenLocation(markerLatlng);
        markerPoint.offset(0, -30);
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        final long duration = 1000;

        final Interpolator interpolator = new BounceInterpolator();
        jumpPointHandler.post(new Runnable() {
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
                if (t < 1.0) {
                    jumpPointHandler.postDelayed(this, 30);
                } else {
                    if (!isGrabbing)
                        marker.showInfoWindow();
                }
            }
        });
    }

    private void initMap() {
        // Turns off zoom, compass, rotate and tilt, and sets the default info window. If a
        // position was saved earlier the camera starts there at zoom 17 until a fresh fix arrives.
        if (aMap == null) {
            aMap = homeMap.getMap();
        }
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setTiltGesturesEnabled(false);
        mUiSettings.setLogoBottomMargin(-70);

        InfoWinAdapter infoWinAdapter = new InfoWinAdapter();
        aMap.setInfoWindowAdapter(infoWinAdapter);

        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));

        if(!TextUtils.isEmpty(sp.getStringSharedData("PositionY"))){
            LatLng mapPoint = new LatLng(Double.valueOf(sp.getStringSharedData("PositionX")), Double.valueOf(sp.getStringSharedData("PositionY")));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapPoint,17));
        }

        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(option);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
        // These settings replace the Transport-purpose option set above: one high-accuracy fix
        // with address, no location cache and a 10000 ms network timeout.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(true);

        //设置是否等待设备wifi刷新
        mLocationOption.setOnceLocationLatest(true);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(10000);

        //设置是否开启定位缓存机制
        mLocationOption.setLocationCacheEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();

        // Outside a grab the pin is held at the view's centre while the camera moves. When
        // movement stops it is placed at the new target, bounces and triggers a reverse geocode.
        // During a grab both callbacks do nothing, so hotel markers stay put.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (!isGrabbing && cameraPosition != null && marker != null) {
                    marker.hideInfoWindow();
                    marker.setPositionByPixels(homeMap.getWidth() / 2, homeMap.getHeight() / 2);
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (!isGrabbing && cameraPosition != null && marker != null) {
                    marker.setPosition(cameraPosition.target);
                    jumpPoint(marker);
                    getAddressByLatLng(cameraPosition.target);
                }
            }
        });

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // A hotel marker's info window opens only in grab mode while grabTime is 0, that
                // is before the first countdown tick or after the countdown finished; the location
                // pin (period 1) is excluded. Returning true consumes the tap so the map's default
                // marker handling is skipped.
                if (isGrabbing && grabTime == 0 && marker.getPeriod() != 1) {
                    marker.showInfoWindow();
                    showMark = marker;
                }
                return true;
            }
        });

        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getActivity(), LoginBlankActivity.class));
                    return;
                }
                // Opens hotel details during a grab. The hotel id comes from the marker's period
                // and the source type from the snippet text after "。"; snippets without "。", as
                // HotelRunnable builds them, give an empty type.
                if (isGrabbing) {
                    String snippet = marker.getSnippet();
                    String type = "";
                    if (snippet.indexOf("。") != -1)
                        type = snippet.substring(snippet.indexOf("。") + 1, snippet.length());
                    context.startActivity(new Intent(context, HotelDetailsActivity.class).putExtra("info", setBackHotelInfo()).putExtra("hotelId", marker.getPeriod()).putExtra("sourceType", type).putExtra("vipFlag",10));
                }
            }
        });
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (showMark != null) {
                    showMark.hideInfoWindow();
                }
            }
        });
    }

    //地址转换
    private void getAddressByLatLng(final LatLng mapPoint) {
        // The position fields are updated before the lookup, so a grab can start even if geocoding
        // fails. The query covers a 2000 m radius, and result code 1000 with a full address counts
        // as success.
        LatLonPoint latLonPoint = new LatLonPoint(mapPoint.latitude, mapPoint.longitude);
        positionX = "" + mapPoint.latitude;
        positionY = "" + mapPoint.longitude;

        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 2000, GeocodeSearch.AMAP);
        GeocodeSearch geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.getFromLocationAsyn(query);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (i == 1000) {
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                            && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {

                        // The displayed address is district, street and number; on success the
                        // city is stored and MessageEvent type 8 announces the new coordinates,
                        // while failures show a toast and reset the title text.
                        String address = regeocodeResult.getRegeocodeAddress().getDistrict() +
                                regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet() +
                                regeocodeResult.getRegeocodeAddress().getStreetNumber().getNumber();
                        tvSelectPointPosition.setText(address);

                        city_name = regeocodeResult.getRegeocodeAddress().getCity();
                        sp.putSharedData("CityName", city_name);
                        sp.putSharedData("ProvinceName", regeocodeResult.getRegeocodeAddress().getProvince());

                        tv_middle.setText(city_name);
                        EventBus.getDefault().post(new MessageEvent(8, positionX, positionY));
                    } else {
                        ToastView.showToast(context, "地理反编码失败！");
                        tv_middle.setText(R.string.home_page_location);
                    }
                } else {
                    ToastView.showToast(context, "地理反编码失败！");
                    tv_middle.setText(R.string.home_page_location);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
    }

    //抢单
    private void pushGrabOrder() {
        // Checks run in order: located city, then both coordinates, then login. Only when all pass
        // does the presenter start the grab request.
        if(TextUtils.isEmpty(city_name)){
            ToastView.showToast(context, "无法获取定位，请查看是否开启GPS");
            return;
        }
        if (TextUtils.isEmpty(positionX) || TextUtils.isEmpty(positionY)) {
            ToastView.showToast(context, "定位获取失败，请重新定位");
            return;
        }
        if(!sp.getBoolean("isLogin",false)){
            startActivity(new Intent(getActivity(), LoginBlankActivity.class));
            return;
        }
        presenter.startGrabOrder();
    }

    private BackHotelInfoRequestBean setBackHotelInfo() {
        BackHotelInfoRequestBean bean = new BackHotelInfoRequestBean();
        // "299元" gives "299" and then 29900, the price in cents that matches the minPrice/100
        // display used for markers.
        int Price = Integer.parseInt(tvInputPrice.getText().toString().substring(0, tvInputPrice.getText().length() - 1)) * 100;
        bean.setCity(city_name);
        bean.setPrice(Price + "");
        bean.setStartDate(startTime + "");
        bean.setEndDate(endTime + "");
        bean.setPositionX(positionY);
        bean.setPositionY(positionX);
        bean.setComfortLevel(getState(StarState));
        bean.setTimestamp(timestamp);
        return bean;
    }

    private void setAnimation(float start_X, float end_X, float start_Y, float end_Y, final View view, final boolean isShow) {
        // Offsets are in pixels, taken from the view's laid-out position, and the slide lasts 500
        // ms. When it ends the animation is cleared and the view is set VISIBLE or GONE, so hidden
        // panels stop taking touches.
        TranslateAnimation translateAnimation = new TranslateAnimation(start_X, end_X, start_Y, end_Y);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(500);
        view.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                if (!isShow) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void dropInto(final Marker marker) {
        final Handler handler = new Handler();
        long start = SystemClock.uptimeMillis();
        final LatLng markerLatlng = marker.getPosition();
        Projection proj = aMap.getProjection();
        Point startPoint = proj.toScreenLocation(markerLatlng);
        // 从屏幕顶部落下
        final LatLng startLatLng = proj.fromScreenLocation(new Point(startPoint.x, 0));
        // Speeds up to the target over 800 ms with a frame about every 16 ms. The last frame snaps
        // the marker to its exact point, since the interpolated frame can stop just short.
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
                marker.setVisible(true);
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                } else {
                    marker.setPosition(markerLatlng);
                }
            }
        });
    }

    private void GrabOrderStart() {
        marker.hideInfoWindow();
        // The countdown length saved by GrabOperation is read here. If the preference is empty,
        // TotalTime keeps its earlier value.
        if (!TextUtils.isEmpty(sp.getStringSharedData("timingTime")))
            TotalTime = Integer.valueOf(sp.getStringSharedData("timingTime"));
        // Removes the location pin when the current marker is it (period 1); addLocationMarker
        // below puts a new pin and pulse circle at the same place.
        if (marker.getPeriod() == 1) {
            marker.remove();
        }
        isGrabbing = true;

        // Top bar, price panel and red packet slide out while the grab bars slide in. The
        // location, voice, search and Cc buttons are hidden, and the list button stays disabled
        // until the grab finishes.
        if (!TextUtils.isEmpty(sp.getStringSharedData("GiftUrl")))
            setAnimation(0f, 400f, 0f, 0f, ivRedPacket, false);
        setAnimation(0f, 0f, 0f, -400f, ll_sliding_top, false);
        setAnimation(0f, 0f, 0f, 1500f, llInputPrice, false);
        setAnimation(0f, 0f, -400f, 0f, ll_grab_order_top, true);
        setAnimation(0f, 0f, 1500f, 0f, llGrabOrderInfo, true);

        ll_grab_order_top.setVisibility(View.VISIBLE);
        llGrabOrderInfo.setVisibility(View.VISIBLE);
        rlVoice.setVisibility(View.GONE);
        ivSearch.setVisibility(View.GONE);

        ivLocation.setVisibility(View.GONE);
        ivCc.setVisibility(View.GONE);

        btnHotelList.setText("抢单酒店列表");
        btnHotelList.setBackgroundResource(R.drawable.shape_light_black);
        btnHotelList.setEnabled(false);
        if (aMap == null) {
            aMap = homeMap.getMap();
        }
        if (!positionX.equals("")) {
            LatLng mapPoint = new LatLng(Double.valueOf(positionX), Double.valueOf(positionY));
            // Zooms out to 12 so bids around the user fit on screen; the hotel info-window adapter
            // replaces the default one.
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mapPoint, 12, 0, 0)));
            addLocationMarker(mapPoint);
        }
        HotelInfoWinAdapter hotelInfoWinAdapter = new HotelInfoWinAdapter();
        aMap.setInfoWindowAdapter(hotelInfoWinAdapter);
    }

    private void GrabOrderEnd() {
        // Runs on whatever marker the field holds, the pin or the last hotel added, before the map
        // is cleared.
        marker.showInfoWindow();
        isGrabbing = false;

        if (ac != null)
            ac.remove();
        if (mTimerTask != null)
            mTimerTask.cancel();

        if (!TextUtils.isEmpty(sp.getStringSharedData("GiftUrl")))
            setAnimation(400f, 0f, 0f, 0f, ivRedPacket, true);
        setAnimation(0f, 0f, -400f, 0f, ll_sliding_top, true);
        setAnimation(0f, 0f, 1500f, 0f, llInputPrice, true);
        setAnimation(0f, 0f, 0f, -400f, ll_grab_order_top, false);
        setAnimation(0f, 0f, 0f, 1500f, llGrabOrderInfo, false);

        rlVoice.setVisibility(View.VISIBLE);

        ivLocation.setVisibility(View.VISIBLE);
        ivCc.setVisibility(View.VISIBLE);

        ivSearch.setVisibility(View.VISIBLE);
        // Stops the countdown, the bid reveal from showMapMarker and, further down, the queued
        // push reveal, so no late marker lands on the reset map.
        handler.removeCallbacks(runnable);
        HotelHandler.removeCallbacks(HotelRunnable);

        // Clearing timestamp in memory and in preferences makes later pushes for the old grab fail
        // the timestamp match in Event.
        grabHotel = 0;
        timestamp = 0;
        sp.putSharedData("timestamp", "");
        tvGrabbing.setText("酒店正在抢单中...");
        tvGrabbingInfo.setText("当前" + grabHotel + "家酒店抢单，请耐心等待");
        InfoWinAdapter infoWinAdapter = new InfoWinAdapter();
        aMap.setInfoWindowAdapter(infoWinAdapter);

        grabTime = 0;
        tvGrabbingTime.setText(grabTime + "s");

        if (aMap == null) {
            aMap = homeMap.getMap();
        }
        // clear removes every marker and the circle, so the pin is rebuilt at the last position
        // with period 1 and zoom 17.
        aMap.clear();
        if (!positionX.equals("")) {
            LatLng mapPoint = new LatLng(Double.valueOf(positionX), Double.valueOf(positionY));
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mapPoint, 17, 0, 0)));
            marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.
                    fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_marker))).title("我在这里").position(mapPoint).period(1).draggable(false).setFlat(true));
        }
        sp.clearGrabData();
        listBeans.clear();
        AutoCount = 0;
        AutoHandler.removeCallbacks(AutoRunnable);

    }

    Handler handler = new Handler();
    Handler HotelHandler = new Handler();

    /**
     * Shows hotel Count of bodyBean, then advances Count. When the last one has been shown, a
     * result for all hotels just resets Count and leaves the countdown running; otherwise the grab
     * finishes at once, as when the countdown ends.
     */
    Runnable HotelRunnable = new Runnable() {
        @Override
        public void run() {
            grabHotel += 1;
            LatLng latLng = new LatLng(bodyBean.getList().get(Count).getPositionY(), bodyBean.getList().get(Count).getPositionX());
            // minPrice is in cents, so 29900 shows as "299元".
            int price = bodyBean.getList().get(Count).getMinPrice() / 100;
            tvGrabbingInfo.setText("当前" + grabHotel + "家酒店抢单，请耐心等待");
            BigDecimal dis = new BigDecimal(bodyBean.getList().get(Count).getDistance() / 1000.0);
            double distance = dis.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            if (bodyBean.getList().get(Count).getId() != null) {
                marker = aMap.addMarker(new MarkerOptions().
                        icon(BitmapDescriptorFactory.fromView(getInfoWindow(price + "元"))).
                        period(bodyBean.getList().get(Count).getId()).title(bodyBean.getList().get(Count).getName()).snippet("距您直线距离" + distance + "公里").position(latLng).draggable(false).setFlat(true));
            }


            marker.setVisible(false);
            dropInto(marker);
            marker.setPeriod(bodyBean.getList().get(Count).getId());
            marker.setClickable(true);
            Count++;
            if (Count == bodyBean.getList().size()) {
                if (getAllHotel) {
                    Count = 0;
                    return;
                }
                if (ac != null)
                    ac.remove();
                if (mTimerTask != null)
                    mTimerTask.cancel();
                tvGrabbing.setText("酒店抢单完成");
                grabTime = 0;
                tvGrabbingTime.setText("");
                tvGrabbingInfo.setText("总共" + grabHotel + "家酒店抢单");
                btnHotelList.setBackgroundResource(R.drawable.btn_embellish_black);
                btnHotelList.setEnabled(true);
                handler.removeCallbacks(runnable);
                HotelHandler.removeCallbacks(HotelRunnable);
            }
        }
    };

    /**
     * Countdown tick: the first run comes 1000 ms after GrabOperation, and each run adds a second
     * and reposts itself. With TotalTime 60 the run that sees grabTime equal to 60 ends the grab
     * about 61 seconds in, shows the bid count or the no-bids text, and drops any queued push
     * markers.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (grabTime == TotalTime) {
                if (ac != null)
                    ac.remove();
                if (mTimerTask != null)
                    mTimerTask.cancel();
                handler.removeCallbacks(runnable);
                tvGrabbing.setText("酒店抢单完成");
                grabTime = 0;
                tvGrabbingTime.setText("");
                btnHotelList.setBackgroundResource(R.drawable.btn_embellish_black);
                btnHotelList.setEnabled(true);
                if (grabHotel == 0) {
                    tvGrabbingInfo.setText("暂无酒店抢单，请调整出价或其他条件");
                    btnHotelList.setText("查看推荐酒店");
                    return;
                }
                tvGrabbingInfo.setText("总共" + grabHotel + "家酒店抢单");
                listBeans.clear();
                AutoCount = 0;
                AutoHandler.removeCallbacks(AutoRunnable);
                return;
            }
            grabTime++;
            tvGrabbingTime.setText(grabTime + "s");
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Queue of bids from type "11" pushes waiting to be revealed by AutoRunnable; cleared when a
     * grab finishes with bids or ends.
     */
    private ArrayList<GrabPushInfoResponseBean.ListBean> listBeans = new ArrayList<>();
    Handler AutoHandler = new Handler();

    /**
     * Shows listBeans.get(AutoCount) and then advances the index. A post finding AutoCount past the
     * last index does nothing, so extra posts never read past the end of the list. The same Runnable is posted many
     * times: each post runs once, and removeCallbacks drops all pending posts.
     */
    Runnable AutoRunnable = new Runnable() {
        @Override
        public void run() {
            if (AutoCount >= listBeans.size())
                return;
            grabHotel += 1;
            LatLng latLng = new LatLng(listBeans.get(AutoCount).getPositionY(), listBeans.get(AutoCount).getPositionX());
            int price = listBeans.get(AutoCount).getMinPrice() / 100;
            tvGrabbingInfo.setText("当前" + grabHotel + "家酒店抢单，请耐心等待");
            BigDecimal dis = new BigDecimal(listBeans.get(AutoCount).getDistance() / 1000.0);
            double distance = dis.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            if (!TextUtils.isEmpty(listBeans.get(AutoCount).getSourceId())) {
                marker = aMap.addMarker(new MarkerOptions().
                        icon(BitmapDescriptorFactory.fromView(getInfoWindow(price + "元"))).
                        period(Integer.parseInt(listBeans.get(AutoCount).getSourceId())).title(listBeans.get(AutoCount).getName()).
                        snippet("距您直线距离" + distance + "公里。" + listBeans.get(AutoCount).getSourceType()).position(latLng).draggable(false).setFlat(true));
                marker.setVisible(false);
                dropInto(marker);
                marker.setClickable(true);
            }
            AutoCount++;
        }
    };

    /**
     * Count indexes bodyBean's list for HotelRunnable; AutoCount indexes listBeans for
     * AutoRunnable; both go back to 0 when their sequence is reset.
     */
    private int Count;
    private int AutoCount;

    public View getInfoWindow(String money) {
        if (getActivity() != null) {
            // The inflated price bubble becomes a marker icon through
            // BitmapDescriptorFactory.fromView; it returns null when the fragment is no longer
            // attached to an activity.
            View infoWindow = View.inflate(getActivity(), R.layout.marker_info_layout, null);
            ((TextView) infoWindow.findViewById(R.id.tv_marker_money)).setText(money);
            return infoWindow;
        }
        return null;
    }

    private void addLocationMarker(LatLng latLng) {
        marker = aMap.addMarker(new MarkerOptions().
                icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_marker))).
                position(latLng).period(1).draggable(false).setFlat(true));

        // The circle starts with radius 0 and the same colour at about 40% opacity; circleTask
        // grows and fades it repeatedly.
        ac = aMap.addCircle(new CircleOptions()
                .center(latLng)
                .fillColor(Color.argb(100, 31, 142, 255))
                .radius(0)
                .strokeColor(Color.argb(100, 31, 142, 255))
                .strokeWidth(0));

        if (mTimerTask != null)
            mTimerTask.cancel();
        ScaleCircle(ac);

    }

    /**
     * Start time of the current pulse cycle; ScaleCircle sets it and circleTask resets it each
     * time a cycle completes.
     */
    long start = 0;
    Timer mTimer = new Timer();

    public void ScaleCircle(final Circle circle) {
        // The task runs on the Timer's own thread, right away and then every 30 ms, until it is
        // cancelled.
        start = SystemClock.uptimeMillis();
        mTimerTask = new circleTask(circle, 2000);
        mTimer.schedule(mTimerTask, 0, 30);
    }

    /**
     * Shared by every circleTask to ease the radius in and out.
     */
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    private class circleTask extends TimerTask {
        private double r;
        private Circle circle;
        private long duration = 2000;

        public circleTask(Circle circle, long duration) {
            this.circle = circle;
            // Radius 4444 map units (metres for an AMap circle) is the maximum of each pulse, and
            // a duration of 0 or less keeps the 2000 ms default.
            this.r = 4444;
            if (duration > 0)
                this.duration = duration;
        }

        @Override
        public void run() {
            try {
                // Example at 1000 of 2000 ms: input 0.5, the ease gives 0.5, the radius is 2222
                // and the alpha is 50. Once input passes 1 the cycle restarts fully transparent,
                // so the pulse repeats.
                long elapsed = SystemClock.uptimeMillis() - start;
                float input = (float) elapsed / duration;
                float t = interpolator.getInterpolation(input);
                double width = r * t;
                circle.setRadius(width);
                circle.setFillColor(Color.argb((int) (100 - input * 100), 31, 142, 255));

                if (input > 1) {
                    start = SystemClock.uptimeMillis();
                    circle.setFillColor(Color.argb(0, 31, 142, 255));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Activity getCurContext() {
        return getActivity();
    }

    @Override
    public void showProgress() {
        showProgressDialog(null, null);
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showInfo(String msg) {
        ToastView.showToast(getCurContext(), msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastView.showToast(getCurContext(), msg);
    }

    @Override
    public void showTaskLogo(BaseResponse response) {
        // The red-packet image is shown when the response body's text form is not empty, and
        // hidden otherwise.
        if (!TextUtils.isEmpty(String.valueOf(response.getBody()))) {
            ivRedPacket.setVisibility(View.VISIBLE);
            GlideLoadUtils.getInstance().glideLoad(context, "https://cdn.booking.example/image/activity.png", ivRedPacket, null);
        } else {
            ivRedPacket.setVisibility(View.GONE);
        }
    }

    @Override
    public void GrabOperation(Integer time) {
        // The presenter supplies the countdown length in seconds; it is stored first because
        // GrabOrderStart reads it back from preferences.
        sp.putSharedData("timingTime", time + "");
        GrabOrderStart();
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void showMapMarker(HotelSearchResponseBean responseBean, boolean getAllHotel, boolean isHotel) {
        this.getAllHotel = getAllHotel;

        // A result that is not a hotel list ends the countdown at once with the same finish screen
        // as the timer. A hotel list schedules one HotelRunnable post per hotel, with the same
        // rising random delays as the push path.
        if (!isHotel) {
            if (ac != null)
                ac.remove();
            if (mTimerTask != null)
                mTimerTask.cancel();
            handler.removeCallbacks(runnable);
            tvGrabbing.setText("酒店抢单完成");
            grabTime = 0;
            tvGrabbingTime.setText("");
            btnHotelList.setBackgroundResource(R.drawable.btn_embellish_black);
            btnHotelList.setEnabled(true);
            if (grabHotel == 0) {
                tvGrabbingInfo.setText("暂无酒店抢单，请调整出价或其他条件");
                btnHotelList.setText("查看推荐酒店");
            } else
                tvGrabbingInfo.setText("总共" + grabHotel + "家酒店抢单");

        } else {
            bodyBean = responseBean.getBody();
            Random random = new Random();
            int showTime = 0;
            Count = 0;
            for(int i = 0; i < bodyBean.getList().size(); i++){
                int anInt = random.nextInt(maxShowTime);
                showTime += anInt % (maxShowTime - minShowTime + 1) + minShowTime;
                HotelHandler.postDelayed(HotelRunnable,showTime);
            }
        }
    }

    private boolean getAllHotel = false;

    @Override
    public C2BGrabOrderRequestBean getStartGrabOrderInfo() {
        // The new timestamp marks this grab; Event matches pushes against it and getAutoOrderInfo
        // and setBackHotelInfo send it along.
        timestamp = TimeUtils.getCurrentTimeInLong();
        // Grab parameters are saved to preferences as well as placed in the request bean.
        sp.putSharedData("timestamp", timestamp + "");
        sp.putSharedData("CityName", city_name);
        sp.putSharedData("StarLevel", getState(StarState));
        sp.putSharedData("PositionX", positionX);
        sp.putSharedData("PositionY", positionY);
        sp.putSharedData("startTime", startTime + "");
        sp.putSharedData("endTime", endTime + "");
        sp.putSharedData("Days", days + "");

        c2BGrabOrderRequestBean = new C2BGrabOrderRequestBean();
        c2BGrabOrderRequestBean.setSource("Android");
        c2BGrabOrderRequestBean.setCity(city_name);
        c2BGrabOrderRequestBean.setComfortLevel(getState(StarState));
        c2BGrabOrderRequestBean.setStartDate(startTime);
        c2BGrabOrderRequestBean.setEndDate(endTime);
        c2BGrabOrderRequestBean.setTimestamp(timestamp);
        c2BGrabOrderRequestBean.setPositionX(positionY);
        c2BGrabOrderRequestBean.setPositionY(positionX);

        // Price comes from the label in cents: "350元" becomes 35000.
        int Price = Integer.parseInt(tvInputPrice.getText().toString().substring(0, tvInputPrice.getText().length() - 1)) * 100;
        c2BGrabOrderRequestBean.setPrice(Price + "");
        sp.putSharedData("Price", Price + "");
        return c2BGrabOrderRequestBean;
    }

    @Override
    public GrabAllOrderListRequestBean getAutoOrderInfo() {
        GrabAllOrderListRequestBean bean = new GrabAllOrderListRequestBean();
        // Asks for the current grab's bids with sort order "1".
        bean.setSort("1");
        bean.setTimestamp(timestamp);
        return bean;
    }

    @Override
    public CcTravelRequestBean getCommitInfo() {
        CcTravelRequestBean bean = new CcTravelRequestBean();
        bean.setToken(sp.getStringSharedData("token"));
        return bean;
    }

    @Override
    public void toCcTravelShow(String sign, long timestamp) {
        String client_id = "https://mobile.caocaokeji.cn/pay-travel/home?";
        String ext_user_id = "&ext_user_id=" + sp.getStringSharedData("id");
        String mSign = "&sign=" + sign;
        String mTime = "&timestamp=" + timestamp;
        String url = client_id+"client_id=YOUR_CLIENT_ID"+ext_user_id+mSign+mTime;
        // The start coordinates are appended only when both are known: startLg gets the longitude
        // (positionY) and startLt the latitude (positionX).
        if(!TextUtils.isEmpty(positionY) && !TextUtils.isEmpty(positionX)){
            String startLg = "&startLg=" + positionY;
            String startLt = "&startLt=" + positionX;
            url += startLg + startLt;
        }
        startActivity(new Intent(getCurContext(), WebShowActivity.class).putExtra("url",url));
    }

    private void popGuideWindow(final int num) {
        // Steps 1 to 4 each show a full-screen popup. Step 2 enters grab mode so the guide can
        // demonstrate it, and step 4 leaves it again. Any number above 4 ends grab mode and closes
        // the popup.
        if (num > 4) {
            GrabOrderEnd();
            if (popupWindow != null)
                popupWindow.dismiss();
            return;
        }
        int resource = 0;
        switch (num) {
            case 1:
                resource = R.layout.guide_one;
                break;
            case 2:
                resource = R.layout.guide_two;
                GrabOrderStart();
                break;
            case 3:
                resource = R.layout.guide_three;
                break;
            case 4:
                resource = R.layout.guide_four;
                GrabOrderEnd();
                break;
        }

        View contentView = View.inflate(getCurContext(), resource, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);

        // Shown centred over parentView; its button dismisses this step and opens the next one,
        // and after step 4 it also reports the guide as finished.
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, DensityUtils.dip2px(getCurContext(), 0));
        contentView.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                popGuideWindow(num + 1);
                if (num == 4) {
                    finishGuide();
                }
            }
        });
    }

    /**
     * The progress dialog is closed in onComplete and onError.
     */
    void finishGuide() {
        showProgress();

        // The request sends an empty map. On success a GuideEvent(false) runs guideEvent, which
        // ends grab mode again through popGuideWindow(5), and then the newbie task screen opens.
        HashMap<String, Object> map = new HashMap<>();

        RetrofitClient
                .mRetrofitClient("https://api.booking.example/appserver430/app/activity/novice/task/")
                .create(ApiService.class)
                .finishGuide(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FinishGuideResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FinishGuideResponseBean bean) {
                        EventBus.getDefault().post(new GuideEvent(false));
                        startActivity(new Intent(getActivity(), NewbieTaskActivity.class));
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

}
