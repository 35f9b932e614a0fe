/*
 * Paged hotel search list contract: the model fetches one page from a HotelSearchRequestBean
 * through a callback. The view supplies the request and page number, shows the list, and ends
 * refresh or load-more states.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.HotelSearchRequestBean;
import com.galrito.booking.bean.HotelSearchResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

/**
 * 酒店搜索列表
 */

public class SearchHotelListContract {

    public interface ISearchHotelListModel {
        //酒店搜索列表
        void SearchHotelListInfo(HotelSearchRequestBean request, OnHttpCallBack<HotelSearchResponseBean> httpcb);
    }

    public interface ISearchHotelListView {
        //获取上下文
        Activity getCurContext();

        //设计显示进度条
        void showProgress();

        //隐藏进度条
        void hideProgress();

        //显示提示信息
        void showErrorMsg(String errormsg);

        void showInfo(String msg);

        HotelSearchRequestBean getCommitInfo();

        //显示搜索列表
        void showHotelList(HotelSearchResponseBean searchHotelResponseBean);

        /**
         * Current page for the paged request, read separately from getCommitInfo.
         */
        int pageNum();

        void setNull();

        void finishRefreshing();

        void finishLoadMore();




    }

    public interface ISearchHotelListPresenter {

        //获取酒店搜索列表信息
        void SearchHotelListInfo();


    }
}
