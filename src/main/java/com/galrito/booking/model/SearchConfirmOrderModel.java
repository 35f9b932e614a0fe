/*
 * Sends the requests behind confirming a hotel order: creating an order, reading refund rules,
 * reading room calendar data from two endpoints, and looking up unfinished orders. Each method
 * converts its request bean into a map with fastjson, calls one ApiService method against its own
 * base URL, subscribes on RxJava's IO scheduler, and delivers the result or the error to the
 * OnHttpCallBack on the Android main thread. The methods share no state and impose no call order,
 * so any sequencing belongs to the caller.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.CreateVipOrderRequestBean;
import com.galrito.booking.bean.CreateVipOrderResponseBean;
import com.galrito.booking.bean.HaveVipFinishOrderRequestBean;
import com.galrito.booking.bean.HaveVipFinishOrderResponseBean;
import com.galrito.booking.bean.RefundRulesRequestBean;
import com.galrito.booking.bean.RefundRulesResponseBean;
import com.galrito.booking.bean.VipRoomCalendarInfoOrderRequestBean;
import com.galrito.booking.bean.VipRoomCalendarInfoOrderResponseBean;
import com.galrito.booking.contract.SearchConfirmOrderContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SearchConfirmOrderModel implements SearchConfirmOrderContract.ISearchConfirmOrderModel {
    /**
     * Despite its name, this calls ApiService.createC2BVipOrder under the order/c2b/ base URL and
     * returns a CreateVipOrderResponseBean.
     */
    @Override
    public void SearchConfirmOrder(CreateVipOrderRequestBean requestBean, final OnHttpCallBack<CreateVipOrderResponseBean> callBack) {
        // The unchecked cast relies on fastjson producing a JSONObject, which implements
        // Map<String, Object>, for a plain bean.
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(requestBean);
        RetrofitClient.mRetrofitClient("https://booking.example/appserver430/app/order/c2b/").create(ApiService.class)
                .createC2BVipOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CreateVipOrderResponseBean>() {
                    // The Disposable is ignored, so these requests cannot be cancelled from this
                    // class.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CreateVipOrderResponseBean value) {
                        callBack.OnSuccessful(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error in the chain, whether from the network or from parsing the
                        // response, goes to NetUtils.NetError with the callback.
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reads refund rules via ApiService.RefundRules. Its app/hotel/ base URL is also used by
     * SearchHotelDetailModel, so the two endpoints differ only in the relative path declared on
     * the ApiService method.
     */
    @Override
    public void RefundRules(RefundRulesRequestBean requestBean, final OnHttpCallBack<RefundRulesResponseBean> callBack) {
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(requestBean);
        RetrofitClient.mRetrofitClient("https://booking.example/appserver430/app/hotel/").create(ApiService.class)
                .RefundRules(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RefundRulesResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RefundRulesResponseBean value) {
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
     * Fetches room calendar data through ApiService.getVipRoomCalendarInfoOrder under the
     * hotel/vip/ base URL.
     */
    @Override
    public void getVipRoomCalendarInfoOrder(VipRoomCalendarInfoOrderRequestBean bean, final OnHttpCallBack<VipRoomCalendarInfoOrderResponseBean> callBack) {
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(bean);
        RetrofitClient.mRetrofitClient("https://booking.example/appserver430/app/hotel/vip/").create(ApiService.class)
                .getVipRoomCalendarInfoOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VipRoomCalendarInfoOrderResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VipRoomCalendarInfoOrderResponseBean value) {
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
     * Takes and returns the same bean types as getVipRoomCalendarInfoOrder but calls
     * ApiService.getBoutiqueVipRoomCalendar under hotel/jip/. One response class therefore
     * deserializes both endpoints, and a change to either payload concerns both methods.
     */
    @Override
    public void getBoutiqueVipRoomCalendarInfoOrder(VipRoomCalendarInfoOrderRequestBean bean, final OnHttpCallBack<VipRoomCalendarInfoOrderResponseBean> callBack) {
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(bean);
        RetrofitClient.mRetrofitClient("https://booking.example/appserver430/app/hotel/jip/").create(ApiService.class)
                .getBoutiqueVipRoomCalendar(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VipRoomCalendarInfoOrderResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VipRoomCalendarInfoOrderResponseBean value) {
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
     * Despite the name, this only fetches data: it calls ApiService.FindNoFinishOrder under the
     * order/ base URL and hands the HaveVipFinishOrderResponseBean to the callback, leaving any
     * display to the caller.
     */
    @Override
    public void showHaveVipOrder(HaveVipFinishOrderRequestBean bean, final OnHttpCallBack<HaveVipFinishOrderResponseBean> callBack) {
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(bean);
        RetrofitClient.mRetrofitClient("https://booking.example/appserver430/app/order/").create(ApiService.class)
                .FindNoFinishOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HaveVipFinishOrderResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HaveVipFinishOrderResponseBean value) {
                        // The response is passed on as emitted, so reading its fields is up to the
                        // callback.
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
}
