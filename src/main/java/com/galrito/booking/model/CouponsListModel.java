/*
 * Loads the coupon list, logging both the outgoing request fields and the returned response.
 * fastjson converts the request bean twice: once to a JSONObject for the logger, and once to the
 * Map sent through ApiService.CouponList. The call runs on the I/O scheduler and its result comes
 * back on the main thread.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.CouponsListRequestBean;
import com.galrito.booking.bean.CouponsListResponseBean;
import com.galrito.booking.contract.CouponsListContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.MyLogger;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CouponsListModel implements CouponsListContract.ICouponsListModel {

    @Override
    public void CouponsListInfo(CouponsListRequestBean requestBean, final OnHttpCallBack<CouponsListResponseBean> callBack) {
        // This copy is used only for the debug log; the map actually sent to the server is built
        // separately from the same bean below.
        JSONObject jsonObject= (JSONObject) JSON.toJSON(requestBean);
        MyLogger.lLog().d(jsonObject);
        Map param= (Map) JSON.toJSON(requestBean);
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/user/coupon/list/")
                .create(ApiService.class).CouponList(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponsListResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(CouponsListResponseBean responseBean) {
                        callBack.OnSuccessful(responseBean);
                        // The response is logged after the callback has run, so anything the
                        // callback does happens before this log line appears.
                        MyLogger.lLog().d((JSONObject) JSON.toJSON(responseBean));
                    }
                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e, callBack);
                    }
                    @Override
                    public void onComplete() {}
                });
    }
}
