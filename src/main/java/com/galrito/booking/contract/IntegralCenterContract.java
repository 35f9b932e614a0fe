/*
 * Integral center with four requests: adding a sign-in, reading sign-in info, converting goods,
 * and listing goods with paging hooks. Sign add, sign info and goods conversion all answer with
 * SignInfoResponseBean. The view has three methods taking that type: signAdd, showSignInfo and
 * GoodsConversion. The goods list answers with GoodsListResponseBean.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.GoodsConversionRequestBean;
import com.galrito.booking.bean.GoodsListRequestBean;
import com.galrito.booking.bean.GoodsListResponseBean;
import com.galrito.booking.bean.SignAddRequestBean;
import com.galrito.booking.bean.SignInfoRequestBean;
import com.galrito.booking.bean.SignInfoResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

public class IntegralCenterContract {
    public interface IIntegralCenterView {
        Activity getCurContext();

        SignAddRequestBean getSignAddInfo();

        void signAdd(SignInfoResponseBean signInfoResponseBean);

        SignInfoRequestBean getSignInfo();

        void showSignInfo(SignInfoResponseBean signInfoResponseBean);

        /**
         * The only view getter with a parameter. It takes the same int code as the presenter's
         * GoodsConversion, so that code can be forwarded when the request bean is built.
         */
        GoodsConversionRequestBean getGoodsConversionInfo(int code);

        void GoodsConversion(SignInfoResponseBean signInfoResponseBean);

        void showErrorMsg(String errorMsg);

        void showInfo(String showInfo);

        void showProgress();

        void hideProgress();

        GoodsListRequestBean getGoodsListInfo();

        void showGoodsList(GoodsListResponseBean goodsListResponseBean);

        void finishLoadMore();

        void finishRefreshing();

        int pageNum();
    }

    public interface IIntegralCenterPresenter {
        void SignAdd();

        void getSignInfo();

        void GoodsConversion(int code);

        void getGoodsListInfo();
    }

    public interface IIntegralCenterModel {
        void SignAdd(SignAddRequestBean signAddRequestBean, OnHttpCallBack<SignInfoResponseBean> signInfoResponseBeanOnHttpCallBack);

        void getSignInfo(SignInfoRequestBean signInfoRequestBean, OnHttpCallBack<SignInfoResponseBean> signInfoResponseBeanOnHttpCallBack);

        void GoodsConversion(GoodsConversionRequestBean goodsConversionRequestBean, OnHttpCallBack<SignInfoResponseBean> signInfoResponseBeanOnHttpCallBack);

        /**
         * The only model call that yields GoodsListResponseBean, the type showGoodsList takes.
         */
        void getGoodsListInfo(GoodsListRequestBean goodsListRequestBean, OnHttpCallBack<GoodsListResponseBean> goodsListResponseBeanOnHttpCallBack);
    }
}
