/*
 * Sends the first card-binding step, a check of the entered card details, and reports the plain
 * BaseResponse back. The bean is flattened to a map and posted through checkCardInfo under the
 * member card base URL. The network work runs on an IO thread, and results are delivered on the
 * main thread through OnHttpCallBack.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.CheckCardInfoRequestBean;
import com.galrito.booking.contract.BindCardOneContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BindCardOneModel implements BindCardOneContract.IBindCardOneModel {
    @Override
    public void checkCardInfo(CheckCardInfoRequestBean requestBean, final OnHttpCallBack<BaseResponse> callBack) {
        // The unchecked cast relies on fastjson producing a JSONObject for a JavaBean, and
        // JSONObject is a Map<String, Object>.
        Map<String, Object> maps = (Map<String, Object>) JSON.toJSON(requestBean);
        // The base URL here differs from the one used by the second binding step.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/user/member/card/")
                .create(ApiService.class)
                .checkCardInfo(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<BaseResponse>() {
                    // Subscription needs no setup, and the Disposable is not stored.
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse stringBaseResponse) {
                        // Only the generic BaseResponse comes back, so the caller reads its code
                        // and message to tell a pass from a rejection.
                        callBack.OnSuccessful(stringBaseResponse);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Network or parse failures are passed to the shared error handler, not to
                        // OnSuccessful.
                        NetUtils.NetError(e, callBack);
                    }

                    // Nothing runs after the single result.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
