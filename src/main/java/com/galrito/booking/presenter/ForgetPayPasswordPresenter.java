/*
 * Handles the two-step reset of a pay password: VerifyCode requests a code for the phone number
 * from the view, and ForgetPayPassword submits the full form. Both show progress and hide it in
 * every callback. The presenter keeps no state between the two steps and does not check that
 * VerifyCode ran before ForgetPayPassword.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.contract.ForgetPayPasswordContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.ForgetPayPasswordModel;

public class ForgetPayPasswordPresenter implements ForgetPayPasswordContract.IForgetPayPasswordPresenter {

    private ForgetPayPasswordContract.IForgetPayPasswordModel mModel;
    private ForgetPayPasswordContract.IForgetPayPasswordView mView;

    public ForgetPayPasswordPresenter(ForgetPayPasswordContract.IForgetPayPasswordView mView) {
        this.mView = mView;
        mModel = new ForgetPayPasswordModel();
    }

    /**
     * On code "0" a fixed confirmation text is shown and then the view's getCode is called; any
     * other code only shows the server message.
     */
    @Override
    public void VerifyCode() {
        mView.showProgress();
        mModel.VerifyCode(mView.getPhone(), new OnHttpCallBack<BaseResponse>() {

            @Override
            public void OnSuccessful(BaseResponse BaseData) {
                mView.hideProgress();
                if (BaseData.getCode().equals("0")) {
                    mView.showInfo("验证码发送成功");
                    mView.getCode();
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

    /**
     * Submits the view's commit info; on code "0" it shows a fixed success text followed by
     * showSuccess, and neither step handles code "-4".
     */
    @Override
    public void ForgetPayPassword() {
        mView.showProgress();
        mModel.ForgetPayPassword(mView.getCommitInfo(), new OnHttpCallBack<BaseResponse>() {

            @Override
            public void OnSuccessful(BaseResponse BaseData) {
                mView.hideProgress();
                if (BaseData.getCode().equals("0")) {
                    mView.showInfo("支付密码修改成功");
                    mView.showSuccess();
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
