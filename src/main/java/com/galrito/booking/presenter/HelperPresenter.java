/*
 * Loads help-activity details. HelperInfo reads the request from the view, shows progress and asks
 * HelperModel for the data. The callback hides progress first, then shows the response, shows the
 * server message, or does nothing.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.HelperResponseBean;
import com.galrito.booking.contract.HelperContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.HelperModel;

/**
 * 帮忙动态详情
 * 
 */
public class HelperPresenter implements HelperContract.IHelperPresenter {

	private HelperContract.IHelperView mView;
	private HelperContract.IHelperModel mModel;

	public HelperPresenter(HelperContract.IHelperView mView) {
		this.mView = mView;
		mModel = new HelperModel();
	}

	@Override
	public void HelperInfo() {
		mView.showProgress();
		mModel.HelperInfo(mView.getCommitInfo(),
				new OnHttpCallBack<HelperResponseBean>() {

					@Override
					public void OnSuccessful(HelperResponseBean response) {
						mView.hideProgress();
						if (response.getCode().intValue() == 0) {
							// A successful reply with an empty list stops here without a view
							// call. The view keeps whatever it showed before and gets no error
							// message either.
							if (response.getBody().getList().size() == 0) {
								return;
							}
							// 帮忙动态详情
							mView.showHelper(response);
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
