/*
 * Interfaces for checking card info. The view supplies a CheckCardInfoRequestBean, and the
 * presenter's argument-free checkCardInfo hands it to the model. The model replies with a plain
 * BaseResponse through an OnHttpCallBack, and Next is the view hook for proceeding after the
 * check.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.CheckCardInfoRequestBean;
import com.galrito.booking.http.OnHttpCallBack;

public class BindCardOneContract {
    public interface IBindCardOneView {
        CheckCardInfoRequestBean getCardInfo();
        void Next();

        void showProgress();
        void hideProgress();
        void showInfo(String msg);
        void showErrorMsg(String errorMsg);

        Activity getCurContext();
    }

    public interface IBindCardOnePresenter {
        void checkCardInfo();
    }

    public interface IBindCardOneModel {
        void checkCardInfo(CheckCardInfoRequestBean cardInfo, OnHttpCallBack<BaseResponse> callback);
    }
}
