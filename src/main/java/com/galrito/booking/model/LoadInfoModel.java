/*
 * Loads two pieces of data with no caller-supplied parameters: share content and a recommend URL.
 * Each sends an empty HashMap through its own ApiService, runs on the IO scheduler, and reports on
 * the main thread through an OnHttpCallBack. ShareInfo also logs the share reply as JSON after
 * handing it to the caller. getUrl sends the same request as LoadWebShowModel.getUrl.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.RecommendUrlResponseBean;
import com.galrito.booking.bean.ShareResponseBean;
import com.galrito.booking.contract.LoadInfoContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.MyLogger;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LoadInfoModel implements LoadInfoContract.ILoadInfoModel {

    /**
     * 获取分享内容
     * @param callBack
     */
    @Override
    public void ShareInfo(OnHttpCallBack<ShareResponseBean> callBack) {
        // The map stays empty, so the request carries no parameters of its own; an empty map is
        // still needed because ShareContent takes one.
        HashMap<String, Object> params = new HashMap<>();
        ApiService shareApiService = RetrofitClient.mRetrofitClient("https://app.booking.example/appserver430/app/share/").
                create(ApiService.class);
        // Subscribed on IO and observed on the main thread; the Disposable is not kept, so the
        // request is not cancelled from here.
        shareApiService.ShareContent(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShareResponseBean bean) {


                        // The callback runs before logging, so the caller gets the reply first,
                        // unaffected by the logging step.
                        callBack.OnSuccessful(bean);
                        // fastjson turns the bean into a JSONObject, which is why the cast holds,
                        // and MyLogger receives that object for debug output.
                        MyLogger.lLog().d((JSONObject) JSON.toJSON(bean));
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

    /**
     * 获取邀请链接
     * @param callBack
     */
    @Override
    public void getUrl(OnHttpCallBack<RecommendUrlResponseBean> callBack) {
        // Again an empty parameter map; the recommend endpoint is called with nothing supplied by
        // the caller.
        HashMap<String, Object> params = new HashMap<>();
        ApiService services = RetrofitClient.mRetrofitClient("https://app.booking.example/appserver430/app/recommend/").
                create(ApiService.class);
        // Same request and handling as LoadWebShowModel.getUrl, so a change to one usually needs
        // the same change in the other.
        services.getRecommendUrl(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendUrlResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RecommendUrlResponseBean bean) {

                        callBack.OnSuccessful(bean);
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
