/*
 * Drives SMS-code login. getVerifyCode requests a code, verifyCode checks a code the user entered,
 * and CodeLogin sends the encrypted login request. CodeLogin serializes the request bean, AES-CBC
 * encrypts it with the shared key and IV from AppServerAESUtil, and posts the ciphertext as the
 * data field. When the response code is "0", it decrypts the body into UserInfoMsgBean and
 * persists it through saveUserInfo before notifying the caller. saveUserInfo writes the session
 * values into the SharedPreferencesHelper singleton, which later requests, such as those reading
 * the token, depend on.
 */
package com.galrito.booking.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.AESLoginRequestBean;
import com.galrito.booking.bean.AESLoginResponseBean;
import com.galrito.booking.bean.CodeLoginRequestBean;
import com.galrito.booking.bean.GetVerifyCodeRequestBean;
import com.galrito.booking.bean.UserInfoMsgBean;
import com.galrito.booking.contract.CodeLoginContract;
import com.galrito.booking.http.AppServerAESUtil;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.MyLogger;
import com.galrito.booking.utils.NetUtils;
import com.galrito.booking.utils.SharedPreferencesHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CodeLoginModel implements CodeLoginContract.ICodeLoginModel {

    @Override
    public void getVerifyCode(GetVerifyCodeRequestBean requestBean, final OnHttpCallBack<BaseResponse> callBack) {
        // The verification code request bean is flattened to the parameter map for getVerifyCode.
        Map<String, Object> maps = (Map<String, Object>) JSON.toJSON(requestBean);
        // Code requests and code checks share this user base URL, and login uses the app/ path
        // below it.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/user/")
                .create(ApiService.class)
                .getVerifyCode(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse stringBaseResponse) {
                        // Every body is forwarded, so whether a code was sent is read by the
                        // caller from the response.
                        callBack.OnSuccessful(stringBaseResponse);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    @Override
    public void CodeLogin(final Context context, CodeLoginRequestBean requestBean, final OnHttpCallBack<AESLoginResponseBean> callBack) {
        try {
            AESLoginRequestBean aesLoginRequestBean = new AESLoginRequestBean();
            // beanToString serializes the login bean, and the whole string is encrypted, so the
            // server receives none of the login fields in plain form.
            String encrypt = AppServerAESUtil.CBC.encrypt(AppServerAESUtil.key, AppServerAESUtil.iv, AppServerAESUtil.beanToString(requestBean));
            // The ciphertext is wrapped in the data property, and that single field is what
            // becomes the request map.
            aesLoginRequestBean.setData(encrypt);
            Map<String, Object> maps = (Map<String, Object>) JSON.toJSON(aesLoginRequestBean);
            RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/user/app/")
                    .create(ApiService.class)
                    .Login(maps)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<AESLoginResponseBean>() {
                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                        }
                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull AESLoginResponseBean aesResponse) {
                            try {
                                // A null code throws inside this try and is reported as an error.
                                // Only the exact string "0" triggers decryption and the save.
                                if (aesResponse.getCode().equals("0")) {
                                    // The body is decrypted with the same key and IV used for the
                                    // request.
                                    String aesDecryptBody=AppServerAESUtil.CBC.decrypt(AppServerAESUtil.key, AppServerAESUtil.iv, aesResponse.getBody());
                                    UserInfoMsgBean userInfoMsgBean = AppServerAESUtil.stringToBean(aesDecryptBody, UserInfoMsgBean.class);
                                    //用户数据存储
                                    saveUserInfo(context, userInfoMsgBean);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                // If decryption, parsing or saving fails, the error path is taken
                                // and the return skips OnSuccessful, so the caller never treats a
                                // half-saved login as success.
                                NetUtils.NetError(e, callBack);
                                return;
                            }

                            // The caller receives the response as it came, body still encrypted,
                            // and for any non-"0" code nothing has been saved.
                            callBack.OnSuccessful(aesResponse);
                        }
                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            NetUtils.NetError(e, callBack);
                        }
                        @Override
                        public void onComplete() {

                        }
                    });

        } catch (Exception e) {
            // An exception while building or encrypting the request is only printed here, and the
            // callback gets neither success nor error.
            e.printStackTrace();
        }
    }

    @Override
    public void verifyCode(Boolean login_reg, CodeLoginRequestBean codeLoginRequestBean, final OnHttpCallBack<BaseResponse> callBack) {
        // The request is logged as JSON before it is sent.
        MyLogger.lLog().d((JSONObject) JSON.toJSON(codeLoginRequestBean));
        // The login_reg flag takes no part in the request; only the bean's fields are sent.
        Map<String, Object> maps = (Map<String, Object>) JSON.toJSON(codeLoginRequestBean);
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/user/")
                .create(ApiService.class)
                .VerifyCode(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse stringBaseResponse) {
                        // The response is forwarded first and logged afterwards.
                        callBack.OnSuccessful(stringBaseResponse);
                        MyLogger.lLog().d((JSONObject) JSON.toJSON(stringBaseResponse));
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void saveUserInfo(Context mContext, UserInfoMsgBean userInfoMsg) {
        // The SharedPreferencesHelper singleton is shared app-wide, so these writes replace the
        // previous session's values.
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance();
        // Only that a password is set is kept, not the password itself.
        sharedPreferencesHelper.putSharedData("password", TextUtils.isEmpty(userInfoMsg.getUser_info().getPassword()) ? userInfoMsg.getUser_info().getPassword() : "yyks2019");
        sharedPreferencesHelper.putSharedData("phone", userInfoMsg.getUser_info().getPhone());
        sharedPreferencesHelper.putSharedData("nickname", userInfoMsg.getUser_info().getNickname());
        // Numbers are stored as strings through + "". For example, an id of 42 is stored as "42",
        // and a null boxed value becomes "null".
        sharedPreferencesHelper.putSharedData("id", userInfoMsg.getUser_info().getId() + "");
        sharedPreferencesHelper.putSharedData("status", userInfoMsg.getUser_info().getStatus() + "");
        // The token comes from the top level of the login response, not from user_info.
        sharedPreferencesHelper.putSharedData("token", userInfoMsg.getToken());
        sharedPreferencesHelper.putSharedData("avatar", userInfoMsg.getUser_info().getAvatar());
        sharedPreferencesHelper.putSharedData("vipStatus", userInfoMsg.getUser_info().getVipStatus() + "");
        sharedPreferencesHelper.putBooleanData("isFirstLogin", true);
        // vipStatus is a boxed value, so it is checked for null first; comparing null with 1 would
        // unbox and throw.
        if (userInfoMsg.getUser_info().getVipStatus() != null) {
            if (userInfoMsg.getUser_info().getVipStatus() == 1) {
                // CardType is written only when vipStatus is 1; for any other value, the
                // previously stored CardType stays as it was.
                sharedPreferencesHelper.putSharedData("CardType", "2");
            }

        }
        // The login flag is set only after every session field above has been written.
        sharedPreferencesHelper.putBooleanData("isLogin", true);
        sharedPreferencesHelper.putSharedData("newFlag", userInfoMsg.getUser_info().getNewFlag() + "");
    }
}
