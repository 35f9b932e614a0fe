/*
 * Backs the home screen's network calls: CcSign, starting a C2B grab order, the automatic and full
 * grab-order lists, app config, pushed coupons, the coupon list and getCover. Every method follows
 * one pattern. It builds the parameters (a fastjson map of the request bean, or none) and creates
 * an ApiService for that call's base URL. It then runs the request on the IO scheduler and hands
 * the typed bean to the listener on the main thread, with errors passed to NetUtils.NetError. The
 * methods share no fields, so several can be in flight together and finish in any order; each
 * reply reaches only the listener passed with its own request.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.C2BGrabOrderRequestBean;
import com.galrito.booking.bean.CcTravelRequestBean;
import com.galrito.booking.bean.CcTravelResponseBean;
import com.galrito.booking.bean.ConfigInfoRequestBean;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.CouponsListResponseBean;
import com.galrito.booking.bean.GrabAllOrderListRequestBean;
import com.galrito.booking.bean.GrabPushResponseBean;
import com.galrito.booking.bean.HotelSearchResponseBean;
import com.galrito.booking.bean.NewUserCouponRequestBean;
import com.galrito.booking.bean.PushCouponResponseBean;
import com.galrito.booking.contract.HomeContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class HomeModel implements HomeContract.IHomeModel {
    @Override
    public void getCcSign(CcTravelRequestBean requestBean, OnHttpCallBack<CcTravelResponseBean> listener) {
        // fastjson maps the bean's properties to a JSONObject, a Map<String, Object>, whose
        // entries become the CcSign parameters.
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(requestBean);
        ApiService apiService = RetrofitClient.mRetrofitClient("https://api.hotelapp.example/appserver430/app/cczc/").
                create(ApiService.class);
        // subscribeOn puts the network work on the IO pool; observeOn makes onNext and onError run
        // on the main thread, where the listener is called.
        apiService.CcSign(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<CcTravelResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CcTravelResponseBean bean) {
                        listener.OnSuccessful(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, such as no connection or an unparseable body, ends here
                        // instead of onNext, and NetUtils.NetError gets the throwable together
                        // with the listener.
                        NetUtils.NetError(e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void startGrabOrder(C2BGrabOrderRequestBean requestBean, OnHttpCallBack<GrabPushResponseBean> listener) {
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(requestBean);
        // This base URL is shared with getAutoOrderInfo and getAllGrabOrderInfo; the ApiService
        // method picks the endpoint.
        ApiService apiService = RetrofitClient.mRetrofitClient("https://api.hotelapp.example/appserver430/app/hotel/c2b/").
                create(ApiService.class);
        apiService.getGrabOrder(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<GrabPushResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GrabPushResponseBean bean) {
                        // The GrabPushResponseBean is handed on unchanged; no field of it is
                        // checked here.
                        listener.OnSuccessful(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getAutoOrderInfo(GrabAllOrderListRequestBean requestBean, OnHttpCallBack<HotelSearchResponseBean> listener) {
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(requestBean);
        // getAutoOrderInfo and getAllGrabOrderInfo take the same bean type, return the same
        // HotelSearchResponseBean and use the same base URL; the only difference is
        // getNowAutoOrder here versus getNowAllOrder there.
        ApiService apiService = RetrofitClient.mRetrofitClient("https://api.hotelapp.example/appserver430/app/hotel/c2b/").
                create(ApiService.class);
        apiService.getNowAutoOrder(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<HotelSearchResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotelSearchResponseBean bean) {
                        listener.OnSuccessful(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getAllGrabOrderInfo(GrabAllOrderListRequestBean requestBean, OnHttpCallBack<HotelSearchResponseBean> listener) {
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(requestBean);
        ApiService apiService = RetrofitClient.mRetrofitClient("https://api.hotelapp.example/appserver430/app/hotel/c2b/").
                create(ApiService.class);
        // Calls getNowAllOrder; everything else matches getAutoOrderInfo.
        apiService.getNowAllOrder(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<HotelSearchResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotelSearchResponseBean bean) {
                        listener.OnSuccessful(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getConfigInfo(ConfigInfoRequestBean requestBean, final OnHttpCallBack<ConfigInfoResponseBean> listener) {
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(requestBean);
        ApiService apiService = RetrofitClient.mRetrofitClient("https://api.hotelapp.example/appserver430/app/config/").
                create(ApiService.class);
        // The ConfigInfoResponseBean is returned as is; any choice about which config entry to use
        // is left to the listener.
        apiService.getConfigGet(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ConfigInfoResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ConfigInfoResponseBean bean) {
                        listener.OnSuccessful(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e, listener);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getPushCoupon( OnHttpCallBack<PushCouponResponseBean> listener) {
        // UserCouponPush takes no arguments, so no parameter map is built for this call.
        ApiService apiService = RetrofitClient.mRetrofitClient("https://api.hotelapp.example/appserver430/app/user/coupon/").
                create(ApiService.class);
        apiService.UserCouponPush().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<PushCouponResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PushCouponResponseBean bean) {
                        // The pushed-coupon bean goes to the listener unchanged on the main
                        // thread.
                        listener.OnSuccessful(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void CouponsListInfo(NewUserCouponRequestBean requestBean, OnHttpCallBack<CouponsListResponseBean> listener) {
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(requestBean);
        // The coupon list has its own base URL, separate from the push-coupon one above, even
        // though both sit under the user coupon path.
        ApiService apiService = RetrofitClient.mRetrofitClient("https://api.hotelapp.example/appserver430/app/user/coupon/list/").
                create(ApiService.class);
        // The NewUserCouponRequestBean's properties, turned into the map, are the only parameters
        // this call sends.
        apiService.CouponList(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<CouponsListResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CouponsListResponseBean bean) {
                        listener.OnSuccessful(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getCover( OnHttpCallBack<BaseResponse> listener) {
        // Like getPushCoupon, getCover sends no parameters and the result arrives as a plain
        // BaseResponse.
        ApiService apiService = RetrofitClient.mRetrofitClient("https://api.hotelapp.example/appserver430/app/user/once/done/get/").
                create(ApiService.class);
        apiService.getCover().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse bean) {
                        // Only a BaseResponse comes back, so the listener gets nothing beyond the
                        // fields BaseResponse itself carries.
                        listener.OnSuccessful(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors take the same route as every other method in this class, through
                        // NetUtils.NetError with the caller's listener.
                        NetUtils.NetError(e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
