/*
 * Requests hotel details and a union search for hotels. Both methods turn their bean into a
 * fastjson parameter map and use the same base URL. Each runs its call on the IO scheduler and
 * delivers to the listener on the main thread, with errors sent to NetUtils.NetError. They keep no
 * state, so both can be in flight together and their replies can arrive in either order.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.HotelDetailRequestBean;
import com.galrito.booking.bean.HotelDetailResponseBean;
import com.galrito.booking.bean.UnionSearchHotelRequestBean;
import com.galrito.booking.bean.UnionSearchHotelResponseBean;
import com.galrito.booking.contract.HotelDetailContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class HotelDetailModel implements HotelDetailContract.IHotelDetailModel {
    @Override
    public void HotelDetailInfo(HotelDetailRequestBean requestBean, OnHttpCallBack<HotelDetailResponseBean> listener) {
        // The request bean's properties become the HotelDetail parameters; fastjson's JSONObject
        // result is a Map, so the cast holds.
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(requestBean);
        ApiService apiService = RetrofitClient.mRetrofitClient("https://api.hotelapp.example/appserver430/app/hotel/").
                create(ApiService.class);
        // The work runs on the IO pool and the result comes back on the main thread, so the
        // listener may update views directly.
        apiService.HotelDetail(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<HotelDetailResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HotelDetailResponseBean bean) {
                        listener.OnSuccessful(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go to NetUtils.NetError along with the listener instead of
                        // reaching OnSuccessful.
                        NetUtils.NetError(e, listener);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void GetUnionSearchInfo(UnionSearchHotelRequestBean bean, OnHttpCallBack<UnionSearchHotelResponseBean> listener) {
        // The request parameter is named bean, and so is onNext's parameter below; inside onNext
        // that name means the response, not this request.
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(bean);
        ApiService apiService = RetrofitClient.mRetrofitClient("https://api.hotelapp.example/appserver430/app/hotel/").
                create(ApiService.class);
        // Uses the same base URL as HotelDetailInfo; getHotelUnionSearchHotelInfo selects the
        // endpoint.
        apiService.getHotelUnionSearchHotelInfo(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<UnionSearchHotelResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UnionSearchHotelResponseBean bean) {
                        // The union search response is passed through unchanged.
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
}
