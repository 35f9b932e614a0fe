/*
 * Backs the commissions contract with five independent network requests: the withdrawal inquiry,
 * bank card info, a cash withdrawal, checkIsBindWx and bindWxId. Each method turns its request
 * bean, where it has one, into a fastjson map, builds ApiService on a Retrofit client for its own
 * base path, runs the call on the IO scheduler and hands the parsed response or the error to the
 * caller's OnHttpCallBack on the Android main thread. No state is kept between calls, so any
 * ordering, such as calling bindWxId after checkIsBindWx, is up to the caller.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.BankCardInfoRequestBean;
import com.galrito.booking.bean.BankCardInfoResponseBean;
import com.galrito.booking.bean.BindWxOpenIdRequestBean;
import com.galrito.booking.bean.CashExtractRequestBean;
import com.galrito.booking.bean.CashExtractResponseBean;
import com.galrito.booking.bean.IsBindWxResponseBean;
import com.galrito.booking.bean.WithdrawalInquiryRequestBean;
import com.galrito.booking.bean.WithdrawalInquiryResponseBean;
import com.galrito.booking.contract.MyCommissionsContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MyCommissionsModel implements MyCommissionsContract.ICommissionsModel {
    @Override
    public void getCommissionsInfo(WithdrawalInquiryRequestBean bean, final OnHttpCallBack<WithdrawalInquiryResponseBean> callBack) {
        // JSON.toJSON yields a JSONObject, which is a Map, so the unchecked cast matches; the
        // bean's property names become the request parameters.
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(bean);
        // The account base path is shared with MyPromoteModel.getAccountInfo; Retrofit requires it
        // to end in a slash.
        RetrofitClient.mRetrofitClient("https://booking-api.example/appserver430/app/account/")
                .create(ApiService.class)
                .getWithdrawalInquiry(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WithdrawalInquiryResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WithdrawalInquiryResponseBean value) {
                        // The callback runs on the main thread because observeOn follows
                        // subscribeOn in the chain; changing the observeOn scheduler would move it
                        // off the UI thread.
                        callBack.OnSuccessful(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network, HTTP status and parsing failures all end here and go through
                        // NetUtils.NetError; this method never calls a failure method on the
                        // callback itself.
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getBankCardInfo(BankCardInfoRequestBean bean, final OnHttpCallBack<BankCardInfoResponseBean> callBack) {
        // Same conversion as above; bank card info uses its own base path, and the endpoint is
        // that base plus ApiService's getCardInfo path.
        Map<String, Object> map=(Map<String, Object>)JSON.toJSON(bean);
        RetrofitClient.mRetrofitClient("https://booking-api.example/appserver430/app/user/bank/card/")
                .create(ApiService.class)
                .getCardInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BankCardInfoResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BankCardInfoResponseBean value) {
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

    @Override
    public void getCashExtract(CashExtractRequestBean bean, final OnHttpCallBack<CashExtractResponseBean> callBack) {
        Map<String, Object> map=(Map<String, Object>)JSON.toJSON(bean);
        // The withdrawal is sent once per call, so calling this twice with the same bean sends two
        // withdrawal requests.
        RetrofitClient.mRetrofitClient("https://booking-api.example/appserver430/app/cash/")
                .create(ApiService.class)
                .userWithdraw(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CashExtractResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CashExtractResponseBean value) {
                        // The CashExtractResponseBean is passed on as received; whether the
                        // withdrawal was accepted is for the callback to read from it.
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
     * checkIsBindWx takes no request bean, so nothing from the caller is sent with this request.
     */
    @Override
    public void checkIsBindWx(final OnHttpCallBack<IsBindWxResponseBean> callBack) {
        RetrofitClient.mRetrofitClient("https://booking-api.example/appserver430/app/cash/is/bind/")
                .create(ApiService.class)
                .checkIsBindWx()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IsBindWxResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IsBindWxResponseBean value) {
                        // The IsBindWxResponseBean is handed over unchanged; this class does not
                        // interpret the binding state.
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

    @Override
    public void bindWxId(BindWxOpenIdRequestBean bean, final OnHttpCallBack<BaseResponse> callBack) {
        Map<String, Object> map=(Map<String, Object>)JSON.toJSON(bean);
        // bindWxId uses its own bind base path, separate from the is-bind base used by
        // checkIsBindWx.
        RetrofitClient.mRetrofitClient("https://booking-api.example/appserver430/app/cash/bind/")
                .create(ApiService.class)
                .ToBindWx(map)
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
                        // As in the other methods, only NetUtils.NetError reports failure;
                        // onComplete stays empty because success was already reported in onNext.
                        NetUtils.NetError(e,callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
