/*
 * Lets the user pay for an existing order identified by the "OrderNo" intent extra. loadData
 * creates the presenter and asks it for the order, and showDetail fills the hotel, room, dates,
 * night count and amount. The presenter pulls what it needs through getRequestInfo and getPayInfo;
 * the latter reads the pay-type code from payTypeList at indexPayArea, which the list's click
 * handler updates. paySuccess hands the returned pay info to a payment helper chosen by that code.
 * The result comes back as an EventBus message: "success" opens the success screen and closes this
 * one, and "fail" shows a toast.
 */
package com.galrito.booking.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.adapter.PayTypeAdapter;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.C2BPayInfoRequestBean;
import com.galrito.booking.bean.OrderPayInfoResponseBean;
import com.galrito.booking.bean.VipOrderDetailRequestBean;
import com.galrito.booking.bean.VipOrderDetailResponseBean;
import com.galrito.booking.contract.PayOrderContract;
import com.galrito.booking.event.MessageEvent;
import com.galrito.booking.presenter.PayOrderPresenter;
import com.galrito.booking.utils.MoneyUtil;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.TimeUtils;
import com.galrito.booking.utils.payment.PaymentUtils;
import com.galrito.booking.widget.BounceScrollView;
import com.galrito.booking.widget.NoScrollListView;
import com.galrito.booking.widget.ToastView;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付订单
 */
public class PayOrderActivity extends SwipeBaseActivity implements PayOrderContract.IPayConfirmOrderView {
    private PayTypeAdapter payTypeAdapter;
    /**
     * Pay-type codes in list order: position 0 holds "0" and position 1 holds "1", so a list
     * position maps straight to the code sent for payment.
     */
    private ArrayList<String> payTypeList;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.tv_hotel_name)
    TextView tvHotelName;
    @BindView(R.id.tv_star_rated)
    TextView tvStarRated;
    @BindView(R.id.tv_check_in_time)
    TextView tvCheckInTime;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_check_out_time)
    TextView tvCheckOutTime;
    @BindView(R.id.lv_pay_type)
    NoScrollListView lvPayType;
    @BindView(R.id.scrollView)
    BounceScrollView scrollView;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;



    private PayOrderContract.IPayConfirmOrderPresenter presenter;
    /**
     * Replaced in initVariables; getStringExtra yields null when the extra is absent, which then
     * goes into both request beans.
     */
    private String OrderNo = "";
    /**
     * Position of the selected pay type; -1 means none, but it becomes 0 as soon as initPayType
     * runs, so getPayInfo and paySuccess read the first code unless the user picks another.
     */
    private int indexPayArea = -1;




    @Override
    protected void getBundleExtras() {
    }

    @Override
    protected void initVariables() {
        OrderNo = getIntent().getStringExtra("OrderNo");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_pay_order);
        ButterKnife.bind(this);
        // Registration makes Event receive payment results; onDestroy undoes it.
        EventBus.getDefault().register(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        tvMiddle.setText("支付订单");
        initPayType();

    }


    @Override
    protected void loadData() {
        // Created here, so the pay click in onViewClicked relies on loadData having run first.
        presenter = new PayOrderPresenter(this);
        presenter.getPayConfirmOrder();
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
    public void showInfo(String info) {
        ToastView.showToast(getCurContext(),info);
    }


    @Override
    public void showErrorMsg(String errorMsg) {
        ToastView.showToast(getCurContext(),errorMsg);
    }

    @Override
    public void showDetail(VipOrderDetailResponseBean body) {
        tvHotelName.setText(body.getBody().getOrderHead().getSnapshotHotelName());
        tvStarRated.setText(body.getBody().getOrderHead().getSnapshotRoomName());
        // Check-in and check-out come as millisecond times; the same values feed the month-day
        // labels and the Date pair used for the night count.
        tvCheckInTime.setText(TimeUtils.getTime(body.getBody().getOrderHead().getCheckIn(), TimeUtils.DATE_FORMAT_MONTH_DAY));
        tvCheckOutTime.setText(TimeUtils.getTime(body.getBody().getOrderHead().getCheckOut(), TimeUtils.DATE_FORMAT_MONTH_DAY));
        Date startTime = new Date(body.getBody().getOrderHead().getCheckIn());
        Date endTime = new Date(body.getBody().getOrderHead().getCheckOut());
        tvDays.setText("共" + TimeUtils.getTimeDistance(startTime, endTime) + "晚");
        // Shown in yuan with any cents kept: a total fee of 12999 shows as "129.99".
        tvPayMoney.setText(MoneyUtil.getYuan(body.getBody().getOrderHead().getSnapshotTotalFee().intValue()));
        // Returns the scroll view to the top once the details are filled in.
        scrollView.smoothScrollTo(0,0);
    }

    @Override
    public VipOrderDetailRequestBean getRequestInfo() {
        VipOrderDetailRequestBean bean =new VipOrderDetailRequestBean();
        bean.setOrderNo(OrderNo);
        return bean;
    }

    @Override
    public C2BPayInfoRequestBean getPayInfo() {
        C2BPayInfoRequestBean bean=new C2BPayInfoRequestBean();
        bean.setOrderNo(OrderNo);
        // Sends the code at the selected position, for example "1" after the user taps the second
        // row.
        bean.setPayTypeInt(payTypeList.get(indexPayArea));
        return bean;
    }

    @Override
    public void paySuccess(OrderPayInfoResponseBean body) {
        // Code "1" goes to PaymentUtils.authV2 and "0" to PaymentUtils.WXPay; any other code would
        // start no payment.
        if (payTypeList.get(indexPayArea).equals("1")) {
            PaymentUtils.authV2(this,body.getBody().getPayInfo());//支付宝支付
        } else if(payTypeList.get(indexPayArea).equals("0")){
            PaymentUtils.WXPay(this,body.getBody().getPayInfo(),"order");//微信支付
        }
    }


    /**
     * Delivered on the main thread, so starting an activity and showing a toast here need no extra
     * thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent){
        if(messageEvent.getMessage().equals("success")){
            startActivity(new Intent(context, PaySuccessActivity.class));
            finish();
        }else if(messageEvent.getMessage().equals("fail")){
            ToastView.showToast(context,"支付失败");
        }
    }


    @Override
    public Activity getCurContext() {
        return this;
    }


    /**
     * ll_left closes the screen; tv_pay asks the presenter to pay using the order number and pay
     * type it reads back from this view.
     */
    @OnClick({R.id.ll_left, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_pay:
                presenter.PayOrder();
                break;
        }
    }




    //设置可选择以及初始化选项
    private void initPayType() {
        // Codes are added before the adapter is created, so the adapter sees both entries from the
        // start.
        payTypeList = new ArrayList<>();
        payTypeList.add("0");
        payTypeList.add("1");
        payTypeAdapter = new PayTypeAdapter(this, payTypeList);
        lvPayType.setAdapter(payTypeAdapter);
        getListViewCheckBox();
    }


    //记录选中哪个支付方式
    private void getListViewCheckBox() {
        // Preselects the first pay type, so a payment can proceed without any tap on the list.
        indexPayArea = 0;
        lvPayType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (indexPayArea != -1) {
                    // Unchecks the previous row's box, looked up among the list's child views at
                    // that index.
                    CheckBox tempCheckbox = (CheckBox) parent.getChildAt(indexPayArea).findViewById(R.id.cb_recharge);
                    tempCheckbox.setChecked(false);
                }
                // Example: tapping row 1 while row 0 is selected unchecks row 0, stores 1, then
                // checks row 1; tapping the selected row unchecks it and then toggles it back to
                // checked.
                indexPayArea = position;
                CheckBox cb = (CheckBox) view.findViewById(R.id.cb_recharge);
                if (cb.isChecked()) {
                    cb.setChecked(false);
                } else {
                    cb.setChecked(true);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check prevents unregistering a subscriber that is not registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
