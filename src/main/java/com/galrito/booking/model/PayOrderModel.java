/*
 * Loads an order's details and sends a payment request. Each call serializes its request bean into
 * a map with fastjson, calls ApiService against a fixed base URL on RxJava's IO scheduler, and
 * hands the result or error to the OnHttpCallBack on the Android main thread. The class holds no
 * state and the two calls are independent. The order-detail request matches the one in
 * PayConfirmOrderModel.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.C2BPayInfoRequestBean;
import com.galrito.booking.bean.OrderPayInfoResponseBean;
import com.galrito.booking.bean.VipOrderDetailRequestBean;
import com.galrito.booking.bean.VipOrderDetailResponseBean;
import com.galrito.booking.contract.PayOrderContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The implemented IPayConfirmOrderModel is the interface nested in PayOrderContract, not in
 * PayConfirmOrderContract, and its PayOrder takes a C2BPayInfoRequestBean.
 */
public class PayOrderModel implements PayOrderContract.IPayConfirmOrderModel {
    @Override
    public void getPayConfirmOrder(VipOrderDetailRequestBean requestBean, final OnHttpCallBack<VipOrderDetailResponseBean> callBack) {
        // The cast holds because fastjson turns a plain bean into a JSONObject, which is a
        // Map<String, Object>.
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(requestBean);
        RetrofitClient.mRetrofitClient("https://booking.example/appserver430/app/order/head/").create(ApiService.class)
                .getOrderDetailV2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VipOrderDetailResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VipOrderDetailResponseBean value) {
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
     * Uses the same base URL and ApiService.getOrderPay as PayConfirmOrderModel.PayOrder, so two
     * different request bean types end up as the map parameter of one service method.
     */
    @Override
    public void PayOrder(C2BPayInfoRequestBean bean, final OnHttpCallBack<OrderPayInfoResponseBean> callBack) {
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(bean);
        RetrofitClient.mRetrofitClient("https://booking.example/appserver430/app/orderPayRecord/c2b/").create(ApiService.class)
                .getOrderPay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderPayInfoResponseBean>() {
                    // No Disposable is retained, so this class cannot cancel the request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderPayInfoResponseBean value) {
                        callBack.OnSuccessful(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to NetUtils.NetError rather than OnSuccessful, so the callback
                        // sees a failure only through that path.
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
