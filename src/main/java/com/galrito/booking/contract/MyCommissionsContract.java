/*
 * Commission-withdrawal contract with five model calls: withdrawal inquiry, WeChat binding,
 * bind-state check, cash extraction and bank card lookup, each answering through a typed callback.
 * The view supplies three request beans, for the inquiry, the extraction and the card lookup, and
 * has a receiving method for each result. The presenter's bindWxId takes its request as an
 * argument, and checkIsBindWx needs no request at all.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.BankCardInfoRequestBean;
import com.galrito.booking.bean.BankCardInfoResponseBean;
import com.galrito.booking.bean.BindWxOpenIdRequestBean;
import com.galrito.booking.bean.CashExtractRequestBean;
import com.galrito.booking.bean.CashExtractResponseBean;
import com.galrito.booking.bean.IsBindWxResponseBean;
import com.galrito.booking.bean.WithdrawalInquiryRequestBean;
import com.galrito.booking.bean.WithdrawalInquiryResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

public class MyCommissionsContract {


    public interface ICommissionsModel {
        //获取提现信息
        void getCommissionsInfo(WithdrawalInquiryRequestBean withdrawalInquiryRequestBean, OnHttpCallBack<WithdrawalInquiryResponseBean> httpcb);

        //绑定微信
        void bindWxId(BindWxOpenIdRequestBean bindWxOpenIdRequestBean, OnHttpCallBack<BaseResponse> httpcb);

        //判断是否绑定微信
        void checkIsBindWx(OnHttpCallBack<IsBindWxResponseBean> httpcb);

        void getCashExtract(CashExtractRequestBean bankCardNoRequestBean, OnHttpCallBack<CashExtractResponseBean> httpCallBack);

        void getBankCardInfo(BankCardInfoRequestBean bankCardNoRequestBean, OnHttpCallBack<BankCardInfoResponseBean> httpCallBack);
    }

    public interface ICommissionsView {

        Activity getCurContext();

        /**
         * Request for the withdrawal inquiry; getCommitInfo and getBankCardInfo below feed the
         * extraction and the card lookup.
         */
        WithdrawalInquiryRequestBean getCommitCommissions();
        CashExtractRequestBean getCommitInfo();

        BankCardInfoRequestBean getBankCardInfo();

        //设计显示进度条
        void showProgress();

        //隐藏进度条
        void hideProgress();

        //显示提示信息
        void showErrorMsg(String errormsg);

        void showInfo(String msg);

        //显示提现佣金信息
        void showCommissionsInfo(WithdrawalInquiryResponseBean withdrawalInquiryResponseBean);

        /**
         * Takes no data, since the bind call answers only with a BaseResponse.
         */
        void bindWxSuccess();

        void showBindState(IsBindWxResponseBean isBindWxResponseBean);

        /**
         * The only view method taking BankCardInfoResponseBean, the result type of the card
         * lookup.
         */
        void CardOperation(BankCardInfoResponseBean bankCardNoResponseBean);

        void showCashExtractInfo(CashExtractResponseBean bankCardNoResponseBean);

    }

    public interface ICommissionsPresenter {
        //获取提现信息
        void getCommissionsInfo();

        //绑定微信
        void bindWxId(BindWxOpenIdRequestBean bindWxOpenIdRequestBean);

        //判断是否绑定微信
        void checkIsBindWx();

        void getCashExtract();

        void getBankCardInfo();
    }
}
