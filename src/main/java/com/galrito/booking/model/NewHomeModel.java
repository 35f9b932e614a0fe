/*
 * Drives the requests of the new home contract: config info, a pushed coupon, the coupon list and
 * getCover. getConfigInfo and CouponsListInfo flatten their beans into fastjson maps, while
 * getPushCoupon and getCover send no caller data. All four build ApiService on a Retrofit client
 * for their own base path, run on the IO scheduler and deliver the parsed response or the error to
 * the OnHttpCallBack on the Android main thread. Nothing is cached, so each call is a fresh
 * request.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.ConfigInfoRequestBean;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.CouponsListResponseBean;
import com.galrito.booking.bean.NewUserCouponRequestBean;
import com.galrito.booking.bean.PushCouponResponseBean;
import com.galrito.booking.contract.NewHomeContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class NewHomeModel implements NewHomeContract.INewHomeModel {

    @Override
    public void getConfigInfo(ConfigInfoRequestBean bean, final OnHttpCallBack<ConfigInfoResponseBean> callBack) {
        // The bean's properties, converted by fastjson, become the request parameters of
        // getConfigGet.
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(bean);
        // Retrofit rejects a base URL without a trailing slash, so this base must keep it.
        RetrofitClient.mRetrofitClient("https://booking-api.example/appserver430/app/config/")
                .create(ApiService.class)
                .getConfigGet(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConfigInfoResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ConfigInfoResponseBean value) {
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

    @Override
    public void getPushCoupon(final OnHttpCallBack<PushCouponResponseBean> callBack) {
        // UserCouponPush takes no arguments, so the request carries nothing from the caller.
        RetrofitClient.mRetrofitClient("https://booking-api.example/appserver430/app/user/coupon/")
                .create(ApiService.class)
                .UserCouponPush()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PushCouponResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PushCouponResponseBean value) {
                        // The callback receives whatever the server returned; an empty result is
                        // still a success here, since only thrown errors reach onError.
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

    @Override
    public void CouponsListInfo(NewUserCouponRequestBean bean, final OnHttpCallBack<CouponsListResponseBean> callBack) {
        // The properties of NewUserCouponRequestBean become the parameters sent by CouponList.
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(bean);
        // The coupon list has its own base path, one level below the user coupon base used by
        // getPushCoupon.
        RetrofitClient.mRetrofitClient("https://booking-api.example/appserver430/app/user/coupon/list/")
                .create(ApiService.class)
                .CouponList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponsListResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CouponsListResponseBean value) {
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
     * getCover also sends no caller data and expects only a BaseResponse, so the callback gets the
     * generic response with no typed payload.
     */
    @Override
    public void getCover(final OnHttpCallBack<BaseResponse> callBack) {
        RetrofitClient.mRetrofitClient("https://booking-api.example/appserver430/app/user/once/done/get/")
                .create(ApiService.class)
                .getCover()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    // The Disposable is dropped here, so the request cannot be cancelled from this
                    // class once subscribed.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        callBack.OnSuccessful(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // All four methods pass failures to NetUtils.NetError, which is given the
                        // callback together with the throwable.
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
