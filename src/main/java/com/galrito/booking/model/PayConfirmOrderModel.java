/*
 * Sends four independent network requests for confirming an order payment: loading order details,
 * loading member card data, submitting a payment and checking a member card password. Every method
 * takes the same path: fastjson turns the request bean into a map keyed by its property names,
 * RetrofitClient builds an ApiService for a method-specific base URL, the call runs on RxJava's IO
 * scheduler, and the result is delivered on the Android main thread to the caller's
 * OnHttpCallBack. The class keeps no state, so the methods may be called in any order.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.CardInfoResponseBean;
import com.galrito.booking.bean.CheckVipPwdRequestBean;
import com.galrito.booking.bean.OrderPayInfoRequestBean;
import com.galrito.booking.bean.OrderPayInfoResponseBean;
import com.galrito.booking.bean.VipOrderDetailRequestBean;
import com.galrito.booking.bean.VipOrderDetailResponseBean;
import com.galrito.booking.bean.VipStatusRequestBean;
import com.galrito.booking.contract.PayConfirmOrderContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PayConfirmOrderModel implements PayConfirmOrderContract.IPayConfirmOrderModel {
    /**
     * Fetches order detail through ApiService.getOrderDetailV2. The emitted bean is passed on
     * unchanged, so any status inspection is left to the callback.
     */
    @Override
    public void getPayConfirmOrder(VipOrderDetailRequestBean requestBean, final OnHttpCallBack<VipOrderDetailResponseBean> callBack) {
        // For a plain bean, JSON.toJSON returns a JSONObject, which implements Map<String,
        // Object>. The unchecked cast depends on the bean serializing to an object; a scalar or
        // array result would throw ClassCastException.
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(requestBean);
        // Retrofit requires a base URL ending in '/', as this one does. The relative path declared
        // on getOrderDetailV2 is resolved against it, so editing either one changes the final
        // endpoint.
        RetrofitClient.mRetrofitClient("https://booking.example/appserver430/app/order/head/").create(ApiService.class)
                .getOrderDetailV2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VipOrderDetailResponseBean>() {
                    // The Disposable is not kept, so nothing in this class can cancel the request
                    // once it has been subscribed.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VipOrderDetailResponseBean value) {
                        // Because of observeOn, this runs on the Android main thread, so the
                        // callback may touch views directly.
                        callBack.OnSuccessful(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error raised in the request chain arrives here and is handed to
                        // NetUtils.NetError with the callback instead of OnSuccessful.
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Follows the same pattern against the member card base URL and ApiService.getMemberCardInfo,
     * and yields a CardInfoResponseBean.
     */
    @Override
    public void getVipInfo(VipStatusRequestBean requestBean, final OnHttpCallBack<CardInfoResponseBean> callBack) {
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(requestBean);
        RetrofitClient.mRetrofitClient("https://booking.example/appserver430/app/user/member/card/").create(ApiService.class)
                .getMemberCardInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CardInfoResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CardInfoResponseBean value) {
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
     * Sends the pay request bean through ApiService.getOrderPay under the c2b payment-record base
     * URL. PayOrderModel.PayOrder uses the same base URL and service method with a different
     * request bean type.
     */
    @Override
    public void PayOrder(OrderPayInfoRequestBean bean, final OnHttpCallBack<OrderPayInfoResponseBean> callBack) {
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(bean);
        RetrofitClient.mRetrofitClient("https://booking.example/appserver430/app/orderPayRecord/c2b/").create(ApiService.class)
                .getOrderPay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderPayInfoResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderPayInfoResponseBean value) {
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
     * Sends the password check through ApiService.checkVipCardPwd. The result type is the plain
     * BaseResponse, with no method-specific payload.
     */
    @Override
    public void checkVipPwd(CheckVipPwdRequestBean bean, final OnHttpCallBack<BaseResponse> callBack) {
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(bean);
        RetrofitClient.mRetrofitClient("https://booking.example/appserver430/app/user/member/card/check/").create(ApiService.class)
                .checkVipCardPwd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse value) {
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
