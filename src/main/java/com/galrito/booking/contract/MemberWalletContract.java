/*
 * Member wallet screen with two requests, both taking the VipStatusRequestBean from getCardType.
 * The wallet description is shown through showMemberWalletDesc and card info through showVipInfo.
 * Both model calls return void and hand their response to an OnHttpCallBack.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.CardInfoResponseBean;
import com.galrito.booking.bean.MemberWalletDescResponseBean;
import com.galrito.booking.bean.VipStatusRequestBean;
import com.galrito.booking.http.OnHttpCallBack;

public class MemberWalletContract {
    public interface IMemberWalletView {
        Activity getCurContext();

        void showErrorMsg(String errorMsg);

        void showInfo(String showInfo);

        void showProgress();

        void showMemberWalletDesc(MemberWalletDescResponseBean memberWalletDescResponseBean);

        void showVipInfo(CardInfoResponseBean cardInfoResponseBean);

        void hideProgress();

        VipStatusRequestBean getCardType();
    }

    public interface IMemberWalletPresenter {
        void getWalletDesc();

        void getVipInfo();
    }

    public interface IMemberWalletModel {
        /**
         * Both model calls take the same VipStatusRequestBean type, so one bean from getCardType
         * can serve either.
         */
        void getWalletDesc(VipStatusRequestBean vipStatusRequestBean, OnHttpCallBack<MemberWalletDescResponseBean> memberWalletDescResponseBeanOnHttpCallBack);

        void getVipInfo(VipStatusRequestBean vipStatusRequestBean, OnHttpCallBack<CardInfoResponseBean> cardInfoResponseBeanOnHttpCallBack);
    }
}
