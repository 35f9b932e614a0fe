/*
 * Runs a hotel search. A HotelSearchRequestBean becomes a map via fastjson and is sent through
 * ApiService.getHotelSearch under the hotel/b2c/ base URL. The work runs on RxJava's IO scheduler,
 * and the result or error is delivered to the OnHttpCallBack on the Android main thread.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.HotelSearchRequestBean;
import com.galrito.booking.bean.HotelSearchResponseBean;
import com.galrito.booking.contract.SearchHotelListContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SearchHotelListModel implements SearchHotelListContract.ISearchHotelListModel {

    @Override
    public void SearchHotelListInfo(HotelSearchRequestBean requestBean,final OnHttpCallBack<HotelSearchResponseBean> callBack) {
        // The unchecked cast holds because fastjson returns a JSONObject, a Map<String, Object>,
        // for a plain bean.
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(requestBean);
        RetrofitClient.mRetrofitClient("https://booking.example/appserver430/app/hotel/b2c/").create(ApiService.class).getHotelSearch(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotelSearchResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotelSearchResponseBean value) {
                        // The whole search response goes to the callback unchanged, with no paging
                        // or filtering applied here.
                        callBack.OnSuccessful(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError( e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
