/*
 * Backs the home screen by sending view-supplied request data to HomeModel and turning each reply
 * into one view update. Every callback has the same shape: a success code leads to a view method,
 * any other code leads to showErrorMsg, and a transport failure shows the failure text. Most
 * handlers also call SharedPreferencesHelper.UserExpired with the view's context when the code is
 * -4, before showing the message; getAutoOrderInfo and getAllGrabOrderInfo do not. Only getCcSign
 * shows and hides progress, and the two map loads share the view's getAutoOrderInfo request.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.CcTravelResponseBean;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.CouponsListResponseBean;
import com.galrito.booking.bean.GrabPushResponseBean;
import com.galrito.booking.bean.HotelSearchResponseBean;
import com.galrito.booking.bean.PushCouponResponseBean;
import com.galrito.booking.contract.HomeContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.HomeModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class HomePresenter implements HomeContract.IHomePresenter {

	private HomeContract.IHomeView mView;
	private HomeContract.IHomeModel mModel;

	public HomePresenter(HomeContract.IHomeView mView) {
		this.mView = mView;
		mModel = new HomeModel();
	}

	@Override
	public void getCcSign() {
		mView.showProgress();
		mModel.getCcSign(mView.getCommitInfo(),
				new OnHttpCallBack<CcTravelResponseBean>() {

					@Override
					public void OnSuccessful(CcTravelResponseBean response) {
						mView.hideProgress();
						if (response.getCode().intValue() == 0) {
							// The sign and the timestamp from the same body go to the view as two
							// separate arguments. A null body on success leaves the view unchanged
							// once progress is hidden.
							if (response.getBody() != null) {
								// 获取成功
								mView.toCcTravelShow(response.getBody()
										.getSign(), response.getBody()
										.getTimestamp());
							}
						} else {
							// -4 is the only code that triggers UserExpired. The server message is
							// still shown afterwards, so the user sees that text in this case too.
							if (response.getCode().intValue() == -4) {
								SharedPreferencesHelper
										.getInstance()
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
						// Success has two levels here. Code 0 with body.isSuccess() false still
						// ends as an error message, so GrabOperation runs only when both
						// conditions hold.
						if (response.getCode() == 0) {
							// 抢单成功
							if (response.getBody().isSuccess()) {
								// Only the timing value from the body reaches the view.
								mView.GrabOperation(response.getBody()
										.getTimingTime());
							} else {
								mView.showErrorMsg(response.getMsg());
							}
						} else {
							if (response.getCode() == -4) {
								SharedPreferencesHelper
										.getInstance()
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
	public void getAutoOrderInfo() {
		mModel.getAutoOrderInfo(mView.getAutoOrderInfo(),
				new OnHttpCallBack<HotelSearchResponseBean>() {

					@Override
					public void OnSuccessful(HotelSearchResponseBean response) {
						if (response.getCode().intValue() == 0) {
							// The third showMapMarker argument follows the list size. For example,
							// 0 items gives (response, false, false) and 5 items gives (response,
							// false, true).
							if (response.getBody().getList().size() == 0) {
								// 全部加载完毕
								mView.showMapMarker(response, false, false);
							} else {
								// 刷新标记点
								mView.showMapMarker(response, false, true);
							}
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
	public void getAllGrabOrderInfo() {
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
	public void getConfigInfo() {
		mModel.getConfigInfo(mView.getConfigParameter(),
				new OnHttpCallBack<ConfigInfoResponseBean>() {

					@Override
					public void OnSuccessful(ConfigInfoResponseBean response) {
						if (response.getCode().intValue() == 0) {
							// 返回配置信息
							mView.IsShowConfigInfo(response);
						} else {
							if (response.getCode().intValue() == -4) {
								SharedPreferencesHelper
										.getInstance()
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
	public void getPushCoupon() {
		mModel.getPushCoupon(new OnHttpCallBack<PushCouponResponseBean>() {

			@Override
			public void OnSuccessful(PushCouponResponseBean response) {
				if (response.getCode().intValue() == 0) {
					if (response.getBody() != null) {
						mView.showPushCoupon(response);
					}
				} else {
					if (response.getCode().intValue() == -4) {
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

	@Override
	public void CouponsListInfo() {
		mModel.CouponsListInfo(mView.getCouponsList(),
				new OnHttpCallBack<CouponsListResponseBean>() {

					@Override
					public void OnSuccessful(CouponsListResponseBean response) {
						if (response.getCode().intValue() == 0) {
							// An empty coupon list makes no view call, so nothing is shown rather
							// than an empty coupon view.
							if (response.getBody().getList().size() != 0) {
								mView.showCoupons(response);
							}
						} else {
							if (response.getCode().intValue() == -4) {
								SharedPreferencesHelper
										.getInstance()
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
	public void getCover() {
		mModel.getCover(new OnHttpCallBack<BaseResponse>() {

			@Override
			public void OnSuccessful(BaseResponse response) {
				if (response.getCode().equals("0")) {
					// The body is turned into text through valueOf, so a Boolean true or the
					// string "true" both show the cover. A null body becomes "null", and any other
					// value, such as "false" or "1", hides the cover.
					if (HomePresenter.valueOf(response.getBody()).equals("true")) {

						mView.showCover(true);
					} else {
						mView.showCover(false);
					}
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

	/**
	 * Null-tolerant toString: null yields the four-letter string "null" instead of throwing. This
	 * lets getCover call equals on the result without a null check.
	 */
	public static String valueOf(Object o) {
		return o == null ? "null" : o.toString();
	}
}
