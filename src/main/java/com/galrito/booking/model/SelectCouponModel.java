/*
 * Loads a coupon list. CouponsListInfo logs the request bean as JSON, flattens it into a field map
 * and sends it through ApiService.CouponList on the IO scheduler. On the main thread it passes the
 * CouponsListResponseBean to the callback and then logs it, and any failure goes to
 * NetUtils.NetError.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.CouponsListResponseBean;
import com.galrito.booking.bean.CouponsUsedRequestBean;
import com.galrito.booking.contract.SelectCouponContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.MyLogger;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SelectCouponModel implements SelectCouponContract.ISelectCouponModel {
    @Override
    public void CouponsListInfo(CouponsUsedRequestBean bean,final OnHttpCallBack<CouponsListResponseBean> callBack) {
        // The bean is converted twice, once for the log and once for the map, so the logged JSON
        // has the same shape as the fields sent.
        MyLogger.lLog().d((JSONObject) JSON.toJSON(bean));
        Map<String,Object> map = (Map<String, Object>) JSON.toJSON(bean);
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/user/coupon/list/")
                .create(ApiService.class)
                .CouponList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponsListResponseBean>() {
                    // The Disposable is dropped, so the request cannot be cancelled from this
                    // class.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CouponsListResponseBean responseBean) {
                        // The callback runs before the response is logged, so an exception thrown
                        // inside OnSuccessful skips the log line.
                        callBack.OnSuccessful(responseBean);
                        MyLogger.lLog().d((JSONObject) JSON.toJSON(responseBean));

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
