/*
 * Fetches data for the recommendation and gift-package screens: a recommendation URL, payment info
 * for a gift package, and the gift list. Each method creates a fresh ApiService for its base URL
 * and sends a parameter map on the IO scheduler. The typed response bean reaches the listener on
 * the Android main thread, and errors go to NetUtils.NetError with the same listener. getPayInfo
 * and getGiftList share one base URL and differ only in the ApiService method and the bean types.
 * Nothing is stored between calls, so each request stands alone.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.RecommendGiftListRequestBean;
import com.galrito.booking.bean.RecommendGiftListResponseBean;
import com.galrito.booking.bean.RecommendGiftPayRequestBean;
import com.galrito.booking.bean.RecommendGiftPayResponseBean;
import com.galrito.booking.bean.RecommendUrlResponseBean;
import com.galrito.booking.contract.GetPackageContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GetPackageModel implements GetPackageContract.IGetPackageModel {
    @Override
    public void getRecommendUrl(OnHttpCallBack<RecommendUrlResponseBean> listener) {
        // No request bean is taken, so an empty map is sent; getRecommendUrl still takes a map
        // argument, which is why one is built at all.
        Map<String, Object> map = new HashMap<>();
        // A new ApiService is created on every call rather than held in a field, so each request
        // uses whatever RetrofitClient returns for this base URL at that moment.
        ApiService apiService = RetrofitClient.mRetrofitClient("https://api.hotelapp.example/appserver430/app/recommend/").
                create(ApiService.class);
        apiService.getRecommendUrl(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<RecommendUrlResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RecommendUrlResponseBean bean) {
                        // Each emitted bean is passed straight through without checking any status
                        // it carries, so any such check is left to the listener.
                        listener.OnSuccessful(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing failures arrive here instead of onNext, and
                        // NetUtils.NetError receives both the throwable and this same listener.
                        NetUtils.NetError(e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getPayInfo(RecommendGiftPayRequestBean requestBean, OnHttpCallBack<RecommendGiftPayResponseBean> listener) {
        // The gift-pay bean's properties become the parameter map via fastjson; the JSONObject it
        // returns is a Map, which makes the cast valid.
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(requestBean);
        ApiService apiService = RetrofitClient.mRetrofitClient("https://api.hotelapp.example/appserver430/app/recommend/bag/gift/").
                create(ApiService.class);
        apiService.getRecommendGiftPay(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<RecommendGiftPayResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RecommendGiftPayResponseBean bean) {
                        listener.OnSuccessful(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getGiftList(RecommendGiftListRequestBean requestBean, OnHttpCallBack<RecommendGiftListResponseBean> listener) {
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(requestBean);
        // Same base URL as getPayInfo; the endpoint is chosen by getRecommendGiftList rather than
        // by the URL.
        ApiService apiService = RetrofitClient.mRetrofitClient("https://api.hotelapp.example/appserver430/app/recommend/bag/gift/").
                create(ApiService.class);
        apiService.getRecommendGiftList(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<RecommendGiftListResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RecommendGiftListResponseBean bean) {
                        listener.OnSuccessful(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
