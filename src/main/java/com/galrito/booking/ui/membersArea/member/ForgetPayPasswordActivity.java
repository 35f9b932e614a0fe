/*
 * Lets a member reset a card's payment password using a phone verification code. initViews reads
 * the phone number from shared preferences into tvPhoneNum, and both request builders read it back
 * from that view, so the number shown is the number sent. onViewClicked validates each tap before
 * passing it to the presenter created in loadData. getPhone and getCommitInfo build the request
 * beans from the screen, and getCode and showSuccess react to results by starting the resend
 * countdown or by closing this page together with ChangePayPasswordActivity.
 */
package com.galrito.booking.ui.membersArea.member;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.ForgetCardPasswordRequestBean;
import com.galrito.booking.bean.GetVerifyCodeRequestBean;
import com.galrito.booking.contract.ForgetPayPasswordContract;
import com.galrito.booking.presenter.ForgetPayPasswordPresenter;
import com.galrito.booking.utils.MD5Utils;
import com.galrito.booking.utils.MyActivityManager;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.PasswordToggleEditText;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.catcha.TimerTextView;

/**
 * 忘记支付密码页面
 */
public class ForgetPayPasswordActivity extends SwipeBaseActivity implements ForgetPayPasswordContract.IForgetPayPasswordView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.edt_auth_code)
    EditText edtAuthCode;
    @BindView(R.id.captcha_timer)
    TimerTextView captchaTimer;
    @BindView(R.id.edt_password_new_again)
    PasswordToggleEditText edtPasswordNewAgain;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    /**
     * Card type sent with the reset request. It comes from the launching intent's "CardType" extra
     * and falls back to 1 when the extra is absent.
     */
    private int CardType = 1;
    private ForgetPayPasswordContract.IForgetPayPasswordPresenter presenter;

    @Override
    protected void initVariables() {
        CardType = getIntent().getIntExtra("CardType", 1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_forget_pay_password);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        tvMiddle.setText("忘记支付密码");
        tvPhoneNum.setText(sp.getStringSharedData("phone"));

    }

    @Override
    protected void loadData() {
        // The presenter is created only here, so the click handlers that call it need loadData to
        // have run first.
        presenter = new ForgetPayPasswordPresenter(this);
    }

    @Override
    protected void getBundleExtras() {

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
        ToastView.showToast(getCurContext(), info);
    }

    @Override
    public void showErrorMsg(String errMsg) {
        ToastView.showToast(getCurContext(), errMsg);
    }

    @Override
    public Activity getCurContext() {
        return this;
    }

    @Override
    public ForgetCardPasswordRequestBean getCommitInfo() {
        ForgetCardPasswordRequestBean commitInfo = new ForgetCardPasswordRequestBean();
        commitInfo.setPhone(tvPhoneNum.getText().toString()); //请求参数 手机号
        commitInfo.setCode(edtAuthCode.getText().toString()); //请求参数 验证码
        // The password is never sent as typed: a fixed suffix is appended and the result is passed
        // through MD5Utils.MD5, so the request carries only that digest.
        commitInfo.setPayPassword(MD5Utils.MD5(edtPasswordNewAgain.getText().toString() + "PAY_PASSWORD_SALT")); //请求参数 支付密码
        commitInfo.setCardType(CardType);
        return commitInfo;
    }

    @Override
    public GetVerifyCodeRequestBean getPhone() {
        GetVerifyCodeRequestBean getVerifyCodeRequestBean = new GetVerifyCodeRequestBean();
        // Reads the same displayed number as getCommitInfo, so the code request and the reset both
        // refer to one phone number.
        getVerifyCodeRequestBean.setPhone(tvPhoneNum.getText().toString());
        return getVerifyCodeRequestBean;
    }

    /**
     * 获取验证码成功
     */
    @Override
    public void getCode() {
        // The countdown starts only on this success path, not on the tap, so a failed code request
        // leaves the timer idle and tappable.
        startTimer();
    }

    /**
     * 修改密码成功
     */
    @Override
    public void showSuccess() {
        //关闭修改支付密码页面后返回上一页
        Activity activity = MyActivityManager.getInstance().popActivity(ChangePayPasswordActivity.class);
        // A null result means no such page was found, and then only this page closes. Otherwise
        // both close, so the user lands on the page that came before the change-password screen.
        if (activity != null) {
            activity.finish();
        }
        finish();
    }

    @OnClick({R.id.ll_left, R.id.tv_reset_password, R.id.captcha_timer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_reset_password://提交修改
                // Checks run in order and the first failure shows a toast and returns, so an empty
                // code is reported before a wrong password length.
                if (TextUtils.isEmpty(edtAuthCode.getText().toString())) {
                    showInfo("验证码不能为空");
                    return;
                }
                // Requires exactly six characters. A five- or seven-character entry stops here and
                // no request is made.
                if (edtPasswordNewAgain.getText().toString().length() != 6) {
                    showInfo("请输入6位数字支付密码");
                    return;
                }
                presenter.ForgetPayPassword();
                break;
            case R.id.captcha_timer://获取验证码
                // With no stored phone number there is nowhere to send a code, so the request is
                // skipped.
                if (TextUtils.isEmpty(tvPhoneNum.getText().toString())) {
                    showInfo("手机号密码获取失败");
                    return;
                }
                presenter.VerifyCode();
                break;
        }
    }

    public void startTimer() {
        // captchaTimer is nulled when the bindings are cleared, so a success callback that arrives
        // after the page is gone returns here instead of touching a released view.
        if (context == null || captchaTimer == null)
            return;
        captchaTimer.startTimer(new TimerTextView.TimerListener() {
            @Override
            public void onFinish() {
                // When the countdown ends, the label switches to the resend text so the user can
                // tap again.
                captchaTimer.setText(getResources().getString(R.string.captcha_resent));
            }
        });
    }
}
