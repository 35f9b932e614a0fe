/*
 * Loads the hotel list used for grab orders and the banner configuration shown with it. Each
 * method turns its bean into a fastjson parameter map and creates an ApiService for its own base
 * URL. The request runs on the IO scheduler and the bean is returned to the listener on the main
 * thread, with failures sent to NetUtils.NetError. The two methods share no state.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.GrabAllOrderListRequestBean;
import com.galrito.booking.bean.HotelSearchResponseBean;
import com.galrito.booking.bean.WebConfigRequestBean;
import com.galrito.booking.contract.HotelListContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class HotelListModel implements HotelListContract.IHotelListModel {
    @Override
    public void HotelListInfo(GrabAllOrderListRequestBean bean, OnHttpCallBack<HotelSearchResponseBean> listener) {
        // The request bean is the same GrabAllOrderListRequestBean used by HomeModel's grab-order
        // calls, and the reply arrives as the same HotelSearchResponseBean.
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(bean);
        ApiService service = RetrofitClient.mRetrofitClient("https://api.hotelapp.example/appserver430/app/hotel/c2b/")
                .create(ApiService.class);
        // subscribeOn keeps the request off the main thread, and observeOn brings onNext and
        // onError back to it.
        service.getGrabTheOrderHotelList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotelSearchResponseBean>() {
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
    public void getBannerConfig(WebConfigRequestBean bean, OnHttpCallBack<ConfigInfoResponseBean> listener) {
        // The banner config comes back as ConfigInfoResponseBean, the same type
        // HomeModel.getConfigInfo returns, but through a different base URL and the
        // getWebConfiguration method.
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(bean);
        ApiService service = RetrofitClient.mRetrofitClient("https://api.hotelapp.example/appserver430/app/webConfiguration/")
                .create(ApiService.class);
        service.getWebConfiguration(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConfigInfoResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ConfigInfoResponseBean bean) {
                        listener.OnSuccessful(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the listener only through NetUtils.NetError; OnSuccessful
                        // is not called on this path.
                        NetUtils.NetError(e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
