/*
 * Submits user feedback and logs both the request fields and the server's reply. fastjson converts
 * the bean twice: once for the log and once into the map passed to ApiService.Feedback. The call
 * runs on the I/O scheduler, and the BaseResponse or error reaches the callback on the main
 * thread.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.FeedBackRequestBean;
import com.galrito.booking.contract.FeedBackContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.MyLogger;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 类描述：反馈意见
 */
public class FeedBackModel implements FeedBackContract.IFeedBackModel {
    @Override
    public void FeedBack(FeedBackRequestBean requestBean, final OnHttpCallBack<BaseResponse> callBack) {
        // This conversion feeds only the log; the parameters actually sent come from the second
        // conversion on the following lines.
        JSONObject jsonObject=(JSONObject)JSON.toJSON(requestBean);
        MyLogger.lLog().d(jsonObject);
        Map param= (Map) JSON.toJSON(requestBean);
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/feedback/")
                .create(ApiService.class).Feedback(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse response) {
                callBack.OnSuccessful(response);
                // Logging follows the callback, so the reply is written to the log only after
                // OnSuccessful returns.
                MyLogger.lLog().d((JSONObject) JSON.toJSON(response));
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
