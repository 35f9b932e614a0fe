/*
 * Loads one page of the card's balance detail list and tells the view how to update. The page
 * comes from mView.getPageInfo. On every response or failure, page 1 ends a refresh and any later
 * page ends a load-more, so the matching indicator always stops. Results go to the view only when
 * the code is 0 and the list is not empty.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.CardDetailListResponseBean;
import com.galrito.booking.contract.BalanceDetailsContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.BalanceDetailsModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class BalanceDetailsPresenter implements BalanceDetailsContract.IBalanceDetailsPresenter {

    private BalanceDetailsContract.IBalanceDetailsView  mView;
    private BalanceDetailsContract.IBalanceDetailsModel mModel;

    public BalanceDetailsPresenter(BalanceDetailsContract.IBalanceDetailsView mView) {
        this.mView = mView;
        mModel = new BalanceDetailsModel();
    }

    @Override
    public void getCardDetailList() {
        mModel.getCardDetailList(mView.getPageInfo(), new OnHttpCallBack<CardDetailListResponseBean>() {
            @Override
            public void OnSuccessful(CardDetailListResponseBean responseBean) {
                // This runs before the code check, so the refresh or load-more indicator stops
                // whether the server succeeded or not.
                if(mView.pageNum()==1){
                    mView.finishRefreshing();
                }else{
                    mView.finishLoadMore();
                }
                if(responseBean.getCode()==0){
                    if(responseBean.getBody().size()!=0){
                        mView.showCardDetailList(responseBean);
                    }else {
                        // An empty list only sets the empty state on page 1; an empty later page
                        // just means nothing more to append, and the shown list stays as it is.
                        if(mView.pageNum()==1){
                            mView.setNull();
                        }
                    }
                }else{
                    // Code -4 marks the login as expired: the user is expired through
                    // SharedPreferencesHelper first, then the message is still shown.
                    if (responseBean.getCode()==-4){
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(responseBean.getMsg());
                }
            }

            @Override
            public void OnFail(String  mess) {
                // A failure stops the same indicator as a response would, chosen by the page
                // number read at this moment.
                if(mView.pageNum()==1){
                    mView.finishRefreshing();
                }else{
                    mView.finishLoadMore();
                }
                mView.showErrorMsg(mess);
            }
        });
    }
}
