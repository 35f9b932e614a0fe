/*
 * View, presenter and model interfaces for a distribution detail screen. The model takes an
 * InvitedDetailRequestBean and passes an InvitedDetailResponseBean to its OnHttpCallBack. The view
 * shows that bean through showDistributionInfo.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.InvitedDetailRequestBean;
import com.galrito.booking.bean.InvitedDetailResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

public class DistributionContract {
    public interface IDistributionView {
        Activity getCurContext();

        void showDistributionInfo(InvitedDetailResponseBean distributionInfo);

        void showErrorMsg(String errorMsg);

        void showInfo(String showInfo);

        void showProgress();

        void hideProgress();

        /**
         * Source of the InvitedDetailRequestBean that the model method needs, since the
         * presenter's getDistributionInfo has no parameters.
         */
        InvitedDetailRequestBean getDistributionParameter();
    }

    public interface IDistributionPresenter {
        void getDistributionInfo();
    }

    public interface IDistributionModel {
        void getDistributionInfo(InvitedDetailRequestBean invitedDetailRequestBean, OnHttpCallBack<InvitedDetailResponseBean> invitedDetailResponseBeanOnHttpCallBack);
    }
}
