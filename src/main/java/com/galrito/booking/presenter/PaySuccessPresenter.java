/*
 * Fetches a sign and timestamp through PaySuccessModel for the commit info the view supplies, and
 * passes both to the view's toCcTravelShow. Progress is shown before the request and hidden in
 * both callbacks. Non-zero codes show the server message, and code -4 first marks the user expired
 * through SharedPreferencesHelper.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.CcTravelResponseBean;
import com.galrito.booking.contract.PaySuccessContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.PaySuccessModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class PaySuccessPresenter implements PaySuccessContract.IPaySuccessPresenter {
    private PaySuccessContract.IPaySuccessModel mModel;
    private PaySuccessContract.IPaySuccessView mView;

    public PaySuccessPresenter(PaySuccessContract.IPaySuccessView view) {
        this.mView = view;
        this.mModel = new PaySuccessModel();
    }

    @Override
    public void getCcSign() {
        mView.showProgress();
        mModel.getCcSign(mView.getCommitInfo(), new OnHttpCallBack<CcTravelResponseBean>() {

            @Override
            public void OnSuccessful(CcTravelResponseBean bean) {
                mView.hideProgress();
                if (bean.getCode()==0) {
                    if (bean.getBody()!=null) {
                        // Only the body's sign and timestamp reach the view. A code of 0 with a
                        // null body ends with the progress hidden and nothing else shown.
                        mView.toCcTravelShow(bean.getBody().getSign(),bean.getBody().getTimestamp());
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
                mView.hideProgress();
                mView.showErrorMsg(error);
            }

        });
    }
}
