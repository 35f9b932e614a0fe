/*
 * Hotel search contract with three model calls: standard search, boutique list and newest list,
 * all sharing HotelVipSearchRequestBean and HotelVipSearchResponseBean. The view supplies one
 * request through getCommitInfo plus a page number. It has a separate receiver for each list and
 * ends refresh or load-more states.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.HotelVipSearchRequestBean;
import com.galrito.booking.bean.HotelVipSearchResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

/**
 * 搜索酒店列表
 */

public class SearchHotelContract {

    public interface ISearchHotelModel {
        //搜索酒店
        void SearchHotelList(HotelVipSearchRequestBean request, OnHttpCallBack<HotelVipSearchResponseBean> httpcb);

        void BoutiqueHotelList(HotelVipSearchRequestBean request, OnHttpCallBack<HotelVipSearchResponseBean> httpcb);

        void getNewestHotelList(HotelVipSearchRequestBean request, OnHttpCallBack<HotelVipSearchResponseBean> callback);
    }

    public interface ISearchHotelView {
        //获取上下文
        Activity getCurContext();

        //设计显示进度条
        void showProgress();

        //隐藏进度条
        void hideProgress();

        //显示提示信息
        void showErrorMsg(String errormsg);

        void showInfo(String msg);

        HotelVipSearchRequestBean getCommitInfo();

        void showSearchHotelList(HotelVipSearchResponseBean searchHotelResponseBean);

        /**
         * Shares its name with the model and presenter methods, but here it receives the boutique
         * list response.
         */
        void BoutiqueHotelList(HotelVipSearchResponseBean hotelVipSearchResponseBean);

        int pageNum();

        void setNull();

        void finishRefreshing();

        void finishLoadMore();
        /**
         * Receives the newest-list response; despite the get prefix it takes data rather than
         * returning it.
         */
        void getNewestHotelList(HotelVipSearchResponseBean hotelVipSearchResponseBean);
    }

    public interface ISearchHotelPresenter {

        //获取搜索酒店信息
        void SearchHotelList();

        void BoutiqueHotelList();

        void getNewestHotelList();
    }
}
