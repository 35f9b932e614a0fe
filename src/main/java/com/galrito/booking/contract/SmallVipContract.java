/*
 * Declares the model, presenter and view interfaces for a member home screen that loads six
 * independent pieces: card info, recommended cities, recommended hotels, a carousel, an ad board
 * and guide or article configuration. Each model call reports through an OnHttpCallBack typed with
 * the same response bean that the view's matching show method accepts. The view supplies the two
 * request beans that the presenter's no-argument calls lack, through getCardType and
 * getConfigParameter.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.ADMakerBoardResponseBean;
import com.galrito.booking.bean.CardInfoResponseBean;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.RecommendCityResponseBean;
import com.galrito.booking.bean.VipCarouselResponseBean;
import com.galrito.booking.bean.VipRecommendHotelRequestBean;
import com.galrito.booking.bean.VipRecommendHotelResponseBean;
import com.galrito.booking.bean.VipStatusRequestBean;
import com.galrito.booking.bean.WebConfigRequestBean;
import com.galrito.booking.http.OnHttpCallBack;

public class SmallVipContract {

    public interface ISmallVipModel{
        void getVipInfo(VipStatusRequestBean vipRequestBean, OnHttpCallBack<CardInfoResponseBean> callBack);

        void showVipRecommendCityList(OnHttpCallBack<RecommendCityResponseBean> callBack);

        void showVipRecommendHotelList(VipRecommendHotelRequestBean vipRequestBean, OnHttpCallBack<VipRecommendHotelResponseBean> callBack);

        void showCarouselList( OnHttpCallBack<VipCarouselResponseBean> callBack);

        void showMakerBoard(OnHttpCallBack<ADMakerBoardResponseBean> callBack);

        void showGuideAndArticle( WebConfigRequestBean webConfigRequestBean, OnHttpCallBack<ConfigInfoResponseBean> callBack);


    }

    public interface ISmallVipPresenter{
        void getVipInfo();

        void showVipRecommendCityList();

        /**
         * This is the one presenter action that takes its request bean as an argument; no view
         * getter returns VipRecommendHotelRequestBean.
         */
        void showVipRecommendHotelList(VipRecommendHotelRequestBean vipRequestBean);

        void showCarouselList();

        void showMakerBoard();

        void showGuideAndArticle();
    }



    public interface ISmallVipView{
        Activity getCurContext();
        void showProgress();
        void hideProgress();
        void showErrorMsg(String error);
        void showInfo(String msg);

        void finishRefreshing();

        void showVipInfo(CardInfoResponseBean cardInfoResponseBean);

        void showVipRecommendCityList(RecommendCityResponseBean cityResponseBean);

        void showVipRecommendHotelList(VipRecommendHotelResponseBean recommendHotelResponseBean);

        void showCarouselList(VipCarouselResponseBean carouselResponseBean);

        void showMakerBoard(ADMakerBoardResponseBean makerBoardResponseBean);

        void showGuideAndArticle(ConfigInfoResponseBean configInfoResponseBean);

        /**
         * Supplies the VipStatusRequestBean the model's getVipInfo needs, since the presenter's
         * getVipInfo takes none.
         */
        VipStatusRequestBean getCardType();

        /**
         * Supplies the WebConfigRequestBean the model's showGuideAndArticle needs, since the
         * presenter's version takes none.
         */
        WebConfigRequestBean getConfigParameter();

    }
}
