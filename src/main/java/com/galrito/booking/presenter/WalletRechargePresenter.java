/*
 * Drives the wallet recharge screen: each public method reads its input from the view, passes it
 * to a WalletRechargeModel request and routes the asynchronous reply back to the view. Every reply
 * follows the same rule. Code 0 means success and the data goes to a view method, while any other
 * code shows the server message. Code -4 first marks the user as expired through
 * SharedPreferencesHelper. Transport failures arrive in OnFail and only show the error text, and
 * only the pay-info request also shows and hides a progress indicator.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.RechargeListResponseBean;
import com.galrito.booking.bean.RechargeOrderResponseBean;
import com.galrito.booking.bean.RechargePayRequestBean;
import com.galrito.booking.bean.RechargePayResponseBean;
import com.galrito.booking.contract.WalletRechargeContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.WalletRechargeModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

/**
 * Description：钱包充值类
 */

public class WalletRechargePresenter implements WalletRechargeContract.IWalletRechargePresenter {

    /**
     * Held for the presenter's whole lifetime; it supplies request inputs and receives results
     * whenever a response arrives.
     */
    private WalletRechargeContract.IWalletRechargeView mView;
    private WalletRechargeContract.IWalletRechargeModel mModel;

    /**
     * The model is created here rather than passed in, so each presenter instance gets its own
     * WalletRechargeModel.
     */
    public WalletRechargePresenter(WalletRechargeContract.IWalletRechargeView mView) {
        this.mView = mView;
        mModel = new WalletRechargeModel();
    }

    /**
     * 获取钱包充值信息
     */
    @Override
    public void getWalletRechargeInfo() {
        // The card type is read from the view when the request starts, not when the response comes
        // back.
        mModel.getWalletRechargeInfo(mView.getCardType(), new OnHttpCallBack<RechargeListResponseBean>() {
            @Override
            public void OnSuccessful(RechargeListResponseBean bean) {
                if (bean.getCode() == 0) {
                    mView.showWalletRechargeInfo(bean);
                } else {
                    // Code -4 expires the user session, yet the server message is still shown
                    // afterwards.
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

    /**
     * 获取钱包充值订单ID
     */
    @Override
    public void getRechargeOrderId() {
        // The amount comes from the view; on success the returned order id is handed back to the
        // view through getPayInfo.
        mModel.getRechargeOrderId(mView.getPayAmount(), new OnHttpCallBack<RechargeOrderResponseBean>() {
            @Override
            public void OnSuccessful(RechargeOrderResponseBean bean) {
                if (bean.getCode() == 0) {
                    // A code 0 reply without a body reaches the view neither as data nor as an
                    // error message.
                    if (bean.getBody() != null) {
                        mView.getPayInfo(bean.getBody().getOrderId());
                    }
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

    /**
     * 获取钱包充值支付信息
     */
    @Override
    public void getRechargePayInfo(RechargePayRequestBean requestBean) {
        // Shown before the request so it covers the whole round trip; both callbacks hide it
        // first, whatever the reply code.
        mView.showProgress();
        mModel.getRechargePayInfo(requestBean, new OnHttpCallBack<RechargePayResponseBean>() {
            @Override
            public void OnSuccessful(RechargePayResponseBean bean) {
                mView.hideProgress();
                if (bean.getCode() == 0) {
                    if (bean.getBody() != null) {
                        mView.payType(bean.getBody().getPayInfo());
                    }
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

    /**
     * 获取配置信息
     */
    @Override
    public void getConfigInfo() {
        // The whole response bean, not just its body, goes to showConfigInfo.
        mModel.getConfigInfo(mView.getConfigParameter(), new OnHttpCallBack<ConfigInfoResponseBean>() {
            @Override
            public void OnSuccessful(ConfigInfoResponseBean bean) {
                if (bean.getCode() == 0) {
                    mView.showConfigInfo(bean);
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
