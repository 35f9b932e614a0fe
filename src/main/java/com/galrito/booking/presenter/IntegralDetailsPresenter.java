/*
 * Loads one page of a detail list. The view builds the parameters in getCommitMessage and the
 * model fetches them. The callback then stops the matching pull indicator and either renders the
 * list, marks the screen empty or reports an error. Which indicator stops, and whether an empty
 * reply counts as no data, both depend on the view's pageNum at callback time.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.FishBallBillResponseBean;
import com.galrito.booking.contract.IntegralDetailsContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.IntegralDetailsModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class IntegralDetailsPresenter implements IntegralDetailsContract.IIntegralDetailsListPresenter {
    
    private IntegralDetailsContract.IIntegralDetailsListView mView;
    
    private IntegralDetailsContract.IIntegralDetailsListModel mModel;
    
    public IntegralDetailsPresenter(IntegralDetailsContract.IIntegralDetailsListView mView) {
        this.mView = mView;
        mModel = new IntegralDetailsModel();
    }
    
    @Override
    public void setIntegralDetailsList() {
        mModel.setIntegralDetailsList(mView.getCommitMessage(), new OnHttpCallBack<FishBallBillResponseBean>() {
            @Override
            public void OnSuccessful(FishBallBillResponseBean integralDetailsResponseBean) {
                // Page 1 counts as a refresh and later pages as load-more; stopping the indicator
                // first means it ends whatever the code.
                if (mView.pageNum() == 1) {
                    mView.finishRefreshing();
                } else {
                    mView.finishLoadMore();
                }
                if (integralDetailsResponseBean.getCode() == 0) {
                    if (integralDetailsResponseBean.getBody().size() != 0) {
                        mView.showIntegralDetailsList(integralDetailsResponseBean);
                    } else {
                        // An empty page 1 means there is no data at all and calls setNull; an
                        // empty later page leaves the rows already shown untouched.
                        if (mView.pageNum() == 1) {
                            mView.setNull();
                        }
                    }
                } else {
                    // -4 calls UserExpired, then the message is shown as for every other non-zero
                    // code.
                    if (integralDetailsResponseBean.getCode() == -4) {
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(integralDetailsResponseBean.getMsg());
                }
            }
            
            @Override
            public void OnFail(String msg) {
                if (mView.pageNum() == 1) {
                    mView.finishRefreshing();
                } else {
                    mView.finishLoadMore();
                }
                mView.showErrorMsg(msg);
            }
        });
    }
}
