/*
 * Fetches bank card information for the user by sending a BankCardRequestBean through
 * ApiService.changeCardInfo under the user bank base URL. The bean is flattened to a map, the
 * request runs on an IO thread, and the parsed BankCardResponseBean or error is delivered on the
 * main thread through the caller's callback. No fields are held, so concurrent calls do not
 * interfere.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.BankCardRequestBean;
import com.galrito.booking.bean.BankCardResponseBean;
import com.galrito.booking.contract.BindingCardContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BindingCardModel implements BindingCardContract.IBindingCardModel {

    @Override
    public void getBindingCardInfo(BankCardRequestBean requestBean, final OnHttpCallBack<BankCardResponseBean> callBack) {
        // The request bean's properties become the parameter map passed to changeCardInfo.
        Map<String, Object> maps = (Map<String, Object>) JSON.toJSON(requestBean);
        // The method called on the service is changeCardInfo, even though this model method is
        // named getBindingCardInfo.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/user/bank/")
                .create(ApiService.class)
                .changeCardInfo(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<BankCardResponseBean>() {
                    // No Disposable is kept, and no work is done before the request starts.
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BankCardResponseBean bankCardResponseBean) {
                        // The body is passed straight through, so any status it carries is left
                        // for the caller to read.
                        callBack.OnSuccessful(bankCardResponseBean);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Network and parsing errors are routed through NetUtils.NetError with
                        // this callback.
                        NetUtils.NetError(e, callBack);
                    }

                    // Nothing is needed after the single response.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
