/*
 * Collects a hotel search made of a keyword, a check-in and check-out range, and a location, then
 * opens SearchHotelListActivity with them packed into a HotelSearchRequestBean. City name, address
 * and coordinates arrive as intent extras in initVariables. The date range starts as today to
 * tomorrow and is replaced by CalendarActivity's result, and the location is replaced by
 * ChangeCityActivity's result; both results come through onActivityResult, keyed by the two
 * request codes. startTime, endTime, days and the position fields are shared state that the click
 * handler reads and the result handler writes.
 */
package com.galrito.booking.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.galrito.booking.R;
import com.galrito.booking.application.App;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.HotelSearchRequestBean;
import com.galrito.booking.ui.home.CalendarActivity;
import com.galrito.booking.ui.home.ChangeCityActivity;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.TextVerifyTools;
import com.galrito.booking.utils.TimeUtils;
import com.galrito.booking.widget.ToastView;

import java.util.Calendar;
import java.util.Date;

public class SearchHotelInfoActivity extends SwipeBaseActivity{


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.tv_start_copywriters)
    TextView tvStartCopywriters;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_end_copywriters)
    TextView tvEndCopywriters;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_select_point_position)
    TextView tvSelectPointPosition;
    @BindView(R.id.edt_input_keyword)
    EditText edtInputKeyword;

    /**
     * Request codes; onActivityResult tells the calendar result from the city result by these, so
     * the two values must differ.
     */
    private int CalendarCode = 2;         //日历代码
    private int CityCode = 1;             //城市代码

    /**
     * Both start at the current time; initViews moves endTime one day ahead before the screen is
     * shown.
     */
    private long startTime = TimeUtils.getCurrentTimeInLong();
    private long endTime = TimeUtils.getCurrentTimeInLong();

    /**
     * Night count shown in tvDays; it is reset to 1 whenever a single day is selected.
     */
    private long days = 1;
    private String positionX = "";        //纬度
    private String positionY = "";        //经度
    private String city_name = "";
    private String address = "";


    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {
        // Each extra is null if the caller did not supply it, and it replaces the empty-string
        // default above.
        city_name = getIntent().getStringExtra("city_name");
        address = getIntent().getStringExtra("address");
        positionX = getIntent().getStringExtra("positionX");
        positionY = getIntent().getStringExtra("positionY");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_search_hotel_info);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setText("搜索酒店");
        // The check-in label shows today, and check-out is today plus one calendar day, so the
        // default stay is one night, matching days = 1.
        tvStart.setText(TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DATE_FORMAT_MONTH_DAY));
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 1);
        endTime = end.getTimeInMillis();
        tvEnd.setText(TimeUtils.DATE_FORMAT_MONTH_DAY.format(end.getTime()));
        tvSelectPointPosition.setText(address);
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.ll_left, R.id.rl_select_calender, R.id.tv_change_city, R.id.btn_search_hotels})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.rl_select_calender: //日历选择
                // Passes the current range, so the calendar receives the dates already chosen.
                startActivityForResult(new Intent(this, CalendarActivity.class)
                                .putExtra("startTime", (long) startTime)
                                .putExtra("endTime", (long) endTime),
                        CalendarCode);
                break;
            case R.id.tv_change_city: //切换城市
                // An empty city name is treated as location being unavailable, and the city picker
                // is not opened.
                if (city_name.equals("")) {
                    ToastView.showToast(context, "无法获取定位，请查看是否开启GPS");
                    return;
                }
                // Sends the address currently shown, which may be a point picked earlier rather
                // than the one from the intent.
                startActivityForResult(new Intent(this, ChangeCityActivity.class).putExtra("city_name", city_name).putExtra("address", tvSelectPointPosition.getText().toString()), CityCode);
                break;
            case R.id.btn_search_hotels: //搜索
                // A blank keyword stops the search here with a toast.
                if (TextVerifyTools.isEmpty(edtInputKeyword)) {
                    ToastView.showToast(App.getContext(), "关键字不能为空！");
                    return;
                }

                HotelSearchRequestBean searchInfo = new HotelSearchRequestBean();
                searchInfo.setHotelName(edtInputKeyword.getText().toString());
                searchInfo.setStartDate(startTime);
                searchInfo.setEndDate(endTime);
                searchInfo.setPositionX(positionY);
                searchInfo.setPositionY(positionX);

                // The bean is passed whole as the HotelSearchInfo extra, so HotelSearchRequestBean
                // has to be Serializable or Parcelable for putExtra to accept it.
                startActivity(new Intent(this, SearchHotelListActivity.class).putExtra("HotelSearchInfo", searchInfo));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed picker leaves the current dates and location unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == CalendarCode) { //日历代码返回

            // A true onlyOneDay means the calendar returned only a check-in date, so check-out is
            // derived here.
            boolean selectlong = intent.getExtras().getBoolean("onlyOneDay");
            if (selectlong) {  //只选择了一天
                startTime = intent.getExtras().getLong("startTime");
                tvStartCopywriters.setText("我入住/" + TimeUtils.getWeekDay(startTime));
                tvStart.setText(TimeUtils.getTime(startTime, TimeUtils.DATE_FORMAT_MONTH_DAY));

                // Example: a Friday check-in gives a Saturday check-out and a one-night label.
                // Adding to DAY_OF_MONTH also rolls over the ends of months and years.
                Calendar end = Calendar.getInstance();
                end.setTimeInMillis(startTime);
                end.add(Calendar.DAY_OF_MONTH, 1);
                endTime = end.getTimeInMillis();
                tvEndCopywriters.setText("离店/" + TimeUtils.getWeekDay(endTime));
                tvEnd.setText(TimeUtils.DATE_FORMAT_MONTH_DAY.format(end.getTime()));
                days = 1;
                tvDays.setText("共" + days + "晚");
            } else {
                startTime = intent.getExtras().getLong("startTime");
                endTime = intent.getExtras().getLong("endTime");
                tvStartCopywriters.setText("我入住/" + TimeUtils.getWeekDay(startTime));
                tvStart.setText(TimeUtils.getTime(startTime, TimeUtils.DATE_FORMAT_MONTH_DAY));
                tvEndCopywriters.setText("离店/" + TimeUtils.getWeekDay(endTime));
                tvEnd.setText(TimeUtils.getTime(endTime, TimeUtils.DATE_FORMAT_MONTH_DAY));
                // The night count is computed by TimeUtils.getTimeDistance from the two returned
                // dates, not taken from the calendar.
                days = TimeUtils.getTimeDistance(new Date(startTime), new Date(endTime));
                tvDays.setText("共" + days + "晚");
            }
        } else if (requestCode == CityCode) { //城市代码返回
            // The city picker returns a LatLonPoint. Its latitude goes into positionX and its
            // longitude into positionY, both as strings, and the returned name replaces the
            // address shown.
            LatLonPoint latLonPoint = intent.getExtras().getParcelable("LatLonPoint");
            LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
            positionX = latLng.latitude + "";
            positionY = latLng.longitude + "";
            String name = intent.getExtras().getString("name");
            tvSelectPointPosition.setText(name);

        }
    }

}
