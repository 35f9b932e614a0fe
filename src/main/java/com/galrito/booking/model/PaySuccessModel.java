/*
 * Sends one request: a CcTravelRequestBean is serialized into a map with fastjson and passed to
 * ApiService.CcSign under the cczc base URL. The call runs on RxJava's IO scheduler, and the
 * response or error reaches the OnHttpCallBack on the Android main thread.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.CcTravelRequestBean;
import com.galrito.booking.bean.CcTravelResponseBean;
import com.galrito.booking.contract.PaySuccessContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PaySuccessModel implements PaySuccessContract.IPaySuccessModel {
    @Override
    public void getCcSign(CcTravelRequestBean requestBean, final OnHttpCallBack<CcTravelResponseBean> callBack) {
        // For a plain bean, JSON.toJSON yields a JSONObject, which is a Map<String, Object>, so
        // this unchecked cast holds.
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(requestBean);
        RetrofitClient.mRetrofitClient("https://booking.example/appserver430/app/cczc/")
                .create(ApiService.class)
                .CcSign(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CcTravelResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CcTravelResponseBean value) {
                        // The response is forwarded as emitted, with no fields inspected here.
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
}
