/*
 * Second payment contract that reuses the interface names of PayConfirmOrderContract, but pays
 * with a C2BPayInfoRequestBean and hands the payment response to paySuccess. The model loads order
 * detail and pays, and the view supplies both requests. The presenter's PayOrder takes no pay
 * type.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.C2BPayInfoRequestBean;
import com.galrito.booking.bean.OrderPayInfoResponseBean;
import com.galrito.booking.bean.VipOrderDetailRequestBean;
import com.galrito.booking.bean.VipOrderDetailResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

/**
 * 支付确认订单
 */

public class PayOrderContract {
    public interface IPayConfirmOrderModel {
        void getPayConfirmOrder(VipOrderDetailRequestBean request, OnHttpCallBack<VipOrderDetailResponseBean> httpcb);

        /**
         * Returns the same response type as the pay call in PayConfirmOrderContract, though it
         * takes a different request.
         */
        void PayOrder(C2BPayInfoRequestBean request, OnHttpCallBack<OrderPayInfoResponseBean> httpcb);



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

        C2BPayInfoRequestBean getPayInfo();

        VipOrderDetailRequestBean getRequestInfo();

        //跳转至支付成功页面
        void paySuccess(OrderPayInfoResponseBean payInfo);

        void showDetail(VipOrderDetailResponseBean responseBean);

    }

    public interface IPayConfirmOrderPresenter {
        //获取支付订单详情
        void getPayConfirmOrder();

        void PayOrder();


    }
}
