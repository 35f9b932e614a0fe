/*
 * Presenter that connects the pay-order view to a PayOrderModel: each method reads its request
 * data from the view, passes it to the model with an anonymous OnHttpCallBack, and sends the reply
 * back to the view. A response code of 0 counts as success, and any other code shows the bean's
 * message. getPayConfirmOrder loads the order detail for display. PayOrder submits the payment,
 * and on code -4 it first calls UserExpired with the view's context.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.OrderPayInfoResponseBean;
import com.galrito.booking.bean.VipOrderDetailResponseBean;
import com.galrito.booking.contract.PayOrderContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.PayOrderModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class PayOrderPresenter implements PayOrderContract.IPayConfirmOrderPresenter {
    private PayOrderContract.IPayConfirmOrderModel mModel;
    private PayOrderContract.IPayConfirmOrderView mView;

    public PayOrderPresenter(PayOrderContract.IPayConfirmOrderView view) {
        this.mView = view;
        // The model is built here rather than passed in, so each presenter owns its own
        // PayOrderModel instance.
        this.mModel = new PayOrderModel();
    }

    @Override
    public void getPayConfirmOrder() {
        mView.showProgress();
        mModel.getPayConfirmOrder(mView.getRequestInfo(), new OnHttpCallBack<VipOrderDetailResponseBean>() {

            @Override
            public void OnSuccessful(VipOrderDetailResponseBean bean) {
                mView.hideProgress();
                // A success code with a null body only hides the progress; the view gets neither
                // detail nor message.
                if (bean.getCode()==0) {
                    if (bean.getBody()!=null) {
                        mView.showDetail(bean);
                    }
                } else {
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

    @Override
    public void PayOrder() {
        // No showProgress is called here, yet both callbacks call hideProgress, so any progress
        // shown for payment has to be started by the view before it calls this method.
        mModel.PayOrder(mView.getPayInfo(), new OnHttpCallBack<OrderPayInfoResponseBean>() {
            @Override
            public void OnSuccessful(OrderPayInfoResponseBean bean) {
                mView.hideProgress();
                if (bean.getCode()==0) {
                    mView.paySuccess(bean);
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
