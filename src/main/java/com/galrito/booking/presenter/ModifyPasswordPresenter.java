/*
 * Handles two password requests through ModifyPasswordModel. Changing an existing password sends
 * the user back to login on success. Setting one asks the view to save it. Both show progress
 * before the request and hide it in either callback, and both compare String codes with equals.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.contract.ModifyPasswordContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.ModifyPasswordModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class ModifyPasswordPresenter implements ModifyPasswordContract.IModifyPasswordPresenter {
    
    private ModifyPasswordContract.IModifyPasswordView mView;
    
    private ModifyPasswordContract.IModifyPasswordModel mModel;
    
    public ModifyPasswordPresenter(ModifyPasswordContract.IModifyPasswordView mView) {
        this.mView = mView;
        mModel = new ModifyPasswordModel();
    }
    
    @Override
    public void ModifyPassword() {
        mView.showProgress();
        mModel.ModifyPassword(mView.getInfo(), new OnHttpCallBack<BaseResponse>() {
            @Override
            public void OnSuccessful(BaseResponse baseResponse) {
                mView.hideProgress();
                // "0" is the only success code; the view's toLogin is called with no message shown
                // first.
                if (baseResponse.getCode().equals("0")) {
                    mView.toLogin();
                } else {
                    // Only ModifyPassword checks "-4" and calls UserExpired before the message is
                    // shown.
                    if (baseResponse.getCode().equals("-4")) {
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(baseResponse.getMsg());
                }
            }
            
            @Override
            public void OnFail(String msg) {
                mView.hideProgress();
                mView.showErrorMsg(msg);
            }
        });
    }
    
    @Override
    public void SetPassword() {
        mView.showProgress();
        // Parameters come from getCommitMessage rather than getInfo, so the view builds a separate
        // request for setting a password.
        mModel.SetPassword(mView.getCommitMessage(), new OnHttpCallBack<BaseResponse>() {
            @Override
            public void OnSuccessful(BaseResponse baseResponse) {
                mView.hideProgress();
                if (baseResponse.getCode().equals("0")) {
                    // savePassword receives no arguments from the presenter; the response bean is
                    // not passed on.
                    mView.savePassword();
                } else {
                    // Any non-zero code, including "-4", only shows the message here.
                    mView.showErrorMsg(baseResponse.getMsg());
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
