/*
 * Loads hotel details for the view's commit info through SearchHotelDetailModel. Progress is shown
 * before the request and hidden in both callbacks. Code 0 passes the whole bean to showHotelInfo.
 * Other codes and transport failures show a message, with no -4 expiry step.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.HotelDetailResponseBean;
import com.galrito.booking.contract.SearchHotelDetailContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.SearchHotelDetailModel;

public class SearchHotelDetailPresenter implements SearchHotelDetailContract.ISearchHotelDetailPresenter {
    private SearchHotelDetailContract.ISearchHotelDetailModel mModel;
    private SearchHotelDetailContract.ISearchHotelDetailView mView;

    public SearchHotelDetailPresenter(SearchHotelDetailContract.ISearchHotelDetailView view) {
        this.mView = view;
        this.mModel = new SearchHotelDetailModel();
    }

    @Override
    public void SearchHotelDetailInfo() {
        mView.showProgress();
        mModel.SearchHotelDetailInfo(mView.getCommitInfo(), new OnHttpCallBack<HotelDetailResponseBean>() {

            @Override
            public void OnSuccessful(HotelDetailResponseBean bean) {
                mView.hideProgress();
                if (bean.getCode()==0) {
                    // There is no body check here, so the view receives the bean as is and must
                    // handle a null body itself.
                    mView.showHotelInfo(bean);
                } else {
                    mView.showErrorMsg(bean.getMsg());
                }
            }

            @Override
            public void OnFail(String error) {
                mView.hideProgress();
                mView.showErrorMsg(error);
            }

        });
    }

}
