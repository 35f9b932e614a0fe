/*
 * Loads the hotel list and the banner configuration through HotelListModel. HotelListInfo splits a
 * successful reply by list size into setNull or showHotel, while getBannerConfig passes a
 * successful reply that has a body to saveBannerState. The two methods report problems
 * differently. List errors use showErrorMsg, banner error codes and save failures use showInfo,
 * and only banner transport failures fall back to showErrorMsg.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.HotelSearchResponseBean;
import com.galrito.booking.contract.HotelListContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.HotelListModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

/**
 * 酒店列表
 * 
 */
public class HotelListPresenter implements HotelListContract.IHotelListPresenter {

	private HotelListContract.IHotelListView mView;
	private HotelListContract.IHotelListModel mModel;

	public HotelListPresenter(HotelListContract.IHotelListView mView) {
		this.mView = mView;
		mModel = new HotelListModel();
	}

	@Override
	public void HotelListInfo() {
		// This method never calls showProgress itself, yet both of its callbacks call
		// hideProgress.
		mModel.HotelListInfo(mView.getCommitInfo(),
				new OnHttpCallBack<HotelSearchResponseBean>() {

					@Override
					public void OnSuccessful(HotelSearchResponseBean response) {
						mView.hideProgress();
						if (response.getCode().intValue() == 0) {
							// 成功
							if (response.getBody().getList().size() == 0) {
								mView.setNull();
							} else {
								mView.showHotel(response);
							}
						} else {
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
	public void getBannerConfig() {
		mView.showProgress();
		mModel.getBannerConfig(mView.getBannerConfig(),
				new OnHttpCallBack<ConfigInfoResponseBean>() {

					@Override
					public void OnSuccessful(ConfigInfoResponseBean response) {
						if (response.getCode().intValue() == 0) {
							// 返回配置信息
							if (response.getBody() != null) {
								// 保存配置信息
								try {
									// Any exception thrown while the view saves the banner state
									// is caught, logged and turned into a fixed info message, so a
									// malformed body does not escape the network callback.
									mView.saveBannerState(response);
								} catch (Exception e) {
									e.printStackTrace();
									mView.showInfo("后台数据有误！");
								}
							}
						} else {
							// Code -4 calls UserExpired before the message is shown through
							// showInfo rather than showErrorMsg.
							if (response.getCode().intValue() == -4) {
								SharedPreferencesHelper
										.getInstance()
										.UserExpired(mView.getCurContext());
							}
							// 出错
							mView.showInfo(response.getMsg());
						}
					}

					@Override
					public void OnFail(String errorMsg) {
						mView.showErrorMsg(errorMsg);
					}
				});

	}

}
