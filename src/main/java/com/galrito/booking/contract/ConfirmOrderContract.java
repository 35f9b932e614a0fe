/*
 * Interfaces for an order confirmation screen with five separate requests: C2B calendar order
 * info, room calendar order info, order creation, coupons and refund rules. Every presenter method
 * takes no arguments and pairs with a model method of the same name. Each of those model methods
 * takes a request bean read from the view and an OnHttpCallBack. The two calendar paths use their
 * own request and response beans and their own view setters.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.C2BHotelOrderCalendarRequestBean;
import com.galrito.booking.bean.C2BHotelOrderCalendarResponseBean;
import com.galrito.booking.bean.C2BPlaceAnOrderRequestBean;
import com.galrito.booking.bean.CouponsListResponseBean;
import com.galrito.booking.bean.CouponsUsedRequestBean;
import com.galrito.booking.bean.CreateVipOrderResponseBean;
import com.galrito.booking.bean.RefundRulesRequestBean;
import com.galrito.booking.bean.RefundRulesResponseBean;
import com.galrito.booking.bean.RoomCalendarInfoOrderRequestBean;
import com.galrito.booking.bean.RoomCalendarInfoOrderResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

public class ConfirmOrderContract {
    public interface IlConfirmOrderView {
        Activity getCurContext();

        C2BHotelOrderCalendarRequestBean getC2BCommitInfo();

        void setC2BOrderInfo(C2BHotelOrderCalendarResponseBean c2BHotelOrderCalendarResponseBean);

        RoomCalendarInfoOrderRequestBean getCalendarRoomInfo();

        void setOrderInfo(RoomCalendarInfoOrderResponseBean roomCalendarInfoOrderResponseBean);

        /**
         * The view takes the coupon price as a String plus two flags, never the
         * CouponsListResponseBean. The coupons response has to be reduced to these values first.
         */
        void setHaveCoupons(String couponsPrice, boolean hasCoupons, boolean isVip);

        C2BPlaceAnOrderRequestBean getCommitInfo();

        /**
         * This is the only view method that receives the order creation response.
         */
        void ToPayConfirm(CreateVipOrderResponseBean createVipOrderResponseBean);

        CouponsUsedRequestBean getCouponsInfo();

        RefundRulesRequestBean getRefund();

        /**
         * Refund rules reach the view only as text, not as the RefundRulesResponseBean.
         */
        void setRefundRulesText(String refundRules);

        void showProgress();

        void hideProgress();

        void showInfo(String msg);

        void showErrorMsg(String errorMsg);
    }

    public interface IConfirmOrderPresenter {
        void getC2BRoomCalendarInfoOrder();

        void getRoomCalendarInfoOrder();

        void ConfirmOrder();

        void CouponsInfo();

        void RefundRules();
    }

    public interface IConfirmOrderModel {
        void getC2BRoomCalendarInfoOrder(C2BHotelOrderCalendarRequestBean roomCalendarInfoOrder, OnHttpCallBack<C2BHotelOrderCalendarResponseBean> callback);

        void getRoomCalendarInfoOrder(RoomCalendarInfoOrderRequestBean roomCalendarInfoOrder, OnHttpCallBack<RoomCalendarInfoOrderResponseBean> callback);

        /**
         * The request bean and the response bean here come from different bean families: a C2B
         * order request in, a VIP order response out.
         */
        void ConfirmOrder(C2BPlaceAnOrderRequestBean commitInfo, OnHttpCallBack<CreateVipOrderResponseBean> callback);

        void CouponsInfo(CouponsUsedRequestBean couponsInfo, OnHttpCallBack<CouponsListResponseBean> callback);

        void RefundRules(RefundRulesRequestBean commitInfo, OnHttpCallBack<RefundRulesResponseBean> callback);

    }
}
