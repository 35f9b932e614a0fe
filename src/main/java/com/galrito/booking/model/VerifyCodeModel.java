/*
 * Handles the code-based login flow: requesting an image code, logging in, checking a code and
 * checking that a user exists. Most calls map a bean to fields, send it on the IO scheduler and
 * pass the BaseResponse to the callback on the main thread. CodeLogin differs in two ways. It
 * encrypts the whole request with AppServerAESUtil's CBC helper. On a reply with code "0" it
 * decrypts the body into a UserInfoMsgBean and stores it through saveUserInfo in
 * SharedPreferencesHelper before the callback runs.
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
import com.galrito.booking.contract.VerifyCodeContract;
import com.galrito.booking.http.AppServerAESUtil;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.MyLogger;
import com.galrito.booking.utils.NetUtils;
import com.galrito.booking.utils.SharedPreferencesHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class VerifyCodeModel implements VerifyCodeContract.ICodeLoginModel {
    @Override
    public void getImageCode(GetVerifyCodeRequestBean bean, final OnHttpCallBack<BaseResponse> callBack) {
        Map<String,Object> map = (Map<String, Object>) JSON.toJSON(bean);
        // The request bean's fields go to getImageCode, and the BaseResponse is handed on unread.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/imageCode/")
                .create(ApiService.class)
                .getImageCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        callBack.OnSuccessful(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e,callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * The Context is only carried into onNext so it can be passed to saveUserInfo.
     */
    @Override
    public void CodeLogin(final Context context,CodeLoginRequestBean bean, final OnHttpCallBack<AESLoginResponseBean> callBack) {
        try {
            AESLoginRequestBean bean1 = new AESLoginRequestBean();
            // The login fields are not sent as plain fields. The bean is serialised to a string
            // and encrypted with the key and iv, and the result becomes the data of an
            // AESLoginRequestBean, whose properties then form the map.
            bean1.setData(AppServerAESUtil.CBC.encrypt(AppServerAESUtil.key,AppServerAESUtil.iv,AppServerAESUtil.beanToString(bean)));
            Map<String,Object> map = (Map<String, Object>) JSON.toJSON(bean1);
            RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/user/app/")
                    .create(ApiService.class)
                    .Login(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<AESLoginResponseBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(AESLoginResponseBean bean) {
                            try {
                                // Only code "0" leads to decryption and storage. Any other code
                                // skips both, and the response still reaches OnSuccessful, so the
                                // callback must check the code itself. A null code throws here and
                                // is caught below.
                                if (bean.getCode().equals("0")){
                                    // The body is decrypted with the same key and iv used for the
                                    // request and parsed into UserInfoMsgBean. saveUserInfo runs
                                    // before OnSuccessful, so the stored values are in place when
                                    // the callback reads them.
                                    UserInfoMsgBean bean1 = AppServerAESUtil.stringToBean(AppServerAESUtil.CBC.decrypt(AppServerAESUtil.key,AppServerAESUtil.iv,bean.getBody()),UserInfoMsgBean.class);
                                    saveUserInfo(context,bean1);
                                }
                            } catch (Exception e) {
                                // If decryption, parsing or storing throws, the error goes to
                                // NetError, and the return keeps OnSuccessful from also being
                                // called.
                                e.printStackTrace();
                                NetUtils.NetError(e,callBack);
                                return;
                            }
                            // Reached for every code once no exception was thrown, so a non-"0"
                            // reply arrives here as a normal success.
                            callBack.OnSuccessful(bean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            NetUtils.NetError(e,callBack);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            // An exception while encrypting or building the request ends here. The stack trace is
            // printed, and the callback receives neither success nor error.
            e.printStackTrace();
        }

    }

    /**
     * Sends the bean's fields to VerifyCode, and the BaseResponse is logged only after the
     * callback has run.
     */
    @Override
    public void verifyCode(Boolean aBoolean,CodeLoginRequestBean bean, final OnHttpCallBack<BaseResponse> callBack) {
        Map<String,Object> map = (Map<String, Object>) JSON.toJSON(bean);
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/user/")
                .create(ApiService.class)
                .VerifyCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        callBack.OnSuccessful(baseResponse);
                        // Runs after OnSuccessful, so an exception thrown in the callback skips
                        // this log.
                        MyLogger.lLog().d((JSONObject) JSON.toJSON(baseResponse));
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e,callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * 保存用户信息
     * @param bean
     */
    @Override
    public void saveUserInfo(Context context, UserInfoMsgBean bean) {
        // Writes the decrypted user info into shared preferences key by key. Numeric fields are
        // stored as strings by concatenation, so a null vipStatus is saved as the text null.
        // Reading getUser_info on each line means a null user_info throws before any key after the
        // password is written.
        SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance();
        // Only that a password is set is kept, not the password itself.
        instance.putSharedData("password", TextUtils.isEmpty(bean.getUser_info().getPassword()) ? bean.getUser_info().getPassword() : "yyks2019");

        instance.putSharedData("phone", bean.getUser_info().getPhone());

        instance.putSharedData("nickname", bean.getUser_info().getNickname());

        instance.putSharedData("id", bean.getUser_info().getId()+"");

        instance.putSharedData("status", bean.getUser_info().getStatus()+"");

        instance.putSharedData("token", bean.getToken());

        instance.putSharedData("avatar", bean.getUser_info().getAvatar());

        instance.putSharedData("vipStatus", bean.getUser_info().getVipStatus()+"");

        // isFirstLogin is set to true on every save, whatever it held before.
        instance.putBooleanData("isFirstLogin", true);
        // The null check comes first because getVipStatus returns a boxed value, and comparing
        // null to 1 would throw on unboxing. CardType is written only when vipStatus is 1, for
        // example 1 gives "2". Any other value leaves the previous CardType in place.
        if (bean.getUser_info().getVipStatus() != null && bean.getUser_info().getVipStatus() == 1){
            instance.putSharedData("CardType", "2");

        }
        // isLogin is written only after the token and profile keys, so if an earlier getter
        // throws, the login flag is never set.
        instance.putBooleanData("isLogin", true);
        instance.putSharedData("newFlag", bean.getUser_info().getNewFlag()+"");
    }

    /**
     * Sends the bean's fields to USER_IS_EXIST, and the answer in the BaseResponse is left for the
     * callback to read.
     */
    @Override
    public void JudgeUserExist(GetVerifyCodeRequestBean bean, final OnHttpCallBack<BaseResponse> callBack) {
        Map<String,Object> map = (Map<String, Object>) JSON.toJSON(bean);
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/user/")
                .create(ApiService.class)
                .USER_IS_EXIST(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        callBack.OnSuccessful(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed check is reported through NetUtils.NetError, the same way as
                        // every other call here.
                        NetUtils.NetError(e,callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
