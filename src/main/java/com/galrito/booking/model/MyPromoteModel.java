/*
 * Loads the data behind the promote contract: account info, invited detail and the recommend
 * description. getAccountInfo and getDistributionInfo send a fastjson map of their beans to the
 * account base path, while getRecommendDesc sends nothing from the caller to the recommend base.
 * Every result and failure reaches the caller's OnHttpCallBack on the Android main thread, after
 * the request has run on the IO scheduler.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.AccountInfoRequestBean;
import com.galrito.booking.bean.AccountInfoResponseBean;
import com.galrito.booking.bean.InvitedDetailRequestBean;
import com.galrito.booking.bean.InvitedDetailResponseBean;
import com.galrito.booking.bean.RecommendDescResponseBean;
import com.galrito.booking.contract.MyPromoteContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MyPromoteModel  implements MyPromoteContract.IPromoteModel{

    @Override
    public void getAccountInfo(AccountInfoRequestBean bean, final OnHttpCallBack<AccountInfoResponseBean> callBack) {
        // The bean's properties become the map keys and so the names of the request parameters.
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(bean);
        // Same account base as MyCommissionsModel.getCommissionsInfo; only the ApiService method
        // differs.
        RetrofitClient.mRetrofitClient("https://booking-api.example/appserver430/app/account/")
                .create(ApiService.class)
                .getAccountInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountInfoResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccountInfoResponseBean value) {
                        // The response is passed on without inspection, so a body that reports a
                        // server-side error in its fields still arrives here as a success.
                        callBack.OnSuccessful(value);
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
     * The contract name getDistributionInfo differs from the ApiService call it makes,
     * getPromoteAccountInvitedDetail.
     */
    @Override
    public void getDistributionInfo(InvitedDetailRequestBean bean, final OnHttpCallBack<InvitedDetailResponseBean> callBack) {
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(bean);
        RetrofitClient.mRetrofitClient("https://booking-api.example/appserver430/app/account/")
                .create(ApiService.class)
                .getPromoteAccountInvitedDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InvitedDetailResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InvitedDetailResponseBean value) {
                        callBack.OnSuccessful(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to NetUtils.NetError with the typed callback, which puts
                        // failure handling in the same place as in the other models.
                        NetUtils.NetError(e,callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getRecommendDesc(final OnHttpCallBack<RecommendDescResponseBean> callBack) {
        // getRecommendDesc takes no request bean, so the request is the same on every invocation.
        RetrofitClient.mRetrofitClient("https://booking-api.example/appserver430/app/recommend/")
                .create(ApiService.class)
                .getRecommendDesc()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendDescResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RecommendDescResponseBean value) {
                        callBack.OnSuccessful(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e,callBack);
                    }

                    // Nothing to do on completion: the single emission was already delivered in
                    // onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
