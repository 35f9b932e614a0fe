/*
 * Logs a user in by sending an encrypted payload and, on a success code, stores the decrypted user
 * profile in shared preferences. Login serializes the request bean to a string and encrypts it
 * with AppServerAESUtil.CBC using the util's key and iv. It wraps the result in
 * AESLoginRequestBean.data and posts it on the IO scheduler. On the main thread, a reply whose
 * code is "0" has its body decrypted into a UserInfoMsgBean and passed to saveUserInfo before the
 * caller is told of success.
 */
package com.galrito.booking.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.AESLoginRequestBean;
import com.galrito.booking.bean.AESLoginResponseBean;
import com.galrito.booking.bean.LoginRequestBean;
import com.galrito.booking.bean.UserInfoMsgBean;
import com.galrito.booking.contract.LoginContract;
import com.galrito.booking.http.AppServerAESUtil;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;
import com.galrito.booking.utils.SharedPreferencesHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LoginModel implements LoginContract.ILoginModel {
    @Override
    public void Login(Context mContext, LoginRequestBean loginRequestBean, OnHttpCallBack<AESLoginResponseBean> callBack) {
        // This outer try only covers building and starting the request. If serialization,
        // encryption or client setup throws, the stack trace is printed and callBack receives
        // neither success nor error.
        try {

            AESLoginRequestBean aesLoginRequestBean = new AESLoginRequestBean();
            String origin = AppServerAESUtil.beanToString( loginRequestBean);
            // The plain login JSON is encrypted with CBC mode using AppServerAESUtil's key and iv,
            // and only the ciphertext is sent, in the data field.
            String encrypt = AppServerAESUtil.CBC.encrypt(AppServerAESUtil.key,
                    AppServerAESUtil.iv, origin);
            aesLoginRequestBean.setData(encrypt);
            // fastjson flattens the wrapper bean, so the map holds the single data entry carrying
            // the ciphertext.
            Map map = (Map) JSON.toJSON(aesLoginRequestBean);

            ApiService loginApi = RetrofitClient.mRetrofitClient("https://app.booking.example/appserver430/app/user/app/")
                    .create(ApiService.class);

            loginApi.Login(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<AESLoginResponseBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(AESLoginResponseBean responseBean) {

                                try {
                                    // Only code "0" triggers decryption and saving; any other code
                                    // skips both and goes straight to OnSuccessful with the
                                    // still-encrypted body. A null code throws here, is caught
                                    // below, and goes to NetError.
                                    if (responseBean.getCode().equals("0")){
                                        // The body is decrypted with the same key and iv used for
                                        // the request, then parsed into a UserInfoMsgBean.
                                        UserInfoMsgBean entity = AppServerAESUtil.stringToBean(AppServerAESUtil.CBC.decrypt(AppServerAESUtil.key,
                                                AppServerAESUtil.iv, responseBean.getBody()), UserInfoMsgBean.class);
                                        // Saving runs before OnSuccessful, so a caller reading
                                        // preferences in its success handler sees the new values.
                                        saveUserInfo(mContext,entity);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A decryption, parsing or saving failure, including a null
                                    // user_info, reports through NetError. The return then stops
                                    // OnSuccessful from also firing for this reply.
                                    NetUtils.NetError(e, callBack);
                                    return;
                                }
                            callBack.OnSuccessful(responseBean);
                        }


                        @Override
                        public void onError(Throwable e) {

                            NetUtils.NetError(e, callBack);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveUserInfo(Context mContext, UserInfoMsgBean entity) {
        // Every value goes into the SharedPreferencesHelper singleton. The mContext parameter is
        // not used by this method.
        SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance();

        // Only that a password is set is kept, not the password itself.
        instance.putSharedData("password", TextUtils.isEmpty(entity.getUser_info().getPassword()) ? entity.getUser_info().getPassword() : "yyks2019");
        instance.putSharedData("phone",entity.getUser_info().getPhone());
        instance.putSharedData("nickname",entity.getUser_info().getNickname());
        // String concatenation stores numbers as text, so an id of 42 is saved as "42" and a null
        // id as "null". The same applies to status, vipStatus and newFlag.
        instance.putSharedData("id",""+entity.getUser_info().getId());
        instance.putSharedData("status",""+entity.getUser_info().getStatus());
        instance.putSharedData("token",entity.getToken());
        instance.putSharedData("avatar",entity.getUser_info().getAvatar());
        instance.putSharedData("vipStatus",""+entity.getUser_info().getVipStatus());
        instance.putBooleanData("isFirstLogin",true);


        // The null check comes first because comparing getVipStatus() to 1 unboxes it, and a null
        // value would throw.
        if (entity.getUser_info().getVipStatus()!=null){
            if (entity.getUser_info().getVipStatus() == 1) {
               // CardType is only ever written as "2" when vipStatus is 1. For any other value, a
               // CardType saved earlier is left as it was.
               instance.putSharedData("CardType", "2");
                // 高级会员
            }
        }
        // isLogin and isFirstLogin are both set to true on every save.
        instance.putBooleanData("isLogin",true);
        instance.putSharedData("newFlag",""+entity.getUser_info().getNewFlag());


    }
}
