/*
 * Distribution plan screen with four separate requests: a cash whitelist check, a recharge check,
 * a config lookup and promote account info. Each model method returns void and hands its result to
 * the OnHttpCallBack it receives. Only isRecharge and getConfigInfo take a request bean, which the
 * view supplies through getRechargeInfo and getConfigParameter.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.CashIsWhiteResponseBean;
import com.galrito.booking.bean.ConfigInfoRequestBean;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.IsRechargeRequestBean;
import com.galrito.booking.bean.IsRechargeResponseBean;
import com.galrito.booking.bean.PromoteAccountInfoResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

public class DistributionPlanContract {
    public interface IDistributionPlanView {
        Activity getCurContext();

        void NextPage(boolean isAlliance);

        void showPromoteInfo(PromoteAccountInfoResponseBean promoteAccountInfoResponseBean);

        void showErrorMsg(String errorMsg);

        void isCashWhite(CashIsWhiteResponseBean isCashWhite);

        void showConfigInfo(ConfigInfoResponseBean configInfoResponseBean);

        void showInfo(String showInfo);

        void showProgress();

        void hideProgress();

        IsRechargeRequestBean getRechargeInfo();

        ConfigInfoRequestBean getConfigParameter();
    }

    public interface IDistributionPlanPresenter {
        void CashIsWhite();

        void isRecharge();

        void getConfigInfo();

        void DistributionPlanInfo();
    }

    public interface IDistributionPlanModel {
        void CashIsWhite(OnHttpCallBack<CashIsWhiteResponseBean> cashIsWhiteResponseBeanOnHttpCallBack);

        /**
         * Of the four model calls, this is the only response type with no view method that takes
         * it. The view's NextPage receives only a boolean.
         */
        void isRecharge(IsRechargeRequestBean isRechargeRequestBean, OnHttpCallBack<IsRechargeResponseBean> isRechargeResponseBeanOnHttpCallBack);

        void getConfigInfo(ConfigInfoRequestBean configInfoRequestBean, OnHttpCallBack<ConfigInfoResponseBean> configInfoResponseBeanOnHttpCallBack);

        void DistributionPlanInfo(OnHttpCallBack<PromoteAccountInfoResponseBean> promoteAccountInfoResponseBeanOnHttpCallBack);
    }
}
