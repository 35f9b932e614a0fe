/*
 * Second step of phone-code login: shows the number, starts a resend countdown, and sends the code
 * to CodeLoginPresenter once four characters are entered. Whether the presenter logs in or only
 * verifies depends on the intent extras "isForgetOrLogin" and "old". The presenter reads its
 * request data back through getLoginInfo and getPhone, and asks which flow applies through isLogin
 * and isForget. It moves on through toHome, toSetPassword or showSetPassword. The text watcher and
 * the resend click both call presenter, which only loadData assigns.
 */
package com.galrito.booking.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.CodeLoginRequestBean;
import com.galrito.booking.bean.GetVerifyCodeRequestBean;
import com.galrito.booking.contract.CodeLoginContract;
import com.galrito.booking.presenter.CodeLoginPresenter;
import com.galrito.booking.utils.MyActivityManager;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.catcha.CaptchaInputView;
import com.galrito.booking.widget.catcha.TimerTextView;
import com.galrito.booking.widget.dialog.EasyDialog;

public class CodeLoginTwoActivity extends SwipeBaseActivity implements CodeLoginContract.ICodeLoginView {

    /**
     * Filled from the "num" extra in getBundleExtras. It is sent in every request and passed to
     * the password screens.
     */
    private String number = "";//电话号码

    @BindView(R.id.iv_left)
    ImageView ivLeft;//回退键
    @BindView(R.id.tv_captcha_hint)
    TextView tvCaptchaHint;//标题
    @BindView(R.id.captcha_timer)
    TimerTextView captchaTimer;//重新获取按钮
    @BindView(R.id.captcha_input_view)
    CaptchaInputView captchaInputView;//验证码输入框
    /**
     * Only the exact, case-sensitive value "login" counts as the login flow. isLogin and the
     * captcha routing both compare against it.
     */
    private String isForgetOrLogin = "";//判断是忘记密码还是登录
    /**
     * Read from the boolean extra "old", which defaults to false. It is true only when this screen
     * was opened from the forgot-password path.
     */
    private Boolean isForget = false;//判断是否是忘记密码跳转，如果是则直接进入验证
    private CodeLoginPresenter presenter;//logic
    /**
     * Read again from the same "num" extra, but used only for the hint text shown above the input.
     */
    private String mPhoneNumber;
    /**
     * Assigned by setCaptchaText and copied into the input once, in initCaptcha. A later call does
     * not change the text already on screen.
     */
    private String mInputText;
    /**
     * Is null when the "unionId" extra is absent. getLoginInfo sends "" in that case.
     */
    private String unionId = "";

    public InputMethodManager mInputMethodManager;

    @Override
    protected void initVariables() {

        unionId = getIntent().getStringExtra("unionId");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_code_login_two);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        initCaptcha();

    }

    @Override
    protected void getBundleExtras() {
        // Both keys must be present: get(...) returns null for a missing key, and toString() on it
        // throws NullPointerException.
        number = this.getIntent().getExtras().get("num").toString();
        isForgetOrLogin = this.getIntent().getExtras().get("isForgetOrLogin").toString();
        isForget = this.getIntent().getBooleanExtra("old", false);
    }

    @Override
    protected void loadData() {
        presenter = new CodeLoginPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * ll_left closes the screen. tv_captcha_hint is registered but has no case, so its clicks fall
     * through with no effect.
     */
    @OnClick({R.id.ll_left, R.id.tv_captcha_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                this.finish();
                break;
        }
    }

    private void initCaptcha() {

        mPhoneNumber = getIntent().getStringExtra("num");

        // Cached for showSoftInput and hideSoftInput, which assume initCaptcha has already run.
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        captchaInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. With "12" it returns early; when the fourth character
                // arrives, the length reaches 4 and a request is sent. Each later edit of four or
                // more characters sends another one.
                if (s.toString().length() < 4) {
                    return;
                }
                //登录或者设置跳转过来的进行登录

                if(isForgetOrLogin.equals("login") || !isForget) {
                    presenter.CodeLogin();
                }else {
                    presenter.verifyCode();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // The cursor is hidden and focus is requested so typed digits go straight into the captcha
        // boxes.
        captchaInputView.setCursorVisible(false);
        captchaInputView.setFocusable(true);
        captchaInputView.setFocusableInTouchMode(true);
        captchaInputView.requestFocus();
        captchaInputView.setText(mInputText);

        String base = getResources().getString(R.string.login_get_captcha_hint);

        // Hint string, then a line break, then the fixed "+86" prefix, two spaces and the number
        // from the intent.
        tvCaptchaHint.setText(base + "\n" + "+86" + "  " + mPhoneNumber);

        captchaInputView.setPwdVisible(true);

        // The countdown starts as soon as the screen is built. The presenter can restart it
        // through StartTimer.
        startTimer();

        captchaTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resending goes straight to the presenter, which reads the number through
                // getPhone. This listener replaces any click listener set on captchaTimer earlier.
                presenter.getVerifyCode();
            }
        });

    }

    public void startTimer() {
        // context comes from the base class. The method returns silently if context is null or the
        // timer view is not bound yet.
        if (context == null || captchaTimer == null) {
            return;
        }
         //重新发送验证码
        captchaTimer.setBackgroundDrawable(null);
        // The background is cleared while counting and restored in onFinish, together with the
        // resend label.
        captchaTimer.startTimer(new TimerTextView.TimerListener() {
            @Override
            public void onFinish() {
                captchaTimer.setBackgroundResource(R.drawable.bg_captcha_input);
                captchaTimer.setText(getResources().getString(R.string.captcha_resent));

            }
        });
    }

    public void setCaptchaText(String text) {
        mInputText = text;
    }


    /**
     * Disables and unfocuses the captcha input, records the state in mIsLock and hides the
     * keyboard. unLock reverses each step and shows the keyboard again.
     */
    private void lock() {
        captchaInputView.setFocusable(false);
        captchaInputView.setFocusableInTouchMode(false);
        captchaInputView.setEnabled(false);
        mIsLock = true;

        hideSoftInput(captchaInputView);

    }

    private void unLock() {
        captchaInputView.setFocusable(true);
        captchaInputView.setFocusableInTouchMode(true);
        captchaInputView.setEnabled(true);
        captchaInputView.requestFocus();
        mIsLock = false;

        showSoftInput();

    }

    private boolean mIsLock = false;

    private boolean isLock() {
        return mIsLock;
    }

    public void showSoftInput() {
        if (mInputMethodManager.isActive()) {
            // toggleSoftInput switches the keyboard state. It shows the keyboard when hidden, but
            // hides it if it is already visible.
            mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void hideSoftInput(EditText editText) {
        if (mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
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
        ToastView.showToast(getCurContext(),msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastView.showToast(getCurContext(),msg);
    }


    @Override
    public void toHome() {

        //关闭登录相关页面

        Activity loginActivity = MyActivityManager.getInstance().popActivity(LoginActivity.class);
        // popActivity can return null when that screen is not tracked, hence the checks. Finishing
        // both earlier login screens keeps Back from returning into the login flow.
        Activity codelog1Activity = MyActivityManager.getInstance().popActivity(CodeLoginOneActivity.class);
        if(loginActivity != null){
            loginActivity.finish();
        }

        if(codelog1Activity != null) {
            codelog1Activity.finish();
        }

        this.finish();

    }



    @Override
    public void toSetPassword() {
        //进行设置密码

        if(isForget) {

                startActivity(new Intent(getCurContext(),ForgetPasswordActivity.class)
                            .putExtra("phone",number)
                            .putExtra("code",captchaInputView.getText().toString()));



        }else {

            startActivity(new Intent(getCurContext(),SetPasswordActivity.class)
                    .putExtra("phone",number)
                    .putExtra("isForgetOrLogin","forget")
                    .putExtra("code",captchaInputView.getText().toString()));



        }
    }

    @Override
    public Boolean isLogin() {
        if(isForgetOrLogin.equals("login")){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public Boolean isForget() {
        return isForget;
    }

    @Override
    public void showSetPassword(String Phone,String Token) {

        Activity loginActivity = MyActivityManager.getInstance().popActivity(LoginActivity.class);
        Activity codelog1Activity = MyActivityManager.getInstance().popActivity(CodeLoginOneActivity.class);
        if(loginActivity != null){
            loginActivity.finish();
        }

        if(codelog1Activity != null) {
            codelog1Activity.finish();
        }

        // Shown after login with no password set. The earlier login screens are finished first, so
        // only this screen is left to close.
        final EasyDialog dialog = new EasyDialog(context).builder(true, "提示", "是否去设置密码？");
        // The "是" button occupies the cancel slot and opens SetPasswordActivity with the phone,
        // token and "login" marker. "跳过" in the confirm slot only closes this screen.
        dialog.setCancelButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getCurContext(),SetPasswordActivity.class)
                        .putExtra("phone",Phone)
                        .putExtra("token",Token)
                        .putExtra("isForgetOrLogin","login")
                        .putExtra("code",captchaInputView.getText().toString()));
                // Finishes the activity before dismissing the dialog it owns.
                CodeLoginTwoActivity.this.finish();

                dialog.dismiss();
            }
        });

        dialog.setConfirmButton("跳过", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CodeLoginTwoActivity.this.finish();
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    public CodeLoginRequestBean getLoginInfo() {
        CodeLoginRequestBean data = new CodeLoginRequestBean();

        data.setPhone(number);
        data.setCode(captchaInputView.getText().toString());
        data.setSourceType("Android");

        // TextUtils.isEmpty is true for both null and "", so a missing unionId extra is sent as
        // "".
        if (TextUtils.isEmpty(unionId)){
            data.setUnionId("");
        }else {
            data.setUnionId(unionId);
        }

        return data;
    }

    @Override
    public GetVerifyCodeRequestBean getPhone() {
        GetVerifyCodeRequestBean data = new GetVerifyCodeRequestBean();
        data.setPhone(number);
        return data;
    }

    @Override
    public void StartTimer() {

        startTimer();
    }


    @Override
    public Context getCurContext() {
        return this;
    }


}
