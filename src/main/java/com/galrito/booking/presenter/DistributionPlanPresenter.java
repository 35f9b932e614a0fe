/*
 * Issues four independent requests for the promotion-plan screen through one
 * DistributionPlanModel. Each one hands the response, or part of it, to the view on code 0; on any
 * other code it calls UserExpired when the code is -4 and then shows the server message. Only
 * DistributionPlanInfo shows and hides a progress indicator, and the methods share no state, so
 * they can be called in any order.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.CashIsWhiteResponseBean;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.IsRechargeResponseBean;
import com.galrito.booking.bean.PromoteAccountInfoResponseBean;
import com.galrito.booking.contract.DistributionPlanContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.DistributionPlanModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class DistributionPlanPresenter implements DistributionPlanContract.IDistributionPlanPresenter {

    private DistributionPlanContract.IDistributionPlanModel mModel;
    private DistributionPlanContract.IDistributionPlanView mView;

    public DistributionPlanPresenter(DistributionPlanContract.IDistributionPlanView mView) {
        this.mView = mView;
        mModel = new DistributionPlanModel();
    }

    /**
     * Takes no parameters from the view; the whole promote-account response goes to
     * showPromoteInfo.
     */
    @Override
    public void DistributionPlanInfo() {
        mView.showProgress();
        mModel.DistributionPlanInfo(new OnHttpCallBack<PromoteAccountInfoResponseBean>() {

            @Override
            public void OnSuccessful(PromoteAccountInfoResponseBean BaseData) {
                // Hidden first so the indicator clears whether the code is 0, -4 or anything else.
                mView.hideProgress();
                if (BaseData.getCode() == 0) {
                    mView.showPromoteInfo(BaseData);
                } else {
                    if(BaseData.getCode() == -4) {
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

    /**
     * Sends the view's config parameter and passes the whole response to showConfigInfo on code 0.
     */
    @Override
    public void getConfigInfo() {
        mModel.getConfigInfo(mView.getConfigParameter(), new OnHttpCallBack<ConfigInfoResponseBean>() {

            @Override
            public void OnSuccessful(ConfigInfoResponseBean BaseData) {
                if (BaseData.getCode() == 0) {
                    mView.showConfigInfo(BaseData);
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

    /**
     * On success only the boolean body is forwarded, and NextPage receives it whether it is true
     * or false.
     */
    @Override
    public void isRecharge() {
        mModel.isRecharge(mView.getRechargeInfo(), new OnHttpCallBack<IsRechargeResponseBean>() {

            @Override
            public void OnSuccessful(IsRechargeResponseBean BaseData) {
                if (BaseData.getCode() == 0) {
                    mView.NextPage(BaseData.isBody());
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

    /**
     * Takes no parameters from the view and passes the whole response to isCashWhite.
     */
    @Override
    public void CashIsWhite() {
        mModel.CashIsWhite(new OnHttpCallBack<CashIsWhiteResponseBean>() {

            @Override
            public void OnSuccessful(CashIsWhiteResponseBean BaseData) {
                if (BaseData.getCode() == 0) {
                    mView.isCashWhite(BaseData);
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
