/*
 * Connects buying a member card through a web page to payment: the presenter passes a
 * VipCardBuyRequestBean to the model, whose callback yields a WebBuyCardResponseBean.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.VipCardBuyRequestBean;
import com.galrito.booking.bean.WebBuyCardResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

public class WebBuyCardContract {
    public interface IWebBuyCardModel{
        void getPayInfo(VipCardBuyRequestBean vipCardBuyRequestBean, OnHttpCallBack<WebBuyCardResponseBean> callBack);

    }

    public interface IWebBuyCardPresenter{
        void getPayInfo(VipCardBuyRequestBean vipCardBuyRequestBean);
    }
    public interface IWebBuyCardView{
        Activity getCurContext();
        void showProgress();
        void hideProgress();
        void showErrorMsg(String error);
        void showInfo(String msg);

        /**
         * Receives both the original request and the response, so the pay step has the purchase
         * details and the server reply together.
         */
        void ToPay(VipCardBuyRequestBean vipCardBuyRequestBean, WebBuyCardResponseBean webBuyCardResponseBean);
    }
}
