/*
 * Submits the user's feedback from the view while a progress indicator is shown. Success shows a
 * fixed confirmation text and then navigates to settings.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.contract.FeedBackContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.FeedBackModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class FeedBackPresenter implements FeedBackContract.IFeedBackPresenter {

    private FeedBackContract.IFeedBackModel mModel;
    private FeedBackContract.IFeedBackView mView;

    public FeedBackPresenter(FeedBackContract.IFeedBackView mView) {
        this.mView = mView;
        mModel = new FeedBackModel();
    }

    @Override
    public void FeedBack() {
        mView.showProgress();
        mModel.FeedBack(mView.getCommitInfo(), new OnHttpCallBack<BaseResponse>() {

            @Override
            public void OnSuccessful(BaseResponse BaseData) {
                mView.hideProgress();
                // Unlike the integer codes in the other presenters, this response's code is
                // compared as the string "0", and the same applies to "-4" below.
                if (BaseData.getCode().equals("0")) {
                    mView.showInfo("反馈成功！");
                    // Navigation happens only after the success message, and a failure keeps the
                    // user on the screen.
                    mView.toSetting();
                } else {
                    if(BaseData.getCode().equals("-4")) {
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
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
