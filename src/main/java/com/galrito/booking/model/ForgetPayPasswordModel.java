/*
 * Sends the two requests behind resetting a payment password: one asks for a verification code and
 * the other submits the new card password. Each method turns its request bean into a parameter map
 * with fastjson and builds an ApiService for its own base URL. It runs the call on the IO
 * scheduler and hands the reply to the listener on the Android main thread, and failures go to
 * NetUtils.NetError. Both methods return at once, and the caller learns the result only through
 * the listener. No state is shared, so the two calls can be made in any order.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.ForgetCardPasswordRequestBean;
import com.galrito.booking.bean.GetVerifyCodeRequestBean;
import com.galrito.booking.contract.ForgetPayPasswordContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ForgetPayPasswordModel implements ForgetPayPasswordContract.IForgetPayPasswordModel {
    @Override
    public void VerifyCode(GetVerifyCodeRequestBean requestBean, OnHttpCallBack<BaseResponse> listener) {
        // fastjson turns the bean's properties into a JSONObject, which is a Map<String, Object>,
        // so the cast lets those properties go out as the request's parameters.
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(requestBean);
        ApiService apiService = RetrofitClient.mRetrofitClient("https://api.hotelapp.example/appserver430/app/user/").
                create(ApiService.class);
        // subscribeOn runs the request on the IO thread pool and observeOn moves the callbacks
        // below onto the main thread, so the listener may touch views directly.
        apiService.getVerifyCode(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse bean) {
                        listener.OnSuccessful(bean);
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

    @Override
    public void ForgetPayPassword(ForgetCardPasswordRequestBean requestBean, OnHttpCallBack<BaseResponse> listener) {
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(requestBean);
        // Same flow as VerifyCode; only the base URL, the request bean type and the ApiService
        // method differ.
        ApiService apiService = RetrofitClient.mRetrofitClient("https://api.hotelapp.example/appserver430/app/user/member/card/set/").
                create(ApiService.class);
        apiService.forgetCardPassword(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse bean) {
                        listener.OnSuccessful(bean);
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
