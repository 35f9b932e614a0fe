/*
 * Paged order-list contract: the model fetches a page of orders and deletes single orders,
 * reporting through callbacks. The view supplies the list request and page number, shows each
 * page, and ends refresh or load-more states.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.DeleteOrderRequestBean;
import com.galrito.booking.bean.OrderListRequestBean;
import com.galrito.booking.bean.OrderListResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

/**
 * 订单列表
 */

public class OrderListContract {
    public interface IOrderListModel {
        //订单列表
        void OrderListInfo(OrderListRequestBean request, OnHttpCallBack<OrderListResponseBean> httpcb);

        void DeleteOrder(DeleteOrderRequestBean request, OnHttpCallBack<BaseResponse> httpcb);
    }

    public interface IOrderListView {
        //获取上下文
        Activity getCurContext();

        //设计显示进度条
        void showProgress();

        //隐藏进度条
        void hideProgress();

        //显示提示信息
        void showErrorMsg(String errormsg);

        void showInfo(String msg);

        OrderListRequestBean getCommitInfo();

        int pageNum();

        void setNull();

        void showOrder(OrderListResponseBean responseBean);

        /**
         * Takes the list position that the presenter's DeleteOrder receives, so the view can
         * refresh after a deletion.
         */
        void DeleteRefresh(int position);

        void finishRefreshing();

        void finishLoadMore();

    }

    public interface IOrderListPresenter {
        //订单列表
        void OrderListInfo();

        /**
         * Takes its request directly rather than through a view getter, plus the list position of
         * the order.
         */
        void DeleteOrder(DeleteOrderRequestBean request, int position);
    }
}
