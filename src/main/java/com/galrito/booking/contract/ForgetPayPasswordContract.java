/*
 * Payment password reset, done in two requests. The first asks for a verification code with the
 * GetVerifyCodeRequestBean from getPhone. The second submits the ForgetCardPasswordRequestBean
 * from getCommitInfo. Both model calls report only a BaseResponse through their OnHttpCallBack.
 */
package com.galrito.booking.contract;

import android.content.Context;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.ForgetCardPasswordRequestBean;
import com.galrito.booking.bean.GetVerifyCodeRequestBean;
import com.galrito.booking.http.OnHttpCallBack;

public class ForgetPayPasswordContract {
    public interface IForgetPayPasswordView {
        Context getCurContext();

        ForgetCardPasswordRequestBean getCommitInfo();

        /**
         * Despite its name this returns void, so it is a view callback rather than a getter for
         * the code.
         */
        void getCode();

        void showErrorMsg(String errorMsg);

        void showInfo(String showInfo);

        void showProgress();

        void hideProgress();

        void showSuccess();

        GetVerifyCodeRequestBean getPhone();

    }

    public interface IForgetPayPasswordPresenter {
        void ForgetPayPassword();

        void VerifyCode();

    }

    public interface IForgetPayPasswordModel {
        void ForgetPayPassword(ForgetCardPasswordRequestBean forgetCardPasswordRequestBean, OnHttpCallBack<BaseResponse> baseResponseOnHttpCallBack);

        void VerifyCode(GetVerifyCodeRequestBean getVerifyCodeRequestBean, OnHttpCallBack<BaseResponse> baseResponseOnHttpCallBack);
    }
}
