/*
 * Serves the order detail contract with two requests against the order head base path: the order
 * detail call and deleting an order. Both flatten their bean with fastjson, run the ApiService
 * call on the IO scheduler and report the single response or the error to the OnHttpCallBack on
 * the Android main thread.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.DeleteOrderRequestBean;
import com.galrito.booking.bean.VipOrderDetailRequestBean;
import com.galrito.booking.bean.VipOrderDetailResponseBean;
import com.galrito.booking.contract.OrderDetailContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class OrderDetailModel implements OrderDetailContract.IOrderDetailModel {
    @Override
    public void OrderDetailInfo(VipOrderDetailRequestBean bean, final OnHttpCallBack<VipOrderDetailResponseBean> callBack) {
        // fastjson's JSONObject is a Map, so the cast matches; the bean's properties become the
        // request parameters.
        Map<String,Object> map= (Map<String, Object>) JSON.toJSON(bean);
        // Both methods share this base; the ApiService method chosen picks the endpoint.
        RetrofitClient.mRetrofitClient("https://booking-api.example/appserver430/app/order/head/")
                .create(ApiService.class)
                .OrderDetail(map)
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
                        NetUtils.NetError(e,callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same request as OrderListModel.DeleteOrder, so a change to deletion in one class has to be
     * mirrored in the other to keep them alike.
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
                    // The Disposable is ignored, so a delete that has started cannot be cancelled
                    // from here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        // Deletion reports only a BaseResponse; refreshing the detail afterwards
                        // is for the caller, since nothing here fetches it again.
                        callBack.OnSuccessful(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures, including HTTP error statuses that Retrofit raises as
                        // exceptions, go to NetUtils.NetError.
                        NetUtils.NetError(e,callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
