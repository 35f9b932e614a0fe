/*
 * Defines the view, presenter and model interfaces for a paged list of card balance details. The
 * presenter method takes no arguments, so the page request comes from the view's getPageInfo. The
 * model returns the list through an OnHttpCallBack, and the view shows it or switches to its empty
 * state.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.CardDetailListResponseBean;
import com.galrito.booking.bean.PageListRequestBean;
import com.galrito.booking.http.OnHttpCallBack;

public class BalanceDetailsContract {
    public interface IBalanceDetailsView {
        Activity getCurContext();
        //获取pageRequestBean信息
        PageListRequestBean getPageInfo();
        //展示余额明细信息
        void showCardDetailList(CardDetailListResponseBean cardDetailListResponseBean);
        //详情为空时
        void setNull();
        //分页数字
        int pageNum();
        //加载更多
        void finishLoadMore();
        //刷新
        void finishRefreshing();

        void showProgress();
        void hideProgress();
        void showInfo(String msg);
        void showErrorMsg(String msg);

    }

    public interface IBalanceDetailsPresenter {
        void getCardDetailList();
    }

    public interface IBalanceDetailsModel {
        /**
         * Whoever handles this callback also has to end the view's refresh or load-more gesture.
         * The view exposes finishRefreshing and finishLoadMore separately for that.
         */
        void getCardDetailList(PageListRequestBean pageListRequestBean, OnHttpCallBack<CardDetailListResponseBean> callback);
    }
}
