/*
 * Backs the hotel grab-order screen with four requests through HotelRobSingleModel: a
 * sign-and-timestamp fetch, a grab attempt, a load of all grab orders for the map, and a task-logo
 * check. Each reply with code 0 goes to a view method, and other codes go to showErrorMsg. For
 * code -4, the sign, grab and logo handlers first call SharedPreferencesHelper.UserExpired with
 * the view's context. Only getCcSign shows and hides progress, and the map load has no -4
 * handling.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.CcTravelResponseBean;
import com.galrito.booking.bean.GrabPushResponseBean;
import com.galrito.booking.bean.HotelSearchResponseBean;
import com.galrito.booking.contract.HotelRobSingleContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.HotelRobSingleModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class HotelRobSinglePresenter implements HotelRobSingleContract.IHotelRobSinglePresenter {

	private HotelRobSingleContract.IHotelRobSingleView mView;
	private HotelRobSingleContract.IHotelRobSingleModel mModel;

	public HotelRobSinglePresenter(HotelRobSingleContract.IHotelRobSingleView mView) {
		this.mView = mView;
		mModel = new HotelRobSingleModel();
	}

	@Override
	public void getCcSign() {
		mView.showProgress();
		mModel.getCcSign(mView.getCommitInfo(),
				new OnHttpCallBack<CcTravelResponseBean>() {

					@Override
					public void OnSuccessful(CcTravelResponseBean response) {
						// Progress is hidden before any branch, so it clears for success, error
						// codes and -4 alike; OnFail does the same.
						mView.hideProgress();
						if (response.getCode().intValue() == 0) {
							if (response.getBody() != null) {
								// 获取成功
								mView.toCcTravelShow(response.getBody()
										.getSign(), response.getBody()
										.getTimestamp());
							}
						} else {
							if (response.getCode().intValue() == -4) {
								SharedPreferencesHelper.getInstance()
										.UserExpired(mView.getCurContext());
							}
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
	public void startGrabOrder() {
		mModel.startGrabOrder(mView.getStartGrabOrderInfo(),
				new OnHttpCallBack<GrabPushResponseBean>() {

					@Override
					public void OnSuccessful(GrabPushResponseBean response) {
						if (response.getCode() == 0) {
							// Code 0 alone is not enough: body.isSuccess() must also be true for
							// GrabOperation to run. Otherwise the server message is shown as an
							// error.
							if (response.getBody().isSuccess()) {
								// 抢单成功
								mView.GrabOperation(response.getBody()
										.getTimingTime());
							} else {
								mView.showErrorMsg(response.getMsg());
							}
						} else {
							if (response.getCode() == -4) {
								SharedPreferencesHelper.getInstance()
										.UserExpired(mView.getCurContext());
							}
							// 出错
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
	public void getAllGrabOrderInfo() {
		// The request comes from the view's getAutoOrderInfo, the same input name the home screen
		// uses for its map loads.
		mModel.getAllGrabOrderInfo(mView.getAutoOrderInfo(),
				new OnHttpCallBack<HotelSearchResponseBean>() {

					@Override
					public void OnSuccessful(HotelSearchResponseBean response) {
						if (response.getCode().intValue() == 0) {
							// 刷新标记点
							mView.showMapMarker(response, true, true);
						} else {
							// 出错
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
	public void showTaskLogo() {
		// This request takes no input from the view; it only sends the callback.
		mModel.showTaskLogo(new OnHttpCallBack<BaseResponse>() {

			@Override
			public void OnSuccessful(BaseResponse response) {
				if (response.getCode().equals("0")) {
					// The decision about the logo is left to the view, which receives the whole
					// response.
					mView.showTaskLogo(response);
				} else {
					if (response.getCode().equals("-4")) {
						SharedPreferencesHelper.getInstance().UserExpired(
								mView.getCurContext());
					}
					// 出错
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
