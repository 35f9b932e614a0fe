/*
 * Grab order screen that uses the same request and response types as the home contract for the all
 * grab order list, starting a grab order and the sign request. It adds a task logo request that
 * needs no request bean and reports a plain BaseResponse to the view's showTaskLogo. Model methods
 * return void and answer through their OnHttpCallBack.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.C2BGrabOrderRequestBean;
import com.galrito.booking.bean.CcTravelRequestBean;
import com.galrito.booking.bean.CcTravelResponseBean;
import com.galrito.booking.bean.GrabAllOrderListRequestBean;
import com.galrito.booking.bean.GrabPushResponseBean;
import com.galrito.booking.bean.HotelSearchResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

public class HotelRobSingleContract {
    public interface IHotelRobSingleView {
        Activity getCurContext();

        void showErrorMsg(String errorMsg);

        void showInfo(String showInfo);

        void showProgress();

        void hideProgress();

        void showMapMarker(HotelSearchResponseBean mapBean, boolean info, boolean type);

        void GrabOperation(Integer grabId);

        /**
         * Returns the GrabAllOrderListRequestBean that the model's getAllGrabOrderInfo takes.
         */
        GrabAllOrderListRequestBean getAutoOrderInfo();

        C2BGrabOrderRequestBean getStartGrabOrderInfo();

        CcTravelRequestBean getCommitInfo();

        void toCcTravelShow(String Token, long flowNo);

        void showTaskLogo(BaseResponse baseResponse);
    }

    public interface IHotelRobSinglePresenter {
        void getAllGrabOrderInfo();

        void startGrabOrder();

        void getCcSign();

        /**
         * The name showTaskLogo appears on view, presenter and model with different parameters;
         * only the view version takes the BaseResponse result.
         */
        void showTaskLogo();
    }

    public interface IHotelRobSingleModel {
        void getAllGrabOrderInfo(GrabAllOrderListRequestBean grabAllOrderListRequestBean, OnHttpCallBack<HotelSearchResponseBean> hotelSearchResponseBeanOnHttpCallBack);

        void startGrabOrder(C2BGrabOrderRequestBean c2BGrabOrderRequestBean, OnHttpCallBack<GrabPushResponseBean> grabPushResponseBeanOnHttpCallBack);

        void getCcSign(CcTravelRequestBean ccTravelRequestBean, OnHttpCallBack<CcTravelResponseBean> ccTravelResponseBeanOnHttpCallBack);

        void showTaskLogo(OnHttpCallBack<BaseResponse> baseResponseOnHttpCallBack);
    }
}
