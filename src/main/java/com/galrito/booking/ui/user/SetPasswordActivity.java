/*
 * Lets the user choose a login password after a code step. initVariables reads phone, token, code
 * and isForgetOrLogin from the intent. Confirm checks the first field and compares it with the
 * second. isForgetOrLogin then picks one of two SetPasswordPresenter calls, which read the form
 * through getCommitMessage. On success, toLogin closes the code screens below, while toHome just
 * closes this screen after storing a value.
 */
package com.galrito.booking.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.application.App;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.SetPasswordRequestBean;
import com.galrito.booking.contract.SetPasswordContract;
import com.galrito.booking.presenter.SetPasswordPresenter;
import com.galrito.booking.utils.MyActivityManager;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.TextVerifyTools;
import com.galrito.booking.widget.PasswordToggleEditText;
import com.galrito.booking.widget.ToastView;

/**
 * Sets the login password after a code login ("login": phone, token, code) or a forget check
 * ("forget": phone, code). Same form and rules as ForgetPasswordActivity.
 */
public class SetPasswordActivity extends SwipeBaseActivity implements SetPasswordContract.ISetPasswordView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.edt_password_first)
    PasswordToggleEditText edtPasswordFirst;
    @BindView(R.id.edt_password_again)
    PasswordToggleEditText edtPasswordAgain;

    private String phone;
    private String token;
    private String code;
    /**
     * Only "forget" changes behaviour; null or any other value takes the login branch.
     */
    private String isForgetOrLogin;
    private SetPasswordPresenter presenter;

    @Override
    protected void initVariables() {
        // Missing extras leave these fields null, and they are sent that way in getCommitMessage.
        phone = getIntent().getStringExtra("phone");
        token = getIntent().getStringExtra("token");
        code = getIntent().getStringExtra("code");
        isForgetOrLogin = getIntent().getStringExtra("isForgetOrLogin");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        // Reuses the forget-password layout, so the ids bound above must exist in it.
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        // A missing phone extra shows as the text "null" in the hint, because string concatenation
        // renders null that way.
        tvHint.setText(getResources().getString(R.string.login_set_password_msg) + phone + "账号");
    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void loadData() {
        // Created in loadData; confirm relies on it being set.
        presenter = new SetPasswordPresenter(this);
    }

    @OnClick({R.id.ll_left, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_confirm:
                // The pattern needs a letter first, then only letters, digits or underscores:
                // "abc_12" passes, while "1abcde" or "ab-cde" fail.
                if (!TextVerifyTools.checkTextEditView("密码", edtPasswordFirst, false, "^[a-zA-Z][a-zA-Z0-9_]*$")) {
                    return;
                }
                // Then 6 to 16 characters: "abcde" (5) is rejected and "abcdef" (6) passes.
                if (edtPasswordFirst.length() > 16 || edtPasswordFirst.length() < 6) {
                    ToastView.showToast(App.getContext(), "请输入6-16位密码");
                    return;
                }
                // The comparison is exact, so case and trailing spaces count.
                if (!edtPasswordFirst.getText().toString().equals(edtPasswordAgain.getText().toString())) {
                    ToastView.showToast(App.getContext(), "两次密码不一致");
                    return;
                }
                // The constant comes first, so a null flag does not throw and falls to
                // SetPassword.
                if ("forget".equals(isForgetOrLogin)) {
                    presenter.SetForgetPassword();
                } else {
                    presenter.SetPassword();
                }
                break;
        }
    }

    @Override
    public Activity getCurContext() {
        return this;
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
    public void showErrorMsg(String errormsg) {
        ToastView.showToast(getCurContext(), errormsg);
    }

    @Override
    public void showInfo(String msg) {
        ToastView.showToast(getCurContext(), msg);
    }

    /**
     * Closes the forget-password screens below, back to the password login.
     */
    @Override
    public void toLogin() {
        // Either lookup returns null when that screen is not open. Only the screens found are
        // finished, and then this one.
        Activity codeForget = MyActivityManager.getInstance().popActivity(CodeForgetOneActivity.class);
        Activity codeLogin = MyActivityManager.getInstance().popActivity(CodeLoginTwoActivity.class);
        if (codeForget != null) {
            codeForget.finish();
        }
        if (codeLogin != null) {
            codeLogin.finish();
        }
        finish();
    }

    @Override
    public SetPasswordRequestBean getCommitMessage() {
        SetPasswordRequestBean bean = new SetPasswordRequestBean();
        bean.setPhone(phone);
        bean.setToken(token);
        // Reads the second field; the equality check in onViewClicked makes it the same as the
        // first.
        bean.setPassword(edtPasswordAgain.getText().toString());
        bean.setCode(code);
        return bean;
    }

    @Override
    public void toHome() {
        sp.putSharedData("password", "yyks2019");
        finish();
    }
}
