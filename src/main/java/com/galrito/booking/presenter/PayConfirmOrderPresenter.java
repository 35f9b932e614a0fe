/*
 * Backs the payment confirmation screen: it loads the order detail, loads membership card info,
 * checks the card password state and submits the payment, each through PayConfirmOrderModel.
 * Parameters are pulled from the view when each call starts; for example, getPayInfo(orderNum)
 * builds the pay request for the given order. Successful replies go to dedicated view methods, and
 * failures are shown with showErrorMsg. On most calls, code -4 first expires the login.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.CardInfoResponseBean;
import com.galrito.booking.bean.OrderPayInfoResponseBean;
import com.galrito.booking.bean.VipOrderDetailResponseBean;
import com.galrito.booking.contract.PayConfirmOrderContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.PayConfirmOrderModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class PayConfirmOrderPresenter implements PayConfirmOrderContract.IPayConfirmOrderPresenter {

    private PayConfirmOrderContract.IPayConfirmOrderView mView;

    private PayConfirmOrderContract.IPayConfirmOrderModel mModel;

    public PayConfirmOrderPresenter(PayConfirmOrderContract.IPayConfirmOrderView mView) {
        this.mView = mView;
        this.mModel = new PayConfirmOrderModel();
    }
    /**
     * 描述: 获取信息
     */
    @Override
    public void getPayConfirmOrder() {
        mView.showProgress();
        mModel.getPayConfirmOrder(mView.getRequestInfo(),new OnHttpCallBack<VipOrderDetailResponseBean>(){
            @Override
            public void OnSuccessful(VipOrderDetailResponseBean detailResponseBean) {
                mView.hideProgress();
                // In this call a non-zero code, including -4, only shows the message. A success
                // with a null body shows nothing.
                if (detailResponseBean.getCode()==0) {
                    if (detailResponseBean.getBody()!=null) {
                        mView.showDetail(detailResponseBean);
                    }
                }else {
                    mView.showErrorMsg(detailResponseBean.getMsg());
                }
            }

            @Override
            public void OnFail(String error) {
                mView.hideProgress();
                mView.showErrorMsg(error);
            }
        });
    }

    /**
     * 描述: 获取会员信息
     */
    @Override
    public void getVipInfo() {
        // The request is built from the view's getCardType.
        mModel.getVipInfo(mView.getCardType(),new OnHttpCallBack<CardInfoResponseBean>(){
            @Override
            public void OnSuccessful(CardInfoResponseBean responseBean) {
                mView.hideProgress();
                if (responseBean.getCode()==0) {
                    mView.showVipInfo(responseBean);
                }else {
                    if (responseBean.getCode()==-4){SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());}
                    mView.showErrorMsg(responseBean.getMsg());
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
     * 描述：支付订单
     * @param orderNum
     */
    @Override
    public void PayOrder(String orderNum) {
        mView.showProgress();
        // The order number is passed to the view, which builds the pay request from it.
        mModel.PayOrder(mView.getPayInfo(orderNum),new OnHttpCallBack<OrderPayInfoResponseBean>(){
            @Override
            public void OnSuccessful(OrderPayInfoResponseBean payInfoResponseBean) {
                mView.hideProgress();
                if (payInfoResponseBean.getCode()==0) {
                   // The reply is not passed on; the view is only told that the payment succeeded.
                   mView.paySuccess();
                }else {
                    if (payInfoResponseBean.getCode()==-4){SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());}
                    mView.showErrorMsg(payInfoResponseBean.getMsg());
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
    public void checkVipPwd() {
        // The request is built from getVipCardType, a different view getter from the getCardType
        // used by getVipInfo.
        mModel.checkVipPwd(mView.getVipCardType(),new OnHttpCallBack<BaseResponse>(){
            @Override
            public void OnSuccessful(BaseResponse baseResponse) {
                if (baseResponse.getCode().equals("0")){
                    // String.valueOf(Object) turns a null body into "null", so only a body whose
                    // text is "true" sets the state to true. Everything else, including null, sets
                    // it to false.
                    if (String.valueOf(baseResponse.getBody()).equals("true")) {
                        mView.showVipPwdState(true);
                    }else {
                        mView.showVipPwdState(false);
                    }
                }else {
                    if (baseResponse.getCode().equals("-4")){SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());}
                    // A failure whose message is exactly the card-not-found text stays silent, so
                    // having no card shows no error. equals is called on getMsg, so the message
                    // must not be null here.
                    if (! baseResponse.getMsg().equals("卡不存在")) {
                        mView.showErrorMsg(baseResponse.getMsg());
                    }
                }
            }

            @Override
            public void OnFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }
        });
    }
}
