/*
 * Handles the first step of password recovery: the user enters a phone number and asks to
 * continue. Text changes in the phone field switch the get-code button's look and enabled state. A
 * tap on that button checks the number and the agreement checkbox before calling
 * presenter.JudgeUserExist. The answer comes back through the contract callbacks: IsForgetPassword
 * opens CodeLoginTwoActivity with the number in forget mode, and showExistPassword offers to move
 * to the code-login screen. The presenter is built in loadData, so it is null until then.
 */
package com.galrito.booking.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.application.App;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.GetVerifyCodeRequestBean;
import com.galrito.booking.contract.CodeForgetContract;
import com.galrito.booking.presenter.CodeForgetPresenter;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.TextVerifyTools;
import com.galrito.booking.utils.ToastUtils;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.EasyDialog;

public class CodeForgetOneActivity extends SwipeBaseActivity implements CodeForgetContract.ICodeForgetView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.edt_input_phone)
    EditText edtInputPhone;
    @BindView(R.id.btn_get_auth_code)
    Button btnGetAuthCode;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    private CodeForgetContract.ICodeForgetPresenter presenter;

    /**
     * Set from the isForgetOrLogin intent extra in getBundleExtras.
     */
    private String isForgetOrLogin = "";  //判断是忘记密码还是登录

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The status bar is styled before the layout is set.
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_code_forget_one);
        // ButterKnife.bind must follow setContentView so the bound views exist, and it must come
        // before EditTextSetting, which uses edtInputPhone and btnGetAuthCode.
        ButterKnife.bind(this);

        ivLeft.setImageResource(R.drawable.icon_back);
        //EditTextChange
        EditTextSetting();
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void getBundleExtras() {
        // The extra's value is turned into a String with toString, so any extra type is accepted.
        isForgetOrLogin = getIntent().getExtras().get("isForgetOrLogin").toString();
    }

    @Override
    protected void loadData() {
        // The presenter gets this activity as its view, so it can call the callbacks below and
        // getPhone.
        presenter = new CodeForgetPresenter(this);
    }

    @OnClick({R.id.btn_get_auth_code,R.id.tv_protocol,R.id.tv_privacy,R.id.ll_left,R.id.tv_password_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                startActivity(new Intent(this,ProtocolActivity.class));
                break;
            case R.id.tv_privacy:
                startActivity(new Intent(this,PrivacyActivity.class));
                break;
            // The password-login link and the back area both just close this screen and return to
            // the caller.
            case R.id.tv_password_in:
                finish();
                break;
            case R.id.ll_left:
                finish();
                break;

            case R.id.btn_get_auth_code:
                // The number must match 1 followed by exactly ten digits. An 11-digit string
                // starting with 1 passes, and a 10-digit one fails. On failure the method returns
                // before the checkbox is read.
                boolean phoneFlag = TextVerifyTools.checkTextEditView("手机号", edtInputPhone, false, "^(1)\\d{10}$");
                if (!phoneFlag) {
                    return;
                }
                // The existence check runs only once the agreement box is ticked; otherwise a
                // toast is shown and nothing is sent.
                if(!checkbox.isChecked()){
                    ToastUtils.showShortToast(App.getContext(), "请先阅读并勾选用户协议和隐私政策！");
                    return;
                }
                presenter.JudgeUserExist();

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
    public void IsForgetPassword(Boolean b) {
        // Both branches send the same phone text and the mode "forget". They differ only in the
        // boolean extra "old", which copies b.
        if(b){
            startActivity(new Intent(CodeForgetOneActivity.this,CodeLoginTwoActivity.class).putExtra("num",edtInputPhone.getText().toString()).putExtra("isForgetOrLogin","forget").putExtra("old",true));
        }else{
            startActivity(new Intent(CodeForgetOneActivity.this,CodeLoginTwoActivity.class).putExtra("num",edtInputPhone.getText().toString()).putExtra("isForgetOrLogin","forget").putExtra("old",false));
        }
    }

    @Override
    public void showExistPassword() {
        // The cancel button only closes the dialog. The confirm button opens CodeLoginOneActivity
        // in "login" mode and finishes this screen, so Back does not return here.
        EasyDialog dialog = new EasyDialog(context).builder(true, "提示",
                "您未注册星帆账号是否去注册账号");
        dialog.setCancelButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CodeForgetOneActivity.this, CodeLoginOneActivity.class).putExtra("isForgetOrLogin",
                        "login"));
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public GetVerifyCodeRequestBean getPhone() {
        // A new request bean is built on each call from the field's current text, with no
        // validation of its own.
        GetVerifyCodeRequestBean codeRequestBean = new GetVerifyCodeRequestBean();

        codeRequestBean.setPhone(edtInputPhone.getText().toString());

        return codeRequestBean;
    }

    private void EditTextSetting(){
        // The watcher is attached once, in initViews, and stays on the field for the life of the
        // activity.
        edtInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button follows the resulting text length. It turns off when the field is
                // empty, e.g. after deleting the only character of "1". Typing at the end of
                // "13" turns it on.
                if (s.length() == 0) {
                    btnGetAuthCode.setBackgroundResource(R.drawable.shape_light_black);
                    btnGetAuthCode.setEnabled(false);
                } else {
                    btnGetAuthCode.setBackgroundResource(R.drawable.btn_embellish_black);
                    btnGetAuthCode.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
