/*
 * Submits the forgot-password form from the view while a progress indicator is shown. On code "0"
 * it shows the server's own message and sends the user to login; any other code or a failure only
 * shows the error text, with no expired-session handling.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.contract.ForgetPasswordContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.ForgetPasswordModel;

public class ForgetPasswordPresenter implements ForgetPasswordContract.IForgetPasswordPresenter {

    private ForgetPasswordContract.IForgetPasswordModel mModel;
    private ForgetPasswordContract.IForgetPasswordView mView;

    public ForgetPasswordPresenter(ForgetPasswordContract.IForgetPasswordView mView) {
        this.mView = mView;
        mModel = new ForgetPasswordModel();
    }

    @Override
    public void ForgetPassword() {
        mView.showProgress();
        mModel.ForgetPassword(mView.getCommitMessage(), new OnHttpCallBack<BaseResponse>() {

            @Override
            public void OnSuccessful(BaseResponse BaseData) {
                mView.hideProgress();
                if (BaseData.getCode().equals("0")) {
                    // The success text comes from the server rather than a fixed string, and it is
                    // shown before toLogin runs.
                    mView.showInfo(BaseData.getMsg());
                    mView.toLogin();
                } else {
                    mView.showErrorMsg(BaseData.getMsg());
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
