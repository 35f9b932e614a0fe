/*
 * Home screen that hosts two pager tabs, finds the device's city with the AMap location client,
 * lets the user pick another city, and shows first-run, config, cover and coupon dialogs. A
 * location fix or a picked city is written to shared preferences and the title text; a picked city
 * is geocoded to coordinates, which are posted as a MessageEvent on EventBus. The presenter is
 * created in loadData and answers through the INewHomeView callbacks, where showCover decides
 * between the push-coupon and new-user coupon requests. onResume dereferences presenter, dialog
 * and homeVp, and the lifecycle methods dereference mLocationClient, so initViews and loadData
 * must have run before them.
 */
package com.galrito.booking.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.galrito.booking.R;
import com.galrito.booking.base.BaseActivity;
import com.galrito.booking.bean.ConfigInfoRequestBean;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.CouponsListResponseBean;
import com.galrito.booking.bean.NewUserCouponRequestBean;
import com.galrito.booking.bean.PushCouponResponseBean;
import com.galrito.booking.contract.NewHomeContract;
import com.galrito.booking.event.GuideEvent;
import com.galrito.booking.event.MessageEvent;
import com.galrito.booking.presenter.NewHomePresenter;
import com.galrito.booking.ui.activities.NewbieTaskActivity;
import com.galrito.booking.ui.activities.WebBuyCardActivity;
import com.galrito.booking.ui.home.fragment.HotelRobSingleFragment;
import com.galrito.booking.ui.home.fragment.SmallVipFragment;
import com.galrito.booking.ui.message.MessageActivity;
import com.galrito.booking.ui.user.LoginBlankActivity;
import com.galrito.booking.utils.AppUtils;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.homeMethod.CitySetting;
import com.galrito.booking.widget.PagerSlidingTabStripHome;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.ViewPagerMap;
import com.galrito.booking.widget.dialog.CoverDialog;
import com.galrito.booking.widget.dialog.GetCardDialog;
import com.galrito.booking.widget.dialog.HomeCouponDialog;
import com.galrito.booking.widget.dialog.NewOnlineDialog;
import com.umeng.analytics.MobclickAgent;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewHomeActivity extends BaseActivity implements NewHomeContract.INewHomeView {
    /**
     * Request code checked in onActivityResult; a result is used only when requestCode equals 1
     * and resultCode is RESULT_OK.
     */
    private int CityCode = 1;
    /**
     * City currently shown in the title; overwritten by a location fix, a picker selection or a
     * geocode result.
     */
    private String city_name = "";
    /**
     * Holds the latitude as a string, and positionY holds the longitude; both are also stored in
     * preferences as PositionX and PositionY after a device fix.
     */
    private String positionX = "";
    /** Set once a device fix has come; until then location runs again when the screen returns. */
    private boolean located;
    private String positionY = "";
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * Created in setTopView; onStop, onRestart and onDestroy call it without a null check, so
     * setTopView must run first.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Configured for a single battery-saving fix with address lookup and no cache, then installed
     * on the client.
     */
    public AMapLocationClientOption mLocationOption = null;
    @BindView(R.id.home_vp)
    ViewPagerMap homeVp;
    /**
     * Index 0 is HotelRobSingleFragment and index 1 is SmallVipFragment; order must match titles
     * because the adapter reads both by the same position.
     */
    ArrayList<Fragment> fragments;
    /**
     * Tab labels indexed by HomeAdapter.getPageTitle, so it needs at least as many entries as
     * fragments.
     */
    String[] titles = {"酒店抢单","优享VIP"};
    @BindView(R.id.home_sliding_top)
    PagerSlidingTabStripHome homeSlidingTop;
    private DisplayMetrics dm;
    /**
     * Card offer dialog shown at most once per isFirstLogin flag, from either onResume or
     * selecting page 0.
     */
    private GetCardDialog dialog;
    private NewHomeContract.INewHomePresenter presenter;
    @BindView(R.id.ll_sliding_top)
    LinearLayout llSlidingTop;
    @BindView(R.id.ll_grab_order_top)
    LinearLayout llGrabOrderTop;
    /**
     * Set by guideEvent; while true, onKeyUp sends every key release to the newbie task screen
     * instead of normal handling.
     */
    boolean isGuide = false;

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);   //状态栏
        // The layout must be set before ButterKnife.bind, otherwise the bound views would not be
        // found.
        setContentView(R.layout.activity_new_home);
        ButterKnife.bind(this);
        // Builds the header and starts locating, so the title shows the locating text until the
        // listener replaces it.
        setTopView();
        initSlidingTop();
        // initSlidingTop raises the pager to the front, so these two calls raise the tab strip and
        // top bar back above it.
        llSlidingTop.bringToFront();
        llGrabOrderTop.bringToFront();
        dialog = new GetCardDialog(context);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {
        // Created here rather than in initViews; onResume uses presenter, so this must run before
        // the first onResume.
        presenter = new NewHomePresenter(this);
        presenter.getConfigInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取用户是否登录 ，用户是否弹出广告
        if (!TextUtils.isEmpty(sp.getStringSharedData("token"))) {
            presenter.getCover();
        }
        // Shows the card offer only on the first tab, on first login, and when vipStatus is not
        // "1"; the flag is cleared before showing so the dialog appears once.
        if (homeVp.getCurrentItem() == 0 && sp.getBooleanSharedData("isFirstLogin") &&!sp.getStringSharedData("vipStatus").equals("1")){
            sp.putBooleanData("isFirstLogin", false);
            dialog.builder(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(context, WebBuyCardActivity.class));
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops locating while the screen is hidden; onRestart resumes only if no fix has been
        // received yet.
        mLocationClient.stopLocation();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!located) {
            mLocationClient.startLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // Location is stopped and the client released before the superclass tears the activity
        // down.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        super.onDestroy();
    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means none yet.
     */
    private long firstTime = 0;
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Guide mode catches every key, not only back, and posts GuideEvent(false), which
        // guideEvent turns into isGuide = false when it is delivered here.
        if (isGuide){
            startActivity(new Intent(NewHomeActivity.this, NewbieTaskActivity.class));
            EventBus.getDefault().post(new GuideEvent(false));
            return true;
        }
        // Double-back exit: with firstTime 0, a press at 10000 ms is more than 1500 later, so the
        // toast shows and firstTime becomes 10000; a press at 11000 ms is only 1000 later, so the
        // activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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

    @OnClick({R.id.ll_left, R.id.ll_middle, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                //启动用户中心
                if (!sp.getBoolean("isLogin",false)){
                    startActivity(new Intent(NewHomeActivity.this, LoginBlankActivity.class));
                }else{
                    startActivity(new Intent(NewHomeActivity.this, UserCenterActivity.class));
                }
                break;
            case R.id.ll_middle:
                //启动城市选择
                if (tvMiddle.getText().toString().equals("定位中...") || tvMiddle.getText().toString().equals("")) {
                    ToastView.showToast(context, "无法获取定位，请查看是否开启GPS");
                    return;
                }
                if (homeVp.getCurrentItem() == 0) setCityPicker();
                break;
            case R.id.ll_right:
                //开启消息界面
                if (!sp.getBoolean("isLogin",false)){
                    startActivity(new Intent(NewHomeActivity.this, LoginBlankActivity.class));
                }else{
                    startActivity(new Intent(NewHomeActivity.this, MessageActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result must carry a LatLng extra named LatLonPoint; without it nothing happens,
        // otherwise the point is reverse-geocoded.
        if (resultCode == RESULT_OK && requestCode == CityCode) {
            LatLng llpoint = data.getExtras().getParcelable("LatLonPoint");
            if (llpoint == null) return;
            getAddressByLatLng(llpoint);//拿到经纬度进行逆地理编码
        }
    }

    /**
     * Styles the top bar, puts the logo left of the title and a down arrow right of it, and starts
     * the location client.
     */
    private void setTopView() {
        llTop.setBackgroundResource(R.color.background_white);
        ivLeft.setImageResource(R.drawable.icon_infomation);
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        Drawable drawable = getResources().getDrawable(R.drawable.icon_home_logo);
        // Bounds must be set before setCompoundDrawables, which does not size drawables itself.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable CityDrawable = getResources().getDrawable(R.drawable.icon_arrow_down);
        CityDrawable.setBounds(0, 0, CityDrawable.getMinimumWidth(), CityDrawable.getMinimumHeight());
        tvMiddle.setCompoundDrawablePadding(12);
        tvMiddle.setCompoundDrawables(drawable, null, CityDrawable, null);
        tvMiddle.setText(R.string.home_page_location);
        //获取位置
        //声明AMapLocationClient类对象
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);// 声明定位回调监听器
        // 声明AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //配置定位场景
        AMapLocationClientOption option = new AMapLocationClientOption();
        // A separate option with the Transport purpose is applied and the client restarted first;
        // mLocationOption later replaces it at setLocationOption below.
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(option);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
        // 设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Single-fix mode: one result per start, and the listener calls startLocation again after
        // an error, which turns failures into retries.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        // 设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        // 设置允许模拟位置
        mLocationOption.setMockEnable(true);
        // 设置定位请求超时时间，单位毫秒
        mLocationOption.setHttpTimeOut(10000);
        // 关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        mLocationClient.setLocationOption(mLocationOption);

        mLocationClient.startLocation();
    }

    /**
     * 设置城市选择器
     */
    private void setCityPicker() {
        // The custom theme is applied before the picker is built so the picker takes its styling.
        setTheme(R.style.CustomTheme);
        CityPicker.from(NewHomeActivity.this)
                .enableAnimation(true)
                .setAnimationStyle(R.style.CustomAnim)
                .setLocatedCity(null)
                .setHotCities(CitySetting.SetCityPickerInfo())
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // The picked city name is forward-geocoded; the title is updated only once
                        // that lookup succeeds.
                        city_name = data.getName();
                        getLatLngByAddress(city_name);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onLocate() {
                        // The locate button does not run a new fix; after a one-second delay it
                        // reports the city saved as LocationCityName by the location listener.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //开始定位，这里模拟一下定位
                                CityPicker.from(NewHomeActivity.this).locateComplete(new LocatedCity(sp.getStringSharedData("LocationCityName"), "", ""), 132);
                            }
                        }, 1000);
                    }
                })
                .show();
    }

    /**
     * On a fix with error code 0, stores the city as both CityName and LocationCityName, saves the
     * province and coordinates, stops the client and sets located; on any other code it starts
     * locating again, so it retries until success or onStop. A null location is ignored.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    city_name = location.getCity();
                    sp.putSharedData("CityName", city_name);
                    sp.putSharedData("LocationCityName", city_name);
                    sp.putSharedData("ProvinceName", location.getProvince());
                    MobclickAgent.setLocation(location.getLatitude(), location.getLongitude());
                    mLocationClient.stopLocation();
                    tvMiddle.setText(city_name);
                    positionX = location.getLatitude() + "";
                    positionY = location.getLongitude() + "";
                    sp.putSharedData("PositionX",positionX);
                    sp.putSharedData("PositionY",positionY);
                    located = true;
                } else {
                    mLocationClient.startLocation();
                }
            }
        }
    };

    /*
    * 根据经纬度进行反写中文地址
    * */

    private void getAddressByLatLng(LatLng latlng) {

        // Coordinates are stored before the query, so the event posted on success carries the
        // point that was asked about.
        LatLonPoint mLatLonPoint = new LatLonPoint(latlng.latitude, latlng.longitude);
        positionX = latlng.latitude + "";
        positionY = latlng.longitude + "";
        //latLonPoint：坐标点，radius：范围，latLonType ：坐标类型
        RegeocodeQuery query = new RegeocodeQuery(mLatLonPoint, 2000, GeocodeSearch.AMAP);
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.getFromLocationAsyn(query);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Only result code 1000 with a formatted address counts as success; the address
                // text itself is not used, only the stored coordinates are posted. On failure the
                // title is reset to the locating text.
                if (i == 1000) {
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                            && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                        EventBus.getDefault().post(new MessageEvent(5, positionX, positionY));
                    } else {
                        ToastView.showToast(context, "地理反编码失败！");
                        tvMiddle.setText(R.string.home_page_location);
                    }
                } else {
                    ToastView.showToast(context, "地理反编码失败！");
                    tvMiddle.setText(R.string.home_page_location);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }

    /**
     * Forward-geocodes a city name with no city filter and takes the first match; it updates
     * CityName but not LocationCityName, so the picker's locate button still reports the device
     * city.
     */
    private void getLatLngByAddress(String cityname) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);

        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                if (i == 1000) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();
                        double longitude = address.getLatLonPoint().getLongitude();
                        city_name = address.getCity();
                        sp.putSharedData("CityName", city_name);
                        sp.putSharedData("ProvinceName", address.getProvince());
                        positionX = latitude + "";
                        positionY = longitude + "";
                        tvMiddle.setText(city_name);
                        // Same event type as the reverse lookup, so listeners receive a picked
                        // city's coordinates the same way as a chosen map point.
                        EventBus.getDefault().post(new MessageEvent(5, positionX, positionY));
                    } else {
                        ToastView.showToast(context, "地理反编码失败！");
                    }
                } else {
                    // Unlike the reverse lookup, failure here leaves the title unchanged.
                    ToastView.showToast(context, "地理反编码失败！");
                }
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }
        });
        // 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        GeocodeQuery query = new GeocodeQuery(cityname, null);
        geocodeSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }


    /**
     * slidingTop
     */
    private void initSlidingTop() {

        fragments = new ArrayList<Fragment>();

        HotelRobSingleFragment fragment = new HotelRobSingleFragment();
        SmallVipFragment fragment1 = new SmallVipFragment();

        fragments.add(fragment);
        fragments.add(fragment1);

        // The support fragment manager owns the tab fragments through HomeAdapter; the tab strip
        // reads its titles from the adapter.
        FragmentManager fm = getSupportFragmentManager();
        homeVp.setAdapter(new HomeAdapter(fm, titles, fragments));
        homeSlidingTop.setViewPager(homeVp);
        homeVp.setCurrentItem(0);
        homeVp.bringToFront();

        // 初始化PagerSlidingTabStrip
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Display metrics convert dp values to pixels below; at density 3.0, the 2 dp indicator
        // becomes 6 px and the 14 dp text 42 px, with the int cast dropping any fraction.
        dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // 设置Tab不自动填充满屏幕
        homeSlidingTop.setShouldExpand(false);
        // 设置Tab的分割线是透明的
        homeSlidingTop.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        homeSlidingTop.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        // 设置Tab Indicator的高度
        homeSlidingTop.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab标题文字的大小
        homeSlidingTop.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 14, dm));
        // 设置Tab Indicator的颜色
        homeSlidingTop.setIndicatorColor(getResources().getColor(
                R.color.common_text_gray_one));
        // 设置选中Tab文字的颜色
        homeSlidingTop.setSelectedTextColor(getResources().getColor(
                R.color.common_text_gray_one));
        // 设置正常Tab文字的颜色
        homeSlidingTop.setTextColor(getResources().getColor(
                R.color.common_text_gray_three));
        // 取消点击Tab时的背景色
        homeSlidingTop.setTabBackground(0);

        homeSlidingTop.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the onResume check so a first-login user who switches back to tab 0 also
                // sees the card offer once.
                if (position == 0 && sp.getBooleanSharedData("isFirstLogin") &&!sp.getStringSharedData("vipStatus").equals("1")){
                    sp.putBooleanData("isFirstLogin", false);
                    dialog.builder(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(context, WebBuyCardActivity.class));
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Pager adapter whose positions index both the title array and the fragment list; its count
     * comes from the list alone.
     */
    class HomeAdapter extends FragmentPagerAdapter {
        private String[] titles;
        private ArrayList<Fragment> fragments;

        public HomeAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public Activity getCurContext() {
        return this;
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
    public ConfigInfoRequestBean getConfigParameter() {
        // Requests the config entry with key index.carousel; its response reaches
        // IsShowConfigInfo.
        ConfigInfoRequestBean bean = new ConfigInfoRequestBean();
        bean.setKey("index.carousel");
        return bean;
    }

    @Override
    public void IsShowConfigInfo(ConfigInfoResponseBean bean) {

        // Defaults to true, so a fresh install takes the first-run branch.
        boolean HomeVersionCodeIsFirst = sp.getBoolean("HomeVersionCodeIsFirst", true);

        String HomeVersionCode = SharedPreferencesHelper.getInstance().getStringSharedData("HomeVersionCode");

        // Shows the online dialog on the first run and again whenever the saved version name
        // differs from the installed one: saved A and installed B stores B and shows it; the next
        // start finds B equal and shows nothing.
        if (HomeVersionCodeIsFirst) {

            sp.putBooleanData("HomeVersionCodeIsFirst", false);

            //存储为当前的安装版本
            SharedPreferencesHelper.getInstance().putSharedData("HomeVersionCode", AppUtils.getVersionName(this.getApplicationContext()));

            new NewOnlineDialog(NewHomeActivity.this.context).
                    builder(bean.getBody())
                    .show();

        } else {
            if (!HomeVersionCode.equals(AppUtils.getVersionName(this.getApplicationContext()))) {
                //存储为当前的版本

                SharedPreferencesHelper.getInstance().putSharedData("HomeVersionCode", AppUtils.getVersionName(this.getApplicationContext()));

                new NewOnlineDialog(NewHomeActivity.this.context).
                        builder(bean.getBody()).
                        show();
            }
        }
    }

    @Override
    public void showPushCoupon(PushCouponResponseBean bean) {
        // The response list is copied into a new list before being handed to the dialog.
        ArrayList<PushCouponResponseBean.BodyBean.ListBean> list = new ArrayList();
        list.addAll(bean.getBody().getList());
        new HomeCouponDialog(context).builder(bean.getBody().getTitle(), list).show();
    }

    @Override
    public NewUserCouponRequestBean getCouponsList() {
        // Builds the new-user coupon request from the saved token and type 11.
        NewUserCouponRequestBean bean = new NewUserCouponRequestBean();
        bean.setToken(sp.getStringSharedData("token"));
        bean.setType(11);
        return bean;
    }

    @Override
    public void showCoupons(CouponsListResponseBean bean) {
        // Marks new-user coupons as shown, so later showCover calls request push coupons instead.
        sp.putSharedData("newFlag", "1");
        ArrayList<PushCouponResponseBean.BodyBean.ListBean> list = new ArrayList();
        // Each coupon is copied field by field into the push-coupon item type so the same
        // HomeCouponDialog renders both kinds.
        for (int i = 0; i < bean.getBody().getList().size(); i++) {
            CouponsListResponseBean.BodyBean.ListBean listBean=bean.getBody().getList().get(i);
            PushCouponResponseBean.BodyBean.ListBean bodyBean = new PushCouponResponseBean.BodyBean.ListBean();
            bodyBean.setOverTime(listBean.getOverTime());
            bodyBean.setPrice(listBean.getPrice());
            bodyBean.setTitle(listBean.getTitle());
            bodyBean.setType(listBean.getType());
            bodyBean.setValidFee(listBean.getValidFee());
            list.add(bodyBean);
        }
        new HomeCouponDialog(context).builder("新人优惠券", list).show();
    }

    @Override
    public void showCover(boolean status) {
        // With status true the cover dialog shows first and the coupon request waits for its
        // click; with false the request is made at once. Either way newFlag "1" selects push
        // coupons, anything else the new-user list.
        if (status) {
            CoverDialog dialog=new CoverDialog(context);
            dialog.builder(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (sp.getStringSharedData("newFlag").equals("1")) {
                        presenter.getPushCoupon();
                    }else {
                        presenter.CouponsListInfo();
                    }
                }
            });
            dialog.show();
        } else {
            if (sp.getStringSharedData("newFlag").equals("1")) {
                presenter.getPushCoupon();
            }else {
                presenter.CouponsListInfo();
            }
        }
    }

    /**
     * Receives MessageEvent on the main thread but takes no action on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent eventbuseventmessage) {
    }

    /**
     * Copies the event's flag into isGuide, which switches onKeyUp into guide mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void guideEvent(GuideEvent eventbuseventmessage) {
        this.isGuide = eventbuseventmessage.isShow();
    }
}
