/*
 * Fetches the invited-user list page by page. It sends the view's getParameter result to
 * InvitedUserModel and routes the reply back into the view. The view's pageNum decides whether
 * refresh or load-more is finished, and whether an empty reply blanks the screen.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.InvitedUserResponseBean;
import com.galrito.booking.contract.InvitedUserContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.InvitedUserModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class InvitedUserPresenter implements InvitedUserContract.IInvitedUserPresenter {
    
    private InvitedUserContract.IInvitedUserView mView;
    
    private InvitedUserContract.IInvitedUserModel mModel;
    
    public InvitedUserPresenter(InvitedUserContract.IInvitedUserView mView) {
        this.mView = mView;
        mModel = new InvitedUserModel();
    }
    
    @Override
    public void InvitedUserList() {
        mModel.InvitedUserList(mView.getParameter(), new OnHttpCallBack<InvitedUserResponseBean>() {
            @Override
            public void OnSuccessful(InvitedUserResponseBean bean) {
                // Stopping the indicator before checking the code means it ends on success and on
                // an error code; OnFail repeats the same branch for failed requests.
                if (mView.pageNum() == 1) {
                    mView.finishRefreshing();
                } else {
                    mView.finishLoadMore();
                }
                if (bean.getCode() == 0) {
                    if (bean.getBody().size() != 0) {
                        mView.showInvitedList(bean);
                    } else {
                        // Only page 1 empties the screen via setNull; e.g. page 2 returning zero
                        // rows keeps the rows already shown from page 1.
                        if (mView.pageNum() == 1) {
                            mView.setNull();
                        }
                    }
                } else {
                    // -4 calls UserExpired and then falls through to showErrorMsg like any other
                    // non-zero code.
                    if (bean.getCode() == -4) {
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(bean.getMsg());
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
