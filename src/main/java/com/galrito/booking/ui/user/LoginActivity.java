/*
 * Runs password login. Clicks on the header, the login button and two links go to one switch.
 * Login first checks the phone field against a pattern and the password for emptiness, then hands
 * off to LoginPresenter, which is created in loadData and calls back through the ILoginView
 * methods for progress, messages and navigation. The code-login and forgot-password screens are
 * opened with an "isForgetOrLogin" extra of "login" or "forget".
 */
package com.galrito.booking.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.application.App;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.LoginRequestBean;
import com.galrito.booking.contract.LoginContract;
import com.galrito.booking.presenter.LoginPresenter;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.TextVerifyTools;
import com.galrito.booking.widget.PasswordToggleEditText;
import com.galrito.booking.widget.ToastView;

/**
 * Password login, with links to the SMS-code login and to the forgot-password flow.
 */
public class LoginActivity extends SwipeBaseActivity implements LoginContract.ILoginView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.edt_input_phone)
    EditText edtInputPhone;
    @BindView(R.id.edt_input_password)
    PasswordToggleEditText edtInputPassword;

    /**
     * Created in loadData, so a tap on login before then would find it null.
     */
    private LoginPresenter presenter;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void loadData() {
        presenter = new LoginPresenter(this);
    }

    @OnClick({R.id.ll_left, R.id.btn_login, R.id.tv_code_login, R.id.tv_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_login:
                // The pattern takes exactly 11 digits that start with 1: "1" followed by ten
                // digits passes, while ten digits or a leading 2 fail. When the check returns
                // false, the click stops here.
                if (!TextVerifyTools.checkTextEditView("手机号", edtInputPhone, false, "^(1)\\d{10}$")) {
                    return;
                }
                // Only emptiness is checked here; length and character rules are not applied at
                // login.
                if (TextUtils.isEmpty(edtInputPassword.getText().toString())) {
                    ToastView.showToast(App.getContext(), "密码不能为空！");
                    return;
                }
                presenter.Login();
                break;
            case R.id.tv_code_login:
                toCodeLogin();
                break;
            case R.id.tv_forget_password:
                // CodeForgetOneActivity reads "forget" to run its reset flow. The same screen pair
                // serves code login with "login".
                startActivity(new Intent(this, CodeForgetOneActivity.class).putExtra("isForgetOrLogin", "forget"));
                break;
        }
    }

    @Override
    public Context getCurContext() {
        return this;
    }

    @Override
    public void toHome() {
        // A finished login simply closes this screen, returning to what lies below.
        finish();
    }

    @Override
    public void toCodeLogin() {
        startActivity(new Intent(this, CodeLoginOneActivity.class).putExtra("isForgetOrLogin", "login"));
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastView.showToast(getCurContext(), errorMsg);
    }

    @Override
    public void showInfo(String showInfo) {
        ToastView.showToast(getCurContext(), showInfo);
    }

    @Override
    public void showProgress() {
        // Passes nulls for the dialog's title and message.
        showProgressDialog(null, null);
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public LoginRequestBean getLoginInfo() {
        // Built fresh from the current field text on each call; the source type is always
        // "Android".
        LoginRequestBean bean = new LoginRequestBean();
        bean.setPhone(edtInputPhone.getText().toString());
        bean.setPassword(edtInputPassword.getText().toString());
        bean.setSourceType("Android");
        return bean;
    }
}
