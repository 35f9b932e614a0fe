/*
 * Paged integral detail list: the view supplies a FishBallBillRequestBean through getCommitMessage
 * along with a page number. The model answers with a FishBallBillResponseBean through
 * OnHttpCallBack, and showIntegralDetailsList receives it.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.FishBallBillRequestBean;
import com.galrito.booking.bean.FishBallBillResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

public class IntegralDetailsContract {
    public interface IIntegralDetailsListView {
        Activity getCurContext();

        FishBallBillRequestBean getCommitMessage();

        void showIntegralDetailsList(FishBallBillResponseBean fishBallBillResponseBean);

        void showErrorMsg(String errorMsg);

        void showInfo(String showInfo);

        void showProgress();

        void setNull();

        int pageNum();

        void hideProgress();

        void finishLoadMore();

        void finishRefreshing();

    }

    public interface IIntegralDetailsListPresenter {
        /**
         * Named as a setter, but takes no arguments and returns void; the request bean it needs is
         * available from the view's getCommitMessage.
         */
        void setIntegralDetailsList();

    }

    public interface IIntegralDetailsListModel {
        void setIntegralDetailsList(FishBallBillRequestBean fishBallBillRequestBean, OnHttpCallBack<FishBallBillResponseBean> fishBallBillResponseBeanOnHttpCallBack);

    }
}
