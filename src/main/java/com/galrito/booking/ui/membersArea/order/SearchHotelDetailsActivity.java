/*
 * Shows one hotel's details for a member search. The hotel id and the search request arrive
 * through the intent. loadData creates the presenter and asks it for the hotel; the presenter
 * reads the query back through getCommitInfo and hands the response to showHotelInfo.
 * showHotelInfo fills the banner, name, address, description and room list. It also stores the
 * phone number and coordinates used by the phone and location clicks, so those clicks do nothing
 * useful before data arrives. Scrolling fades the top bar from transparent to opaque white, and
 * view fields are usable only after initViews binds them.
 */
package com.galrito.booking.ui.membersArea.order;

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
import com.galrito.booking.adapter.SearchRoomDetailsAdapter;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.HotelDetailRequestBean;
import com.galrito.booking.bean.HotelDetailResponseBean;
import com.galrito.booking.bean.HotelVipSearchRequestBean;
import com.galrito.booking.contract.SearchHotelDetailContract;
import com.galrito.booking.presenter.SearchHotelDetailPresenter;
import com.galrito.booking.ui.order.MapLocationActivity;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.TimeUtils;
import com.galrito.booking.utils.glide.BannerSetting;
import com.galrito.booking.utils.permission.RequestPermission;
import com.galrito.booking.widget.BounceScrollView;
import com.galrito.booking.widget.NoScrollListView;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.RoomFeatureDialog;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class SearchHotelDetailsActivity extends SwipeBaseActivity implements SearchHotelDetailContract.ISearchHotelDetailView{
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
    @BindView(R.id.lv_room_list)
    NoScrollListView lvRoomList;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.banner)
    Banner banner;


    /**
     *酒店搜索请求参数
     */
    private HotelVipSearchRequestBean requestBean=new HotelVipSearchRequestBean();
    /**
     * Number dialled by the phone button. It stays empty until showHotelInfo runs, in which case
     * call shows a toast instead.
     */
    private String phone="";
    /**
     * Hotel name taken from the response and passed to the map screen as the name extra.
     */
    private String HotelName="";

    /**
     * Hotel to load, read from the hotelId intent extra; it is 0 when that extra is absent.
     */
    private int hotelId=0;


    /**
     * Card type read from shared preferences. getCommitInfo turns the values 1 and 2 into a VIP
     * flag.
     */
    private String CardType="";

    private SearchRoomDetailsAdapter adapter;
    /**
     * Rebuilt on every info click so that it always carries the description currently on screen.
     */
    RoomFeatureDialog dialog;

    private SearchHotelDetailContract.ISearchHotelDetailPresenter presenter;


    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {
        // Replaces the default-constructed bean with the one passed as the info extra.
        // getCommitInfo and the room adapter both read the stay dates from it.
        requestBean = (HotelVipSearchRequestBean)getIntent().getSerializableExtra("info");
        hotelId=getIntent().getIntExtra("hotelId",0);
        CardType= sp.getStringSharedData("CardType");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_search_hotel_details);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        // The title starts fully transparent; the scroll listener raises its alpha as the page
        // moves.
        tvMiddle.setTextColor(getResources().getColor(R.color.transparent));
        // Raised above the scroll view so the header stays drawn on top while the content scrolls
        // beneath it.
        llTop.bringToFront();
        initScrollView();
    }

    @OnClick({R.id.ll_left, R.id.img_phone,R.id.img_location,R.id.rl_show_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.img_phone:
                call(Intent.ACTION_CALL, phone, context);
                break;
            case R.id.rl_show_info:
                // initDialog must run first, because that is where dialog is created.
                initDialog();
                dialog.show();
                break;

            case  R.id.img_location:
                // Both points are set together in showHotelInfo, so this click returns early until
                // hotel data has loaded.
                if (my==null||latLng==null){
                    return;
                }
                context.startActivity(new Intent(context, MapLocationActivity.class)
                        .putExtra("lat",latLng.latitude).putExtra("lng",latLng.longitude).putExtra("name",HotelName));
                break;
        }
    }

    /**
     * method desc：业务请求
     */
    @Override
    protected void loadData() {
        // The presenter receives this view and calls back into getCommitInfo, the progress methods
        // and showHotelInfo.
        presenter = new SearchHotelDetailPresenter(this);
        presenter.SearchHotelDetailInfo();
    }

    /**
     * method desc：设置ScrollView 滑动监听
     */
    private void initScrollView(){
        scrollView.setOnScrollListener(new BounceScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Alpha grows linearly over the header's height. With a height of 200, scrollY 50
                // gives scale 0.25 and alpha 63 after truncation; beyond 200 the alpha stays at
                // 255. If the height is 0, any positive scroll skips the middle branch, so no
                // division by zero occurs.
                int height = llTop.getHeight();
                if (scrollY <= 0) {
                    tvMiddle.setTextColor(Color.argb((int) 0, 58,64,67));
                    llTop.setBackgroundColor(Color.argb((int) 0, 255,255,255));
                } else if (scrollY > 0 && scrollY <= height) {
                    double scale = (double) scrollY / height;
                    double alpha = (scale * 255.0);
                    tvMiddle.setTextColor(Color.argb((int) alpha, 58,64,67));
                    llTop.setBackgroundColor(Color.argb((int) alpha, 255,255,255));
                } else {
                    tvMiddle.setTextColor(Color.argb((int) 0xFF, 58,64,67));
                    llTop.setBackgroundColor(Color.argb((int) 0xFF, 255,255,255));
                }

            }
        });
    }


    private void initDialog(){

        // Builds the dialog from the description text already shown, so it reflects whatever
        // showHotelInfo last set.
        dialog = new RoomFeatureDialog(context).builder(tvRoomInfoBit.getText().toString());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });


    }
    /**
     * method desc：给酒店打电话
     */
    private void call(String action,String phoneNumber, Context context) {
        // Null, blank or whitespace-only numbers show a toast. Any other number is dialled through
        // the permission helper with CALL_PHONE.
        if (phoneNumber != null && phoneNumber.trim().length() > 0) {
            RequestPermission.PermissionCallPhone(this, phoneNumber, Manifest.permission.CALL_PHONE);
        }else {
            ToastView.showToast(context, "酒店未填写联系电话");
        }
    }


    /**
     * 将String转换为double,若为空或非法内容,则返回默认值
     * @param num 传入的String
     * @param defaultDouble 转化异常时默认的double值
     */
    public static double convertToDouble(String num,double defaultDouble){
        // Null or empty input returns the default. An unparsable string such as 12a also returns
        // it, through the caught exception, so callers never receive a NumberFormatException.
        if(TextUtils.isEmpty(num)){
            return defaultDouble;
        }
        try{
            return Double.parseDouble(num);
        }catch (Exception e){
            return defaultDouble;
        }
    }



    /**
     * Hotel coordinates, null until showHotelInfo runs.
     */
    private LatLng latLng;
    /**
     * Point built from the stored PositionX and PositionY preferences, using 0 for each value that
     * is missing or unparsable.
     */
    private LatLng my;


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
    public Activity getCurContext() {
        return this;
    }

    @Override
    public HotelDetailRequestBean getCommitInfo() {
        HotelDetailRequestBean info=new HotelDetailRequestBean();
        // Card type 1 sends VIP flag 1 and card type 2 sends flag 3. Any other value leaves the
        // flag as the bean sets it.
        if (CardType.equals("1")){
            info.setVipFlag(1);
        }else if (CardType.equals("2")){
            info.setVipFlag(3);
        }
        // The dates come from the incoming search request, so the details and room list match the
        // stay that was searched.
        info.setStartDate(requestBean.getCheckIn());
        info.setEndDate(requestBean.getCheckOut());
        info.setHotelId(hotelId);
        info.setTimestamp(TimeUtils.getCurrentTimeInLong());
        return info;
    }

    @Override
    public void showHotelInfo(HotelDetailResponseBean data) {
        scrollView.setVisibility(View.VISIBLE);
        // A null picture list is replaced with an empty one before it reaches the banner.
        List<String> lists =new ArrayList<>();
        if (data.getBody().getHotelInfo().getHotelPics()!=null){
            lists=data.getBody().getHotelInfo().getHotelPics();
        }
        BannerSetting.BannerShow(banner, lists);
        HotelName=data.getBody().getHotelInfo().getName();
        tvHotelName.setText(HotelName);
        tvMiddle.setText(HotelName);
        // Dots are removed first. The text is then split after the first 市: everything up to and
        // including it becomes the city line, and the rest becomes the address line. If that
        // character is absent, indexOf gives -1, so the city line is empty and the whole address
        // goes to the second line.
        String address=data.getBody().getHotelInfo().getAddress().replace(".","");
        tvCity.setText(address.substring(0,address.indexOf("市")+1));
        tvAddress.setText(address.substring(address.indexOf("市")+1,address.length()));
        // The tel value is used when it is not empty; the phone value is used otherwise.
        if (!TextUtils.isEmpty(data.getBody().getHotelInfo().getTel())){
            phone=data.getBody().getHotelInfo().getTel();
        }else {
            phone=data.getBody().getHotelInfo().getPhone();
        }
        // The hotel point takes PositionY as latitude and PositionX as longitude.
        latLng=new LatLng(data.getBody().getHotelInfo().getPositionY(),data.getBody().getHotelInfo().getPositionX());
        my=new LatLng(convertToDouble(SharedPreferencesHelper.getInstance().getStringSharedData("PositionX"),0),convertToDouble(SharedPreferencesHelper.getInstance().getStringSharedData("PositionY"),0));
        tvRoomInfoBit.setText(data.getBody().getHotelInfo().getDescription());
        // The adapter receives the shared preferences, the search request and the whole response
        // body, and builds the room rows from them.
        adapter = new SearchRoomDetailsAdapter(context,sp,requestBean,data.getBody(),data.getBody().getHotelInfo().getName());
        lvRoomList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The list is made unfocusable after being filled, and the page is then scrolled back to
        // the top so the banner shows first.
        lvRoomList.setFocusable(false);
        scrollView.smoothScrollTo(0,0);    }
}
