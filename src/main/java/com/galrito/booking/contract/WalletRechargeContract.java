/*
 * Lays out the recharge flow's interfaces. The model loads the recharge options list and
 * configuration, obtains a recharge order id from a RechargeOrderRequestBean, then fetches payment
 * info from a RechargePayRequestBean. The view supplies the inputs for the first three steps
 * through getCardType, getConfigParameter and getPayAmount. The pay request reaches the presenter
 * as an argument, and each model call reports through an OnHttpCallBack typed with its own
 * response bean.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.ConfigInfoRequestBean;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.RechargeListResponseBean;
import com.galrito.booking.bean.RechargeOrderRequestBean;
import com.galrito.booking.bean.RechargeOrderResponseBean;
import com.galrito.booking.bean.RechargePayRequestBean;
import com.galrito.booking.bean.RechargePayResponseBean;
import com.galrito.booking.bean.VipStatusRequestBean;
import com.galrito.booking.http.OnHttpCallBack;

public class WalletRechargeContract {

    public interface IWalletRechargeModel{
        void getWalletRechargeInfo(VipStatusRequestBean vipRequestBean,
                                 OnHttpCallBack<RechargeListResponseBean> callBack);
        void getConfigInfo(ConfigInfoRequestBean getWalletRequestBean,
                             OnHttpCallBack<ConfigInfoResponseBean> callBack);

        void getRechargeOrderId(RechargeOrderRequestBean rechargeOrderRequestBean,
                                    OnHttpCallBack<RechargeOrderResponseBean> callBack);

        void getRechargePayInfo(RechargePayRequestBean rechargePayRequestBean,
                                    OnHttpCallBack<RechargePayResponseBean> callBack);



    }

    public interface IWalletRechargePresenter{
        void getWalletRechargeInfo();
        void getConfigInfo();
        void getRechargeOrderId();
        void getRechargePayInfo(RechargePayRequestBean rechargePayRequestBean);

    }

    public interface IWalletRechargeView{
        Activity getCurContext();
        void showProgress();
        void hideProgress();
        void showErrorMsg(String error);
        void showInfo(String msg);

        void showWalletRechargeInfo(RechargeListResponseBean walletRechargeResponeBean);

        void payType(String typeName);
        ConfigInfoRequestBean getConfigParameter();

        void showConfigInfo(ConfigInfoResponseBean configInfoResponseBean);

        /**
         * Returns the RechargeOrderRequestBean type that the model's getRechargeOrderId takes,
         * matching the presenter's no-argument getRechargeOrderId.
         */
        RechargeOrderRequestBean getPayAmount();

        VipStatusRequestBean getCardType();

        /**
         * Returns nothing; it only hands the view an int rechargeDiscountID.
         */
        void getPayInfo(int rechargeDiscountID);


    }
}
