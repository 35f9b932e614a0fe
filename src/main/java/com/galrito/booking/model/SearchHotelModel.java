/*
 * Fetches three kinds of hotel listing from the server. Each method turns the same request bean
 * type into a field map and sends it through its own ApiService call on its own base URL. It then
 * hands the single HotelVipSearchResponseBean, or the error, back to the caller's callback. The
 * methods share no state. Each request runs on the RxJava IO scheduler and reports on the Android
 * main thread, so the calls are independent and the callback may touch views directly.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.HotelVipSearchRequestBean;
import com.galrito.booking.bean.HotelVipSearchResponseBean;
import com.galrito.booking.contract.SearchHotelContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SearchHotelModel implements SearchHotelContract.ISearchHotelModel {
    @Override
    public void SearchHotelList(HotelVipSearchRequestBean bean, final OnHttpCallBack<HotelVipSearchResponseBean> callBack) {
        // fastjson's toJSON returns a JSONObject for a bean, and JSONObject implements
        // Map<String,Object>, so the cast holds and the bean's properties become the request
        // fields.
        Map<String,Object> map = (Map<String, Object>) JSON.toJSON(bean);
        // The request runs on the IO scheduler and delivers onNext and onError on the main thread.
        // Nothing is sent until subscribe is reached, and the method returns at once, before any
        // answer arrives.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/hotel/vip/")
                .create(ApiService.class)
                .SearchVipHotel(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotelVipSearchResponseBean>() {
                    // The Disposable is not kept, so nothing here can cancel the request once it
                    // has started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotelVipSearchResponseBean responseBean) {
                        // The response is passed on as received; reading what it contains is left
                        // entirely to the callback.
                        callBack.OnSuccessful(responseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network, HTTP and parse failures go to NetUtils.NetError with the same
                        // callback, so the caller hears of them there and never through
                        // OnSuccessful.
                        NetUtils.NetError(e,callBack);
                    }

                    // A single-response call completes right after onNext, and all the work was
                    // done there, so nothing remains.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as SearchHotelList, but through getBoutiqueVipHotelSearch on another base URL; the
     * request and response types are shared.
     */
    @Override
    public void BoutiqueHotelList(HotelVipSearchRequestBean bean, final OnHttpCallBack<HotelVipSearchResponseBean> callBack) {
        Map<String,Object> map = (Map<String, Object>) JSON.toJSON(bean);
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/hotel/jip/")
                .create(ApiService.class)
                .getBoutiqueVipHotelSearch(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotelVipSearchResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotelVipSearchResponseBean responseBean) {
                        callBack.OnSuccessful(responseBean);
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
     * Same flow again, through getNewHotelList on a third base URL, so a change to the shared
     * request bean alters all three requests.
     */
    @Override
    public void getNewestHotelList(HotelVipSearchRequestBean bean, final OnHttpCallBack<HotelVipSearchResponseBean> callBack) {
        Map<String,Object> map = (Map<String, Object>) JSON.toJSON(bean);
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/hotel/jip/new/hotel/")
                .create(ApiService.class)
                .getNewHotelList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotelVipSearchResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotelVipSearchResponseBean responseBean) {
                        callBack.OnSuccessful(responseBean);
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
