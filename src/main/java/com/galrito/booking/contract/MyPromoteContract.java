/*
 * Promotion contract with three model lookups: account information, the recommendation description
 * and distribution conditions, each reporting through a typed callback. The view supplies request
 * beans for the first and third; the description call needs none. Each response has its own show
 * method.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.AccountInfoRequestBean;
import com.galrito.booking.bean.AccountInfoResponseBean;
import com.galrito.booking.bean.InvitedDetailRequestBean;
import com.galrito.booking.bean.InvitedDetailResponseBean;
import com.galrito.booking.bean.RecommendDescResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

public class MyPromoteContract {
    public interface IPromoteModel {
        //获取我要推广信息
        void getAccountInfo(AccountInfoRequestBean accountInfoRequestBean, OnHttpCallBack<AccountInfoResponseBean> httpCallBack);

        /**
         * Takes only a callback, so the presenter's getRecommendDesc needs no request bean.
         */
        void getRecommendDesc(OnHttpCallBack<RecommendDescResponseBean> httpCallBack);

        //分销条件
        void getDistributionInfo(InvitedDetailRequestBean accountInfoRequestBean, OnHttpCallBack<InvitedDetailResponseBean> httpCallBack);

    }

    public interface IPromoteView {

        Activity getCurContext();

        AccountInfoRequestBean getCommitPromote();

        /**
         * Request for the distribution call, typed as the invited-detail request.
         */
        InvitedDetailRequestBean getDistributionParameter();

        //设计显示进度条
        void showProgress();

        //隐藏进度条
        void hideProgress();

        //显示提示信息
        void showErrorMsg(String errormsg);

        void showInfo(String msg);

        //显示推广列表信息
        void showPromoteInfo(AccountInfoResponseBean accountInfoResponseBean);

        void showDesc(RecommendDescResponseBean descResponseBean);

        void showDistributionInfo(InvitedDetailResponseBean invitedDetailResponseBean);

    }

    public interface IPromotePresenter {
        //获取推广列表信息
        void getAccountInfo();

        void getRecommendDesc();

        void getDistributionInfo();
    }
}
