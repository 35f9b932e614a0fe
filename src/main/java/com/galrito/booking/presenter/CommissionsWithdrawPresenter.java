/*
 * Backs the commission withdrawal screen with two independent requests. getCashExtract submits the
 * view's commit info and passes the returned cash-extract data to the view. getBankCardInfo sends
 * the view's bank-card request data and fills the view with the result. Both use the model created
 * in the constructor and the same integer-code handling: 0 delivers the bean, -4 also calls
 * UserExpired, and any other non-zero code shows the server message.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.BankCardInfoResponseBean;
import com.galrito.booking.bean.CashExtractResponseBean;
import com.galrito.booking.contract.CommissionsWithdrawContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.CommissionsWithdrawModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

@SuppressWarnings("all")
public class CommissionsWithdrawPresenter implements CommissionsWithdrawContract.ICommissionsWithdrawPresenter {

    private CommissionsWithdrawContract.ICommissionsWithdrawView mView;

    private CommissionsWithdrawContract.ICommissionsWithdrawModel mModel;

    public CommissionsWithdrawPresenter(CommissionsWithdrawContract.ICommissionsWithdrawView mView) {
        this.mView = mView;
        mModel = new CommissionsWithdrawModel();
    }

    @Override
    public void getCashExtract() {
        // Only the withdrawal request shows progress, and both of its callbacks hide it before
        // anything else.
        mView.showProgress();
        mModel.getCashExtract(mView.getCommitInfo(), new OnHttpCallBack<CashExtractResponseBean>() {
            @Override
            public void OnSuccessful(CashExtractResponseBean bean) {
                mView.hideProgress();
                if (bean.getCode() == 0) {
                    mView.showCashExtractInfo(bean);
                } else {
                    if (bean.getCode() == -4) {
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(bean.getMsg());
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
    public void getBankCardInfo() {
        // No progress indicator is shown here, so neither callback has one to hide;
        // mView.getBankCardInfo supplies the request data, while setBankCardInfo receives the
        // response bean.
        mModel.getBankCardInfo(mView.getBankCardInfo(), new OnHttpCallBack<BankCardInfoResponseBean>() {
            @Override
            public void OnSuccessful(BankCardInfoResponseBean bean) {
                if (bean.getCode() == 0) {
                    mView.setBankCardInfo(bean);
                } else {
                    if (bean.getCode() == -4) {
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(bean.getMsg());
                }
            }

            @Override
            public void OnFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }
        });
    }
}
