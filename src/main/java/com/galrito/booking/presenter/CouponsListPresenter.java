/*
 * Loads one page of the user's coupons and reports it to a paginated list view. The view's pageNum
 * decides which loading indicator ends: page 1 finishes a refresh and any other page finishes a
 * load-more, on both success and failure. An empty page 1 switches the view to its empty state,
 * while an empty later page only stops loading and adds nothing.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.CouponsListResponseBean;
import com.galrito.booking.contract.CouponsListContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.CouponsListModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class CouponsListPresenter implements CouponsListContract.ICouponsListPresenter {

    private CouponsListContract.ICouponsListView mView;
    private CouponsListContract.ICouponsListModel mModel;

    public CouponsListPresenter(CouponsListContract.ICouponsListView mView) {
        this.mView = mView;
        mModel = new CouponsListModel();
    }

    /**
     * Request parameters, including the page, come from the view; the presenter keeps no paging
     * state of its own.
     */
    @Override
    public void CouponsListInfo() {
        mModel.CouponsListInfo(mView.getCommitInfo(), new OnHttpCallBack<CouponsListResponseBean>() {

            @Override
            public void OnSuccessful(CouponsListResponseBean BaseData) {
                if (mView.pageNum() == 1) {
                    mView.finishRefreshing();
                } else {
                    mView.finishLoadMore();
                }
                if (BaseData.getCode() == 0) {
                    if (BaseData.getBody().getList().size() != 0) {
                        mView.showCoupons(BaseData);
                    } else {
                        // Only the first page triggers the empty state, so running out of items
                        // during load-more leaves the existing list visible.
                        if (mView.pageNum() == 1) {
                            mView.setNull();
                        }
                    }
                } else {
                    // Code -4 calls UserExpired and then still shows the server message.
                    if(BaseData.getCode() == -4) {
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(BaseData.getMsg());
                }
            }

            @Override
            public void OnFail(String errorMsg) {
                if (mView.pageNum() == 1) {
                    mView.finishRefreshing();
                } else {
                    mView.finishLoadMore();
                }
                mView.showErrorMsg(errorMsg);
            }
        });
    }
}
