/*
 * Sends password changes. Both methods turn a SetPasswordRequestBean into a field map and post it
 * through ApiService.SetPassword against the same base URL. Each runs on the IO scheduler and
 * calls back on the main thread, with the BaseResponse or, on failure, through NetUtils.NetError.
 * Neither method keeps state, so the two requests can be made in any order.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.SetPasswordRequestBean;
import com.galrito.booking.contract.SetPasswordContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SetPasswordModel implements SetPasswordContract.ISetPasswordModel {

    @Override
    public void SetPassword(SetPasswordRequestBean bean, final OnHttpCallBack<BaseResponse> callBack) {
        Map<String,Object> map = (Map<String, Object>) JSON.toJSON(bean);
        // Nothing is sent until subscribe is reached, and the method returns before the server
        // answers, so the caller must wait for the callback.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/user/")
                .create(ApiService.class)
                .SetPassword(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The BaseResponse is handed over unchecked; whatever outcome the server
                        // put in it is for the callback to read.
                        callBack.OnSuccessful(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reach the caller only through NetUtils.NetError with this
                        // callback, never as an exception from SetPassword.
                        NetUtils.NetError(e,callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Uses the same endpoint, base URL and handling as SetPassword, so the two differ only in what
     * the caller puts in the bean.
     */
    @Override
    public void SetForgetPassword(SetPasswordRequestBean bean, final OnHttpCallBack<BaseResponse> callBack) {
        Map<String,Object> map = (Map<String, Object>) JSON.toJSON(bean);
        // The same ApiService.SetPassword method serves both flows, so a change to that call
        // affects both of them.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/user/")
                .create(ApiService.class)
                .SetPassword(map)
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
}
