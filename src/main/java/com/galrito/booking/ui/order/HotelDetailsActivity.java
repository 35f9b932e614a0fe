/*
 * Shows one hotel's details page: pictures in a banner, name, address, phone, description and a
 * list of rooms. On load it creates a HotelDetailPresenter and asks it for one of two kinds of
 * data, chosen by vipFlag. The presenter reads the request through getCommitInfo or getSearchInfo
 * and hands the reply back to showHotelInfo or showGrabHotelInfo, which fill the views. The same
 * click handler then opens the map page, places a call or shows the description dialog. A header
 * bar sits over the scrolling content and fades in as the page scrolls.
 */
package com.galrito.booking.ui.order;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.galrito.booking.R;
import com.galrito.booking.adapter.RoomDetailsAdapter;
import com.galrito.booking.adapter.UnionRoomDetailsAdapter;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.BackHotelInfoRequestBean;
import com.galrito.booking.bean.HotelDetailRequestBean;
import com.galrito.booking.bean.HotelDetailResponseBean;
import com.galrito.booking.bean.UnionSearchHotelRequestBean;
import com.galrito.booking.bean.UnionSearchHotelResponseBean;
import com.galrito.booking.contract.HotelDetailContract;
import com.galrito.booking.presenter.HotelDetailPresenter;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.glide.BannerSetting;
import com.galrito.booking.utils.permission.RequestPermission;
import com.galrito.booking.widget.BounceScrollView;
import com.galrito.booking.widget.NoScrollListView;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.RoomFeatureDialog;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailsActivity extends SwipeBaseActivity implements HotelDetailContract.IHotelDetailView {

    @BindView(R.id.scrollView)
    BounceScrollView scrollView;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_hotel_name)
    TextView tvHotelName;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_room_info_bit)
    TextView tvRoomInfoBit;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.lv_room_list)
    NoScrollListView lvRoomList;


    /**
     * Rooms adapter for the plain details reply; it is replaced each time showHotelInfo runs.
     */
    private RoomDetailsAdapter adapter;
    /**
     * Rooms adapter for the union search reply, filled in by showGrabHotelInfo.
     */
    private UnionRoomDetailsAdapter unionRoomDetailsAdapter;
    /**
     * Hotel position, set only when a reply arrives, so it stays null until then and the location
     * button does nothing.
     */
    private LatLng latLng;
    /**
     * Device position read from stored preferences. It is set together with latLng, so both are
     * null or both are set.
     */
    private LatLng my;
    private HotelDetailContract.IHotelDetailPresenter presenter;
    /**
     * This default is replaced in initVariables. Its start date, end date and timestamp are copied
     * into both kinds of request.
     */
    private BackHotelInfoRequestBean backHotelInfoRequestBean = new BackHotelInfoRequestBean();

    /**
     * Empty until a reply arrives, so tapping the phone icon earlier only shows the no-number
     * toast.
     */
    private String phone = "";
    /**
     * Hotel name shown in the header and passed to the map page as its title.
     */
    private String HotelName = "";
    private int hotelId = 0;
    private int vipFlag = 0;
    private boolean isB2C = false;
    private String sourceType = "";

    @Override
    protected void initVariables() {
        // Uses the bean passed under "info", replacing the default instance set on the field.
        backHotelInfoRequestBean = (BackHotelInfoRequestBean) getIntent().getSerializableExtra("info");
        hotelId = getIntent().getIntExtra("hotelId", 0);
        vipFlag = getIntent().getIntExtra("vipFlag", 0);
        isB2C = getIntent().getBooleanExtra("isB2C", isB2C);
        sourceType = getIntent().getStringExtra("sourceType");

    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_hotel_details);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        // The header title starts fully transparent; initScrollView raises its alpha as the page
        // scrolls.
        tvMiddle.setTextColor(getResources().getColor(R.color.transparent));
        // Draws the header above the scroll view so the content slides underneath it.
        llTop.bringToFront();
        initScrollView();
    }

    @Override
    protected void loadData() {
        // The presenter is created here, after initViews has bound the views it will later fill
        // through this activity.
        presenter = new HotelDetailPresenter(this);
        // vipFlag 10 loads the union search info instead of the plain hotel details
        if (vipFlag == 10) {
            presenter.GetUnionSearchInfo();
        } else {
            presenter.HotelDetailInfo();
        }
    }

    @OnClick({R.id.img_location, R.id.img_phone, R.id.ll_left, R.id.rl_show_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_location:
                // Both points are null until hotel data has loaded, so the tap is ignored until
                // then. Only the hotel point and name are sent to the map page.
                if (null == my || null == latLng) {
                    return;
                }
                context.startActivity(new Intent(context, MapLocationActivity.class)
                        .putExtra("lat", latLng.latitude)
                        .putExtra("lng", latLng.longitude)
                        .putExtra("name", HotelName));
                break;
            case R.id.img_phone:
                // Only the number is used. call checks that it is not blank and then hands it to
                // the permission helper.
                call(Intent.ACTION_CALL, phone, context);
                break;
            case R.id.ll_left:
                finish();
                break;
            case R.id.rl_show_info:
                // A new dialog is built on every tap, so it always shows the latest roomInfo.
                initDialog();
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * The header alpha follows the scroll offset: 0 at the top, fully opaque once the page has
     * scrolled the header's own height, and linear in between.
     */
    private void initScrollView() {
        scrollView.setOnScrollListener(new BounceScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                int height = llTop.getHeight();
                if (scrollY <= 0) {
                    tvMiddle.setTextColor(Color.argb(0, 58, 64, 67));
                    llTop.setBackgroundColor(Color.argb(0, 255, 255, 255));
                } else if (scrollY > 0 && scrollY <= height) {
                    // Example: with a header 200 px high and scrollY 50, scale is 0.25 and alpha
                    // is (int) 63.75 = 63.
                    double scale = (double) scrollY / height;
                    int alpha = (int) (255 * scale);
                    tvMiddle.setTextColor(Color.argb(alpha, 58, 64, 67));
                    llTop.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                } else {
                    tvMiddle.setTextColor(Color.argb(255, 58, 64, 67));
                    llTop.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }
            }
        });
    }

    RoomFeatureDialog dialog;
    /**
     * Holds the hotel description after break tags are turned into newlines. It is the text shown
     * in the dialog.
     */
    String roomInfo = "";

    private void initDialog() {
        dialog = new RoomFeatureDialog(context).builder(roomInfo);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    /**
     * A null or whitespace-only number shows a toast saying the hotel gave no phone number.
     * Otherwise the number goes to RequestPermission together with the CALL_PHONE permission.
     */
    private void call(String action, String data, Context mContext) {
        if (null == data || data.trim().length() <= 0) {
            ToastView.showToast(mContext, "酒店未填写联系电话");
            return;
        }
        RequestPermission.PermissionCallPhone(this, data, Manifest.permission.CALL_PHONE);
    }

    /**
     * Returns defaultVal for null, empty or unparsable text. For example "31.2" gives 31.2, while
     * "" or "abc" gives defaultVal.
     */
    public static double convertToDouble(String text, double defaultVal) {
        if (TextUtils.isEmpty(text)) return defaultVal;
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            return defaultVal;
        }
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
    public void showInfo(String message) {
        ToastView.showToast(getCurContext(), message);
    }

    @Override
    public void showErrorMsg(String message) {
        ToastView.showToast(getCurContext(), message);
    }

    @Override
    public Activity getCurContext() {
        return this;
    }

    @Override
    public HotelDetailRequestBean getCommitInfo() {
        HotelDetailRequestBean bean = new HotelDetailRequestBean();
        bean.setHotelId(hotelId);
        bean.setVipFlag(vipFlag);
        bean.setStartDate(backHotelInfoRequestBean.getStartDate());
        bean.setEndDate(backHotelInfoRequestBean.getEndDate());
        bean.setTimestamp(backHotelInfoRequestBean.getTimestamp());
        return bean;
    }

    @Override
    public void showHotelInfo(HotelDetailResponseBean bean) {
        scrollView.setVisibility(View.VISIBLE);
        // Starts as an empty list, so the banner still gets a list when the reply has no pictures.
        List images = new ArrayList<>();
        if (null != bean.getBody().getHotelInfo().getHotelPics()) {
            images = bean.getBody().getHotelInfo().getHotelPics();
        }

        BannerSetting.BannerShow(banner, images);
        HotelName = bean.getBody().getHotelInfo().getName();
        tvHotelName.setText(HotelName);
        tvMiddle.setText(HotelName);
        // Removes every period from the address text.
        String address = bean.getBody().getHotelInfo().getAddress().replace(".", "");
        // City line is the stored province name followed directly by the stored city name, with no
        // separator.
        tvCity.setText(sp.getStringSharedData("ProvinceName") + "" +
                sp.getStringSharedData("CityName"));
        tvAddress.setText(address);

        // The "tel" field is preferred. The "phone" field is used when tel is null or empty.
        if (!TextUtils.isEmpty(bean.getBody().getHotelInfo().getTel())) {
            phone = bean.getBody().getHotelInfo().getTel();
        } else {
            phone = bean.getBody().getHotelInfo().getPhone();
        }

        // PositionY is used as latitude and PositionX as longitude.
        latLng = new LatLng(bean.getBody().getHotelInfo().getPositionY(), bean.getBody().getHotelInfo().getPositionX());
        my = new LatLng(
                convertToDouble(SharedPreferencesHelper.getInstance().getStringSharedData("PositionX"), 0.0),
                convertToDouble(SharedPreferencesHelper.getInstance().getStringSharedData("PositionY"), 0.0));
        roomInfo = bean.getBody().getHotelInfo().getDescription();
        // Turns each escaped "&lt;br&gt;" into a real line break, so the description shows on
        // several lines.
        roomInfo = roomInfo.replaceAll("&lt;br&gt;", "\n");
        tvRoomInfoBit.setText(roomInfo);

        // The adapter gets the search bean, the whole body, the name, the B2C flag and vipFlag, so
        // it has what it needs for each room row.
        adapter = new RoomDetailsAdapter(context, sp, backHotelInfoRequestBean, bean.getBody(),
                bean.getBody().getHotelInfo().getName(), isB2C, vipFlag);
        lvRoomList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Keeps the list from taking focus. Together with the scroll to (0, 0) below, this leaves
        // the page at the top after the rooms are filled in.
        lvRoomList.setFocusable(false);
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public UnionSearchHotelRequestBean getSearchInfo() {
        UnionSearchHotelRequestBean bean = new UnionSearchHotelRequestBean();
        bean.setHotelId(hotelId);
        bean.setSourceType(sourceType);
        bean.setVipFlag(vipFlag);
        bean.setStartDate(backHotelInfoRequestBean.getStartDate());
        bean.setEndDate(backHotelInfoRequestBean.getEndDate());
        bean.setTimestamp(backHotelInfoRequestBean.getTimestamp());
        return bean;
    }

    @Override
    public void showGrabHotelInfo(UnionSearchHotelResponseBean bean) {
        scrollView.setVisibility(View.VISIBLE);
        List images = new ArrayList<>();
        if (null != bean.getBody().getImages()) {
            images = bean.getBody().getImages();
        }

        BannerSetting.BannerShow(banner, images);
        HotelName = bean.getBody().getName();
        tvHotelName.setText(HotelName);
        tvMiddle.setText(HotelName);
        String address = bean.getBody().getAddress().replace(".", "");
        tvCity.setText(sp.getStringSharedData("ProvinceName") + "" +
                sp.getStringSharedData("CityName"));
        tvAddress.setText(address);

        if (!TextUtils.isEmpty(bean.getBody().getTel())) {
            phone = bean.getBody().getTel();
        } else {
            phone = bean.getBody().getPhone();
        }

        // PositionY is used as latitude and PositionX as longitude, matching showHotelInfo.
        latLng = new LatLng(bean.getBody().getPositionY(), bean.getBody().getPositionX());
        my = new LatLng(
                convertToDouble(SharedPreferencesHelper.getInstance().getStringSharedData("PositionX"), 0.0),
                convertToDouble(SharedPreferencesHelper.getInstance().getStringSharedData("PositionY"), 0.0));

        roomInfo = bean.getBody().getDescription();
        roomInfo = roomInfo.replaceAll("&lt;br&gt;", "\n");
        tvRoomInfoBit.setText(roomInfo);

        unionRoomDetailsAdapter = new UnionRoomDetailsAdapter(context, sp, backHotelInfoRequestBean, bean.getBody(),
                bean.getBody().getName(), isB2C, vipFlag);
        lvRoomList.setAdapter(unionRoomDetailsAdapter);
        unionRoomDetailsAdapter.notifyDataSetChanged();
        lvRoomList.setFocusable(false);
        scrollView.smoothScrollTo(0, 0);
    }
}
