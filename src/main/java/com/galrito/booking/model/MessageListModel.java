/*
 * Requests the notice message list: the request bean becomes a parameter map, ApiService sends it
 * on a Retrofit client, and the single result or failure reaches the OnHttpCallBack on the Android
 * main thread. The method returns before either callback runs.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.MessageRequestBean;
import com.galrito.booking.bean.MessageResponseBean;
import com.galrito.booking.contract.MessageListContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MessageListModel implements MessageListContract.IMessageListModel {
    @Override
    public void setMessageList(MessageRequestBean bean, final OnHttpCallBack<MessageResponseBean> callBack) {
        // fastjson turns the bean into a JSONObject, which is a Map keyed by the bean's property
        // names, so this unchecked cast holds and those names become the request parameters.
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(bean);
        // Retrofit rejects a base URL without a trailing slash, so keep the slash when editing
        // this base.
        RetrofitClient.mRetrofitClient("https://booking-api.example/appserver430/app/notice/")
                .create(ApiService.class)
                .getMessageList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MessageResponseBean value) {
                        callBack.OnSuccessful(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of any kind go to NetUtils.NetError together with the same
                        // callback rather than being reported here.
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
