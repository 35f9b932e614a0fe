/*
 * Backs the order confirmation screen with five independent server calls: placing a C2B order,
 * loading refund rules, listing coupons, and loading the room calendar for B2C or C2B hotels. Each
 * method converts its request bean to a field map with fastjson and picks its own base path and
 * ApiService method. It runs the request on the I/O scheduler and reports the typed response or
 * error to its callback on the main thread. The class holds no fields, so no result feeds another
 * call here; any ordering is up to the caller.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.C2BHotelOrderCalendarRequestBean;
import com.galrito.booking.bean.C2BHotelOrderCalendarResponseBean;
import com.galrito.booking.bean.C2BPlaceAnOrderRequestBean;
import com.galrito.booking.bean.CouponsListResponseBean;
import com.galrito.booking.bean.CouponsUsedRequestBean;
import com.galrito.booking.bean.CreateVipOrderResponseBean;
import com.galrito.booking.bean.RefundRulesRequestBean;
import com.galrito.booking.bean.RefundRulesResponseBean;
import com.galrito.booking.bean.RoomCalendarInfoOrderRequestBean;
import com.galrito.booking.bean.RoomCalendarInfoOrderResponseBean;
import com.galrito.booking.contract.ConfirmOrderContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ConfirmOrderModel implements ConfirmOrderContract.IConfirmOrderModel {
    /**
     * Places a C2B order; the reply is read as a CreateVipOrderResponseBean even though the
     * request is a C2BPlaceAnOrderRequestBean, so the response fields available to the callback
     * are those of that class.
     */
    @Override
    public void ConfirmOrder(C2BPlaceAnOrderRequestBean requestBean, final OnHttpCallBack<CreateVipOrderResponseBean> callBack) {
        // Property names of the order bean become the request's parameter names, so renaming a
        // property in C2BPlaceAnOrderRequestBean changes what the server receives.
        Map param= (Map) JSON.toJSON(requestBean);
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/order/c2b/")
                .create(ApiService.class).getC2BPlaceAnOrder(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CreateVipOrderResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(CreateVipOrderResponseBean responseBean) {
                        // The whole response goes to the callback unchanged; no status inside it
                        // is checked here, so a reply the server marks as failed still arrives
                        // through OnSuccessful.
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
    public void RefundRules(RefundRulesRequestBean requestBean, final OnHttpCallBack<RefundRulesResponseBean> callBack) {
        // Refund rules are fetched under the hotel base path through the RefundRules ApiService
        // method, with the refund request bean flattened the same way.
        Map param= (Map) JSON.toJSON(requestBean);
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/hotel/")
                .create(ApiService.class).RefundRules(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RefundRulesResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(RefundRulesResponseBean responseBean) {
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

    /**
     * Uses the same base path and CouponList method as CouponsListModel, but takes a
     * CouponsUsedRequestBean, so the server receives whichever properties that bean carries rather
     * than those of CouponsListRequestBean.
     */
    @Override
    public void CouponsInfo(CouponsUsedRequestBean requestBean, final OnHttpCallBack<CouponsListResponseBean> callBack) {
        Map param= (Map) JSON.toJSON(requestBean);
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/user/coupon/list/")
                .create(ApiService.class).CouponList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponsListResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(CouponsListResponseBean responseBean) {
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

    /**
     * Loads the B2C room calendar for ordering through getB2CHotelOrderCalendar under its own B2C
     * base path.
     */
    @Override
    public void getRoomCalendarInfoOrder(RoomCalendarInfoOrderRequestBean requestBean, final OnHttpCallBack<RoomCalendarInfoOrderResponseBean> callBack) {
        Map param= (Map) JSON.toJSON(requestBean);
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/hotel/b2c/")
                .create(ApiService.class).getB2CHotelOrderCalendar(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RoomCalendarInfoOrderResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(RoomCalendarInfoOrderResponseBean responseBean) {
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

    /**
     * C2B counterpart of getRoomCalendarInfoOrder: the flow is identical, but the request type,
     * response type, base path and ApiService method all differ, so the two cannot be swapped
     * without changing all four.
     */
    @Override
    public void getC2BRoomCalendarInfoOrder(C2BHotelOrderCalendarRequestBean requestBean, final OnHttpCallBack<C2BHotelOrderCalendarResponseBean> callBack) {
        Map param= (Map) JSON.toJSON(requestBean);
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/hotel/c2b/")
                .create(ApiService.class).getC2BHotelOrderCalendar(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<C2BHotelOrderCalendarResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(C2BHotelOrderCalendarResponseBean responseBean) {
                        callBack.OnSuccessful(responseBean);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // This is the same error route used by the other four calls, so a change
                        // in NetUtils.NetError affects every order confirmation request.
                        NetUtils.NetError(e, callBack);
                    }
                    @Override
                    public void onComplete() {}
                });
    }
}
