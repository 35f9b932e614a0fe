/*
 * Handles order cancellation in up to three requests. GetRefundAmount and GetRefundDesc query the
 * refund endpoints for how much would be refunded and the refund explanation. RefundOrder posts
 * the refund itself under the order head base URL. Each method is independent and builds its own
 * Retrofit service. Each subscribes on an IO thread and observes on the main thread, and forwards
 * the body or the error to its own OnHttpCallBack. Nothing here enforces an order between the
 * three calls; the caller sequences them.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.RefundAmountRequestBean;
import com.galrito.booking.bean.RefundAmountResponseBean;
import com.galrito.booking.bean.RefundDescResponseBean;
import com.galrito.booking.bean.RefundOrderRequestBean;
import com.galrito.booking.contract.CancelOrderContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;
import com.galrito.booking.utils.SharedPreferencesHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CancelOrderModel implements CancelOrderContract.ICancelOrderModel {
    @Override
    public void GetRefundAmount(RefundAmountRequestBean requestBean, final OnHttpCallBack<RefundAmountResponseBean> callBack) {
        // The refund amount request bean is flattened by fastjson into the parameter map for
        // RefundAmountOrder.
        Map<String, Object> maps = (Map<String, Object>) JSON.toJSON(requestBean);
        // This base URL ends in refund/ and is shared with GetRefundDesc; RefundOrder uses the
        // parent path instead.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/order/head/refund/")
                .create(ApiService.class)
                .RefundAmountOrder(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<RefundAmountResponseBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull RefundAmountResponseBean stringBaseResponse) {
                        // The refund amount response is forwarded without checking its status, so
                        // the caller must read the code before showing an amount.
                        callBack.OnSuccessful(stringBaseResponse);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Any request or parsing failure is reported through NetUtils.NetError,
                        // not OnSuccessful.
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void GetRefundDesc(final OnHttpCallBack<RefundDescResponseBean> callBack) {
        // No request bean is needed for the description, so the map is built by hand.
        Map<String, Object> maps = new HashMap<>();
        // Only the stored token is sent, and it is read at call time, so the value current at that
        // moment is used.
        maps.put("token", SharedPreferencesHelper.getToken());
        // Same refund base URL as GetRefundAmount, but DescOrder picks a different relative path.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/order/head/refund/")
                .create(ApiService.class)
                .DescOrder(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<RefundDescResponseBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull RefundDescResponseBean stringBaseResponse) {
                        // The description response reaches the caller unchanged on the main
                        // thread.
                        callBack.OnSuccessful(stringBaseResponse);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Errors take the same path as the other two requests.
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void RefundOrder(RefundOrderRequestBean requestBean, final OnHttpCallBack<BaseResponse> callBack) {
        // The refund order bean's properties become the parameters for RefundOrder.
        Map<String, Object> maps = (Map<String, Object>) JSON.toJSON(requestBean);
        // Unlike the two queries above, the actual refund is posted under order/head/ without the
        // refund/ segment.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/order/head/")
                .create(ApiService.class)
                .RefundOrder(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse stringBaseResponse) {
                        // Only a BaseResponse comes back, so success or refusal is read from its
                        // code by the caller.
                        callBack.OnSuccessful(stringBaseResponse);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A failed refund request is reported through NetUtils.NetError with the
                        // same callback.
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
