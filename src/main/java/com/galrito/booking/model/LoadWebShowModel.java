/*
 * Fetches a recommend URL for the web-view screen. It sends an empty parameter map through
 * ApiService.getRecommendUrl on the IO scheduler and delivers the RecommendUrlResponseBean reply
 * or the error on the main thread. This is the same request LoadInfoModel.getUrl makes.
 */
package com.galrito.booking.model;

import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.RecommendUrlResponseBean;
import com.galrito.booking.contract.LoadWebShowContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LoadWebShowModel implements LoadWebShowContract.ILoadWebShowModel {
    @Override
    public void getUrl(OnHttpCallBack<RecommendUrlResponseBean> callBack) {
        // An empty map is passed because getRecommendUrl takes one; this request carries no
        // parameters of its own.
        HashMap<String, Object> params = new HashMap<>();
        // The ApiService is built on each call for the recommend base path; no instance is kept
        // between calls.
        ApiService services = RetrofitClient.mRetrofitClient("https://app.booking.example/appserver430/app/recommend/").
                create(ApiService.class);
        services.getRecommendUrl(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendUrlResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RecommendUrlResponseBean bean) {

                        // The reply is forwarded unchanged on the main thread, so any error code
                        // it holds is left for the caller to check.
                        callBack.OnSuccessful(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Transport or parsing failures go to NetUtils.NetError with the callback,
                        // never to OnSuccessful.
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
