/*
 * Makes three requests. ToPay sends fields taken from a RechargeRequestBean, while GetPayUrl and
 * getRecommendUrl send an empty parameter map. All three run on RxJava's IO scheduler, deliver
 * results to the OnHttpCallBack on the Android main thread, and route errors through
 * NetUtils.NetError. ToPay and GetPayUrl also write JSON through MyLogger: ToPay logs both its
 * request and its response, GetPayUrl only its response. No state is shared between the methods.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.RechargeRequestBean;
import com.galrito.booking.bean.RecommendUrlResponseBean;
import com.galrito.booking.bean.ToPayResponseBean;
import com.galrito.booking.contract.PayUrlResponseBean;
import com.galrito.booking.contract.RechargeContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.MyLogger;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RechargeModel implements RechargeContract.IRechargeModel {

    @Override
    public void ToPay(RechargeRequestBean requestBean, final OnHttpCallBack<ToPayResponseBean> callBack) {
        // Serializes the bean once just for the debug log. The JSONObject cast holds for a bean
        // that serializes to an object and throws ClassCastException otherwise.
        MyLogger.lLog().d( (JSONObject)JSON.toJSON(requestBean));
        Map<String,Object> map = new HashMap<>();
        // A second serialization is copied by putAll into a fresh HashMap, so VipPay receives that
        // HashMap rather than the JSONObject itself.
        map.putAll((JSONObject)JSON.toJSON(requestBean));
        RetrofitClient.mRetrofitClient("https://booking.example/appserver430/app/vip/order/").create(ApiService.class).VipPay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ToPayResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ToPayResponseBean value) {
                        // The response is logged only after OnSuccessful returns, so an exception
                        // thrown by the callback skips the log line.
                        callBack.OnSuccessful(value);
                        MyLogger.lLog().d( (JSONObject)JSON.toJSON(value));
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

    @Override
    public void GetPayUrl(final OnHttpCallBack<PayUrlResponseBean> callBack) {
        // No fields go into this map, so the request carries no parameters from this method.
        Map<String,Object> map = new HashMap<>();
        RetrofitClient.mRetrofitClient("https://booking.example/appserver430/app/vip/order/pay/").create(ApiService.class).PayUrl(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayUrlResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PayUrlResponseBean value) {
                        callBack.OnSuccessful(value);
                        MyLogger.lLog().d( (JSONObject)JSON.toJSON(value));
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

    @Override
    public void getRecommendUrl(final OnHttpCallBack<RecommendUrlResponseBean> callBack) {
        // Like GetPayUrl, this sends an empty map, but unlike it, it does not log the response.
        Map<String,Object> map = new HashMap<>();
        RetrofitClient.mRetrofitClient("https://booking.example/appserver430/app/recommend/").create(ApiService.class)
                .getRecommendUrl(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendUrlResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RecommendUrlResponseBean value) {
                        callBack.OnSuccessful(value);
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
