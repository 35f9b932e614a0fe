/*
 * Loads the promotion screen's data: an account summary, invited-user details and the distribution
 * description. Each comes from one MyPromoteModel request whose callback reports back to the view.
 * Code 0 hands the reply to the matching show method. Code -4 expires the login through
 * SharedPreferencesHelper before the message is shown, and any other code or a transport failure
 * only shows an error. The first two calls wrap their request in showProgress and hideProgress,
 * while getRecommendDesc runs without an indicator.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.AccountInfoResponseBean;
import com.galrito.booking.bean.InvitedDetailResponseBean;
import com.galrito.booking.bean.RecommendDescResponseBean;
import com.galrito.booking.contract.MyPromoteContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.MyPromoteModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class MyPromotePresenter implements MyPromoteContract.IPromotePresenter {

    private MyPromoteContract.IPromoteView mView;

    /**
     * Always a MyPromoteModel, created by the constructor.
     */
    private MyPromoteContract.IPromoteModel mModel;

    public MyPromotePresenter(MyPromoteContract.IPromoteView mView) {
        this.mView = mView;
        this.mModel = new MyPromoteModel();
    }
    /**
     * 描述：获取推广信息
     */
    @Override
    public void getAccountInfo() {
        mView.showProgress();
        mModel.getAccountInfo(mView.getCommitPromote(),new OnHttpCallBack<AccountInfoResponseBean>(){
            @Override
            public void OnSuccessful(AccountInfoResponseBean responseBean) {
                // The indicator is hidden first, so both success and error replies clear it.
                mView.hideProgress();
                if (responseBean.getCode()==0) {
                    mView.showPromoteInfo(responseBean);
                }else {
                    if (responseBean.getCode()==-4){SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());}
                    mView.showErrorMsg(responseBean.getMsg());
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
     * 描述：获取我的推广信息
     */
    @Override
    public void getDistributionInfo() {
        mView.showProgress();
        // Parameters come from getDistributionParameter when the call is made, so changes the view
        // makes between calls apply to the next request.
        mModel.getDistributionInfo(mView.getDistributionParameter(),new OnHttpCallBack<InvitedDetailResponseBean>(){
            @Override
            public void OnSuccessful(InvitedDetailResponseBean responseBean) {
                mView.hideProgress();
                if (responseBean.getCode()==0) {
                    mView.showDistributionInfo(responseBean);
                }else {
                    if (responseBean.getCode()==-4){SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());}
                    mView.showErrorMsg(responseBean.getMsg());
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
     * 描述：获取分销说明
     */
    @Override
    public void getRecommendDesc() {
        // Takes no view input and shows no progress indicator; failures still surface through
        // showErrorMsg.
        mModel.getRecommendDesc(new OnHttpCallBack<RecommendDescResponseBean>() {
            @Override
            public void OnSuccessful(RecommendDescResponseBean responseBean) {
                if (responseBean.getCode()==0) {
                    mView.showDesc(responseBean);
                }else {
                    if (responseBean.getCode()==-4){SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());}
                    mView.showErrorMsg(responseBean.getMsg());
                }
            }

            @Override
            public void OnFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }
        });
    }
}
