/*
 * Sends the two password requests of the password contract, ModifyPassword and SetPassword, to the
 * same user base path. Each method flattens its bean into a map, lets ApiService run the call on
 * the IO scheduler, and reports the single BaseResponse or the failure to the caller's callback on
 * the main thread. The two methods share no fields, so they can be called in any order.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.ModifyPasswordRequestBean;
import com.galrito.booking.bean.SetPasswordRequestBean;
import com.galrito.booking.contract.ModifyPasswordContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ModifyPasswordModel implements ModifyPasswordContract.IModifyPasswordModel {
    @Override
    public void ModifyPassword(ModifyPasswordRequestBean bean, final OnHttpCallBack<BaseResponse> callBack) {
        // The map keys are the bean's property names as fastjson serializes them, and they are
        // sent as the request parameters.
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(bean);
        RetrofitClient.mRetrofitClient("https://booking-api.example/appserver430/app/user/")
                .create(ApiService.class)
                .ModifyPassword(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    // The Disposable is not kept, so nothing in this class can cancel the request
                    // once it is subscribed.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        // The body arrives already parsed into BaseResponse; any check of its
                        // status fields is left to the callback, since nothing here reads them.
                        callBack.OnSuccessful(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as ModifyPassword, differing only in the bean type and the ApiService call made.
     */
    @Override
    public void SetPassword(SetPasswordRequestBean bean, final OnHttpCallBack<BaseResponse> callBack) {
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(bean);
        RetrofitClient.mRetrofitClient("https://booking-api.example/appserver430/app/user/")
                .create(ApiService.class)
                .SetPassword(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        callBack.OnSuccessful(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
