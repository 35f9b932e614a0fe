/*
 * Fetches the bank card info bound to the user for display. The view supplies the request data and
 * shows progress while it runs. Code 0 passes the whole response to showBindingCardInfo, and any
 * other code shows the server's message. Codes are compared as integers, unlike the string codes
 * in the card-binding presenters.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.BankCardResponseBean;
import com.galrito.booking.contract.BindingCardContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.BindingCardModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class BindingCardPresenter implements  BindingCardContract.IBindingCardPresenter {

    private BindingCardContract.IBindingCardView  mView;
    private BindingCardContract.IBindingCardModel mModel;

    public BindingCardPresenter(BindingCardContract.IBindingCardView  mView) {
        this.mView = mView;
        mModel = new BindingCardModel();
    }

    @Override
    public void getBindingCardInfo() {
        mView.showProgress();
        mModel.getBindingCardInfo(mView.getCommitBindingCard(), new OnHttpCallBack<BankCardResponseBean>() {
            @Override
            public void OnSuccessful(BankCardResponseBean responseBean) {
                mView.hideProgress();
                // Success is a numeric 0 here because BankCardResponseBean exposes an integer
                // code.
                if(responseBean.getCode()==0){
                    mView.showBindingCardInfo(responseBean);
                }else {
                    // -4 expires the session through SharedPreferencesHelper before the message
                    // appears.
                    if (responseBean.getCode()==-4){
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(responseBean.getMsg());
                }
            }

            @Override
            public void OnFail(String  mess) {
                // On a failed request the progress is hidden and the failure text shown.
                mView.hideProgress();
                mView.showErrorMsg(mess);
            }
        });
    }
}
