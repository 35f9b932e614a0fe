/*
 * Password reset: the view hands over a SetPasswordRequestBean, the model answers with a
 * BaseResponse through OnHttpCallBack, and toLogin is the view's navigation step. Unlike most of
 * the contracts alongside it, this view returns a Context rather than an Activity.
 */
package com.galrito.booking.contract;

import android.content.Context;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.SetPasswordRequestBean;
import com.galrito.booking.http.OnHttpCallBack;

public class ForgetPasswordContract {
    public interface IForgetPasswordView {
        Context getCurContext();

        SetPasswordRequestBean getCommitMessage();

        void toLogin();

        void showErrorMsg(String errorMsg);

        void showInfo(String showInfo);

        void showProgress();

        void hideProgress();

    }

    public interface IForgetPasswordPresenter {
        void ForgetPassword();

    }

    public interface IForgetPasswordModel {
        void ForgetPassword(SetPasswordRequestBean setPasswordRequestBean, OnHttpCallBack<BaseResponse> baseResponseOnHttpCallBack);
    }
}
