/*
 * Interfaces for a withdrawal screen with two requests: loading bank card info and submitting a
 * cash extraction. Each argument-free presenter method reads its request bean from the view. The
 * model sends it, and the matching setter or show method on the view receives the response.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.BankCardInfoRequestBean;
import com.galrito.booking.bean.BankCardInfoResponseBean;
import com.galrito.booking.bean.CashExtractRequestBean;
import com.galrito.booking.bean.CashExtractResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

public class CommissionsWithdrawContract {
    public interface ICommissionsWithdrawView {
        Activity getCurContext();

        /**
         * getBankCardInfo here returns the request, while setBankCardInfo takes the response. The
         * presenter and model also declare a getBankCardInfo of their own, so the same name means
         * different things across the three interfaces.
         */
        BankCardInfoRequestBean getBankCardInfo();

        void setBankCardInfo(BankCardInfoResponseBean bankCardInfo);

        CashExtractRequestBean getCommitInfo();

        void showCashExtractInfo(CashExtractResponseBean cashExtractResponseBean);

        void showProgress();

        void hideProgress();

        void showInfo(String msg);

        void showErrorMsg(String errorMsg);
    }

    public interface ICommissionsWithdrawPresenter {
        void getBankCardInfo();

        void getCashExtract();
    }

    public interface ICommissionsWithdrawModel {
        void getBankCardInfo(BankCardInfoRequestBean BankCardInfo, OnHttpCallBack<BankCardInfoResponseBean> callback);

        void getCashExtract(CashExtractRequestBean commitInfo, OnHttpCallBack<CashExtractResponseBean> callback);
    }
}
