/*
 * Fetches a page of recommend-detail records for the commissions screen and hands the result to
 * the caller's callback. The request bean is flattened into a map of request fields and sent
 * through the ApiService proxy on an I/O thread. The reply or error is then delivered back on the
 * Android main thread.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.RecommendListRequestBean;
import com.galrito.booking.bean.RecommendListResponseBean;
import com.galrito.booking.contract.CommissionsDetailContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 类描述：佣金明细页面
 */
public class CommissionsDetailModel implements CommissionsDetailContract.ICommissionsDetailListModel {

    @Override
    public void setCommissionsDetailList(RecommendListRequestBean requestBean, final OnHttpCallBack<RecommendListResponseBean> callBack) {
        // fastjson turns the bean's properties into a JSONObject, which is a Map, so the raw cast
        // lets ApiService take it as a field map keyed by property name.
        Map param= (Map) JSON.toJSON(requestBean);
        // The base path given here is combined with the relative path declared on
        // getRecommendDetailList, so both must change together.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/recommend/detail/")
                .create(ApiService.class).getRecommendDetailList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendListResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(RecommendListResponseBean responseBean) {
                callBack.OnSuccessful(responseBean);
            }

            @Override
            public void onError(Throwable e) {
                // Any error the stream raises is routed to NetUtils.NetError with the callback
                // instead of being rethrown.
                NetUtils.NetError(e, callBack);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
