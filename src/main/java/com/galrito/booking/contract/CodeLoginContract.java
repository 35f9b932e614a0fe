/*
 * Interfaces for verification code login, covering requesting a code, verifying it, logging in and
 * storing the user. The model's verifyCode takes the view's isForget flag alongside the login
 * bean. CodeLogin answers with an AESLoginResponseBean, while saveUserInfo needs a UserInfoMsgBean
 * and the same Context.
 */
package com.galrito.booking.contract;

import android.content.Context;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.AESLoginResponseBean;
import com.galrito.booking.bean.CodeLoginRequestBean;
import com.galrito.booking.bean.GetVerifyCodeRequestBean;
import com.galrito.booking.bean.UserInfoMsgBean;
import com.galrito.booking.http.OnHttpCallBack;

public class CodeLoginContract {
    public interface ICodeLoginView {
        Context getCurContext();
        GetVerifyCodeRequestBean getPhone();
        CodeLoginRequestBean getLoginInfo();
        /**
         * StartTimer is the view hook for after a code request.
         */
        void StartTimer();
        void showProgress();
        void hideProgress();
        void showInfo(String msg);
        void showErrorMsg(String errorMsg);

        /**
         * isForget and isLogin return boxed Booleans. A null result used directly in a condition
         * throws NullPointerException.
         */
        Boolean isForget();
        void showSetPassword(String phone, String VerifyCode);

        Boolean isLogin();
        void toSetPassword();

        void toHome();
    }

    public interface ICodeLoginPresenter {
        void getVerifyCode();

        void verifyCode();

        void CodeLogin();
    }

    public interface ICodeLoginModel {
        void getVerifyCode(GetVerifyCodeRequestBean phone, OnHttpCallBack<BaseResponse> callback);

        void verifyCode(Boolean isForget, CodeLoginRequestBean loginInfo, OnHttpCallBack<BaseResponse> callback);

        void CodeLogin(Context context, CodeLoginRequestBean loginInfo, OnHttpCallBack<AESLoginResponseBean> callback);

        void saveUserInfo(Context context, UserInfoMsgBean userData);
    }
}
