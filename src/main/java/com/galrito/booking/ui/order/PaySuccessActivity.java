/*
 * Shows the payment-success screen after a booking is paid, and closes the earlier booking screens
 * as soon as its views are built. Buttons either finish this screen, open the order list, or ask
 * the presenter for a travel-page signature. The presenter calls back through the view methods
 * here: it reads the token through getCommitInfo and hands a sign and time to toCcTravelShow,
 * which builds the page address and opens it in WebShowActivity. The presenter is only created in
 * loadData, so the travel entry depends on that having run.
 */
package com.galrito.booking.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.CcTravelRequestBean;
import com.galrito.booking.contract.PaySuccessContract;
import com.galrito.booking.presenter.PaySuccessPresenter;
import com.galrito.booking.utils.MyActivityManager;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.ToastView;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends SwipeBaseActivity implements PaySuccessContract.IPaySuccessView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * Created in loadData and used only by the travel entry click; it stays null until then.
     */
    private PaySuccessContract.IPaySuccessPresenter presenter;


    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The status bar is styled before setContentView, and ButterKnife.bind must come after
        // setContentView so the bound views exist, because llTop is used right after binding.
        StatusDemandUtils.setGrayBlackStatusBar(this);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        llTop.setBackgroundColor(getResources().getColor(R.color.btn_embellish_black_one));
        // Runs during view setup, so the earlier booking screens are already closing by the time
        // this screen is visible.
        closeOtherActivity();
    }


    @Override
    protected void loadData() {
        presenter = new PaySuccessPresenter(this);
    }


    @OnClick({R.id.ll_left, R.id.btn_back_home, R.id.btn_see_order, R.id.rl_to_cc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                break;
            case R.id.btn_back_home:
                finish();
                break;
            // Opens the order list and finishes this screen, so pressing back from the list does
            // not return to the success page.
            case R.id.btn_see_order://查看订单
                startActivity(new Intent(this, MyOrderActivity.class));
                finish();

                break;

            case R.id.rl_to_cc://跳转到曹操出行
                // Hands off to the presenter; the travel page is opened only when toCcTravelShow
                // is later called with a sign and a time.
                presenter.getCcSign();
                break;
        }
    }

    /**
     * 关闭预约流程中其他页面的Activity
     */
    private void closeOtherActivity() {
        // Each booking-flow screen class is looked up in MyActivityManager, and a null result
        // means no instance is held, so every finish below is guarded. The order list and order
        // details are closed too, so View order opens a new list instead of returning to an old
        // one.
        Activity backHotel = MyActivityManager.getInstance().popActivity(BackHotelActivity.class);
        Activity confirmOrder = MyActivityManager.getInstance().popActivity(ConfirmOrderActivity.class);
        Activity hotelDetails = MyActivityManager.getInstance().popActivity(HotelDetailsActivity.class);
        Activity myOrder = MyActivityManager.getInstance().popActivity(MyOrderActivity.class);
        Activity orderDetails = MyActivityManager.getInstance().popActivity(OrderDetailsActivity.class);

        if (backHotel != null) {
            backHotel.finish();
        }
        if (confirmOrder != null) {
            confirmOrder.finish();
        }
        if (hotelDetails != null) {
            hotelDetails.finish();
        }
        if (myOrder != null) {
            myOrder.finish();
        }
        if (orderDetails != null) {
            orderDetails.finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded by isRegistered so unregister is only called for a registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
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
    public void showInfo(String msg) {
        ToastView.showToast(getCurContext(), msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastView.showToast(getCurContext(), msg);
    }

    @Override
    public CcTravelRequestBean getCommitInfo() {
        // The request carries only the login token, read from the base class's sp store.
        CcTravelRequestBean ccTravelRequestBean = new CcTravelRequestBean();
        ccTravelRequestBean.setToken(sp.getStringSharedData("token"));
        return ccTravelRequestBean;
    }

    @Override
    public void toCcTravelShow(String sign, long time) {
        // Each piece is a ready query fragment starting with an ampersand, so they can be appended
        // in order after the fixed client_id parameter. Start coordinates come from the stored
        // user position keys and end coordinates from the stored hotel keys.
        String ext_user_id = "&ext_user_id=" + sp.getStringSharedData("id");
        String sign_ = "&sign=" + sign;
        String timestamp = "&timestamp=" + time;
        String startLng = "&startLg=" + sp.getStringSharedData("PositionY");
        String startLat = "&startLt=" + sp.getStringSharedData("PositionX");
        String endLng = "&endLg=" + sp.getStringSharedData("HotelLt");
        String endLat = "&endLt=" + sp.getStringSharedData("HotelLg");

        // Example: a sign of abc and a time of 12345 put &sign=abc&timestamp=12345 between the
        // user id and the coordinates in the query.
        String url = "https://mobile.caocaokeji.cn/pay-travel/home?client_id=YOUR_CLIENT_ID" + ext_user_id + sign_
                + timestamp + startLng + startLat + endLng + endLat;
        // The full address is passed to WebShowActivity under the url extra.
        startActivity(new Intent(getCurContext(), WebShowActivity.class).putExtra("url", url));
    }

    @Override
    public Activity getCurContext() {
        // Returns this activity, so the presenter and the toasts get an Activity context.
        return this;
    }


}
