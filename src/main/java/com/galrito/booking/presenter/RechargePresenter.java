/*
 * Runs three requests through RechargeModel and reports each result to the recharge view, showing
 * progress before each request and hiding it in every callback. ToPay sends the view's commit info
 * and hands the whole response bean to showDialog. GetPayUrl and getRecommendUrl take no input
 * from the view, and both end in showUrl. Only ToPay checks for code -4 to expire the user; the
 * other two only show the server message on a non-zero code.
 */
package com.galrito.booking.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.galrito.booking.bean.RecommendUrlResponseBean;
import com.galrito.booking.bean.ToPayResponseBean;
import com.galrito.booking.contract.PayUrlResponseBean;
import com.galrito.booking.contract.RechargeContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.RechargeModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class RechargePresenter implements RechargeContract.IRechargePresenter {
    private RechargeContract.IRechargeModel mModel;
    private RechargeContract.IRechargeView mView;

    public RechargePresenter(RechargeContract.IRechargeView view) {
        this.mView = view;
        this.mModel = new RechargeModel();
    }

    @Override
    public void ToPay() {
        mView.showProgress();
        mModel.ToPay(mView.getCommitInfo(), new OnHttpCallBack<ToPayResponseBean>() {

            @Override
            public void OnSuccessful(ToPayResponseBean bean) {
                mView.hideProgress();
                if (bean.getCode()==0) {
                    if (bean.getBody()!=null) {
                        // The dialog receives the whole bean, not just the body, and only when the
                        // body is non-null.
                        mView.showDialog(bean);
                    }
                } else {
                    if (bean.getCode() == -4) {
                        //后台User过期
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(bean.getMsg());
                }
            }

            @Override
            public void OnFail(String error) {
                mView.hideProgress();
                mView.showErrorMsg(error);
            }

        });
    }

    @Override
    public void GetPayUrl() {
        mView.showProgress();
        // The model call takes no request data, so the URL returned depends only on what the model
        // and server decide.
        mModel.GetPayUrl(new OnHttpCallBack<PayUrlResponseBean>() {
            @Override
            public void OnSuccessful(PayUrlResponseBean bean) {
                mView.hideProgress();
                if (bean.getCode()==0) {
                    // TextUtils.isEmpty is true for both null and "", so either body leaves the
                    // view unchanged after hiding progress.
                    if (!TextUtils.isEmpty(bean.getBody())){
                        // The body is a JSON string parsed with fastjson, and the "url" key is
                        // read and turned into text with toString; a body of {"url":"abc"} yields
                        // "abc".
                        JSONObject jsonObject = JSONObject.parseObject(bean.getBody());
                        String  url = jsonObject.get("url").toString();
                        mView.showUrl(url);
                    }
                } else {
                    mView.showErrorMsg(bean.getMsg());
                }
            }

            @Override
            public void OnFail(String error) {
                mView.hideProgress();
                mView.showErrorMsg(error);
            }
        });
    }

    @Override
    public void getRecommendUrl() {
        mView.showProgress();
        mModel.getRecommendUrl(new OnHttpCallBack<RecommendUrlResponseBean>() {
            @Override
            public void OnSuccessful(RecommendUrlResponseBean bean) {
                mView.hideProgress();
                if (bean.getCode()==0) {
                    if (bean.getBody()!=null){

                        // The recommend link comes from the body's getTuiUrl and goes through the
                        // same showUrl as the payment URL, so the view can't tell the two apart by
                        // callback.
                        mView.showUrl(bean.getBody().getTuiUrl());
                    }
                } else {
                    mView.showErrorMsg(bean.getMsg());
                }
            }

            @Override
            public void OnFail(String error) {
                mView.hideProgress();
                mView.showErrorMsg(error);
            }
        });
    }
}
