/*
 * Second step of binding a member card. The user enters a six-digit payment password twice, and
 * BindCardTwoPresenter is handed a request built from the card number and card password passed in
 * from step one, plus a hash of the new payment password. The presenter calls back into the view
 * methods for progress, messages and Success. Success marks the member as VIP, posts a LoginEvent,
 * closes step one if it is still open and opens the success screen. CardType flows from the intent
 * into the banner image, the request and the next screen.
 */
package com.galrito.booking.ui.membersArea.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.BindCardInfoRequestBean;
import com.galrito.booking.contract.BindCardTwoContract;
import com.galrito.booking.event.LoginEvent;
import com.galrito.booking.presenter.BindCardTwoPresenter;
import com.galrito.booking.utils.MD5Utils;
import com.galrito.booking.utils.MyActivityManager;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.BounceScrollView;
import com.galrito.booking.widget.PasswordToggleEditText;
import com.galrito.booking.widget.ToastView;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑卡第二步
 */
public class BindingCardTwoActivity extends SwipeBaseActivity implements BindCardTwoContract.IBindCardTwoView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.edt_password_one)
    PasswordToggleEditText edtPasswordOne;
    @BindView(R.id.edt_password_again)
    PasswordToggleEditText edtPasswordAgain;
    @BindView(R.id.scrollView)
    BounceScrollView scrollView;
    @BindView(R.id.img_vip_binding_pic)
    ImageView imgVipBindingPic;
    private BindCardTwoContract.IBindCardTwoPresenter presenter;

    /**
     * initVariables replaces these defaults. getStringExtra returns null when an extra is missing,
     * so these can be null by the time getCardInfo reads them.
     */
    private String cardNum = "";
    private String cardPassword = "";
    private int CardType = 1;

    @Override
    protected void initVariables() {
        cardNum = getIntent().getStringExtra("cardNum");
        cardPassword = getIntent().getStringExtra("cardPassword");
        CardType = getIntent().getIntExtra("CardType", 1);
    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_binding_two);
        ButterKnife.bind(this);

        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        tvMiddle.setText("设置支付密码");

        scrollView.smoothScrollTo(0, 0);

        // Relies on initVariables having set CardType already. A value of 1 picks one banner, and
        // any other value picks the other.
        if (CardType == 1) {
            imgVipBindingPic.setImageResource(R.drawable.bg_enjoy_vip_binding_one);
        } else {
            imgVipBindingPic.setImageResource(R.drawable.bg_vip_binding_one);
        }
    }

    @Override
    protected void loadData() {
        // presenter is first assigned here, and the tv_binding branch calls it, so a bind click
        // must come after loadData.
        presenter = new BindCardTwoPresenter(this);
    }

    @OnClick({R.id.ll_left, R.id.tv_binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_binding:
                // Only the length is checked. For example, "12345" in either field stops here with
                // the six-digit message.
                if (edtPasswordOne.getText().length() != 6 || edtPasswordAgain.getText().length() != 6) {
                    ToastView.showToast(context, "请输入6位数字支付密码");
                    return;
                }
                // Example: "123456" and "123465" both pass the length check but fail here, so
                // nothing is sent.
                if (!edtPasswordOne.getText().toString().equals(edtPasswordAgain.getText().toString())) {
                    ToastView.showToast(context, "两次密码不一致，请重新输入！");
                    return;
                }

                presenter.bindCardInfo();
                break;
        }
    }

    @Override
    public void showProgress() {
        showProgressDialog(null,null);
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showInfo(String msg) {
        ToastView.showToast(this.getCurContext(),msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastView.showToast(this.getCurContext(), msg);
    }

    @Override
    public BindCardInfoRequestBean getCardInfo(){
        BindCardInfoRequestBean requestBean = new BindCardInfoRequestBean();
        requestBean.setCardType(CardType);
        requestBean.setCardNo(cardNum);
        requestBean.setPassword(cardPassword);
        // Either field could be hashed, because onViewClicked has already required the two to be
        // equal. The suffix is appended before MD5, the same way ChangePayPasswordActivity hashes
        // its values, so one password gives the same hash on both screens.
        requestBean.setPayPassword(MD5Utils.MD5(edtPasswordAgain.getText().toString()+"PAY_PASSWORD_SALT"));
        return requestBean;
    }

    @Override
    public void Success(){
        // Stores the VIP flag locally and posts LoginEvent to any EventBus subscribers.
        sp.putSharedData("vipStatus", "1");
        EventBus.getDefault().post(new LoginEvent());
        // Takes BindingCardOneActivity off the app's activity stack and finishes it, so Back from
        // the success screen does not land on step one. Null means it was already gone.
        Activity activity = MyActivityManager.getInstance().popActivity(BindingCardOneActivity.class);
        if (activity != null) {
            activity.finish();
        }

        startActivity(new Intent(context, BindingCardSuccessActivity.class).putExtra("CardType", CardType));
        finish();
    }

    @Override
    public Activity getCurContext() {
        return this;
    }
}
