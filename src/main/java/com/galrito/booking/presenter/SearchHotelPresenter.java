/*
 * Runs three paged hotel-list queries through SearchHotelModel: SearchHotelList, BoutiqueHotelList
 * and getNewestHotelList. All three send the view's getCommitInfo and use the same response type.
 * Each callback first closes the refresh or load-more indicator according to the view's pageNum.
 * On code 0 it then delivers a non-empty list to its own view method, or calls setNull for an
 * empty first page. Any other code shows the message after the -4 expiry step, so the three differ
 * only in the model call and the view method that receives the list.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.HotelVipSearchResponseBean;
import com.galrito.booking.contract.SearchHotelContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.SearchHotelModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class SearchHotelPresenter implements SearchHotelContract.ISearchHotelPresenter {
    private SearchHotelContract.ISearchHotelModel mModel;
    private SearchHotelContract.ISearchHotelView mView;

    public SearchHotelPresenter(SearchHotelContract.ISearchHotelView view) {
        this.mView = view;
        this.mModel = new SearchHotelModel();
    }

    @Override
    public void SearchHotelList() {
        mModel.SearchHotelList(mView.getCommitInfo(), new OnHttpCallBack<HotelVipSearchResponseBean>() {

            @Override
            public void OnSuccessful(HotelVipSearchResponseBean bean) {
                // Page 1 is a fresh load, so its refresh indicator closes; later pages close
                // load-more, before the response code is even checked.
                if(mView.pageNum() == 1) {
                    mView.finishRefreshing();
                } else {
                    mView.finishLoadMore();
                }
                if (bean.getCode() == 0) {
                    // The body and its list are dereferenced without a null check, so a code 0
                    // reply must carry both.
                    if (bean.getBody().getList().size() != 0) {
                        mView.showSearchHotelList(bean);
                    } else {
                        // Only an empty first page counts as no results. An empty later page just
                        // stops load-more and keeps the rows already shown.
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
                // Failure closes the same indicator as success, keyed on the same pageNum.
                if(mView.pageNum() == 1) {
                    mView.finishRefreshing();
                } else {
                    mView.finishLoadMore();
                }
                mView.showErrorMsg(error);
            }

        });
    }
    /**
     * 精品直采酒店列表查询
     */
    @Override
    public void BoutiqueHotelList() {
        // Same input, response type and paging rules as SearchHotelList; only the model's boutique
        // query and delivery to the view's BoutiqueHotelList differ.
        mModel.BoutiqueHotelList(mView.getCommitInfo(), new OnHttpCallBack<HotelVipSearchResponseBean>() {

            @Override
            public void OnSuccessful(HotelVipSearchResponseBean bean) {
                if(mView.pageNum() == 1) {
                    mView.finishRefreshing();
                } else {
                    mView.finishLoadMore();
                }
                if (bean.getCode() == 0) {
                    if (bean.getBody().getList().size() != 0) {
                        mView.BoutiqueHotelList(bean);
                    } else {
                        if (mView.pageNum() == 1) {
                            // Same rule as the other lists: setNull only for an empty page 1.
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
                if(mView.pageNum() == 1) {
                    mView.finishRefreshing();
                } else {
                    mView.finishLoadMore();
                }
                mView.showErrorMsg(error);
            }

        });
    }
    @Override
    public void getNewestHotelList() {
        // Follows the same paging and error pattern, with the list delivered to the view's
        // getNewestHotelList method.
        mModel.getNewestHotelList(mView.getCommitInfo(), new OnHttpCallBack<HotelVipSearchResponseBean>() {

            @Override
            public void OnSuccessful(HotelVipSearchResponseBean bean) {
                if(mView.pageNum() == 1) {
                    mView.finishRefreshing();
                } else {
                    mView.finishLoadMore();
                }
                if (bean.getCode() == 0) {
                    if (bean.getBody().getList().size() != 0) {
                        mView.getNewestHotelList(bean);
                    } else {
                        if (mView.pageNum() == 1) {
                            // An empty later page of this list also leaves the view's existing
                            // rows untouched.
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
