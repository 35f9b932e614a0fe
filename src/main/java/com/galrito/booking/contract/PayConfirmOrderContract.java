/*
 * Payment-confirmation contract with four model calls: loading order detail, paying, reading
 * member card information and checking the member card password. The view supplies a request bean
 * for each call. getPayInfo builds the payment request from the pay type string that the
 * presenter's PayOrder receives. Results go to showDetail, showVipInfo and showVipPwdState, and
 * paySuccess takes no data.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.CardInfoResponseBean;
import com.galrito.booking.bean.CheckVipPwdRequestBean;
import com.galrito.booking.bean.OrderPayInfoRequestBean;
import com.galrito.booking.bean.OrderPayInfoResponseBean;
import com.galrito.booking.bean.VipOrderDetailRequestBean;
import com.galrito.booking.bean.VipOrderDetailResponseBean;
import com.galrito.booking.bean.VipStatusRequestBean;
import com.galrito.booking.http.OnHttpCallBack;

/**
 * 支付确认订单
 */

public class PayConfirmOrderContract {
    public interface IPayConfirmOrderModel {
        //支付确认
        void getPayConfirmOrder(VipOrderDetailRequestBean request, OnHttpCallBack<VipOrderDetailResponseBean> httpcb);

        //确认支付
        void PayOrder(OrderPayInfoRequestBean request, OnHttpCallBack<OrderPayInfoResponseBean> httpcb);

        void getVipInfo(VipStatusRequestBean request, OnHttpCallBack<CardInfoResponseBean> httpcb);

        /**
         * Answers with a plain BaseResponse, whose outcome fits the view's boolean
         * showVipPwdState.
         */
        void checkVipPwd(CheckVipPwdRequestBean checkVipPwdRequestBean, OnHttpCallBack<BaseResponse> httpcb);

    }

    public interface IPayConfirmOrderView {
        //获取上下文
        Activity getCurContext();

        //设计显示进度条
        void showProgress();

        //隐藏进度条
        void hideProgress();

        //显示提示信息
        void showErrorMsg(String errormsg);

        void showInfo(String msg);

        VipOrderDetailRequestBean getRequestInfo();

        OrderPayInfoRequestBean getPayInfo(String payType);

        //跳转至支付成功页面
        void paySuccess();

        void showDetail(VipOrderDetailResponseBean responseBean);

        /**
         * Request for the member card lookup; getVipCardType builds the one for the password
         * check.
         */
        VipStatusRequestBean getCardType();

        //获取会员卡信息
        void showVipInfo(CardInfoResponseBean cardInfoResponseBean);

        CheckVipPwdRequestBean getVipCardType();

        void showVipPwdState(boolean str);
    }

    public interface IPayConfirmOrderPresenter {
        //获取支付订单详情
        void getPayConfirmOrder();

        void PayOrder(String payType);

        void getVipInfo();

        void checkVipPwd();

    }
}
