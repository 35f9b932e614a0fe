/*
 * Runs the hotel search for the C2B listing. The request bean is turned into a field map and sent
 * through ApiService.getC2BSearch on an IO thread. The parsed response, or the error, is handed
 * back to the caller's OnHttpCallBack on the Android main thread. Each call builds its own
 * Retrofit service, so no state is shared between calls.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.BackHotelInfoRequestBean;
import com.galrito.booking.bean.BackHotelInfoResponseBean;
import com.galrito.booking.contract.BackHotelContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BackHotelModel implements BackHotelContract.IBackHotelModel {

    @Override
    public void BackHotelInfo(BackHotelInfoRequestBean requestBean, final OnHttpCallBack<BackHotelInfoResponseBean> callBack) {
        // fastjson turns the bean's properties into a JSONObject, which implements Map, so the
        // cast lets those properties become the parameters of getC2BSearch.
        Map<String, Object> maps = (Map<String, Object>) JSON.toJSON(requestBean);
        // The relative path of the ApiService method is resolved against this base URL, so a path
        // change on either side changes the final endpoint.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/hotel/c2b/")
                .create(ApiService.class)
                .getC2BSearch(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<BackHotelInfoResponseBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BackHotelInfoResponseBean hotelInfoResponseBean) {
                        // The whole response is forwarded without looking at any status field, so
                        // a failure the server reports inside the body also arrives through
                        // OnSuccessful.
                        callBack.OnSuccessful(hotelInfoResponseBean);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Transport, HTTP and parsing errors all end here; NetUtils decides how
                        // the callback is told.
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
