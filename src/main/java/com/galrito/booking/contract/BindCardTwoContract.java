/*
 * Interfaces for submitting card binding info. The view supplies a BindCardInfoRequestBean, and
 * the model sends it and reports a plain BaseResponse through its callback. Success is the view
 * hook for a completed call.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.BindCardInfoRequestBean;
import com.galrito.booking.http.OnHttpCallBack;

public class BindCardTwoContract {
    public interface IBindCardTwoView {
        BindCardInfoRequestBean getCardInfo();
        void Success();
        void showProgress();
        void hideProgress();
        void showInfo(String msg);
        void showErrorMsg(String errorMsg);

        Activity getCurContext();
    }

    public interface IBindCardTwoPresenter {
        void bindCardInfo();
    }

    public interface IBindCardTwoModel {
        void bindCardInfo(BindCardInfoRequestBean cardInfo, OnHttpCallBack<BaseResponse> callback);
    }
}
