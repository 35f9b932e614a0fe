/*
 * Shows an order's total, its room summary and the chosen wallet's balance, then sends the user to
 * recharge, to set a payment password, or to pay with a password typed into a dialog. Each
 * onResume starts a chain of presenter callbacks. showDetail stores the total and asks for card
 * info. showVipInfo stores the balance and asks whether a password is set, but only when the
 * balance covers the total. showVipPwdState then sets the pay button from that answer. The click
 * handler re-checks the stored total, balance and password flag in that order, and after
 * paySuccess the listed booking-flow activities are finished and the success screen opens.
 */
package com.galrito.booking.ui.membersArea.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.CardInfoResponseBean;
import com.galrito.booking.bean.CheckVipPwdRequestBean;
import com.galrito.booking.bean.OrderPayInfoRequestBean;
import com.galrito.booking.bean.VipOrderDetailRequestBean;
import com.galrito.booking.bean.VipOrderDetailResponseBean;
import com.galrito.booking.bean.VipStatusRequestBean;
import com.galrito.booking.contract.PayConfirmOrderContract;
import com.galrito.booking.presenter.PayConfirmOrderPresenter;
import com.galrito.booking.ui.home.CalendarActivity;
import com.galrito.booking.ui.home.OpenVipCityActivity;
import com.galrito.booking.ui.membersArea.member.ForgetPayPasswordActivity;
import com.galrito.booking.ui.membersArea.member.NewVipActivity;
import com.galrito.booking.ui.membersArea.member.SetPayPasswordActivity;
import com.galrito.booking.ui.membersArea.member.WalletRechargeActivity;
import com.galrito.booking.ui.order.PaySuccessActivity;
import com.galrito.booking.utils.MD5Utils;
import com.galrito.booking.utils.MoneyUtil;
import com.galrito.booking.utils.MyActivityManager;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.payment.PayPassDialog;
import com.galrito.booking.widget.payment.PayPassView;

public class PayConfirmOrderActivity extends SwipeBaseActivity implements PayConfirmOrderContract.IPayConfirmOrderView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_room_info)
    TextView tvRoomInfo;
    @BindView(R.id.tv_room_num)
    TextView tvRoomNum;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    private PayConfirmOrderContract.IPayConfirmOrderPresenter presenter;

    private String OrderNo;
    /**
     * Integer amounts from the server, formatted for display by MoneyUtil.getYuan. Both stay 0
     * until showDetail and showVipInfo fill them, so a click before then compares 0 with 0 and
     * moves on to the password check.
     */
    private int totalPrice = 0;
    private int balancePrice = 0;
    /**
     * Selects which wallet is shown and charged: 1 and 2 pick the two labels in initViews. The
     * value is also sent with the card-info, password-check, recharge and forgot-password
     * requests, and this initial 1 is always overwritten in initVariables.
     */
    private int CardType = 1;
    // true while the server reports that no payment password has been set yet
    private boolean haveVipPwd = true;

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {
        OrderNo = getIntent().getStringExtra("OrderNo");
        // A missing extra gives 0, which falls back to the CardType string saved in shared
        // preferences. If that is empty too, CardType stays 0 and initViews leaves the pay-type
        // label as laid out. A non-numeric saved value makes parseInt throw.
        CardType = getIntent().getIntExtra("CardType", 0);
        if (CardType == 0 && !sp.getStringSharedData("CardType").equals("")) {
            CardType = Integer.parseInt(sp.getStringSharedData("CardType"));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_pay_confirm_order);
        ButterKnife.bind(this);

        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        tvMiddle.setText("支付订单");
        switch (CardType) {
            case 1:
                tvPayType.setText("尊享钱包余额");
                break;
            case 2:
                tvPayType.setText("优享钱包余额");
                break;
        }
    }

    @Override
    protected void loadData() {
        // The presenter is created only here and onResume uses it, so loadData must have run
        // before the first onResume.
        presenter = new PayConfirmOrderPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the balance and the password state when the user
        // comes back from WalletRechargeActivity or SetPayPasswordActivity.
        presenter.getPayConfirmOrder();
    }

    @OnClick({R.id.ll_left, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_pay:
                // Same test as in showVipInfo. With a total of 12000 and a balance of 10000 the
                // user is sent to recharge, with isOrder set, while equal amounts go on to
                // payment.
                if (totalPrice > balancePrice) {
                    startActivity(new Intent(this, WalletRechargeActivity.class).putExtra("CardType", CardType).putExtra("isOrder", true));
                    return;
                }
                // Until showVipPwdState has answered, haveVipPwd still holds its initial true, so
                // this branch also runs in that window.
                if (haveVipPwd) {
                    startActivity(new Intent(context, SetPayPasswordActivity.class));
                    return;
                }
                PayPassDialog dialog = new PayPassDialog(this);
                dialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
                    @Override
                    public void onPassFinish(String s) {
                        // The typed password is joined with a fixed suffix and MD5-hashed before
                        // it goes to the presenter. getPayInfo puts a hash passed to it into the
                        // pay request.
                        presenter.PayOrder(MD5Utils.MD5(s + "PAY_PASSWORD_SALT"));
                        dialog.dismiss();
                    }

                    @Override
                    public void onPayClose() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPayForget() {
                        dialog.dismiss();
                        // Forgot-password opens the reset screen for the same CardType after
                        // closing the dialog.
                        startActivity(new Intent(context, ForgetPayPasswordActivity.class).putExtra("CardType", CardType));
                    }
                });
                break;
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
    public Activity getCurContext() {
        return this;
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastView.showToast(getCurContext(), errorMsg);
    }

    @Override
    public void showDetail(VipOrderDetailResponseBean responseBean) {
        // The total is stored before card info is requested, because showVipInfo compares the
        // balance against it.
        totalPrice = responseBean.getBody().getOrderHead().getSnapshotTotalFee();
        tvTotalPrice.setText(MoneyUtil.getYuan(totalPrice));
        tvRoomInfo.setText(responseBean.getBody().getOrderHead().getSnapshotRoomName());
        // For 2 rooms and 3 nights this shows "2间   3晚".
        tvRoomNum.setText(responseBean.getBody().getOrderHead().getRoomCount() + "间" + "   " + responseBean.getBody().getOrderHead().getDays() + "晚");
        presenter.getVipInfo();
    }

    @Override
    public VipOrderDetailRequestBean getRequestInfo() {
        VipOrderDetailRequestBean bean = new VipOrderDetailRequestBean();
        bean.setOrderNo(OrderNo);
        return bean;
    }

    @Override
    public void showVipInfo(CardInfoResponseBean responseBean) {
        balancePrice = responseBean.getBody().getTotalRemainAmount();
        tvBalance.setText(MoneyUtil.getYuan(balancePrice));
        // Only a balance that covers the total leads to the password check. A shortfall shows the
        // recharge button instead and leaves haveVipPwd as it was.
        if (responseBean.getBody().getTotalRemainAmount() < totalPrice) {
            tvPay.setText("立即充值");
            tvPay.setBackground(getResources().getDrawable(R.drawable.shape_pay_orange));
            tvPay.setVisibility(View.VISIBLE);
        } else {
            presenter.checkVipPwd();
        }
    }

    @Override
    public OrderPayInfoRequestBean getPayInfo(String md5str) {
        OrderPayInfoRequestBean bean = new OrderPayInfoRequestBean();
        bean.setOrderNo(OrderNo);
        // The pay type is fixed at "6" for every request built here.
        bean.setPayTypeInt("6");
        bean.setPayPassword(md5str);
        return bean;
    }

    @Override
    public void paySuccess() {
        delayed();
    }

    @Override
    public VipStatusRequestBean getCardType() {
        VipStatusRequestBean bean = new VipStatusRequestBean();
        bean.setCardType(CardType);
        // The card-info request carries the login token read from shared preferences along with
        // CardType.
        bean.setToken(sp.getStringSharedData("token"));
        return bean;
    }

    @Override
    public CheckVipPwdRequestBean getVipCardType() {
        CheckVipPwdRequestBean bean = new CheckVipPwdRequestBean();
        bean.setCardType(CardType);
        return bean;
    }

    @Override
    public void showVipPwdState(boolean real) {
        // real is true when no password is set, matching haveVipPwd. The button text and
        // background follow it here, and the click handler reads the same flag.
        haveVipPwd = real;
        if (haveVipPwd) {
            tvPay.setText("尚未设置支付密码，去设置");
            tvPay.setBackground(getResources().getDrawable(R.drawable.shape_pay_orange));
        } else {
            tvPay.setText("立即支付");
            tvPay.setBackground(getResources().getDrawable(R.drawable.shape_black));
        }
        tvPay.setVisibility(View.VISIBLE);
    }

    private void delayed() {
        // On devices whose Build.MANUFACTURER is exactly "OPPO", the toast and the screen closing
        // run 500 ms later through a Handler; on other devices they run at once.
        if (Build.MANUFACTURER.equals("OPPO")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastView.showToast(context, "支付完成");
                    closeOtherActivity();
                }
            }, 500);
        } else {
            ToastView.showToast(context, "支付完成");
            closeOtherActivity();
        }
    }

    private void closeOtherActivity() {
        // Every listed activity is first taken out of MyActivityManager and only finished
        // afterwards. A null return means none of that type is held, so it is skipped.
        Activity searchFilterActivity = MyActivityManager.getInstance().popActivity(HotelFiltersActivity.class);
        Activity searchActivity = MyActivityManager.getInstance().popActivity(SearchHotelActivity.class);
        Activity searchHotelDetailsActivity = MyActivityManager.getInstance().popActivity(SearchHotelDetailsActivity.class);
        Activity confirmOrderActivity = MyActivityManager.getInstance().popActivity(SearchConfirmOrderActivity.class);
        Activity vipActivity = MyActivityManager.getInstance().popActivity(NewVipActivity.class);
        Activity calendarActivity = MyActivityManager.getInstance().popActivity(CalendarActivity.class);
        Activity openCityActivity = MyActivityManager.getInstance().popActivity(OpenVipCityActivity.class);
        if (searchFilterActivity != null)
            searchFilterActivity.finish();
        if (searchActivity != null)
            searchActivity.finish();
        if (searchHotelDetailsActivity != null)
            searchHotelDetailsActivity.finish();
        if (confirmOrderActivity != null)
            confirmOrderActivity.finish();
        if (vipActivity != null)
            vipActivity.finish();
        if (calendarActivity != null)
            calendarActivity.finish();
        if (openCityActivity != null)
            openCityActivity.finish();
        // The success screen is started before this activity finishes, so back does not lead to
        // the paid order.
        startActivity(new Intent(context, PaySuccessActivity.class));
        finish();
    }
}
