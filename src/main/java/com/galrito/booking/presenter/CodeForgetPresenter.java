/*
 * Checks whether a phone number belongs to an existing user before the forgotten-password flow.
 * JudgeUserExist reads the phone from the view and shows progress, and the model's callback hides
 * it before branching on the response code.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.contract.CodeForgetContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.CodeForgetModel;

@SuppressWarnings("all")
public class CodeForgetPresenter implements CodeForgetContract.ICodeForgetPresenter {

    private CodeForgetContract.ICodeForgetView mView;

    private CodeForgetContract.ICodeForgetModel mModel;

    public CodeForgetPresenter(CodeForgetContract.ICodeForgetView mView) {
        this.mView = mView;
        mModel = new CodeForgetModel();
    }

    @Override
    public void JudgeUserExist() {
        mView.showProgress();
        mModel.JudgeUserExist(mView.getPhone(), new OnHttpCallBack<BaseResponse>() {
            @Override
            public void OnSuccessful(BaseResponse response) {
                mView.hideProgress();
                // Code "0" shows the server message and passes true to IsForgetPassword, so the
                // view takes the forget-password path.
                if (response.getCode().equals("0")) {
                    mView.showInfo(response.getMsg());
                    mView.IsForgetPassword(true);
                } else if (response.getCode().equals("-19950910")) {
                    mView.showExistPassword();
                } else {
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
