/*
 * Submits a pay-password change for the view and turns the reply into UI feedback. The constructor
 * binds the view and creates its own ChangePayPasswordModel. changePayPassword reads the view's
 * password info, shows a progress indicator and hands the request to the model, whose callbacks
 * hide the indicator first. Code "0" opens the success dialog. Any other code shows the server
 * message, and "-4" first calls UserExpired with the view's context.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.contract.ChangePayPasswordContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.ChangePayPasswordModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

@SuppressWarnings("all")
public class ChangePayPasswordPresenter implements ChangePayPasswordContract.IChangePayPasswordPresenter {

    private ChangePayPasswordContract.IChangePayPasswordView mView;

    private ChangePayPasswordContract.IChangePayPasswordModel mModel;

    public ChangePayPasswordPresenter(ChangePayPasswordContract.IChangePayPasswordView mView) {
        this.mView = mView;
        mModel = new ChangePayPasswordModel();
    }

    @Override
    public void changePayPassword() {
        mView.showProgress();
        mModel.changePayPassword(mView.getPasswordInfo(), new OnHttpCallBack<BaseResponse>() {
            @Override
            public void OnSuccessful(BaseResponse response) {
                mView.hideProgress();
                // The code is compared as a string here, so "0" and "-4" must match the server
                // text exactly.
                if (response.getCode().equals("0")) {
                    mView.showSuccessDialog();
                } else {
                    if (response.getCode().equals("-4")) {
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(response.getMsg());
                }
            }

            @Override
            public void OnFail(String errorMsg) {
                mView.hideProgress();
                mView.showErrorMsg(errorMsg);
            }
        });
    }
}
