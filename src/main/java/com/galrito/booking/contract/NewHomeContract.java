/*
 * Home-screen contract with four model calls: live group-buy pushes, new-user coupons, config info
 * and a cover pop-up check. Only the coupon and config calls take request beans, which the view
 * supplies through getCouponsList and getConfigParameter. The push and cover calls take only a
 * callback.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.ConfigInfoRequestBean;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.CouponsListResponseBean;
import com.galrito.booking.bean.NewUserCouponRequestBean;
import com.galrito.booking.bean.PushCouponResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

public class NewHomeContract {

    public interface INewHomeModel {
        //获取实时拼团
        void getPushCoupon(OnHttpCallBack<PushCouponResponseBean> httpcb);

        //获取新用户优惠券信息
        void CouponsListInfo(NewUserCouponRequestBean couponsRequestBean, OnHttpCallBack<CouponsListResponseBean> httpcb);

        void getConfigInfo(ConfigInfoRequestBean request, OnHttpCallBack<ConfigInfoResponseBean> callback);

        //弹框
        void getCover(OnHttpCallBack<BaseResponse> httpcb);

    }

    public interface INewHomeView {

        Activity getCurContext();

        //设计显示进度条
        void showProgress();

        //隐藏进度条
        void hideProgress();

        //显示提示信息
        void showErrorMsg(String errormsg);

        void showInfo(String msg);

        /**
         * Receives the response type that getPushCoupon delivers.
         */
        void showPushCoupon(PushCouponResponseBean responseBean);

        void showCoupons(CouponsListResponseBean couponsListResponseBean);

        /**
         * Takes only a flag, matching the plain BaseResponse that the cover call returns.
         */
        void showCover(boolean flag);

        void IsShowConfigInfo(ConfigInfoResponseBean configInfoResponseBean);

        NewUserCouponRequestBean getCouponsList();

        ConfigInfoRequestBean getConfigParameter();
    }

    public interface INewHomePresenter {
        //拼团
        void getPushCoupon();

        /**
         * Coupon fetch whose request is typed as NewUserCouponRequestBean.
         */
        void CouponsListInfo();

        void getCover();

        void getConfigInfo();
    }
}
