/*
 * Drives the gift-package screen: each public method sends one request through a GetPackageModel
 * and passes the callback result to the view. Only getRecommendUrl toggles the progress indicator;
 * the pay and gift-list requests show nothing until they succeed or fail. A response code of 0
 * counts as success, and a success with a null body makes no view call at all. Any other code, or
 * a transport failure, ends in showErrorMsg.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.RecommendGiftListResponseBean;
import com.galrito.booking.bean.RecommendGiftPayRequestBean;
import com.galrito.booking.bean.RecommendGiftPayResponseBean;
import com.galrito.booking.bean.RecommendUrlResponseBean;
import com.galrito.booking.contract.GetPackageContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.GetPackageModel;

public class GetPackagePresenter implements GetPackageContract.IGetPackagePresenter {
	private GetPackageContract.IGetPackageView mView;
	private GetPackageContract.IGetPackageModel mModel;
	
	/**
	 * The presenter creates its own model here. The view is used without null checks inside every
	 * callback, so it has to be a live object for as long as requests are in flight.
	 */
	public GetPackagePresenter(GetPackageContract.IGetPackageView iv){
		this.mView = iv;
		mModel = new GetPackageModel();
	}

	@Override
	public void getRecommendUrl() {
		mView.showProgress();
		mModel.getRecommendUrl(new OnHttpCallBack<RecommendUrlResponseBean>() {
			
			@Override
			public void OnSuccessful(RecommendUrlResponseBean response) {
				mView.hideProgress();
				// Progress is hidden before the code is checked, so it clears on every successful
				// callback, including replies that carry an error code.
				if (response.getCode() == 0) {
					if(response.getBody() != null){
						mView.showUrl(response.getBody().getGiftUrl());
					}
				}else {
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
	public void getPayInfo(final RecommendGiftPayRequestBean requestBean) {
		mModel.getPayInfo(requestBean, new OnHttpCallBack<RecommendGiftPayResponseBean>() {

			@Override
			public void OnSuccessful(RecommendGiftPayResponseBean response) {
				if (response.getCode().intValue() == 0) {
					if (response.getBody() != null) {
						// The captured request is handed back together with the response, so the
						// view gets both what was asked for and what the server returned.
						mView.ToPay(requestBean, response);
					}
				}else{
					mView.showErrorMsg(response.getMsg());
				}
			}

			@Override
			public void OnFail(String errorMsg) {
				mView.showErrorMsg(errorMsg);
			}
		});
	}

	@Override
	public void getGiftList() {
		// The request bean is read from the view when the call starts, not when the reply arrives.
		mModel.getGiftList(mView.GiftListRequestBean(), new OnHttpCallBack<RecommendGiftListResponseBean>() {
			
			@Override
			public void OnSuccessful(RecommendGiftListResponseBean response) {
				if (response.getCode().intValue() == 0) {
					if (response.getBody() != null) {
						mView.showDialog(response);
					}
				}else {
					mView.showErrorMsg(response.getMsg());
				}
			}
			
			@Override
			public void OnFail(String errorMsg) {
				mView.showErrorMsg(errorMsg);
			}
		});
	}

}
