/*
 * Coupon list screen, split into three interfaces. The view supplies a CouponsListRequestBean and
 * a page number and receives the response. The presenter has a single entry point with no
 * arguments. The model takes the request and hands back a CouponsListResponseBean through an
 * OnHttpCallBack instead of returning it.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.CouponsListRequestBean;
import com.galrito.booking.bean.CouponsListResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

public class CouponsListContract {
    public interface ICouponsListView {
        Activity getCurContext();

        CouponsListRequestBean getCommitInfo();

        void showCoupons(CouponsListResponseBean loginInfo);

        void showErrorMsg(String errorMsg);

        void showInfo(String showInfo);

        void showProgress();

        void setNull();

        int pageNum();

        void hideProgress();

        void finishLoadMore();

        void finishRefreshing();
    }

    public interface ICouponsListPresenter {
        void CouponsListInfo();
    }

    public interface ICouponsListModel {
        void CouponsListInfo(CouponsListRequestBean couponsListRequest, OnHttpCallBack<CouponsListResponseBean> couponsListOnHttpCallBack);
    }
}
