/*
 * Paged coupon-selection contract: the model fetches coupons from a CouponsUsedRequestBean through
 * a callback. The view supplies that request and a page number, shows the list, and ends refresh
 * or load-more states.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.CouponsListResponseBean;
import com.galrito.booking.bean.CouponsUsedRequestBean;
import com.galrito.booking.http.OnHttpCallBack;

/**
 * 选择优惠券
 */

public class SelectCouponContract {
    public interface ISelectCouponModel {
        //获取优惠券列表信息
        void CouponsListInfo(CouponsUsedRequestBean couponsRequestBean, OnHttpCallBack<CouponsListResponseBean> httpcb);

    }

    public interface ISelectCouponView {

        Activity getCurContext();

        //设计显示进度条
        void showProgress();

        //隐藏进度条
        void hideProgress();

        //显示提示信息
        void showErrorMsg(String errormsg);

        void showInfo(String msg);

        //显示优惠券列表信息
        void showCoupons(CouponsListResponseBean couponsListResponseBean);

        CouponsUsedRequestBean getCommitInfo();

        int pageNum();

        void setNull();

        void finishRefreshing();

        void finishLoadMore();
    }

    /**
     * Its one call is named SelectCouponInfo, while the model's is CouponsListInfo.
     */
    public interface ISelectCouponPresenter {
        //获取优惠券信息
        void SelectCouponInfo();
    }
}
