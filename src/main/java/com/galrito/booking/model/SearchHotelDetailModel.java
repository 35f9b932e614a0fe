/*
 * Fetches one hotel's details. A HotelDetailRequestBean is turned into a map with fastjson and
 * passed to ApiService.HotelDetail under the app/hotel/ base URL. The request runs on RxJava's IO
 * scheduler, and the response reaches the OnHttpCallBack on the Android main thread and is then
 * logged as JSON.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.HotelDetailRequestBean;
import com.galrito.booking.bean.HotelDetailResponseBean;
import com.galrito.booking.contract.SearchHotelDetailContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.MyLogger;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SearchHotelDetailModel implements SearchHotelDetailContract.ISearchHotelDetailModel {
    @Override
    public void SearchHotelDetailInfo(HotelDetailRequestBean requestBean, final OnHttpCallBack<HotelDetailResponseBean> callBack) {
        // Works because fastjson serializes a plain bean to a JSONObject, which is a Map<String,
        // Object>.
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(requestBean);
        RetrofitClient.mRetrofitClient("https://booking.example/appserver430/app/hotel/").create(ApiService.class)
                .HotelDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotelDetailResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotelDetailResponseBean value) {
                        callBack.OnSuccessful(value);
                        // Runs after the callback, so it is skipped if OnSuccessful throws, and
                        // the JSONObject cast requires the response to serialize as a JSON object.
                        MyLogger.lLog().d((JSONObject) JSON.toJSON(value));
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
