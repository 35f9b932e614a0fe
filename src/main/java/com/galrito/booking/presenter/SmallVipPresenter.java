/*
 * Feeds the member home screen from several independent requests: carousel, recommended hotels,
 * guides and articles, recommended cities, card info and an ad board. Each method hands a callback
 * to SmallVipModel and forwards the parsed reply to the matching view method. The carousel, hotel
 * and guide requests close the refresh indicator on success and failure, so a refresh firing all
 * three closes it once per reply. The other requests leave the indicator alone. Non-zero codes
 * show the server message, and -4 first passes the context to UserExpired.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.ADMakerBoardResponseBean;
import com.galrito.booking.bean.CardInfoResponseBean;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.RecommendCityResponseBean;
import com.galrito.booking.bean.VipCarouselResponseBean;
import com.galrito.booking.bean.VipRecommendHotelRequestBean;
import com.galrito.booking.bean.VipRecommendHotelResponseBean;
import com.galrito.booking.contract.SmallVipContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.SmallVipModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class SmallVipPresenter implements SmallVipContract.ISmallVipPresenter {
    private SmallVipContract.ISmallVipView mView;
    private SmallVipContract.ISmallVipModel mModel;

    public SmallVipPresenter(SmallVipContract.ISmallVipView view) {
        this.mView = view;
        // The model is created here, so the view only supplies parameters such as the config
        // parameter and the card type.
        this.mModel = new SmallVipModel();
    }

    // 轮播图的列表
    @Override
    public void showCarouselList() {
        mModel.showCarouselList(new OnHttpCallBack<VipCarouselResponseBean>() {
            @Override
            public void OnSuccessful(VipCarouselResponseBean response) {
                // The indicator is closed before the code check, so it stops even when the reply
                // carries an error code.
                mView.finishRefreshing();
                if(response.getCode()==0){
                    mView.showCarouselList(response);
                }else{
                    if(response.getCode() == -4){
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(response.getMsg());
                }
            }

            @Override
            public void OnFail(String result) {
                mView.finishRefreshing();
                // Network failures show the text result and also close the indicator, matching the
                // success path.
                mView.showErrorMsg(result);
            }
        });
    }

    // 推荐酒店列表
    @Override
    public void showVipRecommendHotelList(VipRecommendHotelRequestBean bean) {
        // The request bean comes from the caller, not from the view.
        mModel.showVipRecommendHotelList(bean, new OnHttpCallBack<VipRecommendHotelResponseBean>() {
            @Override
            public void OnSuccessful(VipRecommendHotelResponseBean response) {
                mView.finishRefreshing();
                if(response.getCode() == 0){
                    mView.showVipRecommendHotelList(response);
                }else{
                    if(response.getCode() == -4){
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(response.getMsg());
                }
            }

            @Override
            public void OnFail(String result) {
                mView.finishRefreshing();
                mView.showErrorMsg(result);
            }
        });
    }


    // 展示攻略和文章
    @Override
    public void showGuideAndArticle() {
        // The config parameter is read from the view at call time, so it must be ready before this
        // runs.
        mModel.showGuideAndArticle(mView.getConfigParameter(), new OnHttpCallBack<ConfigInfoResponseBean>() {
            @Override
            public void OnSuccessful(ConfigInfoResponseBean response) {
                mView.finishRefreshing();
                if(response.getCode()==0){
                    mView.showGuideAndArticle(response);
                }else{
                    if(response.getCode() == -4){
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(response.getMsg());
                }
            }

            @Override
            public void OnFail(String result) {
                mView.finishRefreshing();
                mView.showErrorMsg(result);
            }
        });
    }

    // 展示推荐城市列表
    @Override
    public void showVipRecommendCityList() {
        // No refresh indicator is closed in either callback here.
        mModel.showVipRecommendCityList(new OnHttpCallBack<RecommendCityResponseBean>() {
            @Override
            public void OnSuccessful(RecommendCityResponseBean response) {
                if(response.getCode()==0){
                    mView.showVipRecommendCityList(response);
                }else{
                    if(response.getCode() == -4){
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(response.getMsg());
                }
            }

            @Override
            public void OnFail(String result) {
                mView.showErrorMsg(result);
            }
        });
    }

    // 获取会员卡的信息
    @Override
    public void getVipInfo() {
        mModel.getVipInfo(mView.getCardType(), new OnHttpCallBack<CardInfoResponseBean>() {
            @Override
            public void OnSuccessful(CardInfoResponseBean response) {
                // The card reply is forwarded without checking its code, so the view receives it
                // whatever its result.
                mView.showVipInfo(response);
            }

            @Override
            public void OnFail(String result) {
                // A failed request shows the text result, and no card data reaches the view.
                mView.showErrorMsg(result);
            }
        });
    }

    // 显示当前的广告板信息
    @Override
    public void showMakerBoard() {
        mModel.showMakerBoard(new OnHttpCallBack<ADMakerBoardResponseBean>() {


            @Override
            public void OnSuccessful(ADMakerBoardResponseBean response) {
                // Only code 0 reaches showMakerBoard. Server errors and network failures both end
                // in showErrorMsg.
                if(response.getCode()==0){
                    mView.showMakerBoard(response);
                }else{
                    if(response.getCode() == -4){
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(response.getMsg());
                }
            }

            @Override
            public void OnFail(String result) {
                mView.showErrorMsg(result);
            }
        });
    }

}
