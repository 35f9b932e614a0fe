/*
 * Interfaces for loading bank card info. The view builds the BankCardRequestBean through
 * getCommitBindingCard, and the model returns a BankCardResponseBean through its callback.
 * showBindingCardInfo receives that response, and the presenter method has no parameters, so all
 * input comes from the view.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.BankCardRequestBean;
import com.galrito.booking.bean.BankCardResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

public class BindingCardContract {
    public interface IBindingCardView {
        BankCardRequestBean getCommitBindingCard();
        void showBindingCardInfo(BankCardResponseBean bindingCard);
        void showProgress();
        void hideProgress();
        void showInfo(String msg);
        void showErrorMsg(String errorMsg);

        Activity getCurContext();
    }

    public interface IBindingCardPresenter {
        void getBindingCardInfo();
    }

    public interface IBindingCardModel {
        void getBindingCardInfo(BankCardRequestBean bankCardRequestBean, OnHttpCallBack<BankCardResponseBean> callback);
    }
}
