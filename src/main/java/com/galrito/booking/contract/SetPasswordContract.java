/*
 * Password-setting contract with two model calls, setting a password and setting a forgotten one,
 * both taking SetPasswordRequestBean and answering with a BaseResponse. The view supplies that
 * request through getCommitMessage and offers two exits, toLogin and toHome.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.SetPasswordRequestBean;
import com.galrito.booking.http.OnHttpCallBack;

/**
 * 设置密码
 */

public class SetPasswordContract {
    public interface ISetPasswordModel {

        //设置密码
        void SetPassword(SetPasswordRequestBean request, OnHttpCallBack<BaseResponse> httpCallBack);
        /**
         * Same request and response types as SetPassword; only the call differs.
         */
        void SetForgetPassword(SetPasswordRequestBean request, OnHttpCallBack<BaseResponse> httpCallBack);

    }

    public interface ISetPasswordView {
        //获取上下文
        Activity getCurContext();

        //设计显示进度条
        void showProgress();

        //隐藏进度条
        void hideProgress();

        //显示提示信息
        void showErrorMsg(String errormsg);

        void showInfo(String msg);



        //跳转到登录页
        void toLogin();

        SetPasswordRequestBean getCommitMessage();

        void toHome();
    }

    public interface ISetPasswordPresenter {

        //设置密码
        void SetPassword();
        void SetForgetPassword();

    }
}
