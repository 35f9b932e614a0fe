/*
 * Loads recharge options, creates a recharge order, fetches its payment details and reads app
 * configuration, each as one asynchronous request. Every method works the same way. The request
 * bean becomes a fastjson field map, a fresh Retrofit client is built for the endpoint's base
 * address, and the ApiService call runs on the io scheduler. The observer then runs on the Android
 * main thread and hands each response unchanged to OnSuccessful and each error to
 * NetUtils.NetError. Two methods share one base address but call different ApiService methods. No
 * fields are kept, so calls are independent.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.ConfigInfoRequestBean;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.RechargeListResponseBean;
import com.galrito.booking.bean.RechargeOrderRequestBean;
import com.galrito.booking.bean.RechargeOrderResponseBean;
import com.galrito.booking.bean.RechargePayRequestBean;
import com.galrito.booking.bean.RechargePayResponseBean;
import com.galrito.booking.bean.VipStatusRequestBean;
import com.galrito.booking.contract.WalletRechargeContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class WalletRechargeModel implements WalletRechargeContract.IWalletRechargeModel {

    @Override
    public void getWalletRechargeInfo(VipStatusRequestBean requestBean, OnHttpCallBack<RechargeListResponseBean> callBack) {
        // JSON.toJSON yields a JSONObject, which is a Map, for the bean; its properties become the
        // query parameters.
        Map<String, Object> params = (Map<String, Object>) JSON.toJSON(requestBean);
        // The request takes a VipStatusRequestBean, the same type that VipModel.getVipInfo uses,
        // against the recharge config base address.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/recharge/config/").create(ApiService.class)
                .getRechargeConfigList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RechargeListResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RechargeListResponseBean responseBean) {
                        // No code check is made here: a response with an error code is still
                        // delivered to OnSuccessful for the caller to inspect.
                        callBack.OnSuccessful(responseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are turned into a callback report by NetUtils.NetError rather
                        // than thrown, so the caller always hears back through the same callback
                        // object.
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getRechargeOrderId(RechargeOrderRequestBean requestBean, OnHttpCallBack<RechargeOrderResponseBean> callBack) {
        // The order request bean is flattened to a map the same way as the other methods, so its
        // property names decide the parameter names.
        Map<String, Object> params = (Map<String, Object>) JSON.toJSON(requestBean);
        // This base address is also used by getRechargePayInfo; the two differ only in the
        // ApiService method, getRechargeOrder here.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/user/member/card/recharge/").create(ApiService.class)
                .getRechargeOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RechargeOrderResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RechargeOrderResponseBean responseBean) {
                        // The order response reaches the caller unchanged; nothing from it is
                        // stored in this model.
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

    @Override
    public void getRechargePayInfo(RechargePayRequestBean requestBean, OnHttpCallBack<RechargePayResponseBean> callBack) {
        // The pay request bean is converted like the others; any value a caller needs from an
        // earlier order must already be set on this bean.
        Map<String, Object> params = (Map<String, Object>) JSON.toJSON(requestBean);
        // The same base address as getRechargeOrderId, but the call goes through CardRechargePay,
        // so the endpoint is chosen by that ApiService method.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/user/member/card/recharge/").create(ApiService.class)
                .CardRechargePay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RechargePayResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RechargePayResponseBean responseBean) {
                        // The payment details are passed through as they are; each response code
                        // is checked by the caller.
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

    @Override
    public void getConfigInfo(ConfigInfoRequestBean requestBean, OnHttpCallBack<ConfigInfoResponseBean> callBack) {
        // The config request bean is flattened into the parameter map like the rest.
        Map<String, Object> params = (Map<String, Object>) JSON.toJSON(requestBean);
        // This request uses the general config base address rather than a recharge or card one,
        // through getConfigGet.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/config/").create(ApiService.class)
                .getConfigGet(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConfigInfoResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ConfigInfoResponseBean responseBean) {
                        // Delivered as is to OnSuccessful; error codes inside the response are not
                        // filtered here.
                        callBack.OnSuccessful(responseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error handling is the same as in the other four methods:
                        // NetUtils.NetError with this call's callback.
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
