/*
 * Loads two kinds of data for a member card, both keyed by the view's getCardType: a wallet
 * description and the card's VIP info. A reply with code 0 goes straight to the matching show
 * method. Any other code shows the server message, with -4 first calling UserExpired.
 * getWalletDesc touches no progress indicator. getVipInfo hides progress in both callbacks but
 * does not show it itself.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.CardInfoResponseBean;
import com.galrito.booking.bean.MemberWalletDescResponseBean;
import com.galrito.booking.contract.MemberWalletContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.MemberWalletModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class MemberWalletPresenter implements MemberWalletContract.IMemberWalletPresenter{
    
    private MemberWalletContract.IMemberWalletView mView;
    
    private MemberWalletContract.IMemberWalletModel mModel;
    
    /**
     * Builds its own MemberWalletModel, so both requests go through the same model instance.
     */
    public MemberWalletPresenter(MemberWalletContract.IMemberWalletView mView) {
        this.mView = mView;
        mModel = new MemberWalletModel();
    }
    
    @Override
    public void getWalletDesc() {
        // Uses the same card type as getVipInfo, so both requests describe the same card while the
        // view's selection is unchanged.
        mModel.getWalletDesc(mView.getCardType(), new OnHttpCallBack<MemberWalletDescResponseBean>() {
            @Override
            public void OnSuccessful(MemberWalletDescResponseBean memberWalletDescResponseBean) {
                if (memberWalletDescResponseBean.getCode()==0){
                    mView.showMemberWalletDesc(memberWalletDescResponseBean);
                }else {
                    // -4 calls UserExpired and still falls through to showErrorMsg.
                    if (memberWalletDescResponseBean.getCode()==-4){
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(memberWalletDescResponseBean.getMsg());
                }
            }
            
            @Override
            public void OnFail(String msg) {
                mView.showErrorMsg(msg);
            }
        });
    }
    
    @Override
    public void getVipInfo() {
        mModel.getVipInfo(mView.getCardType(), new OnHttpCallBack<CardInfoResponseBean>() {
            @Override
            public void OnSuccessful(CardInfoResponseBean cardInfoResponseBean) {
                // Both the success path and OnFail hide progress; OnFail also shows the
                // message.
                mView.hideProgress();
                if (cardInfoResponseBean.getCode()==0){
                    // The whole response bean is passed on, so the view reads the body itself.
                    mView.showVipInfo(cardInfoResponseBean);
                }else {
                    if (cardInfoResponseBean.getCode()==-4){
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(cardInfoResponseBean.getMsg());
                }
            }
            
            @Override
            public void OnFail(String msg) {
                mView.hideProgress();
                mView.showErrorMsg(msg);
            }
        });
    }
}
