/*
 * Drives login by phone verification code, plus the code check used by the forgotten-password
 * path. getVerifyCode requests a code and starts the view's countdown on success. verifyCode
 * checks the entered code, then either moves to password setup or calls CodeLogin. CodeLogin
 * submits the login and, on success, uses values read through SharedPreferencesHelper to decide
 * whether to ask for a password or finish signing in. Each request shows progress first, and its
 * callback hides it before branching.
 */
package com.galrito.booking.presenter;

import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.galrito.booking.application.App;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.AESLoginResponseBean;
import com.galrito.booking.contract.CodeLoginContract;
import com.galrito.booking.event.LoginEvent;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.CodeLoginModel;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("all")
public class CodeLoginPresenter implements CodeLoginContract.ICodeLoginPresenter {

    private CodeLoginContract.ICodeLoginView mCodeLoginView;

    private CodeLoginContract.ICodeLoginModel mCodeLoginModel;

    public CodeLoginPresenter(CodeLoginContract.ICodeLoginView mCodeLoginView) {
        this.mCodeLoginView = mCodeLoginView;
        mCodeLoginModel = new CodeLoginModel();
    }

    @Override
    public void getVerifyCode() {
        mCodeLoginView.showProgress();
        mCodeLoginModel.getVerifyCode(mCodeLoginView.getPhone(), new OnHttpCallBack<BaseResponse>() {
            @Override
            public void OnSuccessful(BaseResponse response) {
                mCodeLoginView.hideProgress();
                if (response.getCode().equals("0")) {
                    mCodeLoginView.showInfo(response.getMsg());
                    // StartTimer runs only on code "0"; a rejected or failed request just shows
                    // the message.
                    mCodeLoginView.StartTimer();
                } else {
                    mCodeLoginView.showErrorMsg(response.getMsg());
                }
            }

            @Override
            public void OnFail(String errorMsg) {
                mCodeLoginView.hideProgress();
                mCodeLoginView.showErrorMsg(errorMsg);
            }
        });
    }

    @Override
    public void CodeLogin() {
        mCodeLoginView.showProgress();
        mCodeLoginModel.CodeLogin(mCodeLoginView.getCurContext(), mCodeLoginView.getLoginInfo(), new OnHttpCallBack<AESLoginResponseBean>() {
            @Override
            public void OnSuccessful(AESLoginResponseBean bean) {
                mCodeLoginView.hideProgress();
                if (bean.getCode().equals("0")) {
                    SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
                    // A null stored "password" sends the user to password setup with the stored
                    // phone and token instead of finishing login; these values come from shared
                    // preferences, not from the response bean.
                    if (helper.getStringSharedData("password") == null) {
                        mCodeLoginView.showSetPassword(helper.getStringSharedData("phone"), helper.getStringSharedData("token"));
                    } else {
                        mCodeLoginView.showInfo("登录成功");
                        String user_id = helper.getStringSharedData("id");
                        // Only the push alias binding is skipped for an empty id; onProfileSignIn
                        // and the LoginEvent post run regardless, and toHome comes last.
                        if (!TextUtils.isEmpty(user_id)) {
                            PushManager.getInstance().bindAlias(App.getContext(), user_id);
                        }
                        MobclickAgent.onProfileSignIn(user_id);//友盟
                        EventBus.getDefault().post(new LoginEvent());
                        mCodeLoginView.toHome();
                    }
                } else {
                    mCodeLoginView.showErrorMsg(bean.getMsg());
                }
            }

            @Override
            public void OnFail(String errorMsg) {
                mCodeLoginView.hideProgress();
                mCodeLoginView.showErrorMsg(errorMsg);
            }
        });
    }

    @Override
    public void verifyCode() {
        mCodeLoginView.showProgress();
        mCodeLoginModel.verifyCode(mCodeLoginView.isForget(), mCodeLoginView.getLoginInfo(), new OnHttpCallBack<BaseResponse>() {
            @Override
            public void OnSuccessful(BaseResponse response) {
                mCodeLoginView.hideProgress();
                // Success needs both code "0" and a body whose string form is exactly "true".
                // valueOf maps a null body to "null", so a missing body counts as a wrong code
                // rather than throwing.
                if (response.getCode().equals("0") && valueOf(response.getBody()).equals("true")) {
                    if (mCodeLoginView.isForget()) {
                        mCodeLoginView.toSetPassword();
                    } else {
                        // Outside the forget flow, a verified code goes straight into CodeLogin,
                        // which shows its own progress indicator after this one was hidden.
                        CodeLogin();
                    }
                } else {
                    mCodeLoginView.showErrorMsg("验证码输入有误！");
                }
            }

            @Override
            public void OnFail(String errorMsg) {
                mCodeLoginView.hideProgress();
                mCodeLoginView.showErrorMsg(errorMsg);
            }
        });
    }

    /**
     * A toString that accepts null: it returns the text "null" for null input and item.toString()
     * otherwise, so a Boolean true body yields "true".
     */
    public static String valueOf(Object item) {
        return (item == null) ? "null" : item.toString();
    }
}
