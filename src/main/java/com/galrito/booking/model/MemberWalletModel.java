/*
 * Loads two member-card views for a VipStatusRequestBean: a wallet description and the card info.
 * Each method turns the bean into a Map with fastjson and builds an ApiService for its own base
 * path. It runs the call on the IO scheduler and passes the reply or the error to the callback on
 * the main thread. No state is shared between the two calls.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.CardInfoResponseBean;
import com.galrito.booking.bean.MemberWalletDescResponseBean;
import com.galrito.booking.bean.VipStatusRequestBean;
import com.galrito.booking.contract.MemberWalletContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MemberWalletModel implements MemberWalletContract.IMemberWalletModel {

    @Override
    public void getWalletDesc(VipStatusRequestBean requestBean, OnHttpCallBack<MemberWalletDescResponseBean> callBack) {

        // The same request bean type feeds both methods; its properties become the map entries
        // sent to getWalletDesc.
        Map map = (Map) JSON.toJSON(requestBean);
        // The wallet base path differs from the one getVipInfo uses, so each method creates its
        // own ApiService.
        ApiService memberWalletApi = RetrofitClient.mRetrofitClient("https://app.booking.example/appserver430/app/member/card/wallet/").create(ApiService.class);
        // Subscribed on IO and observed on the main thread; the Disposable is dropped, so nothing
        // here cancels the call.
        memberWalletApi.getWalletDesc(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MemberWalletDescResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MemberWalletDescResponseBean responseBean) {

                        // The description reply is forwarded as received, with no code check in
                        // this model.
                        callBack.OnSuccessful(responseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go to NetUtils.NetError together with the callback, never to
                        // OnSuccessful.
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getVipInfo(VipStatusRequestBean requestBean, OnHttpCallBack<CardInfoResponseBean> callBack) {
        Map map = (Map) JSON.toJSON(requestBean);
        // Card info comes from the user member card base path, separate from the wallet path
        // above.
        ApiService cardInfoApi = RetrofitClient.mRetrofitClient("https://app.booking.example/appserver430/app/user/member/card/").create(ApiService.class);
        cardInfoApi.getMemberCardInfo(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CardInfoResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CardInfoResponseBean responseBean) {

                        // The CardInfoResponseBean is passed to the caller unchanged; interpreting
                        // its content is left to the caller.
                        callBack.OnSuccessful(responseBean);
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
