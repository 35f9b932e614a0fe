/*
 * Sets the pay password. SetPayPassword maps the setPayPwdRequestBean to fields and posts them
 * through ApiService.VipCardOnlineSetPwd on the IO scheduler. It then passes the
 * setPayPwdResponseBean, or the error, to the callback on the main thread.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.setPayPwdRequestBean;
import com.galrito.booking.bean.setPayPwdResponseBean;
import com.galrito.booking.contract.SetPayPasswordContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SetPayPasswordModel implements SetPayPasswordContract.ISetPayPasswordModel {
    @Override
    public void SetPayPassword(setPayPwdRequestBean bean, final OnHttpCallBack<setPayPwdResponseBean> callBack) {
        // fastjson's toJSON yields a JSONObject, which is a Map<String,Object>, so the bean's
        // properties become the request fields.
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(bean);
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/member/card/online/")
                .create(ApiService.class)
                .VipCardOnlineSetPwd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<setPayPwdResponseBean>() {
                    // The Disposable is not kept, so a started request always runs to its end.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(setPayPwdResponseBean setPayPwdResponseBean) {
                        // The response goes to the callback unread; this class makes no success
                        // check of its own.
                        callBack.OnSuccessful(setPayPwdResponseBean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are routed through NetUtils.NetError with the same callback, so
                        // failure is learned there rather than from an exception thrown by this
                        // method.
                        NetUtils.NetError(e, callBack);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
