/*
 * Home screen, which issues eight kinds of requests: the all and auto grab order lists, starting a
 * grab order, a sign request, a cover check, a new user coupon list, a pushed coupon and config
 * info. The presenter methods take no arguments. Where a model call needs a request bean, the view
 * supplies it through getAutoOrderInfo, getStartGrabOrderInfo, getCommitInfo, getCouponsList or
 * getConfigParameter. Every model method returns void and delivers its response through its
 * OnHttpCallBack.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.C2BGrabOrderRequestBean;
import com.galrito.booking.bean.CcTravelRequestBean;
import com.galrito.booking.bean.CcTravelResponseBean;
import com.galrito.booking.bean.ConfigInfoRequestBean;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.CouponsListResponseBean;
import com.galrito.booking.bean.GrabAllOrderListRequestBean;
import com.galrito.booking.bean.GrabPushResponseBean;
import com.galrito.booking.bean.HotelSearchResponseBean;
import com.galrito.booking.bean.NewUserCouponRequestBean;
import com.galrito.booking.bean.PushCouponResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

public class HomeContract {
    public interface IHomeView {
        Activity getCurContext();

        void showErrorMsg(String errorMsg);

        void showInfo(String showInfo);

        void showProgress();

        void hideProgress();

        /**
         * Takes the HotelSearchResponseBean type that both grab order list model calls produce;
         * the two booleans are extra flags chosen by the caller.
         */
        void showMapMarker(HotelSearchResponseBean mapBean, boolean info, boolean type);

        void GrabOperation(Integer grabId);

        /**
         * Takes a token and a long flow number rather than the CcTravelResponseBean from
         * getCcSign, so the caller unpacks that bean first.
         */
        void toCcTravelShow(String Token, long flowNo);

        GrabAllOrderListRequestBean getAutoOrderInfo();

        C2BGrabOrderRequestBean getStartGrabOrderInfo();

        /**
         * Named like a list, but returns a NewUserCouponRequestBean, the parameter of the model's
         * CouponsListInfo.
         */
        NewUserCouponRequestBean getCouponsList();

        void showPushCoupon(PushCouponResponseBean pushCouponResponseBean);

        void showCoupons(CouponsListResponseBean couponsListResponseBean);

        void IsShowConfigInfo(ConfigInfoResponseBean configInfoResponseBean);

        ConfigInfoRequestBean getConfigParameter();

        CcTravelRequestBean getCommitInfo();

        void showCover(boolean info);

    }

    public interface IHomePresenter {
        void getAllGrabOrderInfo();

        void getAutoOrderInfo();

        void startGrabOrder();

        void getCcSign();

        void getCover();

        void CouponsListInfo();

        void getPushCoupon();

        void getConfigInfo();
    }

    public interface IHomeModel {
        /**
         * getAllGrabOrderInfo and getAutoOrderInfo share one request type and one response type.
         * getAutoOrderInfo is the only view getter that returns a GrabAllOrderListRequestBean.
         */
        void getAllGrabOrderInfo(GrabAllOrderListRequestBean grabAllOrderListRequestBean, OnHttpCallBack<HotelSearchResponseBean> hotelSearchResponseBeanOnHttpCallBack);

        void getAutoOrderInfo(GrabAllOrderListRequestBean grabAllOrderListRequestBean, OnHttpCallBack<HotelSearchResponseBean> hotelSearchResponseBeanOnHttpCallBack);

        void startGrabOrder(C2BGrabOrderRequestBean c2BGrabOrderRequestBean, OnHttpCallBack<GrabPushResponseBean> grabPushResponseBeanOnHttpCallBack);

        void getCcSign(CcTravelRequestBean ccTravelRequestBean, OnHttpCallBack<CcTravelResponseBean> ccTravelResponseBeanOnHttpCallBack);

        void getCover(OnHttpCallBack<BaseResponse> baseResponseOnHttpCallBack);

        void CouponsListInfo(NewUserCouponRequestBean newUserCouponRequestBean, OnHttpCallBack<CouponsListResponseBean> couponsListResponseBeanOnHttpCallBack);

        void getPushCoupon(OnHttpCallBack<PushCouponResponseBean> pushCouponResponseBeanOnHttpCallBack);

        void getConfigInfo(ConfigInfoRequestBean configInfoRequestBean, OnHttpCallBack<ConfigInfoResponseBean> configInfoResponseBeanOnHttpCallBack);
    }
}
