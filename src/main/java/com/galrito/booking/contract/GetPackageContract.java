/*
 * Gift package screen with three model requests: the gift list, payment info for a chosen gift,
 * and a recommend URL. Each model call returns void and passes its response bean to the
 * OnHttpCallBack it receives. Unlike the other two presenter methods, getPayInfo takes its request
 * bean as an argument.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.RecommendGiftListRequestBean;
import com.galrito.booking.bean.RecommendGiftListResponseBean;
import com.galrito.booking.bean.RecommendGiftPayRequestBean;
import com.galrito.booking.bean.RecommendGiftPayResponseBean;
import com.galrito.booking.bean.RecommendUrlResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

public class GetPackageContract {
    public interface IGetPackageView {
        Activity getCurContext();

        RecommendGiftListRequestBean GiftListRequestBean();

        void showDialog(RecommendGiftListResponseBean messageBean);

        /**
         * Receives both the pay request and its response, so the view holds the request that
         * produced the payment info next to the result.
         */
        void ToPay(RecommendGiftPayRequestBean requestBean, RecommendGiftPayResponseBean responseBean);

        void showErrorMsg(String errorMsg);

        void showInfo(String showInfo);

        void showProgress();

        void hideProgress();

        /**
         * Takes a String, while the model's getRecommendUrl yields a RecommendUrlResponseBean, so
         * the URL has to be taken out of the bean before this is called.
         */
        void showUrl(String url);

    }

    public interface IGetPackagePresenter {
        void getGiftList();

        void getPayInfo(RecommendGiftPayRequestBean recommendGiftPayRequestBean);

        void getRecommendUrl();
    }

    public interface IGetPackageModel {
        void getGiftList(RecommendGiftListRequestBean recommendGiftListRequestBean, OnHttpCallBack<RecommendGiftListResponseBean> recommendGiftListResponseBeanOnHttpCallBack);

        void getPayInfo(RecommendGiftPayRequestBean recommendGiftPayRequestBean, OnHttpCallBack<RecommendGiftPayResponseBean> recommendGiftPayResponseBeanOnHttpCallBack);

        void getRecommendUrl(OnHttpCallBack<RecommendUrlResponseBean> recommendUrlResponseBeanOnHttpCallBack);
    }
}
