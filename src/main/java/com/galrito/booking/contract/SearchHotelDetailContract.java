/*
 * Hotel-detail contract: the model fetches one hotel's detail from a HotelDetailRequestBean and
 * answers through a callback. The view supplies that request through getCommitInfo and shows the
 * result, and the presenter exposes a single call with no arguments.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.HotelDetailRequestBean;
import com.galrito.booking.bean.HotelDetailResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

/**
 * 酒店详情
 */

public class SearchHotelDetailContract {
    public interface ISearchHotelDetailModel {


        //搜索酒店详情
        void SearchHotelDetailInfo(HotelDetailRequestBean request, OnHttpCallBack<HotelDetailResponseBean> httpcb);

    }

    public interface ISearchHotelDetailView {
        //获取上下文
        Activity getCurContext();

        //设计显示进度条
        void showProgress();

        //隐藏进度条
        void hideProgress();

        //显示提示信息
        void showErrorMsg(String errormsg);

        void showInfo(String msg);

        /**
         * Returns the request type that the model's SearchHotelDetailInfo takes.
         */
        HotelDetailRequestBean getCommitInfo();

        //显示酒店详情信息
        void showHotelInfo(HotelDetailResponseBean searchHotelResponseBean);

    }

    public interface ISearchHotelDetailPresenter {

        //获取酒店详情信息
        void SearchHotelDetailInfo();


    }
}
