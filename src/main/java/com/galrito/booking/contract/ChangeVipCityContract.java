/*
 * Interfaces for listing VIP open cities. The model call takes only a callback, so no request data
 * flows from the view. After showVipOpenCityList, the view offers both refresh and load-more
 * finishers for ending list gestures.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.VipOpenCityResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

public class ChangeVipCityContract {
    public interface IChangeVipCityView {
        Activity getCurContext();
        void showVipOpenCityList(VipOpenCityResponseBean vipOpenCityResponseBean);
        void finishRefreshing();
        void finishLoadMore();
        void showProgress();
        void hideProgress();
        void showInfo(String msg);
        void showErrorMsg(String errorMsg);

    }

    public interface IChangeVipCityPresenter {
        void showVipOpenCityList();
    }

    public interface IChangeVipCityModel {
        void showVipOpenCityList(OnHttpCallBack<VipOpenCityResponseBean> callback);
    }
}
