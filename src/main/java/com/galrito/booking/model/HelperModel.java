/*
 * Loads help-document data. HelperInfo sends the request bean as a parameter map on the IO
 * scheduler and passes the HelperResponseBean to the listener on the main thread, with errors sent
 * to NetUtils.NetError. Along the way it logs both the request and the response through MyLogger.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.HelperRequestBean;
import com.galrito.booking.bean.HelperResponseBean;
import com.galrito.booking.contract.HelperContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.MyLogger;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class HelperModel implements HelperContract.IHelperModel {
    @Override
    public void HelperInfo(HelperRequestBean requestBean, OnHttpCallBack<HelperResponseBean> listener) {
        // The bean goes through fastjson twice, once cast to JSONObject for the log and once as
        // the map that is sent; the JSONObject cast holds because a JSONObject is what toJSON
        // gives for a bean.
        MyLogger.lLog().d((JSONObject) JSON.toJSON(requestBean));
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(requestBean);
        ApiService apiService = RetrofitClient.mRetrofitClient("https://api.hotelapp.example/appserver430/app/doc/").
                create(ApiService.class);
        apiService.HelperInfo(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<HelperResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HelperResponseBean helperResponseBean) {
                        listener.OnSuccessful(helperResponseBean);
                        // The response is logged only after the listener has run, so any change
                        // the listener makes to the bean shows up in the log.
                        MyLogger.lLog().d((JSONObject) JSON.toJSON(helperResponseBean));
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
