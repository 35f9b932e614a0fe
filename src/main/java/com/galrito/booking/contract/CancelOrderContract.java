/*
 * Interfaces for cancelling an order through three requests: refund description, refund amount and
 * the refund itself. Each argument-free presenter method maps to a model method of the same name.
 * The description call needs no request bean, while the other two take beans read from the view.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.RefundAmountRequestBean;
import com.galrito.booking.bean.RefundAmountResponseBean;
import com.galrito.booking.bean.RefundDescResponseBean;
import com.galrito.booking.bean.RefundOrderRequestBean;
import com.galrito.booking.http.OnHttpCallBack;

import java.util.ArrayList;

public class CancelOrderContract {
    public interface ICancelOrderView {
        Activity getCurContext();

        /**
         * The view receives the rule text and a list of phone numbers, not the
         * RefundDescResponseBean. The description response therefore has to be unpacked into these
         * two values first.
         */
        void RefundDesc(String refundRule, ArrayList<String> telphoneList);

        RefundAmountRequestBean getRefundAmountInfo();

        /**
         * The amount arrives as a String next to its display text, so any numeric formatting
         * happens before this call.
         */
        void setRefundAmount(String refundText, String amount);

        RefundOrderRequestBean getRefundOrderInfo();

        void BackOrderList();

        void showProgress();

        void hideProgress();

        void showInfo(String msg);

        void showErrorMsg(String errorMsg);
    }

    public interface ICancelOrderPresenter {
        void GetRefundDesc();

        void GetRefundAmount();

        void RefundOrder();
    }

    public interface ICancelOrderModel {
        void GetRefundDesc(OnHttpCallBack<RefundDescResponseBean> callback);

        void GetRefundAmount(RefundAmountRequestBean refundAmountRequestBean, OnHttpCallBack<RefundAmountResponseBean> callback);

        void RefundOrder(RefundOrderRequestBean refundOrderRequestBean, OnHttpCallBack<BaseResponse> callback);
    }
}
