/*
 * Recharge contract with three model calls: a top-up request, an online recharge link and a
 * recommendation link, each reporting through a callback. Only ToPay takes a request bean, which
 * the view supplies, and its response type matches showDialog. showUrl takes a plain string.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.RechargeRequestBean;
import com.galrito.booking.bean.RecommendUrlResponseBean;
import com.galrito.booking.bean.ToPayResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

/**
 * 充值中心
 */

public class RechargeContract {
    public interface IRechargeModel {
        //微信充值记录
        void ToPay(RechargeRequestBean request, OnHttpCallBack<ToPayResponseBean> httpcb);
        //在线充值链接
        void GetPayUrl( OnHttpCallBack<PayUrlResponseBean> httpcb);

        void getRecommendUrl(OnHttpCallBack<RecommendUrlResponseBean> callback);

    }

    public interface IRechargeView {
        //获取上下文
        Activity getCurContext();

        //设计显示进度条
        void showProgress();

        //隐藏进度条
        void hideProgress();

        //显示提示信息
        void showErrorMsg(String errormsg);

        void showInfo(String msg);

        RechargeRequestBean getCommitInfo();

        void showDialog(ToPayResponseBean responseBean);

        /**
         * Takes a bare string, not a response bean.
         */
        void showUrl(String url);

    }

    public interface IRechargePresenter {
        //微信充值记录
        void ToPay();


        //在线充值链接
        void GetPayUrl();

        void getRecommendUrl();
    }
}
