/*
 * Serves the order list contract: fetching the order list and deleting an order, both against the
 * order head base path. Each method converts its bean to a fastjson map, runs the ApiService call
 * on the IO scheduler and hands the single response or the failure to the OnHttpCallBack on the
 * Android main thread. The two calls share no state, so a delete does not refresh the list by
 * itself.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.DeleteOrderRequestBean;
import com.galrito.booking.bean.OrderListRequestBean;
import com.galrito.booking.bean.OrderListResponseBean;
import com.galrito.booking.contract.OrderListContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class OrderListModel implements OrderListContract.IOrderListModel {
    @Override
    public void OrderListInfo(OrderListRequestBean bean, final OnHttpCallBack<OrderListResponseBean> callBack) {
        // The bean's property names become the request parameters of OrderList.
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(bean);
        RetrofitClient.mRetrofitClient("https://booking-api.example/appserver430/app/order/head/")
                .create(ApiService.class)
                .OrderList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderListResponseBean>() {
                    // The Disposable is dropped, so a list request in flight cannot be cancelled
                    // here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderListResponseBean value) {
                        // Results arrive in the order the server answers, so two overlapping list
                        // requests may complete out of order.
                        callBack.OnSuccessful(value);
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
     * Identical to OrderDetailModel.DeleteOrder: same bean, base path and ApiService call.
     */
    @Override
    public void DeleteOrder(DeleteOrderRequestBean bean, final OnHttpCallBack<BaseResponse> callBack) {
        Map<String,Object> map= (Map<String, Object>) JSON.toJSON(bean);
        RetrofitClient.mRetrofitClient("https://booking-api.example/appserver430/app/order/head/")
                .create(ApiService.class)
                .DeleteOrder(map)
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
                        // Failures go to NetUtils.NetError; onComplete stays empty because success
                        // was already reported in onNext.
                        NetUtils.NetError(e,callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
