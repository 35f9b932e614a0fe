/*
 * Loads the list of open VIP cities and delivers it to a refreshable view. The constructor creates
 * a ChangeVipCityModel, and showVipOpenCityList asks it for the list without reading any input
 * from the view; unlike the string-coded presenters, it checks the bean's integer code.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.VipOpenCityResponseBean;
import com.galrito.booking.contract.ChangeVipCityContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.ChangeVipCityModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

@SuppressWarnings("all")
public class ChangeVipCityPresenter implements ChangeVipCityContract.IChangeVipCityPresenter {

    private ChangeVipCityContract.IChangeVipCityView mView;

    private ChangeVipCityContract.IChangeVipCityModel mModel;

    public ChangeVipCityPresenter(ChangeVipCityContract.IChangeVipCityView mView) {
        this.mView = mView;
        mModel = new ChangeVipCityModel();
    }

    @Override
    public void showVipOpenCityList() {
        mModel.showVipOpenCityList(new OnHttpCallBack<VipOpenCityResponseBean>() {
            @Override
            public void OnSuccessful(VipOpenCityResponseBean bean) {
                // Refreshing is ended before the code is examined, so the refresh indicator stops
                // on success, on an error code and on a network failure alike.
                mView.finishRefreshing();
                if (bean.getCode() == 0) {
                    mView.showVipOpenCityList(bean);
                } else {
                    // A code of -4 goes through UserExpired with the view's context, and the
                    // server message is still shown afterwards.
                    if (bean.getCode() == -4) {
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(bean.getMsg());
                }
            }

            @Override
            public void OnFail(String errorMsg) {
                mView.finishRefreshing();
                mView.showErrorMsg(errorMsg);
            }
        });
    }
}
