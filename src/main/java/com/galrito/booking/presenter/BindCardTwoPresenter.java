/*
 * Submits the card details to finish binding a card, the second step after BindCardOnePresenter's
 * check. Progress is shown before the request and hidden in both callbacks. Code "0" calls
 * Success; other codes show the server's message, and "-4" first expires the user's login.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.contract.BindCardTwoContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.BindCardTwoModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class BindCardTwoPresenter implements  BindCardTwoContract.IBindCardTwoPresenter {

    private BindCardTwoContract.IBindCardTwoView  mView;
    private BindCardTwoContract.IBindCardTwoModel mModel;

    public BindCardTwoPresenter(BindCardTwoContract.IBindCardTwoView mView) {
        this.mView = mView;
        mModel = new BindCardTwoModel();
    }

    @Override
    public void bindCardInfo() {
        mView.showProgress();
        mModel.bindCardInfo(mView.getCardInfo(), new OnHttpCallBack<BaseResponse>() {
            @Override
            public void OnSuccessful(BaseResponse responseBean) {
                mView.hideProgress();
                // The code is a string, so success needs exactly "0"; a numeric-looking "00" would
                // count as failure.
                if(responseBean.getCode().equals("0")){
                    mView.Success();
                }else {
                    // "-4" clears the session through SharedPreferencesHelper, and the error text
                    // is still shown afterwards.
                    if (responseBean.getCode().equals("-4")){
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(responseBean.getMsg());
                }
            }

            @Override
            public void OnFail(String  mess) {
                // Hiding progress in both paths means each request ends with the indicator gone.
                mView.hideProgress();
                mView.showErrorMsg(mess);
            }
        });
    }
}
