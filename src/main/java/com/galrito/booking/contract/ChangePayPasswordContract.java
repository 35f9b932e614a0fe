/*
 * Interfaces for changing the pay password. The view supplies a ChangeRechargeRequestBean, and the
 * model sends it and replies with a plain BaseResponse. showSuccessDialog is the view's hook for
 * success, while the progress and message methods let the presenter drive the loading state.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.ChangeRechargeRequestBean;
import com.galrito.booking.http.OnHttpCallBack;

public class ChangePayPasswordContract {
    public interface IChangePayPasswordView {
        Activity getCurContext();
        ChangeRechargeRequestBean getPasswordInfo();
        void showSuccessDialog();
        void showProgress();
        void hideProgress();
        void showInfo(String msg);
        void showErrorMsg(String errorMsg);
    }

    public interface IChangePayPasswordPresenter {
        void changePayPassword();
    }

    public interface IChangePayPasswordModel {
        void changePayPassword(ChangeRechargeRequestBean passwordInfo, OnHttpCallBack<BaseResponse> callback);
    }
}
