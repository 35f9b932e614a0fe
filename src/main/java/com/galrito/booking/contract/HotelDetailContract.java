/*
 * Hotel detail screen with two requests. One is hotel detail, built from the
 * HotelDetailRequestBean in getCommitInfo and shown through showHotelInfo. The other is a union
 * search, built from the UnionSearchHotelRequestBean in getSearchInfo and shown through
 * showGrabHotelInfo. Both model methods return void and pass their result to an OnHttpCallBack.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.HotelDetailRequestBean;
import com.galrito.booking.bean.HotelDetailResponseBean;
import com.galrito.booking.bean.UnionSearchHotelRequestBean;
import com.galrito.booking.bean.UnionSearchHotelResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

public class HotelDetailContract {
    public interface IHotelDetailView {
        Activity getCurContext();

        void showErrorMsg(String errorMsg);

        void showInfo(String showInfo);

        void showProgress();

        void hideProgress();

        HotelDetailRequestBean getCommitInfo();

        void showHotelInfo(HotelDetailResponseBean hotelDetailResponseBean);

        /**
         * Receives the UnionSearchHotelResponseBean that the model's GetUnionSearchInfo produces.
         */
        void showGrabHotelInfo(UnionSearchHotelResponseBean unionSearchHotelResponseBean);

        UnionSearchHotelRequestBean getSearchInfo();
    }

    public interface IHotelDetailPresenter {
        void HotelDetailInfo();

        void GetUnionSearchInfo();
    }

    public interface IHotelDetailModel {
        void HotelDetailInfo(HotelDetailRequestBean hotelDetailRequestBean, OnHttpCallBack<HotelDetailResponseBean> hotelDetailResponseBeanOnHttpCallBack);

        void GetUnionSearchInfo(UnionSearchHotelRequestBean unionSearchHotelRequestBean, OnHttpCallBack<UnionSearchHotelResponseBean> unionSearchHotelResponseBeanOnHttpCallBack);
    }
}
