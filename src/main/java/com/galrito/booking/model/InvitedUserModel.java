/*
 * Requests one list through ApiService.getPromoteAccountInvitedUser using the account base path.
 * The InvitedUserRequestBean is flattened into a Map by fastjson, and the call runs on the IO
 * scheduler. Its reply is delivered on the main thread, to OnSuccessful as received or, on
 * failure, through NetUtils.NetError.
 */
package com.galrito.booking.model;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.InvitedUserRequestBean;
import com.galrito.booking.bean.InvitedUserResponseBean;
import com.galrito.booking.contract.InvitedUserContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class InvitedUserModel implements InvitedUserContract.IInvitedUserModel {

    /**
     * 获取邀请人用户列表
     * @param requestBean
     * @param callBack
     */
    @Override
    public void InvitedUserList(InvitedUserRequestBean requestBean, OnHttpCallBack<InvitedUserResponseBean> callBack) {
        // Each bean property becomes one map entry for the request; the cast is valid because
        // fastjson returns a JSONObject, which is a Map.
        Map map = (Map) JSON.toJSON(requestBean);
        // The ApiService is built on every call for the account base path rather than cached in a
        // field.
        ApiService api = RetrofitClient.mRetrofitClient("https://app.booking.example/appserver430/app/account/").create(ApiService.class);
        api.getPromoteAccountInvitedUser(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InvitedUserResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InvitedUserResponseBean responseBean) {

                        // No result-code check happens here; the caller receives the raw
                        // InvitedUserResponseBean and decides whether it holds an error.
                        callBack.OnSuccessful(responseBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Errors are routed with the callback to NetUtils.NetError, which
                        // determines what the caller sees.
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
