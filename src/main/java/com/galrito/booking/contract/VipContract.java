/*
 * Defines a member card screen contract with two requests: fetching card info with a
 * VipStatusRequestBean, and checking the member password with a CheckVipPwdRequestBean, whose
 * reply is a plain BaseResponse. The view provides both request beans through getCardType and
 * getVipCardType.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.CardInfoResponseBean;
import com.galrito.booking.bean.CheckVipPwdRequestBean;
import com.galrito.booking.bean.VipStatusRequestBean;
import com.galrito.booking.http.OnHttpCallBack;

public class VipContract  {

    public interface IVipModel{
        void getVipInfo(VipStatusRequestBean vipRequestBean, OnHttpCallBack<CardInfoResponseBean> callBack);

        void checkVipPwd(CheckVipPwdRequestBean checkVipPwdRequestBean, OnHttpCallBack<BaseResponse> callBack);

    }

    public interface IVipPresenter{
        void getVipInfo();
        void checkVipPwd();
    }

    public interface IVipView{
        Activity getCurContext();
        void showProgress();
        void hideProgress();
        void showErrorMsg(String error);
        void showInfo(String msg);
        void showVipInfo(CardInfoResponseBean cardInfoResponseBean);
        VipStatusRequestBean getCardType();

        CheckVipPwdRequestBean getVipCardType();

        /**
         * Takes a primitive boolean, so the BaseResponse from checkVipPwd has to be reduced to set
         * or not set before the view is called.
         */
        void showVipPwdState(boolean isSet);
    }
}
