/*
 * Logs the user in: the view supplies context and credentials, LoginModel performs the request,
 * and the callback picks one of three outcomes by the string code. On "0" it reports success,
 * links the stored user id to push and analytics, posts a LoginEvent and navigates home. On
 * "100201" it switches the view to the code-login flow. Anything else shows the server message.
 */
package com.galrito.booking.presenter;

import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.galrito.booking.application.App;
import com.galrito.booking.bean.AESLoginResponseBean;
import com.galrito.booking.contract.LoginContract;
import com.galrito.booking.event.LoginEvent;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.LoginModel;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter implements LoginContract.ILoginPresenter {
    
    private LoginContract.ILoginView mLoginView;
    
    private LoginContract.ILoginModel mLoginModel;
    
    public LoginPresenter(LoginContract.ILoginView mLoginView) {
        this.mLoginView = mLoginView;
        mLoginModel = new LoginModel();
    }
    
    @Override
    public void Login() {
        mLoginView.showProgress();
        mLoginModel.Login(mLoginView.getCurContext(), mLoginView.getLoginInfo(), new OnHttpCallBack<AESLoginResponseBean>() {
            @Override
            public void OnSuccessful(AESLoginResponseBean aesLoginResponseBean) {
                mLoginView.hideProgress();
                // The code is a String here, so it is compared with equals rather than ==.
                if (aesLoginResponseBean.getCode().equals("0")) {
                    mLoginView.showInfo("登录成功");
                    // The id is read from shared preferences under key "id"; bindAlias is skipped
                    // when it is empty, while onProfileSignIn below receives it either way.
                    String id = SharedPreferencesHelper.getInstance().getStringSharedData("id");
                    if (!TextUtils.isEmpty(id)) {
                        PushManager.getInstance().bindAlias(App.getContext(), id);
                    }
                    //友盟统计登录
                    MobclickAgent.onProfileSignIn(id);
                    // Subscribers to LoginEvent on the default EventBus are notified before the
                    // view is told to navigate home.
                    EventBus.getDefault().post(new LoginEvent());
                    mLoginView.toHome();
                } else if (aesLoginResponseBean.getCode().equals("100201")) {
                    mLoginView.toCodeLogin();
                } else {
                    mLoginView.showErrorMsg(aesLoginResponseBean.getMsg());
                }
            }
            
            @Override
            public void OnFail(String msg) {
                mLoginView.hideProgress();
                mLoginView.showErrorMsg(msg);
            }
        });
    }
}
