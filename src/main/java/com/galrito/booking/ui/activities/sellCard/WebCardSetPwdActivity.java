/*
 * Lets the user set a six-digit payment password after a card purchase, or skip it. On start the
 * activity stores the VIP status and card type. It then builds a dark-headed screen with a masked
 * six-cell input and enables the confirm button only once six characters are entered. On confirm
 * it rechecks the length, hides the keyboard and asks the presenter to submit. The presenter pulls
 * the request back through getInputInfo and reports through showProgress, showInfo, showErrorMsg
 * or showSetPwdInfo; showSetPwdInfo closes the screen.
 */
package com.galrito.booking.ui.activities.sellCard;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.setPayPwdRequestBean;
import com.galrito.booking.contract.SetPayPasswordContract;
import com.galrito.booking.presenter.SetPayPasswordPresenter;
import com.galrito.booking.utils.MD5Utils;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.catcha.CaptchaInputView;

/**
 * 设置支付密码
 */
public class WebCardSetPwdActivity extends SwipeBaseActivity implements SetPayPasswordContract.ISetPayPasswordView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.password_input_view)
    CaptchaInputView passwordInputView;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Created in loadData; the confirm branch of onViewClicked calls it, so a submit relies on
     * loadData having already run.
     */
    private SetPayPasswordPresenter presenter;
    public InputMethodManager inputMethodManager;

    boolean isVipPage = false;

    @Override
    protected void initVariables() {
        // Reads false as the default when the caller did not put the extra.
        isVipPage = getIntent().getBooleanExtra("isVipPage",false);

        // Writes "vipStatus" = "1" and "CardType" = "2" every time the screen starts, before any
        // password is set, so the values are stored even if the user skips setting one.
        sp.putSharedData("vipStatus", "1");
        sp.putSharedData("CardType", "2");
    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setGrayBlackStatusBar(this);
        setContentView(R.layout.activity_web_card_set_pwd);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // inflated layout and the styling calls below dereference those fields.
        ButterKnife.bind(this);
        llTop.setBackgroundColor(this.getResources().getColor(R.color.btn_embellish_black_one));
        ivLeft.setImageResource(R.drawable.icon_back_white);
        tvMiddle.setTextColor(this.getResources().getColor(R.color.background_white));
        tvMiddle.setText("购卡成功");

        initCaptcha();
    }

    @Override
    protected void loadData() {
        presenter = new SetPayPasswordPresenter(this);
    }


    /**
     * 初始化验证码
     */
    private void initCaptcha() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        passwordInputView.setPwdVisible(false);
        passwordInputView.setSmallSixChecks();
        // Updates the confirm state on each edit. After the sixth digit, length 6 >= 6 gives the
        // active background and makes the button clickable. Deleting one digit (length 5) turns it
        // gray and not clickable again.
        passwordInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() >= 6) {
                    btnConfirm.setBackgroundResource(R.drawable.btn_login_submit);
                    btnConfirm.setClickable(true);
                } else {
                    btnConfirm.setBackgroundResource(R.drawable.shape_pay_gray);
                    btnConfirm.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * One handler serves three views: back and the "don't set" link both just finish without
     * saving, while confirm validates and submits.
     */
    @OnClick({R.id.ll_left, R.id.btn_confirm,R.id.tv_no_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
            case R.id.tv_no_set:
                finish();
                break;
            case R.id.btn_confirm:

                // Rechecks even though the button only becomes clickable at length six: exactly
                // six characters are required here, so an empty entry or any other length shows a
                // toast and returns before the presenter is called.
                if (TextUtils.isEmpty(passwordInputView.getText().toString())
                        || passwordInputView.getText().toString().length() != 6) {
                    ToastView.showToast(context, "请填写正确的支付密码！");
                    return;
                }
                // Hides the keyboard before submitting; the isActive guard lives in hideSoftInput.
                hideSoftInput(passwordInputView);
                presenter.SetPayPassword();

                break;
        }
    }


    @Override
    public void showProgress() {
        this.showProgressDialog(null, null);
    }

    /**
     * 隐藏loading对话框
     */
    @Override
    public void hideProgress() {
        this.dismissProgressDialog();
    }

    /**
     * 显示成功信息
     *
     * @param msg 成功信息
     */
    @Override
    public void showInfo(String msg) {
        ToastView.showToast(getCurContext(), msg);

    }

    /**
     * 显示错误信息
     *
     * @param msg 错误信息
     */
    @Override
    public void showErrorMsg(String msg) {
        ToastView.showToast(getCurContext(), msg);
    }

    /**
     * 返回当前context
     *
     * @return 当前context
     */
    @Override
    public Activity getCurContext() {

        return this;
    }

    /**
     * 获取用户输入信息bean
     *
     * @return 用户输入信息bean
     */
    @Override
    public setPayPwdRequestBean getInputInfo() {
        setPayPwdRequestBean request = new setPayPwdRequestBean();
        // The bean carries only a hash, not the raw digits. The constant suffix is appended and
        // the whole string is MD5-hashed, so "123456" becomes MD5("123456PAY_PASSWORD_SALT").
        request.setPassword(MD5Utils.MD5(passwordInputView.getText().toString() + "PAY_PASSWORD_SALT"));
        // Card type is fixed at 2, matching the "CardType" value stored in initVariables.
        request.setCardType(Integer.valueOf("2"));
        return request;
    }

    /**
     * 设置支付密码结果
     */
    @Override
    public void showSetPwdInfo() {
        // Success path: shows a toast, then finishes, so this screen closes once setting succeeds.
        ToastView.showToast(context, "设置成功");
        this.finish();
    }

    /**
     * Hides the keyboard only while the input method is active. It uses inputMethodManager
     * assigned in initCaptcha, so it must not be called before initViews has run.
     */
    public void hideSoftInput(EditText et) {
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
    }


}
