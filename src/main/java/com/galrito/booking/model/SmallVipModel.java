/*
 * Fetches six independent data sets: carousel entries, recommended hotels, web configuration,
 * recommended cities, member card information and a maker board. Each method fires one request
 * through ApiService against its own base URL, on the IO scheduler. It delivers the single
 * response, or the error, to its callback on the main thread. Three methods flatten a request bean
 * into a field map first, and the other three send no parameters. Nothing is shared between calls,
 * so they can run at the same time and their callbacks may arrive in any order.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.ADMakerBoardResponseBean;
import com.galrito.booking.bean.CardInfoResponseBean;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.RecommendCityResponseBean;
import com.galrito.booking.bean.VipCarouselResponseBean;
import com.galrito.booking.bean.VipRecommendHotelRequestBean;
import com.galrito.booking.bean.VipRecommendHotelResponseBean;
import com.galrito.booking.bean.VipStatusRequestBean;
import com.galrito.booking.bean.WebConfigRequestBean;
import com.galrito.booking.contract.SmallVipContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SmallVipModel implements SmallVipContract.ISmallVipModel {
    /**
     * Takes no request bean, and getVipCarouselList is called without parameters, so what comes
     * back depends on the server alone.
     */
    @Override
    public void showCarouselList(final OnHttpCallBack<VipCarouselResponseBean> callBack) {
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/hotel/jip/carousel/")
                .create(ApiService.class)
                .getVipCarouselList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VipCarouselResponseBean>() {
                    // No Disposable is kept, so the request is not cancelled when the caller no
                    // longer needs it, and the callback still fires when the answer arrives.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VipCarouselResponseBean responseBean) {
                        // observeOn puts this on the main thread, so the callback may update views
                        // directly.
                        callBack.OnSuccessful(responseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, including a reply that cannot be parsed into
                        // VipCarouselResponseBean, is handed to NetUtils.NetError with the
                        // callback.
                        NetUtils.NetError(e,callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The VipRecommendHotelRequestBean's properties become the field map for
     * getVipRecommendHotelList; how they are placed in the request is set by ApiService.
     */
    @Override
    public void showVipRecommendHotelList(VipRecommendHotelRequestBean bean, final OnHttpCallBack<VipRecommendHotelResponseBean> callBack) {
        Map<String,Object> map = (Map<String, Object>) JSON.toJSON(bean);
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/hotel/jip/recommended/hotel/")
                .create(ApiService.class)
                .getVipRecommendHotelList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VipRecommendHotelResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VipRecommendHotelResponseBean responseBean) {
                        // The response reaches the callback as received, with no filtering of the
                        // hotel list here.
                        callBack.OnSuccessful(responseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e,callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the WebConfigRequestBean's fields to getWebConfiguration, and the reply is parsed as
     * ConfigInfoResponseBean before it reaches the callback.
     */
    @Override
    public void showGuideAndArticle(WebConfigRequestBean bean, final OnHttpCallBack<ConfigInfoResponseBean> callBack) {
        Map<String,Object> map = (Map<String, Object>) JSON.toJSON(bean);
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/webConfiguration/")
                .create(ApiService.class)
                .getWebConfiguration(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConfigInfoResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ConfigInfoResponseBean responseBean) {
                        callBack.OnSuccessful(responseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e,callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Like showCarouselList, this sends no parameters through getRecommendCityList.
     */
    @Override
    public void showVipRecommendCityList(final OnHttpCallBack<RecommendCityResponseBean> callBack) {
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/hotel/jip/recommended/city/")
                .create(ApiService.class)
                .getRecommendCityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendCityResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RecommendCityResponseBean responseBean) {
                        callBack.OnSuccessful(responseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e,callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the VipStatusRequestBean's fields to getMemberCardInfo, and the CardInfoResponseBean
     * is passed on without inspection.
     */
    @Override
    public void getVipInfo(VipStatusRequestBean bean, final OnHttpCallBack<CardInfoResponseBean> callBack) {
        Map<String,Object> map = (Map<String, Object>) JSON.toJSON(bean);
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/user/member/card/")
                .create(ApiService.class)
                .getMemberCardInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CardInfoResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CardInfoResponseBean responseBean) {
                        callBack.OnSuccessful(responseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed card lookup is reported only through NetUtils.NetError, so the
                        // callback must handle both paths.
                        NetUtils.NetError(e,callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Takes no parameters, like the carousel and city calls, and getMakerBoard is its only
     * request.
     */
    @Override
    public void showMakerBoard(final OnHttpCallBack<ADMakerBoardResponseBean> callBack) {
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/activity/user/maker/")
                .create(ApiService.class)
                .getMakerBoard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ADMakerBoardResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ADMakerBoardResponseBean responseBean) {
                        // The ADMakerBoardResponseBean goes to the callback unchanged on the main
                        // thread.
                        callBack.OnSuccessful(responseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e,callBack);
                    }

                    // Completion follows the single onNext, and nothing needs doing after the
                    // response was delivered.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
