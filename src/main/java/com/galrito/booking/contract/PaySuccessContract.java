/*
 * Payment-success contract with one model call, which fetches a signature from a
 * CcTravelRequestBean that the view supplies. The view then receives a token and a long time value
 * through toCcTravelShow.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.CcTravelRequestBean;
import com.galrito.booking.bean.CcTravelResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

/**
 * 支付成功
 */

public class PaySuccessContract {
    public interface IPaySuccessModel {
        void getCcSign(CcTravelRequestBean ccTravelRequestBean, OnHttpCallBack<CcTravelResponseBean> httpcb);
    }

    public interface IPaySuccessView {
        //获取上下文
        Activity getCurContext();

        //设计显示进度条
        void showProgress();

        //隐藏进度条
        void hideProgress();

        //显示提示信息
        void showErrorMsg(String errormsg);

        void showInfo(String msg);

        CcTravelRequestBean getCommitInfo();

        /**
         * Token and time arrive as separate values rather than as the response bean.
         */
        void toCcTravelShow(String token, long time);

    }

    public interface IPaySuccessPresenter {
        void getCcSign();
    }
}
