/*
 * Posts a share-assist record without a view or model. fastjson turns the request bean into a map,
 * a Retrofit ApiService built for a fixed base path sends it, and RxJava observes the result.
 * ShareAdd hands HelperInfo a callback with empty bodies, so the caller learns nothing of the
 * outcome.
 */
package com.galrito.booking.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.ShareAddRequestBean;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.MyLogger;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 帮助助力页面
 */

public class ShareAddOperate {

    public static void ShareAdd(ShareAddRequestBean addBean){
        HelperInfo(addBean, new OnHttpCallBack<BaseResponse>() {
            @Override
            public void OnSuccessful(BaseResponse response) {
            }

            @Override
            public void OnFail(String result) {
            }
        });
    }


    private static void HelperInfo(ShareAddRequestBean addBean, final OnHttpCallBack<BaseResponse> callBack) {
        // The bean is logged as JSON before sending. JSON.toJSON on a bean yields a JSONObject,
        // which is also a Map, so the same conversion supplies the request fields.
        MyLogger.lLog().d((JSONObject) JSON.toJSON(addBean));
        Map map = (Map) JSON.toJSON(addBean);
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/share/")
                .create(ApiService.class)
                .ShareAdd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The callback runs before the response is logged.
                        callBack.OnSuccessful(response);
                        MyLogger.lLog().d((JSONObject) JSON.toJSON(response));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are passed to NetUtils.NetError together with the callback.
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }
}
