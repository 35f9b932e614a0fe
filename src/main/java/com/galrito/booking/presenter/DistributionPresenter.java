/*
 * Fetches the invited-user details for the distribution screen with a parameter taken from the
 * view, shows them on code 0, and otherwise calls UserExpired for code -4 before showing the
 * server message.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.InvitedDetailResponseBean;
import com.galrito.booking.contract.DistributionContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.DistributionModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class DistributionPresenter implements DistributionContract.IDistributionPresenter {

    private DistributionContract.IDistributionModel mModel;
    private DistributionContract.IDistributionView mView;

    public DistributionPresenter(DistributionContract.IDistributionView mView) {
        this.mView = mView;
        mModel = new DistributionModel();
    }

    /**
     * No progress indicator is shown here, and a transport failure only shows the error text.
     */
    @Override
    public void getDistributionInfo() {
        mModel.getDistributionInfo(mView.getDistributionParameter(), new OnHttpCallBack<InvitedDetailResponseBean>() {

            @Override
            public void OnSuccessful(InvitedDetailResponseBean BaseData) {
                if (BaseData.getCode() == 0) {
                    mView.showDistributionInfo(BaseData);
                } else {
                    if(BaseData.getCode() == -4) {
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(BaseData.getMsg());
                }
            }

            @Override
            public void OnFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }
        });
    }
}
