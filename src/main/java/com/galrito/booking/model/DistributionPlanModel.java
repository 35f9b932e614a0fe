/*
 * Supplies the distribution plan screen with four server calls: promotion account info, a config
 * lookup, an isRecharge check and a CashIsWhite check. DistributionPlanInfo and CashIsWhite take
 * no request bean and build no parameters, while getConfigInfo and isRecharge flatten their beans
 * into field maps with fastjson. Each call runs on the I/O scheduler and reports to its own
 * callback on the main thread. The class holds no state, so the four calls are independent and may
 * overlap.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.CashIsWhiteResponseBean;
import com.galrito.booking.bean.ConfigInfoRequestBean;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.IsRechargeRequestBean;
import com.galrito.booking.bean.IsRechargeResponseBean;
import com.galrito.booking.bean.PromoteAccountInfoResponseBean;
import com.galrito.booking.contract.DistributionPlanContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class DistributionPlanModel implements DistributionPlanContract.IDistributionPlanModel {

    /**
     * Takes no request bean, so getPromoteAccountInfo is called without any parameters built in
     * this method.
     */
    @Override
    public void DistributionPlanInfo(final OnHttpCallBack<PromoteAccountInfoResponseBean> callBack) {
        // Uses the same account base path as DistributionModel; the result arrives as a
        // PromoteAccountInfoResponseBean.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/account/")
                .create(ApiService.class).getPromoteAccountInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PromoteAccountInfoResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(PromoteAccountInfoResponseBean responseBean) {
                        callBack.OnSuccessful(responseBean);
                    }
                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e, callBack);
                    }
                    @Override
                    public void onComplete() {}
                });
    }

    @Override
    public void getConfigInfo(ConfigInfoRequestBean requestBean, final OnHttpCallBack<ConfigInfoResponseBean> callBack) {
        // ConfigInfoRequestBean's properties become the fields passed to getConfigGet, so what the
        // bean carries decides which configuration the request asks for.
        Map param= (Map) JSON.toJSON(requestBean);
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/config/")
                .create(ApiService.class).getConfigGet(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConfigInfoResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(ConfigInfoResponseBean responseBean) {
                        callBack.OnSuccessful(responseBean);
                    }
                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e, callBack);
                    }
                    @Override
                    public void onComplete() {}
                });
    }

    @Override
    public void isRecharge(IsRechargeRequestBean requestBean, final OnHttpCallBack<IsRechargeResponseBean> callBack) {
        Map param= (Map) JSON.toJSON(requestBean);
        // Uses a different base path from the account calls above, so the relative path declared
        // on getIsRecharge must resolve under this one.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/recommend/is/")
                .create(ApiService.class).getIsRecharge(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IsRechargeResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(IsRechargeResponseBean responseBean) {
                        // The response is passed on as is; reading whatever flag or data it holds
                        // is left to the callback.
                        callBack.OnSuccessful(responseBean);
                    }
                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e, callBack);
                    }
                    @Override
                    public void onComplete() {}
                });
    }

    @Override
    public void CashIsWhite(final OnHttpCallBack<CashIsWhiteResponseBean> callBack) {
        // Like DistributionPlanInfo, this call builds no parameters; it has its own base path
        // under the cash section.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/cash/is/")
                .create(ApiService.class).CashIsWhite().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CashIsWhiteResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(CashIsWhiteResponseBean responseBean) {
                        callBack.OnSuccessful(responseBean);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // All four calls route failures through NetUtils.NetError in the same way,
                        // so changing error handling there changes it for the whole screen.
                        NetUtils.NetError(e, callBack);
                    }
                    @Override
                    public void onComplete() {}
                });
    }
}
