/*
 * Loads one page of hotels through SearchHotelListModel for the view's commit info. Instead of a
 * progress dialog, the view's pageNum decides whether the pull-to-refresh or the load-more
 * indicator is closed when a reply arrives. Non-empty pages go to showHotelList, and an empty
 * first page calls setNull. Non-zero codes show the server message after the -4 user-expiry step.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.HotelSearchResponseBean;
import com.galrito.booking.contract.SearchHotelListContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.SearchHotelListModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class SearchHotelListPresenter implements SearchHotelListContract.ISearchHotelListPresenter {
    private SearchHotelListContract.ISearchHotelListModel mModel;
    private SearchHotelListContract.ISearchHotelListView mView;

    public SearchHotelListPresenter(SearchHotelListContract.ISearchHotelListView view) {
        this.mView = view;
        this.mModel = new SearchHotelListModel();
    }

    @Override
    public void SearchHotelListInfo() {
        mModel.SearchHotelListInfo(mView.getCommitInfo(), new OnHttpCallBack<HotelSearchResponseBean>() {
            @Override
            public void OnSuccessful(HotelSearchResponseBean bean) {
                // Page 1 means a fresh load, so the refresh indicator is closed; any other page
                // closes load-more. This runs before the code check, so the indicator stops on
                // every reply, including errors.
                if(mView.pageNum() == 1) {
                    mView.finishRefreshing();
                } else {
                    mView.finishLoadMore();
                }
                if (bean.getCode() == 0) {
                    // On code 0 the body and its list are both dereferenced directly, so the
                    // server reply is expected to include them.
                    if (bean.getBody().getList().size() != 0) {
                        mView.showHotelList(bean);
                    } else {
                        // An empty page 1 means no results at all, so setNull is called. An empty
                        // later page, such as page 3, only closes load-more and leaves the list
                        // already shown.
                        if (mView.pageNum() == 1) {
                            mView.setNull();
                        }
                    }
                } else {
                    if (bean.getCode() == -4) {
                        //后台User过期
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(bean.getMsg());
                }
            }

            @Override
            public void OnFail(String error) {
                // Failure closes the same indicator a success would, so the view never stays stuck
                // refreshing or loading more.
                if(mView.pageNum() == 1) {
                    mView.finishRefreshing();
                } else {
                    mView.finishLoadMore();
                }
                mView.showErrorMsg(error);
            }

        });
    }

}
