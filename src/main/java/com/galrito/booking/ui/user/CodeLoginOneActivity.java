/*
 * Signs in with a phone number and an SMS code, or, when opened with isForgetOrLogin set to
 * "forget", first checks through the presenter that the account exists. Tapping the captcha timer
 * checks the number and opens PicCodeDialog. A MessageEvent of type 6 then starts the timer's
 * countdown, so the activity is registered on EventBus in initViews and unregistered in onDestroy.
 * The presenter reads form data through getPhone, getLoginInfo and isForget, and answers through
 * showSetPassword, toHome, toSetPassword and showExistPassword.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.application.App;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.CodeLoginRequestBean;
import com.galrito.booking.bean.GetVerifyCodeRequestBean;
import com.galrito.booking.contract.VerifyCodeContract;
import com.galrito.booking.event.MessageEvent;
import com.galrito.booking.presenter.VerifyCodePresenter;
import com.galrito.booking.utils.MyActivityManager;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.TextVerifyTools;
import com.galrito.booking.utils.ToastUtils;
import com.galrito.booking.widget.PicCodeDialog;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.catcha.TimerTextView;
import com.galrito.booking.widget.dialog.EasyDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CodeLoginOneActivity extends SwipeBaseActivity implements VerifyCodeContract.ICodeLoginView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.edt_input_phone)
    EditText edtInputPhone;
    @BindView(R.id.edt_input_code)
    EditText edtInputCode;
    @BindView(R.id.captcha_timer)
    TimerTextView captchaTimer;
    @BindView(R.id.btn_register_or_login)
    Button btnRegisterOrLogin;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_hint_auto)
    TextView tvHintAuto;

    private VerifyCodePresenter presenter;

    private String isForgetOrLogin = "";  //判断是忘记密码还是登录
    /**
     * Optional account link read from the intent; getLoginInfo sends "" when it is null or empty.
     */
    private String unionId = "";

    @Override
    protected void initVariables() {

        // getStringExtra returns null when the extra is absent, which is why unionId can be null.
        unionId = getIntent().getStringExtra("unionId");

        // Both extras are read here, before initViews and loadData use the mode.
        isForgetOrLogin = getIntent().getExtras().get("isForgetOrLogin").toString();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setLoginStatusBar(this);
        setContentView(R.layout.activity_code_login_one);
        ButterKnife.bind(this);
        // Registration comes after binding, so event handlers such as startTimer can reach
        // captchaTimer.
        EventBus.getDefault().register(this);

        //EditTextChange
        EditTextSetting();
    }

    @Override
    protected void loadData() {
        presenter = new VerifyCodePresenter(this);
    }

    @OnClick({R.id.btn_register_or_login, R.id.tv_protocol, R.id.captcha_timer,R.id.tv_privacy, R.id.iv_left,R.id.tv_password_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                startActivity(new Intent(this,ProtocolActivity.class));
                break;
            case R.id.tv_privacy:
                startActivity(new Intent(this,PrivacyActivity.class));
                break;
            case R.id.tv_password_in:
                finish();
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_register_or_login:
                boolean phoneFlag = TextVerifyTools.checkTextEditView("手机号", edtInputPhone, false, "^(1)\\d{10}$");
                if (!phoneFlag) {
                    return;
                }
                if (TextUtils.isEmpty(edtInputCode.getText().toString())) {
                    ToastView.showToast(context,"验证码不能为空！");
                    return;
                }
                if(!checkbox.isChecked()){
                    ToastUtils.showShortToast(App.getContext(), "请先阅读并勾选用户协议和隐私政策！");
                    return;
                }
                // The same button serves both modes. Forget mode asks whether the user exists
                // first, and any other mode logs in directly with the code.
                if(isForgetOrLogin.equals("forget")){
                    presenter.JudgeUserExist();
                }else {
                    presenter.CodeLogin();
                }
                break;
            case R.id.captcha_timer:
                //获取验证码弹窗
                boolean phoneFlag1 = TextVerifyTools.checkTextEditView("手机号", edtInputPhone, false, "^(1)\\d{10}$");
                if (!phoneFlag1) {
                    return;
                }
                // The phone text is passed on as it is, already checked by the pattern above. The
                // countdown itself starts later, from the type-6 event.
                new PicCodeDialog(context).builder(edtInputPhone.getText().toString()).show();
                break;
            default:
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
    public void showErrorMsg(String msg) {
        ToastView.showToast(getCurContext(), msg);
    }

    @Override
    public Context getCurContext() {
        return this;
    }

    @Override
    public GetVerifyCodeRequestBean getPhone() {
        GetVerifyCodeRequestBean codeRequestBean = new GetVerifyCodeRequestBean();

        codeRequestBean.setPhone(edtInputPhone.getText().toString());

        return codeRequestBean;
    }

    @Override
    public CodeLoginRequestBean getLoginInfo() {
        CodeLoginRequestBean loginRequestBean = new CodeLoginRequestBean();
        loginRequestBean.setPhone(edtInputPhone.getText().toString());
        loginRequestBean.setCode(edtInputCode.getText().toString());
        // Every request built here carries the source type "Android".
        loginRequestBean.setSourceType("Android");
        if(TextUtils.isEmpty(unionId)) {
            loginRequestBean.setUnionId("");
        } else {
            loginRequestBean.setUnionId(unionId);
        }

        return loginRequestBean;
    }

    @Override
    public void showSetPassword(String Phone,String Token) {
        // The login entry screen is removed from MyActivityManager and finished first, so leaving
        // this screen does not return to it.
        Activity activity = MyActivityManager.getInstance().popActivity(LoginActivity.class);
        if (activity != null) {
            activity.finish();
        }

        EasyDialog dialog = new EasyDialog(context).builder(true, "提示",
                "是否去设置密码？");
        // The cancel slot holds the accepting label. It opens SetPasswordActivity with the phone,
        // token, mode "login" and the code typed here, then closes this screen.
        dialog.setCancelButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CodeLoginOneActivity.this, SetPasswordActivity.class).putExtra("phone",Phone).putExtra("token",Token).putExtra("isForgetOrLogin",
                        "login").putExtra("code",edtInputCode.getText().toString()));
                finish();
                dialog.dismiss();
            }
        });
        // The confirm slot holds the skip label and just closes this screen, so no password is
        // set.
        dialog.setConfirmButton("跳过", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void toHome() {
        // LoginActivity is finished first, then App.lifecycleCallback.destroyActivitys runs, and
        // this screen is closed last.
        Activity activity = MyActivityManager.getInstance().popActivity(LoginActivity.class);
        if (activity != null) {
            activity.finish();
        }
        App.lifecycleCallback.destroyActivitys();

        finish();
    }

    @Override
    public void toSetPassword() {
        // Acts only in forget mode. In any other mode the call does nothing.
        if(isForgetOrLogin.equals("forget")){
            startActivity(new Intent(this,ForgetPasswordActivity.class).putExtra("phone",edtInputPhone.getText().toString()).putExtra("code",edtInputCode.getText().toString()));
        }
    }

    @Override
    public Boolean isForget() {
        // True only when the mode string equals "forget"; "login" or any other value gives false.
        if(isForgetOrLogin.equals("forget")){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void showExistPassword() {
        // Confirming calls presenter.CodeLogin with the same getLoginInfo fields, even in forget
        // mode. Cancelling only closes the dialog.
        EasyDialog dialog = new EasyDialog(context).builder(true, "提示",
                "您未注册星帆账号是否需要注册即登录该账号");
        dialog.setCancelButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.CodeLogin();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void EditTextSetting(){
        // Only the code field is watched; the phone field has no listener here.
        edtInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty code field disables
                // the button. Otherwise the button is enabled only if the phone field is non-empty
                // at that moment. Later edits to the phone field do not update it.
                if (s.length() == 0) {
                    btnRegisterOrLogin.setEnabled(false);
                } else {
                    if(!TextUtils.isEmpty(edtInputPhone.getText().toString())) {
                        btnRegisterOrLogin.setEnabled(true);
                    } else {
                        btnRegisterOrLogin.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Any other event type is ignored. ThreadMode.MAIN delivers the event on the main thread,
        // so startTimer can touch the view directly.
        if (event.getType() == 6) {
            startTimer();
        }
    }

    public void startTimer() {
        // Nothing starts when context or captchaTimer is null.
        if (context != null && captchaTimer != null) {
            captchaTimer.startTimer(new TimerTextView.TimerListener() {
                @Override
                public void onFinish() {
                    // When the countdown ends, the timer shows the resend text from the string
                    // resources.
                    captchaTimer.setText(getResources().getString(R.string.captcha_resent));
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The check lets onDestroy run even if registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void getBundleExtras() {

    }
}
