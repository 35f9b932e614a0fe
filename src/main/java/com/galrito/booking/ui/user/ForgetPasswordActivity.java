/*
 * Sets a new password after the forgot-password code step. As the first field changes, TickState
 * marks two rules: starting with a letter followed by letters, digits or underscores, and a length
 * of 6 to 16. On confirm, onViewClicked re-checks both rules and that the two fields match, then
 * calls ForgetPasswordPresenter. The presenter reads the request through getCommitMessage and can
 * close the flow with toLogin.
 */
package com.galrito.booking.ui.user;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.application.App;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.SetPasswordRequestBean;
import com.galrito.booking.contract.ForgetPasswordContract;
import com.galrito.booking.presenter.ForgetPasswordPresenter;
import com.galrito.booking.utils.MyActivityManager;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.TextVerifyTools;
import com.galrito.booking.widget.PasswordToggleEditText;
import com.galrito.booking.widget.ToastView;

public class ForgetPasswordActivity extends SwipeBaseActivity implements ForgetPasswordContract.IForgetPasswordView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.edt_password_first)
    PasswordToggleEditText edtPasswordFirst;
    @BindView(R.id.edt_password_again)
    PasswordToggleEditText edtPasswordAgain;
    @BindView(R.id.tv_demand_one)
    TextView tvDemandOne;
    @BindView(R.id.tv_demand_two)
    TextView tvDemandTwo;

    /**
     * phone comes from the "phone" extra and code from the "code" extra. Both are sent unchanged
     * in getCommitMessage.
     */
    private String phone = "";
    private String code = "";
    ForgetPasswordContract.IForgetPasswordPresenter presenter;

    @Override
    protected void initVariables() {
       // A missing "phone" extra makes toString() throw NullPointerException.
       phone = this.getIntent().getExtras().get("phone").toString();
       code = this.getIntent().getStringExtra("code");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);

        ivLeft.setImageResource(R.drawable.icon_back);

        String tips = getResources().getString(R.string.login_set_password_msg);
        // Shows the hint string, then the phone number, then the fixed suffix "账号".
        tvHint.setText(tips + phone + "账号");

        edtListener();
    }

    @Override
    protected void loadData() {
        presenter = new ForgetPasswordPresenter(ForgetPasswordActivity.this);
    }

    private void edtListener() {

        // Only the first field is watched. Editing the confirmation field does not refresh the
        // ticks.
        edtPasswordFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // TickState runs in both callbacks, so twice per edit. It only sets drawables from
                // the current text, so the repeat is harmless.
                TickState();
            }

            @Override
            public void afterTextChanged(Editable s) {
                TickState();
            }
        });
    }

    private void TickState() {

        // setCompoundDrawables draws with the bounds exactly as given, so they are set to the
        // drawable's minimum size first.
        Drawable tick = getResources().getDrawable(R.drawable.icon_tick);
        tick.setBounds(0,0,tick.getMinimumWidth(),tick.getMinimumHeight());

        // Example: "a1_b" matches; "1abc" (leading digit), "ab-c" (hyphen) and "" (no first
        // letter) do not.
        String f = "^[a-zA-Z][a-zA-Z0-9_]*$";
        String text = edtPasswordFirst.getText().toString();
        if(TextVerifyTools.checkFormat(text,f)){
            tvDemandOne.setCompoundDrawables(null,null,tick,null);
        }else {
            tvDemandOne.setCompoundDrawables(null,null,null,null);
        }

        // The range 6 to 16 is inclusive: "abc12" (5) shows no tick, "abc123" (6) does.
        if (edtPasswordFirst.length()<=16 && edtPasswordFirst.length()>=6) {
            tvDemandTwo.setCompoundDrawables(null,null,tick,null);
        }else {
            tvDemandTwo.setCompoundDrawables(null,null,null,null);
        }
    }

    @OnClick({R.id.ll_left, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_left:
                this.finish();
                break;

            case R.id.btn_confirm:

                // Checks run in order: format, then length, then match. The first failure returns
                // before the presenter is called.
                hintKeyBoard();
                //验证格式：字母开头，允许字母数字下划线
                String f = "^[a-zA-Z][a-zA-Z0-9_]*$";
                if(!TextVerifyTools.checkTextEditView("密码",edtPasswordFirst,false,f)){
                    return;
                }

                if(edtPasswordFirst.length()>16 || edtPasswordFirst.length()<6){
                    ToastView.showToast(App.getContext(),"请输入6-16位密码");
                    return;
                }

                if(!edtPasswordFirst.getText().toString().equals(edtPasswordAgain.getText().toString())){
                    ToastView.showToast(App.getContext(),"两次密码不一致");
                    return;
                }

                //设置密码
                presenter.ForgetPassword();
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
        ToastView.showToast(getCurContext(),msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastView.showToast(getCurContext(),msg);
    }

    @Override
    public void toLogin() {

        // Finishes whichever code-step screens are still tracked, so after this screen closes the
        // user lands before the reset flow.
        Activity codeForge = MyActivityManager.getInstance().popActivity(CodeForgetOneActivity.class);
        Activity login = MyActivityManager.getInstance().popActivity(CodeLoginTwoActivity.class);

         if(codeForge != null) {
             codeForge.finish();
         }

         if(login != null){
             login.finish();
         }

         this.finish();
    }

    @Override
    public SetPasswordRequestBean getCommitMessage() {

        SetPasswordRequestBean data = new SetPasswordRequestBean();

        data.setPhone(phone);
        // The token is read from shared preferences rather than from the intent.
        data.setToken(SharedPreferencesHelper.getToken());
        // Reads the confirmation field. onViewClicked only reaches the presenter when it equals
        // the first field.
        data.setPassword(edtPasswordAgain.getText().toString());
        data.setCode(code);
        return data;
    }

    @Override
    protected void getBundleExtras() {
    }

    @Override
    public Context getCurContext() {
        return this;
    }

    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() can be null when no view has focus. Both checks guard the window-token
        // lookup.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
