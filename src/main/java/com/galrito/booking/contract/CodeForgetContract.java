/*
 * Interfaces for checking whether a phone number belongs to an existing user. The view supplies
 * the phone as a GetVerifyCodeRequestBean, and the model answers with a plain BaseResponse. The
 * view offers IsForgetPassword and showExistPassword for reporting the outcome.
 */
package com.galrito.booking.contract;

import android.content.Context;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.GetVerifyCodeRequestBean;
import com.galrito.booking.http.OnHttpCallBack;

public class CodeForgetContract {
    public interface ICodeForgetView {
        Context getCurContext();

        GetVerifyCodeRequestBean getPhone();

        /**
         * This takes a boxed Boolean, so null can be passed, and unboxing it inside the view would
         * throw NullPointerException.
         */
        void IsForgetPassword(Boolean isExist);

        void showExistPassword();

        void showProgress();

        void hideProgress();

        void showInfo(String msg);

        void showErrorMsg(String errorMsg);
    }

    public interface ICodeForgetPresenter {
        void JudgeUserExist();
    }

    public interface ICodeForgetModel {
        void JudgeUserExist(GetVerifyCodeRequestBean phone, OnHttpCallBack<BaseResponse> callback);
    }
}
