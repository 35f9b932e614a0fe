/*
 * Fetches data for the hotel detail screen through HotelDetailModel. HotelDetailInfo loads one
 * hotel's details, and GetUnionSearchInfo runs a search whose result goes to showGrabHotelInfo.
 * Both methods show progress before the request and hide it first in both callbacks. They then
 * hand code-0 responses to the view whole, and otherwise show the server or failure message.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.HotelDetailResponseBean;
import com.galrito.booking.bean.UnionSearchHotelResponseBean;
import com.galrito.booking.contract.HotelDetailContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.HotelDetailModel;

public class HotelDetailPresenter implements HotelDetailContract.IHotelDetailPresenter {

	private HotelDetailContract.IHotelDetailView mView;
	private HotelDetailContract.IHotelDetailModel mModel;

	public HotelDetailPresenter(HotelDetailContract.IHotelDetailView mView) {
		this.mView = mView;
		mModel = new HotelDetailModel();
	}

	@Override
	public void HotelDetailInfo() {
		mView.showProgress();
		mModel.HotelDetailInfo(mView.getCommitInfo(),
				new OnHttpCallBack<HotelDetailResponseBean>() {

					@Override
					public void OnSuccessful(HotelDetailResponseBean response) {
						mView.hideProgress();
						if (response.getCode().intValue() == 0) {
							// There is no body check here; the view receives the response as it is
							// and has to handle whatever the body contains.
							mView.showHotelInfo(response);
						} else {
							// 出错
							mView.showErrorMsg(response.getMsg());
						}

					}

					@Override
					public void OnFail(String errorMsg) {
						mView.hideProgress();
						mView.showErrorMsg(errorMsg);
					}
				});
	}

	@Override
	public void GetUnionSearchInfo() {
		mView.showProgress();
		// The search request comes from the view's getSearchInfo rather than getCommitInfo, so the
		// two requests can be built from different inputs.
		mModel.GetUnionSearchInfo(
				mView.getSearchInfo(),
				new OnHttpCallBack<UnionSearchHotelResponseBean>() {

					@Override
					public void OnSuccessful(
							UnionSearchHotelResponseBean response) {
						mView.hideProgress();
						if (response.getCode() == 0) {
							// 搜索抢单信息
							mView.showGrabHotelInfo(response);
						} else {
							// 出错
							mView.showErrorMsg(response.getMsg());
						}
					}

					@Override
					public void OnFail(String errorMsg) {
						mView.hideProgress();
						mView.showErrorMsg(errorMsg);
					}
				});
	}

}
