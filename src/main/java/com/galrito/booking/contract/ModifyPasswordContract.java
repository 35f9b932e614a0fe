/*
 * Password contract with two server calls, setting a password and changing one. Each call takes
 * its own request bean and answers with a BaseResponse through a callback. The view hands out one
 * request bean per call and offers follow-ups such as saving the password and going to login.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.ModifyPasswordRequestBean;
import com.galrito.booking.bean.SetPasswordRequestBean;
import com.galrito.booking.http.OnHttpCallBack;

public class ModifyPasswordContract {
    public interface IModifyPasswordModel {

        //设置密码
        void SetPassword(SetPasswordRequestBean request, OnHttpCallBack<BaseResponse> httpCallBack);

        void ModifyPassword(ModifyPasswordRequestBean request, OnHttpCallBack<BaseResponse> httpCallBack);
    }

    public interface IModifyPasswordView {
        //获取上下文
        Activity getCurContext();

        /**
         * Request for ModifyPassword, while getCommitMessage builds the one for SetPassword.
         */
        ModifyPasswordRequestBean getInfo();

        //设计显示进度条
        void showProgress();

        //隐藏进度条
        void hideProgress();

        //显示提示信息
        void showErrorMsg(String errormsg);

        void showInfo(String msg);

        //设置密码成功，保存密码
        void savePassword();

        //跳转到登录页
        void toLogin();

        //判断密码是否一致
        void JudgePassword();

        SetPasswordRequestBean getCommitMessage();
    }

    public interface IModifyPasswordPresenter {

        //设置密码
        void SetPassword();

        void ModifyPassword();
    }
}
