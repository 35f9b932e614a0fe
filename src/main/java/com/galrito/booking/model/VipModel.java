/*
 * Fetches a member card's info and checks a member card password, each as one asynchronous request
 * to the backend. Both methods follow the same path. fastjson turns the request bean into a field
 * map, and a Retrofit client is built for that endpoint's own base address. The ApiService call
 * then runs on the RxJava io scheduler, and the outcome reaches the caller's OnHttpCallBack on the
 * Android main thread. No state is kept between calls.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.CardInfoResponseBean;
import com.galrito.booking.bean.CheckVipPwdRequestBean;
import com.galrito.booking.bean.VipStatusRequestBean;
import com.galrito.booking.contract.VipContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class VipModel implements VipContract.IVipModel {

    @Override
    public void getVipInfo(VipStatusRequestBean requestBean, OnHttpCallBack<CardInfoResponseBean> callBack) {
        // JSON.toJSON returns a JSONObject for a bean, which implements Map, so the cast holds;
        // the bean's properties become the params handed to the ApiService method.
        Map<String, Object> params = (Map<String, Object>) JSON.toJSON(requestBean);
        // A new client is built on every call, using the card endpoint as its base address;
        // checkVipPwd uses a different base address.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/user/member/card/").create(ApiService.class)
                .getMemberCardInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CardInfoResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CardInfoResponseBean responseBean) {
                        // The code carried in the response is not examined here, so every
                        // delivered response, success or error code, reaches OnSuccessful and the
                        // caller must check it.
                        callBack.OnSuccessful(responseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and conversion errors are passed to NetUtils.NetError together
                        // with the same callback, so failures do not come through OnSuccessful.
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void checkVipPwd(CheckVipPwdRequestBean pwdRequestBean, OnHttpCallBack<BaseResponse> callBack) {
        // Same conversion as in getVipInfo: the password request bean's properties become the
        // parameter map.
        Map<String, Object> params = (Map<String, Object>) JSON.toJSON(pwdRequestBean);
        // This endpoint's response is read as a plain BaseResponse, so the caller receives only
        // the code and message fields that BaseResponse exposes.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/user/member/card/check/").create(ApiService.class)
                .checkVipCardPwd(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse responseBean) {
                        callBack.OnSuccessful(responseBean);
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
