/*
 * Helper screen: the view gives a HelperRequestBean through getCommitInfo, and the model sends it
 * and hands a HelperResponseBean to its OnHttpCallBack. showHelper displays that bean.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.HelperRequestBean;
import com.galrito.booking.bean.HelperResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

public class HelperContract {
    public interface IHelperView {
        Activity getCurContext();

        void showErrorMsg(String errorMsg);

        void showInfo(String showInfo);

        void showProgress();

        void showHelper(HelperResponseBean invitedUserResponseBean);

        void hideProgress();

        HelperRequestBean getCommitInfo();
    }

    public interface IHelperPresenter {
        void HelperInfo();
    }

    public interface IHelperModel {
        void HelperInfo(HelperRequestBean invitedUserRequestBean, OnHttpCallBack<HelperResponseBean> invitedUserResponseBeanOnHttpCallBack);
    }
}
