/*
 * Handles the verification-code screen: logging in with a code, checking a code before a password
 * reset, and checking that a phone number is registered. After a successful code login, the stored
 * password, phone, token and id are read from SharedPreferencesHelper to choose between asking for
 * a new password and finishing sign-in. On success, JudgeUserExist chains into verifyCode, so on
 * that path the existence check runs before the code check. Reply codes are strings, and the
 * verify reply body is also compared as text.
 */
package com.galrito.booking.presenter;

import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.galrito.booking.application.App;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.AESLoginResponseBean;
import com.galrito.booking.contract.VerifyCodeContract;
import com.galrito.booking.event.LoginEvent;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.VerifyCodeModel;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * description : 验证验证码的展示层
 */
public class VerifyCodePresenter implements VerifyCodeContract.ICodeLoginPresenter {
    private VerifyCodeContract.ICodeLoginView mCodeLoginView;
    private VerifyCodeContract.ICodeLoginModel mCodeLoginModel;

    public VerifyCodePresenter(VerifyCodeContract.ICodeLoginView codeLoginView) {
        this.mCodeLoginView = codeLoginView;
        this.mCodeLoginModel = new VerifyCodeModel();
    }

    @Override
    public void CodeLogin() {
        mCodeLoginView.showProgress();  // 显示加载中...
        mCodeLoginModel.CodeLogin(mCodeLoginView.getCurContext(), mCodeLoginView.getLoginInfo(), new OnHttpCallBack<AESLoginResponseBean>() {


            @Override
            public void OnSuccessful(AESLoginResponseBean response) {
                mCodeLoginView.hideProgress();  // 隐藏加载中...
                if (response.getCode().equals("0")) {
                    // 如果登录成功
                    SharedPreferencesHelper mSpHelper = SharedPreferencesHelper.getInstance();
                    // Only a null stored password sends the user to set one, passing the stored
                    // phone and token. Any non-null value finishes sign-in.
                    if(mSpHelper.getStringSharedData("password")==null){
                        // 如果密码是空的
                        mCodeLoginView.showSetPassword(mSpHelper.getStringSharedData("phone"),mSpHelper.getStringSharedData("token"));
                    }else{
                        // 如果密码不是空的
                        mCodeLoginView.showInfo("登录成功");
                        // 获取之前存在SharedPreferences的用户id
                        String alias = mSpHelper.getStringSharedData("id");
                        // The push alias is bound only when the stored id is non-empty. The login
                        // event and the analytics sign-in still run with that id either way.
                        if (!TextUtils.isEmpty(alias)) {
                            // 绑定推送别名（用户id）
                            PushManager.getInstance().bindAlias(App.getContext(), alias);
                        }
                        // 首页加载个人信息的监听事件
                        EventBus.getDefault().post(new LoginEvent());
                        // 上传用户信息
                        MobclickAgent.onProfileSignIn(alias);
                        // Navigation comes last, after the alias binding, the login event and the
                        // analytics call.
                        mCodeLoginView.toHome();
                    }
                } else {
                    mCodeLoginView.showErrorMsg(response.getMsg());
                }
            }

            @Override
            public void OnFail(String result) {
                mCodeLoginView.hideProgress();  // 隐藏加载中...
                mCodeLoginView.showErrorMsg(result);
            }
        });
    }

    @Override
    public void verifyCode() {
        mCodeLoginModel.verifyCode(mCodeLoginView.isForget(), mCodeLoginView.getLoginInfo(), new OnHttpCallBack<BaseResponse>() {
            @Override
            public void OnSuccessful(BaseResponse response) {
                // The check passes only for code "0" with a body whose text is exactly "true". A
                // null body becomes "null" and fails.
                if (response.getCode().equals("0") && valueOf(response.getBody()).equals("true")) {
                    // 如果验证码正确并且是为了忘记密码重置密码的话
                    // 跳转到设置密码界面
                    if (mCodeLoginView.isForget()){
                        // In the forgotten-password flow, a correct code opens the set-password
                        // screen and returns before the error message.
                        mCodeLoginView.toSetPassword();
                        return;
                    }
                }
                mCodeLoginView.showErrorMsg("验证码输入有误！");
            }

            @Override
            public void OnFail(String result) {
                mCodeLoginView.showErrorMsg(result);
            }
        });
    }

    @Override
    public void JudgeUserExist() {
        mCodeLoginView.showProgress();  // 显示加载中...
        mCodeLoginModel.JudgeUserExist(mCodeLoginView.getPhone(), new OnHttpCallBack<BaseResponse>() {


            @Override
            public void OnSuccessful(BaseResponse response) {
                mCodeLoginView.hideProgress();  // 隐藏加载中...
                // Code "0" hides progress and then runs verifyCode, which shows no progress of its
                // own. Every other code shows the server message.
                if(response.getCode().equals("0")){
                    verifyCode();
                    return;
                }else if(response.getCode().equals("-19950910")){
                    mCodeLoginView.showErrorMsg(response.getMsg());
                    return;
                }else {
                    mCodeLoginView.showErrorMsg(response.getMsg());
                }
            }

            @Override
            public void OnFail(String result) {
                mCodeLoginView.hideProgress();  // 隐藏加载中...
                mCodeLoginView.showErrorMsg(result);
            }
        });
    }

    /**
     * Turns any object into text and gives the literal "null" for null, so callers can use equals
     * on the result without a null check. For example, Boolean.TRUE gives "true".
     */
    public static String valueOf(Object o) {
        String str;
        if (o == null) {
            str = "null";
        } else {
            str = o.toString();
        }
        return str;
    }
}
