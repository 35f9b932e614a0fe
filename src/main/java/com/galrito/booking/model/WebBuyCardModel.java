/*
 * Requests the payment record for buying a member card online. The request bean becomes a fastjson
 * field map, and a Retrofit client built for the online card base address calls
 * createOrderPayRecord on the io scheduler. The response or error then reaches the caller's
 * callback on the Android main thread.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.VipCardBuyRequestBean;
import com.galrito.booking.bean.WebBuyCardResponseBean;
import com.galrito.booking.contract.WebBuyCardContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class WebBuyCardModel implements WebBuyCardContract.IWebBuyCardModel {

    @Override
    public void getPayInfo(VipCardBuyRequestBean requestBean, OnHttpCallBack<WebBuyCardResponseBean> callBack) {
        // JSON.toJSON gives a JSONObject, a Map, for the bean, so its properties become the call's
        // params.
        Map<String, Object> params = (Map<String, Object>) JSON.toJSON(requestBean);
        // A new client is created for each call, and nothing persists between purchases.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/member/card/online/").create(ApiService.class)
                .createOrderPayRecord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WebBuyCardResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WebBuyCardResponseBean responseBean) {
                        // The response goes to OnSuccessful whatever code it carries, so the
                        // caller decides what a failure code means.
                        callBack.OnSuccessful(responseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the same callback through NetUtils.NetError.
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
