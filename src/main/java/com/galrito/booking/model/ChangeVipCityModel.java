/*
 * Loads the list of enabled VIP cities through getVipOpenCityList, which takes no parameters. The
 * request runs on an IO thread under the enabled-city base URL. The parsed list or the error
 * reaches the caller's OnHttpCallBack on the main thread. There is no request bean and no local
 * state, so each call is a plain fetch.
 */
package com.galrito.booking.model;

import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.VipOpenCityResponseBean;
import com.galrito.booking.contract.ChangeVipCityContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChangeVipCityModel implements ChangeVipCityContract.IChangeVipCityModel {
    @Override
    public void showVipOpenCityList(final OnHttpCallBack<VipOpenCityResponseBean> callBack) {
        // No parameter map is built, because the endpoint needs no input from the caller.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/vipOpenCity/enable/")
                .create(ApiService.class)
                .getVipOpenCityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<VipOpenCityResponseBean>() {
                    // No setup is done on subscribe, and the handle is not kept.
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull VipOpenCityResponseBean vipOpenCityResponseBean) {
                        // The city list response is handed over as parsed, with any status inside
                        // it left to the caller.
                        callBack.OnSuccessful(vipOpenCityResponseBean);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Failures take the shared NetUtils error path with this callback.
                        NetUtils.NetError(e, callBack);
                    }

                    // The single-response request needs no completion handling.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
