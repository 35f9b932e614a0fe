/*
 * Paged invited user list: the view supplies an InvitedUserRequestBean through getParameter. The
 * model passes an InvitedUserResponseBean to its OnHttpCallBack, and showInvitedList receives it.
 * pageNum, finishLoadMore, finishRefreshing and setNull are further list hooks on the view.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.InvitedUserRequestBean;
import com.galrito.booking.bean.InvitedUserResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

public class InvitedUserContract {
    public interface IInvitedUserView {
        Activity getCurContext();

        void showErrorMsg(String errorMsg);

        void showInfo(String showInfo);

        void showProgress();

        void showInvitedList(InvitedUserResponseBean invitedUserResponseBean);

        void hideProgress();

        void setNull();

        int pageNum();

        void finishLoadMore();

        void finishRefreshing();

        InvitedUserRequestBean getParameter();
    }

    public interface IInvitedUserPresenter {
        void InvitedUserList();
    }

    public interface IInvitedUserModel {
        void InvitedUserList(InvitedUserRequestBean invitedUserRequestBean, OnHttpCallBack<InvitedUserResponseBean> invitedUserResponseBeanOnHttpCallBack);
    }
}
