/*
 * Requests the payment data for buying a VIP card through WebBuyCardModel and forwards the outcome
 * to the view. Code 0 with a body calls ToPay, any other code shows the server message, and
 * transport failures show the error text. Unlike the wallet presenter, no reply code triggers a
 * user-expiry step.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.VipCardBuyRequestBean;
import com.galrito.booking.bean.WebBuyCardResponseBean;
import com.galrito.booking.contract.WebBuyCardContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.WebBuyCardModel;

/**
 * Description：H5 购买VIP Presenter 层
 */

public class WebBuyCardPresenter implements WebBuyCardContract.IWebBuyCardPresenter {


    private WebBuyCardContract.IWebBuyCardView mView;
    private WebBuyCardContract.IWebBuyCardModel mModel;

    public WebBuyCardPresenter(WebBuyCardContract.IWebBuyCardView mView) {
        this.mView = mView;
        mModel = new WebBuyCardModel();
    }

    @Override
    public void getPayInfo(final VipCardBuyRequestBean requestBean) {
        // requestBean is final so the anonymous callback can hand the original request back to
        // ToPay together with the server response.
        mModel.getPayInfo(requestBean, new OnHttpCallBack<WebBuyCardResponseBean>() {
            @Override
            public void OnSuccessful(WebBuyCardResponseBean webBuyCardResponseBean) {
                if (webBuyCardResponseBean.getCode() == 0){
                    if (webBuyCardResponseBean.getBody() != null){
                        mView.ToPay(requestBean,webBuyCardResponseBean);
                    }
                }else {
                    mView.showErrorMsg(webBuyCardResponseBean.getMsg());
                }

            }

            @Override
            public void OnFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }
        });
    }
}
