/*
 * Groups the view, presenter and model interfaces of a back hotel info screen. The presenter's
 * BackHotelInfo takes no arguments, so its request has to come from the view's getCommitInfo. The
 * model receives that bean with an OnHttpCallBack, and the view offers LayInfoToList for a
 * response and failBackHotelInfo for a failed load.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.BackHotelInfoRequestBean;
import com.galrito.booking.bean.BackHotelInfoResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

public class BackHotelContract {
    public interface IBackHotelView {
        Activity getCurContext();
        BackHotelInfoRequestBean getCommitInfo();
        void LayInfoToList(BackHotelInfoResponseBean BackList);
        void failBackHotelInfo();
        void showProgress();
        void hideProgress();
        void showInfo(String msg);
        void showErrorMsg(String errorMsg);
        void setToastText(String toastText);
    }

    public interface IBackHotelPresenter {
        void BackHotelInfo();
    }

    public interface IBackHotelModel {
        void BackHotelInfo(BackHotelInfoRequestBean backHotelInfoRequestBean, OnHttpCallBack<BackHotelInfoResponseBean> callback);
    }
}
