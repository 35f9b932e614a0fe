/*
 * Password login: the view supplies a LoginRequestBean through getLoginInfo. The model sends it
 * along with a Context and returns an AESLoginResponseBean through OnHttpCallBack.
 */
package com.galrito.booking.contract;

import android.content.Context;

import com.galrito.booking.bean.AESLoginResponseBean;
import com.galrito.booking.bean.LoginRequestBean;
import com.galrito.booking.bean.UserInfoMsgBean;
import com.galrito.booking.http.OnHttpCallBack;

public class LoginContract {
    public interface ILoginView {
        Context getCurContext();

        void toHome();

        void toCodeLogin();

        void showErrorMsg(String errorMsg);

        void showInfo(String showInfo);

        void showProgress();

        void hideProgress();

        LoginRequestBean getLoginInfo();
    }

    public interface ILoginPresenter {
        void Login();
    }

    public interface ILoginModel {
        void Login(Context ctx, LoginRequestBean loginRequest, OnHttpCallBack<AESLoginResponseBean> baseResponseOnHttpCallBack);

        /**
         * The only model method here with no callback. It takes a UserInfoMsgBean rather than the
         * login response, so the caller supplies that bean.
         */
        void saveUserInfo(Context ctx, UserInfoMsgBean userInfos);
    }
}
