/*
 * Sends four requests to the app server and passes each reply to an OnHttpCallBack: a CcSign call,
 * starting a grab order, fetching all current grab orders, and fetching an activity URL. Every
 * method follows the same path. It flattens the request bean into a Map with fastjson, builds an
 * ApiService for a base URL tied to that endpoint, runs the call on RxJava's IO scheduler, and
 * delivers the result on the Android main thread. No fields are kept, so the methods share no
 * state and can be called in any order.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.C2BGrabOrderRequestBean;
import com.galrito.booking.bean.CcTravelRequestBean;
import com.galrito.booking.bean.CcTravelResponseBean;
import com.galrito.booking.bean.GrabAllOrderListRequestBean;
import com.galrito.booking.bean.GrabPushResponseBean;
import com.galrito.booking.bean.HotelSearchResponseBean;
import com.galrito.booking.contract.HotelRobSingleContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class HotelRobSingleModel implements HotelRobSingleContract.IHotelRobSingleModel {
    @Override
    public void getCcSign(CcTravelRequestBean requestBean, OnHttpCallBack<CcTravelResponseBean> callBack) {
        // JSON.toJSON turns a bean into a fastjson JSONObject, which implements Map, so the raw
        // cast holds and each bean property becomes one entry of the map given to CcSign.
        Map map = (Map) JSON.toJSON(requestBean);
        // The ApiService is created from the client for this base URL on every call rather than
        // held in a field, which lets each method target its own server path.
        ApiService ccApi =RetrofitClient.mRetrofitClient("https://app.booking.example/appserver430/app/cczc/").create(ApiService.class);
        // subscribeOn runs the request on the IO scheduler, and observeOn moves the Observer
        // callbacks to the main thread, so callBack can update views directly.
        ccApi.CcSign(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CcTravelResponseBean>() {
                    // The Disposable is not stored, so nothing in this class cancels the request
                    // once it starts; callBack is still invoked when the reply arrives.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CcTravelResponseBean mientity) {
                        // The body goes to OnSuccessful without any result-code check, so a reply
                        // the server marks as failed still arrives here and the caller must
                        // inspect it.
                        callBack.OnSuccessful(mientity);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Network and parsing failures are handed with the callback to
                        // NetUtils.NetError, which decides what the caller is told.
                        NetUtils.NetError(e, callBack);
                    }

                    // Completion is ignored; onNext carrying the body is the only success signal.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void startGrabOrder(C2BGrabOrderRequestBean requestBean, OnHttpCallBack<GrabPushResponseBean> callBack) {
        Map map = (Map) JSON.toJSON(requestBean);
        // Shares the hotel c2b base path with getAllGrabOrderInfo; only the ApiService method
        // called differs.
        ApiService grabOrderApi =RetrofitClient.mRetrofitClient("https://app.booking.example/appserver430/app/hotel/c2b/").create(ApiService.class);
        grabOrderApi.getGrabOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GrabPushResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GrabPushResponseBean mientity) {
                        callBack.OnSuccessful(mientity);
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

    @Override
    public void getAllGrabOrderInfo(GrabAllOrderListRequestBean requestBean, OnHttpCallBack<HotelSearchResponseBean> callBack) {
        Map map = (Map) JSON.toJSON(requestBean);
       ApiService grabOrderApi =RetrofitClient.mRetrofitClient("https://app.booking.example/appserver430/app/hotel/c2b/").create(ApiService.class);
        grabOrderApi.getNowAllOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotelSearchResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotelSearchResponseBean mientity) {
                        callBack.OnSuccessful(mientity);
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

    @Override
    public void showTaskLogo(OnHttpCallBack<BaseResponse> callBack) {
        // No request bean is taken: getActivityUrlUrl is called without parameters, and the reply
        // is the generic BaseResponse rather than an endpoint-specific type.
        ApiService apiService = RetrofitClient.mRetrofitClient("https://app.booking.example/appserver430/app/activity/url/").create(ApiService.class);
        apiService.getActivityUrlUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse mientity) {
                        callBack.OnSuccessful(mientity);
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
