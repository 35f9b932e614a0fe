/*
 * Order-detail contract with two model calls, fetching one order's detail and deleting it, each
 * fed by its own request bean that the view supplies. Detail results go to showOrderDetail.
 * Deletion answers only with a BaseResponse, so no view method carries its data.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.DeleteOrderRequestBean;
import com.galrito.booking.bean.VipOrderDetailRequestBean;
import com.galrito.booking.bean.VipOrderDetailResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

/**
 * 订单详情
 */

public class OrderDetailContract {
    public interface IOrderDetailModel {
        //订单详情
        void OrderDetailInfo(VipOrderDetailRequestBean request, OnHttpCallBack<VipOrderDetailResponseBean> httpcb);

        void DeleteOrder(DeleteOrderRequestBean request, OnHttpCallBack<BaseResponse> httpcb);
    }

    public interface IOrderDetailView {
        //获取上下文
        Activity getCurContext();

        //设计显示进度条
        void showProgress();

        //隐藏进度条
        void hideProgress();

        //显示提示信息
        void showErrorMsg(String errormsg);

        void showInfo(String msg);

        VipOrderDetailRequestBean getCommitInfo();

        /**
         * Request for DeleteOrder, separate from the detail request returned by getCommitInfo.
         */
        DeleteOrderRequestBean getDeleteInfo();

        void showOrderDetail(VipOrderDetailResponseBean responseBean);
    }

    public interface IOrderDetailPresenter {
        //订单详情
        void OrderDetailInfo();

        void DeleteOrder();
    }

}
