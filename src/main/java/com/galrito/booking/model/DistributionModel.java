/*
 * Fetches the invited-user details of the promotion account for the distribution screen. The
 * request bean is turned into a field map by fastjson and sent through
 * getPromoteAccountInvitedDetail on the I/O scheduler. The InvitedDetailResponseBean, or the
 * error, is delivered to the callback on the main thread.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.InvitedDetailRequestBean;
import com.galrito.booking.bean.InvitedDetailResponseBean;
import com.galrito.booking.contract.DistributionContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class DistributionModel implements DistributionContract.IDistributionModel {
    @Override
    public void getDistributionInfo(InvitedDetailRequestBean requestBean, final OnHttpCallBack<InvitedDetailResponseBean> callBack) {
        Map param= (Map) JSON.toJSON(requestBean);
        // The same account base path is used by DistributionModel's invited-detail call and
        // DistributionPlanModel's account info call; only the ApiService method differs.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/account/")
                .create(ApiService.class).getPromoteAccountInvitedDetail(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InvitedDetailResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(InvitedDetailResponseBean responseBean) {
                        callBack.OnSuccessful(responseBean);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Errors go to NetUtils.NetError with this callback; nothing here retries
                        // the request.
                        NetUtils.NetError(e, callBack);
                    }
                    @Override
                    public void onComplete() {}
                });
    }
}
