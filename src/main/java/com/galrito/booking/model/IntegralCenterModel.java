/*
 * Wraps four asynchronous calls: reading sign-in info, adding a sign-in, listing goods, and a
 * goods conversion. The sign calls share one base path and the goods calls share another. Each
 * method converts its request bean to a Map with fastjson, creates an ApiService for that path,
 * subscribes on the IO scheduler and observes on the main thread. It then passes the reply body to
 * OnSuccessful or the throwable to NetUtils.NetError. SignAdd and GoodsConversion reply with the
 * same SignInfoResponseBean type as getSignInfo.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.GoodsConversionRequestBean;
import com.galrito.booking.bean.GoodsListRequestBean;
import com.galrito.booking.bean.GoodsListResponseBean;
import com.galrito.booking.bean.SignAddRequestBean;
import com.galrito.booking.bean.SignInfoRequestBean;
import com.galrito.booking.bean.SignInfoResponseBean;
import com.galrito.booking.contract.IntegralCenterContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class IntegralCenterModel implements IntegralCenterContract.IIntegralCenterModel {

    /**
     * 获取用户签到信息
     * @param requestBean
     * @param callBack
     */
    @Override
    public void getSignInfo(SignInfoRequestBean requestBean, OnHttpCallBack<SignInfoResponseBean> callBack) {
        // fastjson maps each bean property to a key of the returned JSONObject; the raw Map cast
        // works because JSONObject implements Map.
        Map map = (Map) JSON.toJSON(requestBean);
        // A fresh ApiService is built per call for the sign base path; SignAdd builds its own from
        // the same path.
        ApiService api = RetrofitClient.mRetrofitClient("https://app.booking.example/appserver430/app/sign/").create(ApiService.class);
        // Work is subscribed on the IO scheduler so the request leaves the calling thread, and
        // results are observed on the main thread so callBack may touch the UI.
        api.getSignInfo(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SignInfoResponseBean>() {
                    // The Disposable is dropped, so this request cannot be cancelled from here and
                    // its callback fires even if the caller has gone.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SignInfoResponseBean responseBean) {

                        // The reply is forwarded unchanged; any business-level error code inside
                        // it is left for the caller to interpret.
                        callBack.OnSuccessful(responseBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Any failure, such as no connection or an unparseable body, goes to
                        // NetUtils.NetError along with the callback instead of OnSuccessful.
                        NetUtils.NetError(e, callBack);
                    }

                    // Nothing is done on completion, so callers learn of success only through
                    // OnSuccessful.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 签到
     * @param requestBean
     * @param callBack
     */
    @Override
    public void SignAdd(SignAddRequestBean requestBean, OnHttpCallBack<SignInfoResponseBean> callBack) {
        Map map = (Map) JSON.toJSON(requestBean);
        ApiService api = RetrofitClient.mRetrofitClient("https://app.booking.example/appserver430/app/sign/").create(ApiService.class);
        // Uses the same scheduling as getSignInfo: network on IO, callback on the main thread.
        api.SignAdd(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SignInfoResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SignInfoResponseBean responseBean) {

                        // Because the reply type matches getSignInfo's, a caller can reuse the
                        // same handling for the result of a sign-in.
                        callBack.OnSuccessful(responseBean);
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
     * 获取积分商品列表
     * @param requestBean
     * @param callBack
     */
    @Override
    public void getGoodsListInfo(GoodsListRequestBean requestBean, OnHttpCallBack<GoodsListResponseBean> callBack) {
        Map map = (Map) JSON.toJSON(requestBean);
        // Goods calls use their own base path, separate from the sign calls; GoodsConversion
        // shares it.
        ApiService api = RetrofitClient.mRetrofitClient("https://app.booking.example/appserver430/app/ball/goods/").create(ApiService.class);
        // Subscribed on IO and observed on the main thread, like the other methods here; the
        // Disposable is again not kept.
        api.getGoodsList(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsListResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GoodsListResponseBean responseBean) {

                        // The goods list is passed on as received, with no paging or filtering
                        // applied in this model.
                        callBack.OnSuccessful(responseBean);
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
     * 积分兑换
     * @param requestBean
     * @param callBack
     */
    @Override
    public void GoodsConversion(GoodsConversionRequestBean requestBean, OnHttpCallBack<SignInfoResponseBean> callBack) {
        Map map = (Map) JSON.toJSON(requestBean);
        ApiService api = RetrofitClient.mRetrofitClient("https://app.booking.example/appserver430/app/ball/goods/").create(ApiService.class);
        // Reuses SignInfoResponseBean as the reply type, the same type the sign calls return.
        api.GoodsConversion(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SignInfoResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SignInfoResponseBean responseBean) {

                        // As elsewhere, the body goes to OnSuccessful without a code check, and
                        // failures go to NetUtils.NetError.
                        callBack.OnSuccessful(responseBean);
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
