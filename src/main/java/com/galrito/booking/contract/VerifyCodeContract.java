/*
 * Defines the contract for code-based login. The model can request a code, verify it, log in,
 * check whether a user exists, and store a UserInfoMsgBean through a Context. Login answers with
 * an AESLoginResponseBean, while the other requests answer with a plain BaseResponse. The view can
 * send the user home, to setting a password, or to showing an existing password, and isForget
 * reports which path the screen is on.
 */
package com.galrito.booking.contract;

import android.content.Context;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.AESLoginResponseBean;
import com.galrito.booking.bean.CodeLoginRequestBean;
import com.galrito.booking.bean.GetVerifyCodeRequestBean;
import com.galrito.booking.bean.UserInfoMsgBean;
import com.galrito.booking.http.OnHttpCallBack;

public class VerifyCodeContract {
    public interface ICodeLoginModel{

        void getImageCode(GetVerifyCodeRequestBean getVerifyCodeRequestBean, OnHttpCallBack<BaseResponse> baseResponseCallBack);

        /**
         * setPwd is a boxed Boolean, so null can be passed here; unboxing a null to a primitive
         * throws NullPointerException.
         */
        void verifyCode(Boolean setPwd,CodeLoginRequestBean codeLoginRequestBean  , OnHttpCallBack<BaseResponse> baseResponseCallBack);

        void CodeLogin(Context context, CodeLoginRequestBean codeLoginRequestBean, OnHttpCallBack<AESLoginResponseBean> callBack);

        /**
         * Takes no callback, so the caller gets no success or failure report back from storing
         * user info.
         */
        void saveUserInfo(Context context, UserInfoMsgBean userInfoMsgBean);

        void JudgeUserExist(GetVerifyCodeRequestBean getVerifyCodeRequestBean, OnHttpCallBack<BaseResponse> baseResponseCallBack);

    }

    public interface ICodeLoginPresenter{

        void verifyCode();

        void CodeLogin();


        void JudgeUserExist();
    }
    public interface ICodeLoginView{
        Context getCurContext();
        void showProgress();
        void hideProgress();
        void showErrorMsg(String error);
        void showInfo(String msg);
        void toHome();

        void toSetPassword();

        CodeLoginRequestBean getLoginInfo();

        GetVerifyCodeRequestBean getPhone();

        void showExistPassword();

        Boolean isForget();



        /**
         * Receives the phone number and code as two plain strings rather than as the request bean.
         */
        void showSetPassword(String telephone, String verifyCode);
    }

}
