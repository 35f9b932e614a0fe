/*
 * Groups the set-pay-password interfaces. The model sends a setPayPwdRequestBean and answers
 * through OnHttpCallBack with a setPayPwdResponseBean. The presenter's one action takes no
 * arguments, and the view's getInputInfo returns that same request type.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.setPayPwdRequestBean;
import com.galrito.booking.bean.setPayPwdResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

public class SetPayPasswordContract {

    public interface ISetPayPasswordModel{
        void SetPayPassword(setPayPwdRequestBean setPasswordRequestBean, OnHttpCallBack<setPayPwdResponseBean> callBack);
    }

    public interface ISetPayPasswordPresenter{
        /**
         * Takes no parameters, so the request bean the model needs is not supplied by the caller;
         * the view's getInputInfo is the member that returns that type.
         */
        void SetPayPassword();
    }
    public interface ISetPayPasswordView{
        Activity getCurContext();
        void showProgress();
        void hideProgress();
        void showErrorMsg(String error);
        void showInfo(String msg);

        void showSetPwdInfo();

        setPayPwdRequestBean getInputInfo();
    }
}
