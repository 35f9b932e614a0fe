/*
 * Checks the entered bank card details in the first step of binding a card. The view shows a
 * progress indicator until the model answers. A code of "0" moves the view on with Next, and any
 * other code shows the server's message. Codes are compared as strings here.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.contract.BindCardOneContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.BindCardOneModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class BindCardOnePresenter implements BindCardOneContract.IBindCardOnePresenter {

    private BindCardOneContract.IBindCardOneView  mView;
    private BindCardOneContract.IBindCardOneModel mModel;

    public BindCardOnePresenter(BindCardOneContract.IBindCardOneView  mView) {
        this.mView = mView;
        mModel = new BindCardOneModel();
    }

    @Override
    public void checkCardInfo() {
        mView.showProgress();
        mModel.checkCardInfo(mView.getCardInfo(), new OnHttpCallBack<BaseResponse>() {
            @Override
            public void OnSuccessful(BaseResponse responseBean) {
                mView.hideProgress();
                // Only the exact string "0" counts as success; any other code keeps the user on
                // this step.
                if(responseBean.getCode().equals("0")){
                    mView.Next();
                }else {
                    // "-4" means the login has expired: the user is expired through
                    // SharedPreferencesHelper before the message is shown.
                    if (responseBean.getCode().equals("-4")){
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(responseBean.getMsg());
                }
            }

            @Override
            public void OnFail(String  mess) {
                // The progress is hidden on failure too, so it never stays visible after a request
                // ends.
                mView.hideProgress();
                mView.showErrorMsg(mess);
            }
        });
    }
}
