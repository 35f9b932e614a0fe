/*
 * Fetches a single list for the details screen. The request bean is converted to a Map with
 * fastjson and sent through ApiService.getFishBallBill on the IO scheduler. The
 * FishBallBillResponseBean reply or any error is then delivered on the main thread to the
 * callback, either directly or through NetUtils.NetError.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.FishBallBillRequestBean;
import com.galrito.booking.bean.FishBallBillResponseBean;
import com.galrito.booking.contract.IntegralDetailsContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class IntegralDetailsModel implements IntegralDetailsContract.IIntegralDetailsListModel {

    /**
     * 获取积分明细列表
     * @param requestBean
     * @param callBack
     */
    @Override
    public void setIntegralDetailsList(FishBallBillRequestBean requestBean, OnHttpCallBack<FishBallBillResponseBean> callBack) {
        // The bean's properties become the map entries sent as request parameters; JSONObject
        // implements Map, so the cast holds.
        Map map = (Map) JSON.toJSON(requestBean);
        ApiService api = RetrofitClient.mRetrofitClient("https://app.booking.example/appserver430/app/fish/ball/").create(ApiService.class);
        // Network work runs on the IO scheduler and results come back on the main thread; the
        // Disposable is not kept, so the call is not cancelled from here.
        api.getFishBallBill(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FishBallBillResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FishBallBillResponseBean responseBean) {

                        // The reply is passed through unchanged, so any server error code inside
                        // it must be checked by the caller.
                        callBack.OnSuccessful(responseBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Failures never reach OnSuccessful; NetUtils.NetError receives the
                        // throwable and the callback.
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
