/*
 * Fetches commission details page by page for a list view that supports both refresh and
 * load-more. setCommissionsDetailList sends the view's commit info to the model. The callback uses
 * the view's current pageNum to decide which indicator to stop and how to treat an empty page.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.RecommendListResponseBean;
import com.galrito.booking.contract.CommissionsDetailContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.CommissionsDetailModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

@SuppressWarnings("all")
public class CommissionsDetailPresenter implements CommissionsDetailContract.ICommissionsDetailListPresenter {

    private CommissionsDetailContract.ICommissionsDetailListView mView;

    private CommissionsDetailContract.ICommissionsDetailListModel mModel;

    public CommissionsDetailPresenter(CommissionsDetailContract.ICommissionsDetailListView mView) {
        this.mView = mView;
        mModel = new CommissionsDetailModel();
    }

    @Override
    public void setCommissionsDetailList() {
        mModel.setCommissionsDetailList(mView.getCommitInfo(), new OnHttpCallBack<RecommendListResponseBean>() {
            @Override
            public void OnSuccessful(RecommendListResponseBean bean) {
                // Page 1 means a refresh and any other page a load-more; OnFail repeats the same
                // split, so the matching indicator stops either way.
                if (mView.pageNum() == 1) {
                    mView.finishRefreshing();
                } else {
                    mView.finishLoadMore();
                }
                if (bean.getCode() == 0) {
                    // An empty body on page 1 puts the view into its empty state through setNull.
                    // An empty later page, for example page 3, changes nothing and leaves the rows
                    // already shown.
                    if (bean.getBody().size() != 0) {
                        mView.showCommissionsDetail(bean);
                    } else {
                        if (mView.pageNum() == 1) {
                            mView.setNull();
                        }
                    }
                } else {
                    if (bean.getCode() == -4) {
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(bean.getMsg());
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
