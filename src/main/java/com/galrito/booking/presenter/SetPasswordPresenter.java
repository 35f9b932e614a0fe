/*
 * Drives two password flows: setting a password after sign-in and resetting a forgotten one. Each
 * call shows a progress indicator, sends the view's commit message through SetPasswordModel, and
 * hides the indicator in both callbacks before acting on the reply. Codes are compared as strings
 * here, so "0" means success.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.contract.SetPasswordContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.SetPasswordModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

/**
 * 设置密码的展示层
 */
public class SetPasswordPresenter implements SetPasswordContract.ISetPasswordPresenter {
    private SetPasswordContract.ISetPasswordView mView;
    private SetPasswordContract.ISetPasswordModel mModel;

    public SetPasswordPresenter(SetPasswordContract.ISetPasswordView mView) {
        this.mView = mView;
        mModel = new SetPasswordModel();
    }

    @Override
    public void SetPassword() {
        mView.showProgress();  // 显示加载中...
        mModel.SetPassword(mView.getCommitMessage(), new OnHttpCallBack<BaseResponse>() {

            @Override
            public void OnSuccessful(BaseResponse response) {
                mView.hideProgress();  // 隐藏加载中...
                // On code "0" the server message is shown and the view moves to the home screen.
                // Any other code shows the message, and when the code is "-4" the context is first
                // passed to UserExpired.
                if (response.getCode().equals("0")) {
                    mView.showInfo(response.getMsg());
                    mView.toHome();
                } else {
                    if(response.getCode().equals("-4")){
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(response.getMsg());
                }
            }

            @Override
            public void OnFail(String result) {
                mView.hideProgress();  // 隐藏加载中...
                mView.showErrorMsg(result);
            }
        });
    }

    @Override
    public void SetForgetPassword() {
        mView.showProgress();  // 显示加载中...
        mModel.SetForgetPassword(mView.getCommitMessage(), new OnHttpCallBack<BaseResponse>() {
            @Override
            public void OnSuccessful(BaseResponse response) {
                mView.hideProgress();
                // The forgotten-password reset sends the user to login on success. Any non-zero
                // code only displays the server message.
                if (response.getCode().equals("0")) {
                    mView.showInfo(response.getMsg());
                    mView.toLogin();
                } else {
                    mView.showErrorMsg(response.getMsg());
                }
            }

            @Override
            public void OnFail(String result) {
                mView.hideProgress();
                mView.showErrorMsg(result);
            }
        });
    }
}
