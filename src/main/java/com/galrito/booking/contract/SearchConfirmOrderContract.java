/*
 * Order-confirmation contract with five model calls: submitting the order, loading the room
 * calendar for standard and boutique rooms, reading refund rules and checking whether member rooms
 * remain. Both calendar calls share the request from getCalendarRoomInfo and the same response
 * type. The view has separate receivers for that response, setOrderInfo and setBoutiqueOrderInfo.
 * Refund rules reach the view as a string through setRefundRulesText.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.CreateVipOrderRequestBean;
import com.galrito.booking.bean.CreateVipOrderResponseBean;
import com.galrito.booking.bean.HaveVipFinishOrderRequestBean;
import com.galrito.booking.bean.HaveVipFinishOrderResponseBean;
import com.galrito.booking.bean.RefundRulesRequestBean;
import com.galrito.booking.bean.RefundRulesResponseBean;
import com.galrito.booking.bean.VipRoomCalendarInfoOrderRequestBean;
import com.galrito.booking.bean.VipRoomCalendarInfoOrderResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

/**
 * 确认订单
 */

public class SearchConfirmOrderContract {
    public interface ISearchConfirmOrderModel {
        //提交订单
        void SearchConfirmOrder(CreateVipOrderRequestBean request, OnHttpCallBack<CreateVipOrderResponseBean> httpcb);

        /**
         * Calendar lookup; getBoutiqueVipRoomCalendarInfoOrder below has an identical signature.
         */
        void getVipRoomCalendarInfoOrder(VipRoomCalendarInfoOrderRequestBean vipRoomCalendarInfoRequestBean, OnHttpCallBack<VipRoomCalendarInfoOrderResponseBean> callback);

        void RefundRules(RefundRulesRequestBean request, OnHttpCallBack<RefundRulesResponseBean> callback);

        /**
         * Shares its name with the view's showHaveVipOrder, but here it sends the request and
         * delivers the response to a callback.
         */
        void showHaveVipOrder(HaveVipFinishOrderRequestBean haveVipFinishOrderRequestBean, OnHttpCallBack<HaveVipFinishOrderResponseBean> callback);

        void getBoutiqueVipRoomCalendarInfoOrder(VipRoomCalendarInfoOrderRequestBean vipRoomCalendarInfoRequestBean, OnHttpCallBack<VipRoomCalendarInfoOrderResponseBean> callback);
    }

    public interface ISearchConfirmOrderView {
        //获取上下文
        Activity getCurContext();

        //设计显示进度条
        void showProgress();

        //隐藏进度条
        void hideProgress();

        //显示提示信息
        void showErrorMsg(String errormsg);

        void showInfo(String msg);

        CreateVipOrderRequestBean getCommitInfo();

        //显示确认订单信息
        void ToPayConfirm(CreateVipOrderResponseBean searchConfirmOrderResponseBean);

        VipRoomCalendarInfoOrderRequestBean getCalendarRoomInfo();

        void setOrderInfo(VipRoomCalendarInfoOrderResponseBean vipRoomCalendarInfoResponseBean);

        //获取取消规则
        RefundRulesRequestBean getRefund();

        /**
         * Receives the refund text as a string, not the RefundRulesResponseBean that the model
         * returns.
         */
        void setRefundRulesText(String refundRegular);

        //判断是否有会员房可预订
        HaveVipFinishOrderRequestBean getVipFlag();

        void showHaveVipOrder(HaveVipFinishOrderResponseBean haveVipFinishOrderResponseBean);

        void setBoutiqueOrderInfo(VipRoomCalendarInfoOrderResponseBean calendarInfoResponseBean);
    }

    public interface ISearchConfirmOrderPresenter {
        //提交订单
        void SearchConfirmOrder();

        void getVipRoomCalendarInfoOrder();
        /**
         * Boutique calendar call, using the same request type as getVipRoomCalendarInfoOrder.
         */
        void getBoutiqueVipRoomCalendarInfoOrder();

        //获取售价取消规则
        void RefundRules();

        //当日是否还有会员房可预订
        void showHaveVipOrder();
    }
}
