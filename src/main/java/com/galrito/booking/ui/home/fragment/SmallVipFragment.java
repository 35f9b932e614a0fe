/*
 * Drives the VIP home tab. The layout is inflated and wired once, and the SmallVipPresenter is
 * asked for the carousel, guide links, recommended cities and the marquee board. Each result comes
 * back through one of the ISmallVipView overrides below. The city callback requests hotel
 * recommendations for all cities, and tapping a city asks again filtered by that city's id.
 * Location arrives as a sticky MessageEvent and is reverse-geocoded with AMap into city_name and
 * the coordinate strings that hotel searches carry. The sp store shares login, vipStatus and city:
 * showVipInfo writes vipStatus, and the click handlers read it to pick purchase or member pages.
 */
package com.galrito.booking.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.request.RequestOptions;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.galrito.booking.R;
import com.galrito.booking.adapter.VipRecommendCityAdapter;
import com.galrito.booking.adapter.VipRecommendHotelAdapter;
import com.galrito.booking.base.BaseFragment;
import com.galrito.booking.bean.ADMakerBoardResponseBean;
import com.galrito.booking.bean.CardInfoResponseBean;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.HotelVipSearchRequestBean;
import com.galrito.booking.bean.RecommendCityResponseBean;
import com.galrito.booking.bean.VipCarouselResponseBean;
import com.galrito.booking.bean.VipRecommendHotelRequestBean;
import com.galrito.booking.bean.VipRecommendHotelResponseBean;
import com.galrito.booking.bean.VipStatusRequestBean;
import com.galrito.booking.bean.WebConfigRequestBean;
import com.galrito.booking.contract.SmallVipContract;
import com.galrito.booking.event.MessageEvent;
import com.galrito.booking.presenter.SmallVipPresenter;
import com.galrito.booking.ui.activities.FreeCardActivity;
import com.galrito.booking.ui.activities.RecommendPlanActivity;
import com.galrito.booking.ui.activities.WebBuyCardActivity;
import com.galrito.booking.ui.activities.partner.PartnerApplicationActivity;
import com.galrito.booking.ui.activities.pushingHands.WebPushHandsActivity;
import com.galrito.booking.ui.home.CalendarActivity;
import com.galrito.booking.ui.home.OpenVipCityActivity;
import com.galrito.booking.ui.membersArea.member.NewVipActivity;
import com.galrito.booking.ui.membersArea.order.HotelFiltersActivity;
import com.galrito.booking.ui.order.WebShowActivity;
import com.galrito.booking.ui.user.LoginBlankActivity;
import com.galrito.booking.utils.TimeUtils;
import com.galrito.booking.utils.glide.BannerSetting;
import com.galrito.booking.utils.glide.GlideLoadUtils;
import com.galrito.booking.widget.ADFlipper;
import com.galrito.booking.widget.BounceScrollView;
import com.galrito.booking.widget.NoScrollListView;
import com.galrito.booking.widget.RoundAngleImageView;
import com.galrito.booking.widget.RoundRelativeLayout;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.EasyDialog;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The show* overrides are the ISmallVipView callbacks through which presenter results reach this
 * screen, while getCardType and getConfigParameter hand request data from the view side.
 */
public class SmallVipFragment extends BaseFragment implements SmallVipContract.ISmallVipView {

    @BindView(R.id.banner_vip)
    Banner bannerVip;
    @BindView(R.id.img_enjoy_vip)
    RoundAngleImageView imgEnjoyVip;
    @BindView(R.id.img_book_hotel)
    RoundAngleImageView imgBookHotel;
    @BindView(R.id.img_vip1)
    ImageView imgVip1;
    @BindView(R.id.img_vip2)
    ImageView imgVip2;
    @BindView(R.id.img_vip3)
    ImageView imgVip3;
    @BindView(R.id.img_vip4)
    ImageView imgVip4;
    @BindView(R.id.ll_vip_recommend)
    LinearLayout llVipRecommend;
    @BindView(R.id.gv_recommend_city_list)
    GridView gvRecommendCityList;
    @BindView(R.id.ll_recommend_list)
    NoScrollListView llRecommendList;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.scrollView)
    BounceScrollView scrollView;
    @BindView(R.id.swipe)
    TwinklingRefreshLayout swipe;
    @BindView(R.id.rl_banner_round)
    RoundRelativeLayout rlBannerRound;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    @BindView(R.id.vf_ad)
    ADFlipper vfAd;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    /**
     * Cached root view; a non-null value means binding, EventBus registration and the first data
     * load have already run for this instance.
     */
    private View parentView;

    private VipRecommendHotelAdapter adapter;
    private VipRecommendCityAdapter cityAdapter;
    private SmallVipContract.ISmallVipPresenter presenter;
    /**
     * Check-in and check-out instants in milliseconds, passed to CalendarActivity; the initial
     * value 1 is replaced in initVariables and initViews before any click can read it.
     */
    private long startTime = 1;
    private long endTime = 1;
    /**
     * Stays empty until a reverse-geocode succeeds, and the img_vip2 handler refuses to search
     * while it is empty.
     */
    private String city_name = "";
    /**
     * Latitude and longitude as decimal strings, written by the sticky event handler and then
     * rewritten by getAddressByLatLng from the parsed doubles.
     */
    private String positionX = "";
    private String positionY = "";
    /**
     * This list and recommendCityList are the same instances the adapters hold, so they are
     * changed in place and followed by notifyDataSetChanged rather than replaced.
     */
    private ArrayList<VipRecommendHotelResponseBean.BodyBean.ListBean> recommendList = new ArrayList<>();
    private ArrayList<RecommendCityResponseBean.BodyBean> recommendCityList = new ArrayList<>();
    private TextView tv_middle;
    /**
     * Holds the url values of guide, article and benefits in that order, so index 2 is the
     * benefits link opened by img_vip4.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    private ArrayList<String> makerBoard = new ArrayList<>();
    /**
     * Grid position of the highlighted city, or -1 before the city list first loads.
     */
    private int indexArea = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // On a later onCreateView, for example when the fragment's view is recreated from the back
        // stack, the cached view is returned and none of the setup below runs again.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.small_vip_fragment, container, false);
            ButterKnife.bind(this, parentView);
            context = getActivity();
            // The subscriber is sticky, so registering delivers the most recent sticky
            // MessageEvent at once, and a location posted before this fragment existed still
            // applies.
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
        startTime = TimeUtils.getCurrentTimeInLong();
        endTime = TimeUtils.getCurrentTimeInLong();
    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initViews() {

        rlBannerRound.setRoundMode(1);
        // The title TextView lives in the host activity's layout, not in this fragment's, and the
        // geocode callback writes the city name into it.
        tv_middle = getActivity().findViewById(R.id.tv_middle);


        // Default stay is one night: endTime becomes now plus one calendar day, overriding the
        // value set in initVariables.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        endTime = c.getTimeInMillis();

        // Both adapters start with the empty lists; later responses fill those lists and trigger a
        // refresh.
        cityAdapter = new VipRecommendCityAdapter(getActivity(), recommendCityList);
        gvRecommendCityList.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();

        adapter = new VipRecommendHotelAdapter(recommendList, getActivity());
        llRecommendList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        initRefresh();
    }

    @Override
    protected void loadData() {
        // The presenter is created only here, and onResume and the refresh listener both call it.
        // onCreateView runs this before either of them can fire.
        presenter = new SmallVipPresenter(this);
        presenter.showCarouselList();
        presenter.showGuideAndArticle();
        presenter.showVipRecommendCityList();
        // The VIP card status is not requested here, because onResume, which follows view
        // creation, requests it on each resume.
        presenter.showMakerBoard();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Types 5 and 8 are handled identically; both carry latitude in getMessage and longitude
        // in getMessage2. A non-numeric message makes Double.valueOf throw.
        if (messageEvent.getType() == 5) {
            positionX = messageEvent.getMessage();
            positionY = messageEvent.getMessage2();
            // Passing false means a successful lookup only updates the city and does not post a
            // follow-up event.
            getAddressByLatLng(new LatLng(Double.valueOf(positionX), Double.valueOf(positionY)), false);
        } else if (messageEvent.getType() == 8) {
            positionX = messageEvent.getMessage();
            positionY = messageEvent.getMessage2();
            getAddressByLatLng(new LatLng(Double.valueOf(positionX), Double.valueOf(positionY)), false);
        }
    }

    /**
     * 通过经纬度得到地址
     */
    private void getAddressByLatLng(LatLng latLng, boolean cl) {
        // The coordinates are normalised back to strings from the doubles, so later requests carry
        // Java's own double formatting.
        LatLonPoint lp = new LatLonPoint(latLng.latitude, latLng.longitude);
        positionX = latLng.latitude + "";
        positionY = latLng.longitude + "";
        //逆向地理编码查询条件：逆GeocodeQuery
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(lp, 2000, GeocodeSearch.AMAP);
        GeocodeSearch mGeocoderSearch = new GeocodeSearch(getActivity());
        //异步查询
        mGeocoderSearch.getFromLocationAsyn(regeocodeQuery);
        mGeocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    // Success is accepted only when a formatted address exists; the city and
                    // province are then read from that same address object.
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null &&
                            regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                        // City and province are also saved to shared preferences under CityName
                        // and ProvinceName so other screens can read the last resolved location.
                        city_name = regeocodeResult.getRegeocodeAddress().getCity();
                        sp.putSharedData("CityName", city_name);
                        sp.putSharedData("ProvinceName", regeocodeResult.getRegeocodeAddress().getProvince());
                        tv_middle.setText(city_name);
                        // Only when the caller asked for it, the resolved coordinates are
                        // re-broadcast as a type 7 MessageEvent; both shown callers pass false.
                        if (cl) {
                            EventBus.getDefault().post(new MessageEvent(7, positionX, positionY));
                        }
                    } else {
                        // Both failure paths restore the default location label, so the title
                        // never keeps a stale city after a failed lookup.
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

    @Override
    public void onResume() {
        super.onResume();
        // Dates are refreshed before the card status request so that any search started after
        // resuming uses today's dates.
        refreshTime();
        // Re-queried on every resume; showVipInfo then rewrites vipStatus and swaps the
        // member-dependent images.
        presenter.getVipInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard matters because registration happens only on the first onCreateView, and
        // unregistering an object that is not registered is avoided.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.img_book_hotel, R.id.img_vip1, R.id.img_vip2, R.id.img_vip3, R.id.img_vip4, R.id.img_enjoy_vip})
    public void onViewClicked(View view) {
        // Every branch except img_vip4 first requires the isLogin preference and sends logged-out
        // users to LoginBlankActivity instead.
        Bundle bundle;
        switch (view.getId()) {
            case R.id.img_book_hotel:
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getActivity(), LoginBlankActivity.class));
                    return;
                }
                startActivity(new Intent(context, HotelFiltersActivity.class));
                break;
            case R.id.img_vip1:
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getActivity(), LoginBlankActivity.class));
                    return;
                }
                // A missing or "0" vipStatus counts as non-member. The value comes from the last
                // showVipInfo, so a tap before that response treats the user as non-member.
                if (sp.getStringSharedData("vipStatus") == null || sp.getStringSharedData("vipStatus").equals("0")) {
                    startActivity(new Intent(context, WebBuyCardActivity.class));
                } else {
                    startActivity(new Intent(context, NewVipActivity.class));
                }
                break;
            case R.id.img_vip2:
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getActivity(), LoginBlankActivity.class));
                    return;
                }

                // Searching needs a resolved city, so this branch stops with a toast until the
                // reverse-geocode has succeeded at least once.
                if (city_name.equals("")) {
                    ToastView.showToast(context, "无法获取定位，请查看是否开启GPS");
                    return;
                }
                HotelVipSearchRequestBean infobean = new HotelVipSearchRequestBean();
                infobean.setCity(city_name);
                // The bean receives the coordinates crosswise: its X gets the stored longitude
                // string and its Y the stored latitude string. The recommended-hotel click fills
                // them the same way.
                infobean.setPositionX(positionY);
                infobean.setPositionY(positionX);

                // isNewest distinguishes this entry from the recommended-hotel click, which sends
                // isRecommend and a hotelId instead.
                bundle = new Bundle();
                bundle.putLong("startTime", startTime);
                bundle.putLong("endTime", endTime);
                bundle.putBoolean("isVip", true);
                bundle.putSerializable("info", infobean);
                bundle.putBoolean("isNewest", true);
                startActivity(new Intent(context, CalendarActivity.class).putExtras(bundle));
                break;
            case R.id.img_vip3:
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getActivity(), LoginBlankActivity.class));
                    return;
                }
                startActivity(new Intent(context, OpenVipCityActivity.class));
                break;
            case R.id.img_vip4:
                // Needs at least three loaded links, because index 2 is the benefits url. With
                // fewer, the tap does nothing, and no login is required for this tile.
                if (urlList.size() > 2) {
                    startActivity(new Intent(context, WebShowActivity.class).putExtra("url", urlList.get(2) + "?v=450"));
                }
                break;
            case R.id.img_enjoy_vip:
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getActivity(), LoginBlankActivity.class));
                    return;
                }
                if (sp.getStringSharedData("vipStatus") == null || sp.getStringSharedData("vipStatus").equals("0")) {
                    startActivity(new Intent(context, WebPushHandsActivity.class));
                } else {
                    startActivity(new Intent(context, RecommendPlanActivity.class));
                }
                break;
        }
    }

    /**
     * 判断是否是会员，不是会员时弹窗提示加入
     *
     * @return 是否弹出了提示
     */
    private boolean showIsVipDialog() {
        // Same non-member test as the click handlers. When it holds, a yes/no dialog is shown, and
        // "是" opens the card purchase page before dismissing.
        if (sp.getStringSharedData("vipStatus") == null || sp.getStringSharedData("vipStatus").equals("0")) {
            EasyDialog dialog = new EasyDialog(context);
            dialog.builder(true, "优享VIP", "您尚未加入优享VIP，立即加入");
            dialog.setConfirmButton("是", view -> {
                startActivity(new Intent(context, WebBuyCardActivity.class));
                dialog.dismiss();
            });
            dialog.setCancelButton("否", view -> {
                dialog.dismiss();
            });
            dialog.show();
            return true;
        }
        return false;
    }

    @Override
    public Activity getCurContext() {
        return getActivity();
    }

    @Override
    public void showProgress() {
        // Passing null title and message relies on BaseFragment's progress dialog defaults.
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
    public void finishRefreshing() {
        // Ends the pull-to-refresh animation started by the listener in initRefresh.
        swipe.finishRefreshing();
    }

    @Override
    public void showCarouselList(VipCarouselResponseBean responseBean) {
        List<VipCarouselResponseBean.BodyBean> beanArrayList = new ArrayList<>();
        // A null body leaves the banner and its previous click listener untouched.
        if (responseBean.getBody() != null) {
            beanArrayList.addAll(responseBean.getBody());

            List<String> data = new ArrayList<>();
            // Banner page i shows the image of body entry i, so a click position indexes
            // beanArrayList directly.
            for (int i = 0; i < beanArrayList.size(); i++) {
                data.add(beanArrayList.get(i).getImage());
            }
            BannerSetting.BannerShow(bannerVip, data);
            // The listener captures this response's list, so each new response replaces both
            // images and click targets together.
            bannerVip.setOnBannerListener(position -> {
                if (!TextUtils.isEmpty(beanArrayList.get(position).getUrl())) {
                    // URLs are routed by substring: an inviteJoin link opens FreeCardActivity with
                    // source "home" and a recruitPartner link opens PartnerApplicationActivity
                    // with the url. Any other non-empty url opens in WebShowActivity, and an empty
                    // url does nothing.
                    if (beanArrayList.get(position).getUrl().indexOf("activity/inviteJoin") != -1) {
                        if (!sp.getBoolean("isLogin", false)) {
                            startActivity(new Intent(getActivity(), LoginBlankActivity.class));
                            return;
                        }
                        startActivity(new Intent(context, FreeCardActivity.class).putExtra("source", "home"));
                    } else if (beanArrayList.get(position).getUrl().indexOf("activity/recruitPartner") != -1) {
                        if (!sp.getBoolean("isLogin", false)) {
                            startActivity(new Intent(getActivity(), LoginBlankActivity.class));
                            return;
                        }
                        startActivity(new Intent(context, PartnerApplicationActivity.class).putExtra("url", beanArrayList.get(position).getUrl()));
                    } else {
                        startActivity(new Intent(context, WebShowActivity.class).putExtra("url", beanArrayList.get(position).getUrl()));
                    }
                }
            });
        }
    }

    @Override
    public void showVipRecommendHotelList(VipRecommendHotelResponseBean responseBean) {
        // getBody() is assumed non-null; a null list keeps the previous recommendations and still
        // re-notifies the adapter.
        if (responseBean.getBody().getList() != null) {
            recommendList.clear();
            recommendList.addAll(responseBean.getBody().getList());
            // The recommend heading is only ever shown here, never hidden, so it stays visible
            // once any city or hotel has been returned.
            if (responseBean.getBody().getList().size() > 0) {
                tvRecommend.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();


        // The listener is re-set on every response. It reads recommendList at click time, so the
        // position maps to the hotel currently shown.
        llRecommendList.setOnItemClickListener((adapterView, view, position, l) -> {
            if (!sp.getBoolean("isLogin", false)) {
                startActivity(new Intent(getActivity(), LoginBlankActivity.class));
                return;
            }

            HotelVipSearchRequestBean requestBean = new HotelVipSearchRequestBean();
            requestBean.setCity(city_name);
            requestBean.setPositionX(positionY);
            requestBean.setPositionY(positionX);

            Intent intent = new Intent(context, CalendarActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("startTime", startTime);
            bundle.putLong("endTime", endTime);
            bundle.putBoolean("isVip", true);
            bundle.putBoolean("isRecommend", true);
            bundle.putSerializable("info", requestBean);
            intent.putExtras(bundle);
            // The hotelId tells CalendarActivity which recommended hotel to book; the city and
            // coordinates are those resolved by the last geocode.
            intent.putExtra("hotelId", recommendList.get(position).getHotelId());
            startActivity(intent);
        });


        // Scrolls the outer BounceScrollView to 20 pixels from the top after the list changes
        // height.
        scrollView.smoothScrollTo(0, 20);
    }


    @Override
    public WebConfigRequestBean getConfigParameter() {
        WebConfigRequestBean requestBean = new WebConfigRequestBean();
        // The config key whose body showGuideAndArticle later parses as JSON.
        requestBean.setKey("jip.card.guide.and.article");
        return requestBean;
    }

    @Override
    public void showGuideAndArticle(ConfigInfoResponseBean responseBean) {
        // A null body skips the clear, so the links and visibility from an earlier successful load
        // are kept.
        if (responseBean.getBody() != null) {
            urlList.clear();
            // The body is a JSON object whose guide, article, benefits and newest fields are
            // themselves JSON strings, each with img and url. If parsing fails, the catch leaves
            // urlList empty, because all adds come after the parsing.
            try {
                JSONObject jsonObject = JSONObject.parseObject(responseBean.getBody());
                String guide = jsonObject.getString("guide");
                String article = jsonObject.getString("article");
                String benefits = jsonObject.getString("benefits");//惊喜福利
                String newest = jsonObject.getString("newest");//最新上线
                JSONObject jsonObject1 = JSONObject.parseObject(guide);
                JSONObject jsonObject2 = JSONObject.parseObject(article);
                JSONObject jsonObject3 = JSONObject.parseObject(benefits);
                JSONObject jsonObject4 = JSONObject.parseObject(newest);
                String url1 = jsonObject1.getString("img");
                String url2 = jsonObject1.getString("url");
                String urla1 = jsonObject2.getString("img");
                String urla2 = jsonObject2.getString("url");
                String urlb1 = jsonObject3.getString("img");
                String urlb2 = jsonObject3.getString("url");
                String urlc1 = jsonObject4.getString("img");
                String urlc2 = jsonObject4.getString("url");
                // The guide url is also persisted as guideUrl before the tile images load.
                sp.putSharedData("guideUrl", url2);


                RequestOptions options2 = new RequestOptions().placeholder(R.drawable.bg_placeholder_small);
                GlideLoadUtils.getInstance().glideLoad(context, "https://static.hotel-app.example/image/home/index/zuixinshangxian.png", imgVip2, options2);
                RequestOptions options3 = new RequestOptions().placeholder(R.drawable.bg_placeholder_small);
                GlideLoadUtils.getInstance().glideLoad(context, "https://static.hotel-app.example/image/home/index/kaitongchengshi.png", imgVip3, options3);
                RequestOptions options4 = new RequestOptions().placeholder(R.drawable.bg_placeholder_small);
                GlideLoadUtils.getInstance().glideLoad(context, "https://static.hotel-app.example/image/home/index/vipzhinan.png", imgVip4, options4);
                // Only the three url values are kept, and their order fixes the indexes that the
                // img_vip4 click relies on.
                urlList.add(url2);
                urlList.add(urla2);
                urlList.add(urlb2);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // One to three links all show the section and all four tiles; an empty list hides the
        // whole section.
        if (urlList.size() == 3) {
            llVipRecommend.setVisibility(View.VISIBLE);
            imgVip1.setVisibility(View.VISIBLE);
            imgVip2.setVisibility(View.VISIBLE);
            imgVip3.setVisibility(View.VISIBLE);
            imgVip4.setVisibility(View.VISIBLE);
        } else if (urlList.size() == 2) {
            llVipRecommend.setVisibility(View.VISIBLE);
            imgVip1.setVisibility(View.VISIBLE);
            imgVip2.setVisibility(View.VISIBLE);
            imgVip3.setVisibility(View.VISIBLE);
            imgVip4.setVisibility(View.VISIBLE);
        } else if (urlList.size() == 1) {
            llVipRecommend.setVisibility(View.VISIBLE);
            imgVip1.setVisibility(View.VISIBLE);
            imgVip2.setVisibility(View.VISIBLE);
            imgVip3.setVisibility(View.VISIBLE);
            imgVip4.setVisibility(View.VISIBLE);
        } else if (urlList.size() == 0) {
            llVipRecommend.setVisibility(View.GONE);
        }
    }


    @Override
    public void showVipRecommendCityList(RecommendCityResponseBean responseBean) {
        // A synthetic first entry with an empty id stands for "all cities"; an empty cityId in the
        // request means no city filter.
        RecommendCityResponseBean.BodyBean bodyBean = new RecommendCityResponseBean.BodyBean();
        bodyBean.setCityName("全部");
        bodyBean.setId("");

        // With a null body the old list is kept, yet the grid is still resized and hotels are
        // still requested below.
        if (responseBean.getBody() != null) {
            recommendCityList.clear();
            recommendCityList.add(bodyBean);
            recommendCityList.addAll(responseBean.getBody());
            if (responseBean.getBody().size() > 0) {
                tvRecommend.setVisibility(View.VISIBLE);
            }
        }
        // The grid is resized to one column per entry after every load. For example, four cities
        // give four 70dp columns in a single row.
        cityAdapter.notifyDataSetChanged();
        changeGridView(recommendCityList.size());

        // Each load resets the selection to the synthetic first entry and immediately requests
        // hotels for all cities.
        indexArea = 0;
        VipRecommendHotelRequestBean requestBean = new VipRecommendHotelRequestBean();
        requestBean.setPageNum("0");
        requestBean.setPageSize("0");
        requestBean.setCityId("");
        presenter.showVipRecommendHotelList(requestBean);

        gvRecommendCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The previous cell is reset first. getChildAt takes a position among the grid's
                // current child views.
                if (indexArea != -1) {
                    View childView = adapterView.getChildAt(indexArea);
                    TextView textView = childView.findViewById(R.id.tv_city_name);
                    textView.setSelected(false);
                    textView.setBackground(getResources().getDrawable(R.drawable.shape_gray));
                }
                indexArea = i;
                TextView textView = view.findViewById(R.id.tv_city_name);
                // Because the previous cell was just reset, tapping the already selected city
                // finds it unselected and selects it again, so a cell stays highlighted.
                if (textView.isSelected()) {
                    textView.setSelected(false);
                    textView.setBackground(getResources().getDrawable(R.drawable.shape_gray));
                } else {
                    textView.setSelected(true);
                    textView.setBackground(getResources().getDrawable(R.drawable.shape_circle_pale_blue));
                }
                VipRecommendHotelRequestBean requestBean = new VipRecommendHotelRequestBean();
                requestBean.setPageNum("0");
                requestBean.setPageSize("0");
                // Position 0 is the synthetic entry, so it sends an empty cityId and lists hotels
                // from every city.
                if (i != 0) {
                    // Grid position i matches recommendCityList, whose position 0 is the synthetic "全部" entry.
                    requestBean.setCityId(recommendCityList.get(i).getId());
                } else {
                    requestBean.setCityId("");
                }
                presenter.showVipRecommendHotelList(requestBean);
            }
        });
    }

    @Override
    public VipStatusRequestBean getCardType() {
        VipStatusRequestBean requestBean = new VipStatusRequestBean();
        // Queries the status of card type 2 with the stored login token; showVipInfo records the
        // same card type afterwards.
        requestBean.setCardType(2);
        requestBean.setToken(sp.getStringSharedData("token"));
        return requestBean;
    }

    @Override
    public void showVipInfo(CardInfoResponseBean responseBean) {
        // A null body is treated as no membership: vipStatus becomes "0" and the join-oriented
        // images are shown. Otherwise vipStatus becomes "1", userType is stored and the member
        // images are shown.
        if (responseBean.getBody() == null) {
            sp.putSharedData("vipStatus", "0");
            RequestOptions options1 = new RequestOptions().placeholder(R.drawable.bg_placeholder_middle);
            GlideLoadUtils.getInstance().glideLoad(context, "https://static.hotel-app.example/image/0403/wuzhedingfang.png?x-oss-process=image/rounded-corners,r_25", imgBookHotel, options1, true);
            RequestOptions options2 = new RequestOptions().placeholder(R.drawable.bg_placeholder_middle);
            GlideLoadUtils.getInstance().glideLoad(context, "https://static.hotel-app.example/image/0403/chengweituishou.png?x-oss-process=image/rounded-corners,r_25", imgEnjoyVip, options2, true);
            RequestOptions options3 = new RequestOptions().placeholder(R.drawable.bg_placeholder_middle);
            GlideLoadUtils.getInstance().glideLoad(context, "https://static.hotel-app.example/image/home/index/chengweivip.png", imgVip1, options3);
        } else {
            // The book-hotel image is the same in both branches; only imgEnjoyVip and imgVip1
            // depend on membership.
            sp.putSharedData("userType", responseBean.getBody().getUserType());
            sp.putSharedData("vipStatus", "1");
            RequestOptions options1 = new RequestOptions().placeholder(R.drawable.bg_placeholder_middle);
            GlideLoadUtils.getInstance().glideLoad(context, "https://static.hotel-app.example/image/0403/wuzhedingfang.png?x-oss-process=image/rounded-corners,r_25", imgBookHotel, options1, true);
            RequestOptions options2 = new RequestOptions().placeholder(R.drawable.bg_placeholder_middle);
            GlideLoadUtils.getInstance().glideLoad(context, "https://static.hotel-app.example/image/0403/tuiguangzuanyong.png?x-oss-process=image/rounded-corners,r_25", imgEnjoyVip, options2, true);
            RequestOptions options3 = new RequestOptions().placeholder(R.drawable.bg_placeholder_middle);
            GlideLoadUtils.getInstance().glideLoad(context, "https://static.hotel-app.example/image/home/index/wodevip.png", imgVip1, options3);
        }
        // CardType is written after either branch, so it is set even for non-members.
        sp.putSharedData("CardType", "2");
    }


    @Override
    public void showMakerBoard(ADMakerBoardResponseBean responseBean) {
        // A null or empty board hides the whole ad row; otherwise the board strings are turned
        // into flipper pages.
        if (responseBean.getBody() == null) {
            llAd.setVisibility(View.GONE);
            return;
        }
        if (responseBean.getBody().size() != 0) {
            makerBoard.clear();
            makerBoard.addAll(responseBean.getBody());
            View view;
            List<View> views = new ArrayList<>();
            // each flipper page shows up to three entries, advancing two at a time
            for (int i = 0; i < makerBoard.size(); i++) {
                view = View.inflate(context, R.layout.ad_filpper_item, null);
                TextView tv1 = view.findViewById(R.id.tv1);
                TextView tv2 = view.findViewById(R.id.tv2);
                TextView tv3 = view.findViewById(R.id.tv3);
                tv1.setText(makerBoard.get(i));
                // Trailing pages hide the slots that run past the end of the list. For example,
                // five strings give pages [0,1,2], [2,3,4] and [4].
                if (makerBoard.size() > i + 2) {
                    tv3.setText(makerBoard.get(i + 2));
                } else {
                    tv3.setVisibility(View.GONE);
                }
                if (makerBoard.size() > i + 1) {
                    tv2.setText(makerBoard.get(i + 1));
                } else {
                    tv2.setVisibility(View.GONE);
                }
                views.add(view);
                // This second increment, together with the loop's own, steps i by two, so
                // consecutive pages overlap by one entry.
                i++;
            }
            vfAd.setViews(views);
            // Any page tap opens the same destination for every page, chosen by login and
            // vipStatus exactly as the enjoy-VIP tile does.
            vfAd.setOnItemClickListener((position, view1) -> {

                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getActivity(), LoginBlankActivity.class));
                    return;
                }

                if (sp.getStringSharedData("vipStatus") == null || sp.getStringSharedData("vipStatus").equals("0")) {
                    startActivity(new Intent(context, WebPushHandsActivity.class));
                } else {
                    startActivity(new Intent(context, RecommendPlanActivity.class));
                }
            });
        } else {
            llAd.setVisibility(View.GONE);
        }
    }


    private void changeGridView(int size) {
        // Item width is 70dp and spacing 10dp, converted to pixels for this screen's density.
        int itemWidth = DensityUtil.dp2px(getActivity(), 70);
        // The grid width is fixed at size times 80dp, so all cities fit in one row. For example,
        // six entries give 480dp.
        int gridviewWidth = size * (itemWidth + DensityUtil.dp2px(getActivity(), 10));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        gvRecommendCityList.setLayoutParams(layoutParams); // 设置GirdView布局参数,横向布局的关键
        gvRecommendCityList.setColumnWidth(itemWidth);
        gvRecommendCityList.setHorizontalSpacing(DensityUtil.dp2px(getActivity(), 10));
        gvRecommendCityList.setStretchMode(GridView.NO_STRETCH);
        // Setting the column count to the entry count puts every city in one row, which is what
        // makes the grid lay out horizontally.
        gvRecommendCityList.setNumColumns(size); // 设置列数量=列表集合数
    }


    private void initRefresh() {
            /*
              header
             */
        SinaRefreshView headerView = new SinaRefreshView(getCurContext());
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745D5C);
        swipe.setHeaderView(headerView);
        // Only pull-down refresh is used; loading more at the bottom is disabled.
        swipe.setEnableLoadmore(false);
        // A refresh reloads guide links, carousel, card status and cities, and the city load in
        // turn reloads hotels. The marquee board is loaded only once, in loadData.
        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                presenter.showGuideAndArticle();
                presenter.showCarouselList();
                presenter.getVipInfo();
                presenter.showVipRecommendCityList();
            }
        });
    }


    /**
     * 当前时间晚于入住时间时，刷新入住与离店时间
     */
    private void refreshTime() {
        long presentTime = TimeUtils.getCurrentTimeInLong();
        // Only moves the dates forward. For example, if startTime was 10:00 yesterday and it is
        // now 09:00, check-in becomes now and check-out becomes 09:00 tomorrow.
        if (presentTime > startTime) {
            startTime = presentTime;
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(startTime);
            c.add(Calendar.DATE, 1);
            endTime = c.getTimeInMillis();
        }
    }

}
