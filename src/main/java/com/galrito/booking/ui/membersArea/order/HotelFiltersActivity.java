/*
 * Collects hotel search filters for a VIP card holder (city, a point to search near, check-in and
 * check-out dates, star levels) and opens SearchHotelActivity with them. initVariables reads city,
 * coordinates and card type from the intent or shared preferences; initViews asks the server for a
 * day offset, whose callback runs initInfo to place the default dates that many days ahead.
 * onResume moves a check-in that has fallen into the past up to now. City, calendar and address
 * pickers return through onActivityResult; these paths write startTime, endTime, days, city_name,
 * positionX, positionY and StarState, which setBackHotelInfoNext reads to build its
 * HotelVipSearchRequestBean.
 */
package com.galrito.booking.ui.membersArea.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.galrito.booking.R;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.HotelVipSearchRequestBean;
import com.galrito.booking.bean.WebConfigRequestBean;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.ui.home.CalendarActivity;
import com.galrito.booking.ui.home.ChangeVipCityActivity;
import com.galrito.booking.utils.NetUtils;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.TimeUtils;
import com.galrito.booking.utils.ToastUtils;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.StarRateDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class HotelFiltersActivity extends SwipeBaseActivity {
    @BindView(R.id.tv_select_city)
    TextView tvSelectCity;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @BindView(R.id.tv_start_copywriters)
    TextView tvStartCopywriters;
    @BindView(R.id.tv_end_copywriters)
    TextView tvEndCopywriters;
    @BindView(R.id.in_top)
    LinearLayout inTop;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.img_vip_filter)
    ImageView imgVipFilter;
    @BindView(R.id.tv_star_rated)
    TextView tvStarRated;
    /**
     * Created once in initViews and reused for every star-level pick; getStateString reads its
     * selection back.
     */
    private StarRateDialog starRateDialog;
    private String city_name = "";
    private String positionX = "";
    private String positionY = "";
    private long days = 1;
    /**
     * Epoch milliseconds; the placeholder 1 is replaced with the current time in initVariables,
     * and these values go to the calendar and into the search request.
     */
    private long startTime = 1;
    private long endTime = 1;
    /**
     * Request codes passed to startActivityForResult; onActivityResult tells the three pickers
     * apart by them, so they must stay distinct.
     */
    private int CityCode = 1;
    private int CalendarCode = 2;
    private int AddressCode = 3;
    private int CardType = 0;//0为普通型,1为尊享型,2为优享型
    /**
     * Digits 1 to 4 chosen in the star dialog. It is empty until the dialog is first opened, after
     * which 1234 stands for every level.
     */
    private String StarState = "";
    /**
     * Handles the day-offset config response; getDelayTime routes both its success and its error
     * path here.
     */
    OnHttpCallBack<ConfigInfoResponseBean> callBack;
    /**
     * Days between today and the earliest check-in, parsed from the config body and also passed to
     * CalendarActivity.
     */
    int count = 0;
    /**
     * True once a config response with code 0 and a body has arrived; until then the calendar
     * button refetches instead of opening.
     */
    boolean getDelayTime = false;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void initVariables() {
        // Each of city and coordinates prefers an intent extra and falls back to the stored
        // location, so a caller can override the current position.
        city_name = getIntent().hasExtra("city_name") ? getIntent().getStringExtra("city_name") : sp.getStringSharedData("LocationCityName");
        positionX = getIntent().hasExtra("positionX") ? getIntent().getStringExtra("positionX") : sp.getStringSharedData("PositionX");
        positionY = getIntent().hasExtra("positionY") ? getIntent().getStringExtra("positionY") : sp.getStringSharedData("PositionY");
        if (getIntent().hasExtra("CardType")) {
            CardType = getIntent().getIntExtra("CardType", 0);
        } else if (sp.getStringSharedData("CardType") != null) {
            CardType = Integer.parseInt(sp.getStringSharedData("CardType"));
        } else {
            CardType = 0;
        }
        // Both dates start at now; refreshTime in onResume and, later, initInfo may replace them.
        startTime = TimeUtils.getCurrentTimeInLong();
        endTime = TimeUtils.getCurrentTimeInLong();

    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setStatusBar(this);
        setContentView(R.layout.activity_hotel_filters);
        ButterKnife.bind(this);
        // Lets the layout extend under the status bar with dark status icons; the padding on inTop
        // then keeps the header below the bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        inTop.setPadding(0, StatusDemandUtils.getStatusBarHeight(this), 0, 0);
        llTop.setBackground(null);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        starRateDialog = new StarRateDialog(context);
        // Card type 0, or any other value, keeps the layout's default title and image.
        if (CardType == 1) {
            tvMiddle.setText("尊享VIP酒店");
            imgVipFilter.setImageResource(R.drawable.bg_hotel_filter);
        } else if (CardType == 2) {
            tvMiddle.setText("优享VIP酒店");
            imgVipFilter.setImageResource(R.drawable.bg_vip_hotel_filter);

        }
        callBack = new OnHttpCallBack<ConfigInfoResponseBean>() {
            @Override
            public void OnSuccessful(ConfigInfoResponseBean bean) {
                // Only code 0 with a non-null body is used. The body must be an integer string,
                // e.g. 2, which becomes count before initInfo redraws the dates; a body that fails
                // to parse shows a toast instead.
                if (bean.getCode() == 0) {
                    if (bean.getBody() != null) {
                        try {
                            getDelayTime = true;
                            count = Integer.parseInt(bean.getBody());
                            initInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastView.showToast(context, "后台数据有误！");
                        }
                    }

                } else {
                    ToastView.showToast(context, bean.getMsg());
                }
            }

            @Override
            public void OnFail(String msg) {
                ToastView.showToast(context, msg);
            }
        };

        // The fetch is asynchronous, so the dates shown at first come from refreshTime until
        // initInfo runs with the offset.
        getDelayTime();
    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a check-in that has passed is moved to now.
        refreshTime();
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels a pending config request, so its callback does not touch views after
        // the activity is gone.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Check-in is now plus count days, keeping the current time of day, and check-out is one day
     * later. With count 2, check-in is two days from today and check-out three days from today.
     * The night count is not touched here.
     */
    private void initInfo() {
        tvSelectCity.setText(city_name);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, count);
        startTime = calendar.getTimeInMillis();
        tvStart.setText(TimeUtils.DATE_FORMAT_MONTH_DAY.format(calendar.getTime()));
        tvStartCopywriters.setText("我入住/" + TimeUtils.getWeekDay(startTime));
        calendar.add(Calendar.DATE, 1);
        endTime = calendar.getTimeInMillis();
        tvEnd.setText(TimeUtils.DATE_FORMAT_MONTH_DAY.format(calendar.getTime()));
        tvEndCopywriters.setText("离店/" + TimeUtils.getWeekDay(endTime));
    }

    @OnClick({R.id.ll_left, R.id.rl_select_city, R.id.rl_select_calender, R.id.rl_select_address, R.id.tv_search_hotel, R.id.rl_star_rated})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.rl_select_city://选择城市
                startActivityForResult(new Intent(HotelFiltersActivity.this, ChangeVipCityActivity.class)
                                .putExtra("location", sp.getStringSharedData("LocationCityName"))
                        , CityCode);
                break;
            case R.id.rl_select_calender://选择日历
                // Until the offset has been fetched, a tap only restarts the fetch and the
                // calendar stays closed; the user must tap again after it succeeds.
                if (!getDelayTime) {
                    getDelayTime();
                    return;
                }
                // The calendar gets the current dates, the VIP flag and the offset count; its
                // answer comes back to onActivityResult under CalendarCode.
                startActivityForResult(new Intent(HotelFiltersActivity.this, CalendarActivity.class).putExtra("startTime", startTime).putExtra("endTime", endTime).putExtra("isVip", true).putExtra("count", count)
                        , CalendarCode);
                break;
            case R.id.rl_select_address://选择具体地址
                startActivityForResult(new Intent(HotelFiltersActivity.this, SearchAddressActivity.class).putExtra("city_name", city_name)
                        , AddressCode);
                break;
            case R.id.rl_star_rated:
                // An empty state is replaced by 1234 before the dialog is built, so the first time
                // the dialog is handed all four levels.
                if (StarState.equals("")) {
                    StarState = "1234";
                }
                starRateDialog.builder(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog's confirm click writes the formatted selection into the label
                        // and closes the dialog.
                        tvStarRated.setText(getStateString());
                        starRateDialog.dismiss();
                    }
                }, StarState);
                starRateDialog.show();
                break;
            case R.id.tv_search_hotel://查询发起
                setBackHotelInfoNext();
                break;
        }
    }

    /**
     * Reads the dialog's digit string, stores it in StarState and turns it into label text. An
     * empty or 1234 selection shows 全部 and resets StarState to 1234. Otherwise, when 4 is present,
     * the last character is cut and 4 is put in front. Each digit is then replaced by its level
     * name plus a semicolon, and the final semicolon is dropped. For example, 134 becomes 413,
     * then 经济/民宿/二星;舒适/三星;豪华/五星及以上.
     */
    private String getStateString() {
        String state = starRateDialog.getState();
        StarState = starRateDialog.getState();
        if (state.equals("1234") || state.equals("")) {
            state = "全部";
            StarState = "1234";
        } else {
            if (state.indexOf("4") != -1) {
                int lastIndex = state.length() - 1;
                state = "4" + state.substring(0, lastIndex);
            }
            // The replacement names contain no digits, so chaining the replaces never rewrites an
            // earlier replacement.
            state = state.replace("1", "舒适/三星;").
                    replace("2", "高档/四星;").
                    replace("3", "豪华/五星及以上;").
                    replace("4", "经济/民宿/二星;");
            if (state.substring(state.length() - 1).equals(";")) {
                state = state.substring(0, state.length() - 1);
            }
        }
        return state;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without choosing returns another result code and changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == CalendarCode) {
                // A one-day pick sends only startTime, so check-out is derived as one calendar day
                // later. A range pick supplies both times.
                boolean isOnlyOneDay = data.getExtras().getBoolean("onlyOneDay");
                if (isOnlyOneDay) {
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
                    days = TimeUtils.getTimeDistance(new Date(startTime), new Date(endTime));
                    tvDays.setText("共" + days + "晚");
                }
            } else if (requestCode == AddressCode) {
                // The address picker returns a LatLonPoint and a display name; latitude goes to
                // positionX and longitude to positionY.
                LatLonPoint latLonPoint = data.getExtras().getParcelable("LatLonPoint");
                String name = data.getStringExtra("name");
                LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                positionX = latLng.latitude + "";
                positionY = latLng.longitude + "";
                tvSelectAddress.setText(name);
            } else if (requestCode == CityCode) {
                // The city picker may return no point, which leaves city and position unchanged;
                // otherwise reverse geocoding fills in the city and address.
                LatLng latLng = data.getExtras().getParcelable("LatLonPoint");
                if (latLng != null) {
                    getAddressByLatLng(latLng);

                }
            }
        }
    }

    //地理坐标转换为地理位置
    private void getAddressByLatLng(LatLng latLng) {
        // Coordinates are stored at once, before the lookup answers, so a search started in the
        // meantime uses the new point with the old city_name.
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        positionX = latLng.latitude + "";
        positionY = latLng.longitude + "";
        // Asks for the address within 2000 metres of the point, given in the autonavi coordinate
        // type.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 2000, "autonavi");
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.getFromLocationAsyn(query);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Only result code 1000 with a formatted address counts as a hit. Then city_name
                // takes the returned city, and the address label shows district, street and house
                // number joined without separators. Any other outcome shows a toast and resets
                // only the city label; city_name keeps its previous value.
                if (i == 1000) {
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                            && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                        String district = regeocodeResult.getRegeocodeAddress().getDistrict() + regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet() +
                                regeocodeResult.getRegeocodeAddress().getStreetNumber().getNumber();
                        city_name = regeocodeResult.getRegeocodeAddress().getCity();
                        tvSelectCity.setText(regeocodeResult.getRegeocodeAddress().getCity());
                        tvSelectAddress.setText(district);

                    } else {
                        ToastView.showToast(context, "地理反编码失败！");
                        tvSelectCity.setText(R.string.home_page_location);
                    }
                } else {
                    ToastView.showToast(context, "地理反编码失败！");
                    tvSelectCity.setText(R.string.home_page_location);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }

    /**
     * 进入附近Vip酒店
     */
    private void setBackHotelInfoNext() {
        HotelVipSearchRequestBean bean = new HotelVipSearchRequestBean();
        // A search needs a city and both coordinates; when one is missing, a toast is shown and
        // nothing opens.
        if (TextUtils.isEmpty(city_name)) {
            ToastUtils.showLongToast(context, "无法获取定位，请查看是否开启GPS");
            return;
        }
        if (TextUtils.isEmpty(positionX) || TextUtils.isEmpty(positionY)) {
            ToastView.showToast(context, "定位获取失败，请重新定位");
            return;
        }
        bean.setCity(city_name);
        // Dates are sent as millisecond counts converted to strings.
        bean.setCheckIn(startTime + "");
        bean.setCheckOut(endTime + "");
        bean.setPositionX(positionY);
        bean.setPositionY(positionX);
        // StarState is still empty here if the star dialog was never opened.
        bean.setComfort(StarState);
        startActivity(new Intent(context, SearchHotelActivity.class).putExtra("info", bean).putExtra("CardType", CardType));
    }

    private void refreshTime() {
        long current = TimeUtils.getCurrentTimeInLong();
        // Only a start time in the past is changed. It becomes now, and check-out keeps the stay
        // length, at least one day later.
        if (current > startTime) {
            // The stay length is taken before startTime changes. For example, with check-in
            // yesterday 10:00 and check-out tomorrow 10:00 the stay is two days. At today 09:00,
            // check-in becomes 09:00 and check-out becomes the later of tomorrow 09:00 and the day
            // after tomorrow 09:00, which is the day after tomorrow 09:00.
            long stay = endTime - startTime;
            startTime = current;
            tvStartCopywriters.setText("我入住/" + TimeUtils.getWeekDay(startTime));
            tvStart.setText(TimeUtils.getTime(startTime, TimeUtils.DATE_FORMAT_MONTH_DAY));
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);
            calendar.add(Calendar.DATE, 1);
            endTime = Math.max(calendar.getTimeInMillis(), startTime + stay);
            // The calendar is moved to endTime so the end label below is formatted from the same
            // instant.
            calendar.setTimeInMillis(endTime);
            tvEndCopywriters.setText("离店/" + TimeUtils.getWeekDay(endTime));
            days = TimeUtils.getTimeDistance(new Date(startTime), new Date(endTime));
            tvDays.setText("共" + days + "晚");
            tvEnd.setText(TimeUtils.DATE_FORMAT_MONTH_DAY.format(calendar.getTime()));
        }
    }

    public void getDelayTime() {
        // Asks the web configuration service for the value under the calendar delay key; fastjson
        // turns the request bean into the Map passed to getWebConfiguration.
        WebConfigRequestBean bean = new WebConfigRequestBean();
        bean.setKey("calendar.booking.delay.count");
        Map map = (Map)
                JSON.toJSON(bean);
        // The call runs on the io scheduler and its result is delivered on the main thread, so
        // callBack may update views directly.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/webConfiguration/").create(ApiService.class)
                .getWebConfiguration(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConfigInfoResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept so onDestroy can cancel it.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ConfigInfoResponseBean bean) {
                        callBack.OnSuccessful(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures are handed to NetUtils.NetError together with callBack.
                        NetUtils.NetError(e, callBack);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
