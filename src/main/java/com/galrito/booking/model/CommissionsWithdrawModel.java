/*
 * Talks to the server for the commission withdraw screen: one call submits a cash withdrawal and
 * the other loads bank card details. Both follow the same path. The request bean is flattened into
 * a field map with fastjson and the ApiService request runs on the I/O scheduler. Execution then
 * switches to the main thread before the callback is called. The class keeps no fields, so the two
 * calls share no state and can be made in any order or together.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.BankCardInfoRequestBean;
import com.galrito.booking.bean.BankCardInfoResponseBean;
import com.galrito.booking.bean.CashExtractRequestBean;
import com.galrito.booking.bean.CashExtractResponseBean;
import com.galrito.booking.contract.CommissionsWithdrawContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 类描述：佣金提现model
 */
public class CommissionsWithdrawModel implements CommissionsWithdrawContract.ICommissionsWithdrawModel {
    @Override
    public void getCashExtract(CashExtractRequestBean requestBean, final OnHttpCallBack<CashExtractResponseBean> callBack) {
        // The bean becomes a JSONObject whose keys are its property names; those keys are the
        // parameter names userWithdraw sends.
        Map param= (Map) JSON.toJSON(requestBean);
        // observeOn follows subscribeOn so the network work stays off the main thread, while
        // OnSuccessful and the error handler run on it, where views may be updated.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/cash/")
                .create(ApiService.class).userWithdraw(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CashExtractResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CashExtractResponseBean responseBean) {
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
    public void getBankCardInfo(BankCardInfoRequestBean requestBean, final OnHttpCallBack<BankCardInfoResponseBean> callBack) {
        // Same flattening as the withdraw call; the bank card query has its own base path and its
        // own ApiService method, getCardInfo.
        Map param= (Map) JSON.toJSON(requestBean);
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/user/bank/card/")
                .create(ApiService.class).getCardInfo(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BankCardInfoResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BankCardInfoResponseBean responseBean) {
                callBack.OnSuccessful(responseBean);
            }

            @Override
            public void onError(Throwable e) {
                // Errors from the card lookup take the same NetUtils.NetError route as withdrawal
                // errors.
                NetUtils.NetError(e, callBack);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
