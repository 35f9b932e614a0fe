/*
 * Hotel list screen with two requests. The hotel search uses the GrabAllOrderListRequestBean from
 * getCommitInfo, and its result goes to showHotel. The banner config lookup uses the
 * WebConfigRequestBean from getBannerConfig, and its ConfigInfoResponseBean goes to
 * saveBannerState.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.GrabAllOrderListRequestBean;
import com.galrito.booking.bean.HotelSearchResponseBean;
import com.galrito.booking.bean.WebConfigRequestBean;
import com.galrito.booking.http.OnHttpCallBack;

public class HotelListContract {
    public interface IHotelListView {
        Activity getCurContext();

        void showErrorMsg(String errorMsg);

        void showInfo(String showInfo);

        void showProgress();

        void hideProgress();

        void showHotel(HotelSearchResponseBean loginInfo);

        GrabAllOrderListRequestBean getCommitInfo();

        void saveBannerState(ConfigInfoResponseBean configInfo);

        /**
         * The view's getBannerConfig returns the request bean. The presenter's method of the same
         * name returns void and takes nothing.
         */
        WebConfigRequestBean getBannerConfig();

        void setNull();
    }

    public interface IHotelListPresenter {
        void HotelListInfo();

        void getBannerConfig();
    }

    public interface IHotelListModel {
        void HotelListInfo(GrabAllOrderListRequestBean grabAllOrderListRequest, OnHttpCallBack<HotelSearchResponseBean> HotelSearchResponseBeanOnHttpCallBack);

        void getBannerConfig(WebConfigRequestBean bannerConfig, OnHttpCallBack<ConfigInfoResponseBean> configInfoResponseBeanOnHttpCallBack);
    }
}
