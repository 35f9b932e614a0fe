/*
 * Lets the user pick a check-in and check-out day on a calendar view and passes the chosen range
 * on. initVariables reads the entry flags and request bean from the intent, initViews builds the
 * layout, and initCalender limits the calendar to today through the next month and preselects the
 * range sent in the startTime and endTime extras. The listener callbacks store each tap in
 * startTime and endTime, where 1 marks a day not yet chosen, and onCalendarIntercept blocks days
 * outside the bookable window. On confirm, onViewClicked fills in any missing day, then either
 * opens a hotel search screen with the request bean or returns the times as a result, depending on
 * which entry flag is set.
 */
package com.galrito.booking.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haibin.calendarview.CalendarView;
import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.HotelVipSearchRequestBean;
import com.galrito.booking.ui.membersArea.order.SearchHotelActivity;
import com.galrito.booking.ui.membersArea.order.SearchHotelDetailsActivity;
import com.galrito.booking.utils.StatusDemandUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * @Description: 日历类
 */
public class CalendarActivity extends SwipeBaseActivity implements CalendarView.OnCalendarRangeSelectListener, CalendarView.OnCalendarInterceptListener {
    /**
     * These three fields are filled by CalendarActivity_ViewBinding, which assigns them directly,
     * so they must not be private.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    // 开始时间
    private long startTime = 1;
    // 结束时间
    private long endTime = 1;
    // 是否选择了同一天
    private boolean onlyOneDay = false;
    // 接收的开始时间
    private long getIntentStartTime = 1;
    // 接收的结束时间
    private long getIntentEndTime = 1;
    // 是否是vip入住
    private boolean isVip = false;
    // 推荐好店的id
    private int hotelId = 0;
    // 精品飞请求封装类
    private HotelVipSearchRequestBean requestBean = new HotelVipSearchRequestBean();
    // 是否是推荐好店
    private boolean isRecommend = false;
    // 飞住中国，是否已开城
    private boolean isOpenCity = false;
    // 是否从最新好店列表进入的
    private boolean isNewest = false;
    // 连住字段
    int count = 0;

    /**
     * All input of this screen comes from intent extras, read in initVariables and initCalender,
     * so this step does nothing.
     */
    @Override
    protected void loadData() {

    }

    /**
     * 绑定控件
     * @param savedInstanceState
     */
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        // The content view must be set before ButterKnife.bind, because binding looks the views up
        // in the inflated layout, and each required lookup fails if the layout is missing.
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        initCalender();
    }


    /**
     * 日历控件初始化设置
     */
    private void initCalender() {
        // 设置日期选择监听
        calendarView.setOnCalendarRangeSelectListener(this);
        // 拦截不可选日期
        calendarView.setOnCalendarInterceptListener(this);
        // 设置可选范围
        Calendar rangeEndCalendar = Calendar.getInstance();
        // The upper bound is one month ahead. Calendar.MONTH counts from 0, hence the +1 below,
        // and day 31 is passed whatever that month's length.
        rangeEndCalendar.add(Calendar.MONTH, 1);
        calendarView.setRange(calendarView.getCurYear(),
                calendarView.getCurMonth(),
                calendarView.getCurDay(),
                rangeEndCalendar.get(Calendar.YEAR),
                rangeEndCalendar.get(Calendar.MONTH) + 1, 31);
        // A missing extra defaults to 0, which the Date conversion below turns into the epoch
        // date, not today.
        getIntentStartTime = getIntent().getLongExtra("startTime", 0);
        getIntentEndTime = getIntent().getLongExtra("endTime", 0);
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        Date startDate = new Date(getIntentStartTime);
        startCalendar.setTime(startDate);
        Date endDate = new Date(getIntentEndTime);
        endCalendar.setTime(endDate);
        startYear = startCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added for the 1-based month the calendar view
        // calls use. For example, a startTime in March gives startMonth 3.
        startMonth = startCalendar.get(Calendar.MONTH) + 1;
        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH) + 1;
        endDay =  endCalendar.get(Calendar.DAY_OF_MONTH);
        // 设置日期选择
        calendarView.setSelectCalendarRange(startYear, startMonth, startDay, endYear, endMonth, endDay);
        // 设置日历的默认年月
        tvMiddle.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        // 设置月份改变监听
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Keeps the title in step with the month the user scrolls to, in the same format
                // as the default title set above.
                tvMiddle.setText(year + "年" + month + "月");
            }
        });
        // 如果是精品飞类型
        if (isVip) {
            // Sets the library's minimum of 1 and maximum of 4 for the length of a selected range.
            // isVip is read here, so this has effect only if initVariables ran earlier.
            calendarView.setSelectRange(1, 4);
        }
    }
    @Override
    protected void getBundleExtras() {
    }

    @Override
    protected void initVariables() {
        // onViewClicked tests isRecommend, isOpenCity and isNewest in that order, so when several
        // are true only the first one counts.
        isVip = getIntent().getBooleanExtra("isVip", false);
        count = getIntent().getIntExtra("count", 0);
        isRecommend = getIntent().getBooleanExtra("isRecommend", false);
        // This replaces the bean created at declaration. The branches of onViewClicked write
        // check-in and check-out into whatever object is read here.
        requestBean = (HotelVipSearchRequestBean) getIntent().getSerializableExtra("info");
        hotelId = getIntent().getIntExtra("hotelId", 0);
        isOpenCity = getIntent().getBooleanExtra("isOpenCity", false);
        isNewest = getIntent().getBooleanExtra("isNewest", false);
    }

    /**
     * 绑定控件
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.ll_left, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.ll_left:
                finish();
                break;
            // 确定
            case R.id.btn_confirm:
                // 从推荐好店样式进入
                if (isRecommend) {
                    // startTime still at 1 means no day was tapped, so check-in becomes now and
                    // check-out exactly one day later. For example, a confirm at 15:00 gives
                    // check-in at 15:00 today and check-out at 15:00 tomorrow.
                    if (startTime == 1) {
                        startTime = System.currentTimeMillis();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(startTime);
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                        endTime = calendar.getTimeInMillis();
                        // Times are sent as millisecond counts turned into strings.
                        requestBean.setCheckIn(startTime+"");
                        requestBean.setCheckOut(endTime+"");
                    } else {
                        // Only a start day was tapped, so check-out is set one calendar day after
                        // it. When both days were tapped, the selected end is kept.
                        if (endTime == 1) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(startTime);
                            calendar.add(Calendar.DAY_OF_MONTH, 1);
                            endTime = calendar.getTimeInMillis();
                        }
                        requestBean.setCheckIn(startTime+"");
                        requestBean.setCheckOut(endTime+"");
                    }
                    // Opens the hotel details screen for hotelId with the filled bean, then closes
                    // the calendar.
                    context.startActivity(new Intent(context, SearchHotelDetailsActivity.class)
                            .putExtra("info", requestBean)
                            .putExtra("hotelId", hotelId)
                            );
                    finish();
                } else if(isOpenCity) {
                    // 从飞入中国首页进入
                    if (startTime == 1) {
                        // Same today-to-tomorrow fallback as the recommend branch.
                        startTime = System.currentTimeMillis();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(startTime);
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                        endTime = calendar.getTimeInMillis();
                        requestBean.setCheckIn(startTime+"");
                        requestBean.setCheckOut(endTime+"");
                    } else {
                        if (endTime == 1) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(startTime);
                            calendar.add(Calendar.DAY_OF_MONTH, 1);
                            endTime = calendar.getTimeInMillis();
                        }
                        requestBean.setCheckIn(startTime+"");
                        requestBean.setCheckOut(endTime+"");
                    }
                    requestBean.setCheckIn(startTime+"");
                    requestBean.setCheckOut(endTime+"");
                    // Opens the hotel search list with card type 2. This branch does not call
                    // finish, so the calendar stays on the back stack.
                    context.startActivity(new Intent(context, SearchHotelActivity.class)
                            .putExtra("info", requestBean)
                            .putExtra("CardType", 2));

                } else if (isNewest) {
                    // 从最新好店列表进入
                    if (startTime == 1) {
                        // Same today-to-tomorrow fallback as the branches above.
                        startTime = System.currentTimeMillis();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(startTime);
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                        endTime = calendar.getTimeInMillis();
                        requestBean.setCheckIn(startTime+"");
                        requestBean.setCheckOut(endTime+"");
                    } else {
                        if (endTime == 1) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(startTime);
                            calendar.add(Calendar.DAY_OF_MONTH, 1);
                            endTime = calendar.getTimeInMillis();
                        }
                        requestBean.setCheckIn(startTime+"");
                        requestBean.setCheckOut(endTime+"");
                    }
                    requestBean.setCheckIn(startTime+"");
                    requestBean.setCheckOut(endTime+"");
                    // Same launch as the open-city branch, plus the isNewest flag for the list
                    // screen.
                    context.startActivity(new Intent(context, SearchHotelActivity.class)
                            .putExtra("info", requestBean)
                            .putExtra("CardType", 2)
                            .putExtra("isNewest", isNewest)
                    );
                } else {
                    // 从搜索页入口进入
                    Intent intent = new Intent();

                    // With no tap, the result carries only the current time as startTime and
                    // onlyOneDay true. No endTime extra is added in this case.
                    if (startTime == 1) {
                        startTime = System.currentTimeMillis();
                        onlyOneDay = true;
                        intent.putExtra("onlyOneDay", onlyOneDay);
                        intent.putExtra("startTime", startTime);
                    } else {
                        if (endTime == 1) {
                            // Check-out defaults to one day after the chosen start, as in the
                            // other branches.
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(startTime);
                            calendar.add(Calendar.DAY_OF_MONTH, 1);
                            endTime = calendar.getTimeInMillis();
                        }
                        intent.putExtra("onlyOneDay", onlyOneDay);
                        intent.putExtra("startTime", startTime);
                        intent.putExtra("endTime", endTime);
                    }
                    // -1 is the value of Activity.RESULT_OK, so the caller receives these extras
                    // as a successful pick.
                    setResult(-1, intent);
                    finish();
                }
                break;
        }
    }


    /**
     * These six fields hold the range passed in by the intent, split into year, 1-based month and
     * day for setSelectCalendarRange. Only initCalender writes them.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;

    @Override
    public void onCalendarSelectOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }
    // 超出选择范围点击日期
    @Override
    public void onSelectOutOfRange(com.haibin.calendarview.Calendar calendar, boolean isOutOfMinRange) {
        // The same message is shown whether the range was too short or too long, since
        // isOutOfMinRange is not read.
        Toast.makeText(CalendarActivity.this, "您可预订三晚以内的房间", Toast.LENGTH_SHORT).show();
    }
    // 选择日期
    @Override
    public void onCalendarRangeSelect(com.haibin.calendarview.Calendar calendar, boolean isEnd) {
        // The first tap of a range arrives with isEnd false. It starts a new range and resets
        // endTime to the 1 sentinel, so an old end day is not reused; the second tap sets the end.
        if (!isEnd) {
            startTime = calendar.getTimeInMillis();
            endTime = 1;
        } else {
            endTime = calendar.getTimeInMillis();
        }
    }

    /**
     * 日期拦截（设定那些日期不能进行选择）
     * @param calendar
     * @return
     */
    @Override
    public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
        // This blocks timestamps at or after this moment one month ahead, and those before the
        // start of today.
        // For VIP the lower bound moves count days later. With count 2, anything earlier than two
        // days from now is blocked.
        Calendar maxCalendar = Calendar.getInstance();
        // Returning true marks the day as blocked.
        maxCalendar.add(Calendar.MONTH, 1);
        Calendar minCalendar = Calendar.getInstance();
        if (isVip) {
            // The VIP bound keeps the current time of day, so with count 0 it is simply the
            // present moment.
            minCalendar.add(Calendar.DAY_OF_MONTH, count);
        } else {
            // The non-VIP bound is midnight today, so every time on the current day stays
            // selectable.
            minCalendar.set(Calendar.HOUR_OF_DAY, 0);
            minCalendar.set(Calendar.MINUTE, 0);
            minCalendar.set(Calendar.SECOND, 0);
            minCalendar.set(Calendar.MILLISECOND, 0);
        }
        return calendar.getTimeInMillis() >= maxCalendar.getTimeInMillis()
                || minCalendar.getTimeInMillis() > calendar.getTimeInMillis();
    }

    /**
     * 点击拦截的日期（精品飞和其他类型区分不同提示语言）
     * @param calendar
     */
    @Override
    public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        if (isVip) {
            // isClick chooses which message is shown for the blocked day.
            Toast.makeText(this, isClick ? "无法预订当天客房" : "拦截设定为无效日期", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, isClick ? "所选日期已超出可预订范围" : "拦截设定为无效日期", Toast.LENGTH_SHORT).show();
        }
    }

}
