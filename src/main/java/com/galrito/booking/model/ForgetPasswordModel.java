/*
 * Sends a password reset through ApiService.SetPassword using the fields of a
 * SetPasswordRequestBean, and reports the plain BaseResponse or the error to the callback. The
 * request runs on the I/O scheduler and the callback is invoked on the main thread.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.SetPasswordRequestBean;
import com.galrito.booking.contract.ForgetPasswordContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ForgetPasswordModel implements ForgetPasswordContract.IForgetPasswordModel {
    @Override
    public void ForgetPassword(SetPasswordRequestBean requestBean, final OnHttpCallBack<BaseResponse> callBack) {
        // Property names of the bean become the parameter names SetPassword receives, so renaming
        // a bean property changes the request.
        Map param= (Map) JSON.toJSON(requestBean);
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/user/")
                .create(ApiService.class).SetPassword(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse response) {
                // Only a BaseResponse comes back, so whether the server accepted the reset has to
                // be read from it by the callback.
                callBack.OnSuccessful(response);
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
