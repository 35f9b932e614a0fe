/*
 * Drives the commissions and withdrawal screen. Each method reads its request parameters from the
 * view, hands them to a MyCommissionsModel request, and routes the asynchronous callback back to
 * the view. Code 0 passes the reply to a matching view method. Code -4 first calls
 * SharedPreferencesHelper.UserExpired with the view's context and then, like any other non-zero
 * code, shows the server message. Transport failures arrive in OnFail and are shown as error text.
 * getBankCardInfo and getCashExtract also wrap their request in showProgress and hideProgress, and
 * hide the indicator on every outcome.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.BankCardInfoResponseBean;
import com.galrito.booking.bean.BindWxOpenIdRequestBean;
import com.galrito.booking.bean.CashExtractResponseBean;
import com.galrito.booking.bean.IsBindWxResponseBean;
import com.galrito.booking.bean.WithdrawalInquiryResponseBean;
import com.galrito.booking.contract.MyCommissionsContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.MyCommissionsModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class MyCommissionsPresenter implements MyCommissionsContract.ICommissionsPresenter {

    /**
     * Supplies every request's parameters and receives every result; it is held for the
     * presenter's whole life and used from inside the callbacks.
     */
    private MyCommissionsContract.ICommissionsView mView;

    /**
     * Always a MyCommissionsModel, because the constructor creates it and offers no way to pass
     * another model in.
     */
    private MyCommissionsContract.ICommissionsModel mModel;

    public MyCommissionsPresenter(MyCommissionsContract.ICommissionsView mView) {
        this.mView = mView;
        this.mModel = new MyCommissionsModel();
    }
    /**
     * 描述：获取提现界面信息
     */
    @Override
    public void getCommissionsInfo() {
        // No progress indicator is shown for this fetch. Parameters are read from
        // getCommitCommissions at the moment of the call, not when the presenter is created.
        mModel.getCommissionsInfo(mView.getCommitCommissions(),new OnHttpCallBack<WithdrawalInquiryResponseBean>(){
            @Override
            public void OnSuccessful(WithdrawalInquiryResponseBean responseBean) {
                // The typed response beans expose an int code: 0 is success, and any other value
                // is treated as an error whose message is shown.
                if (responseBean.getCode()==0) {
                    mView.showCommissionsInfo(responseBean);
                }else {
                    // Session expiry (-4) is handled before the message is shown, so the user
                    // still sees the server's reason after UserExpired runs.
                    if (responseBean.getCode()==-4){SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());}
                    mView.showErrorMsg(responseBean.getMsg());
                }
            }

            @Override
            public void OnFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }
        });
    }

    /**
     * 描述：获取银行卡信息
     */
    @Override
    public void getBankCardInfo() {
        mView.showProgress();
        mModel.getBankCardInfo(mView.getBankCardInfo(),new OnHttpCallBack<BankCardInfoResponseBean>(){
            @Override
            public void OnSuccessful(BankCardInfoResponseBean responseBean) {
                // The indicator is hidden before the code is checked, so it goes away on both
                // success and error replies.
                mView.hideProgress();
                if (responseBean.getCode()==0) {
                    mView.CardOperation(responseBean);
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
     * 描述：提现申请
     */
    @Override
    public void getCashExtract() {
        mView.showProgress();
        // The withdrawal request body comes from the view's getCommitInfo at the time of the call.
        mModel.getCashExtract(mView.getCommitInfo(),new OnHttpCallBack<CashExtractResponseBean>(){
            @Override
            public void OnSuccessful(CashExtractResponseBean responseBean) {
                mView.hideProgress();
                if (responseBean.getCode()==0) {
                    mView.showCashExtractInfo(responseBean);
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
     * 描述：判断是否绑定微信
     */
    @Override
    public void checkIsBindWx() {
        // No view input is passed to this request; only the callback is given to the model.
        mModel.checkIsBindWx(new OnHttpCallBack<IsBindWxResponseBean>() {
            @Override
            public void OnSuccessful(IsBindWxResponseBean responseBean) {
                if (responseBean.getCode()==0) {
                    mView.showBindState(responseBean);
                }else {
                    if (responseBean.getCode()==-4){SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());}
                    mView.showErrorMsg(responseBean.getMsg());
                }
            }

            @Override
            public void OnFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }
        });
    }

    /**
     * 描述：绑定微信
     * @param requestBean
     */
    @Override
    public void bindWxId(BindWxOpenIdRequestBean requestBean) {
        mModel.bindWxId(requestBean, new OnHttpCallBack<BaseResponse>() {
            @Override
            public void OnSuccessful(BaseResponse baseResponse) {
                // BaseResponse carries its code as a string, so it is compared with equals rather
                // than ==, unlike the typed beans above.
                if (baseResponse.getCode().equals("0")){
                  // valueOf turns the body into text, so a Boolean true or the string "true" both
                  // count. A null body becomes "null", and any value other than "true" leaves the
                  // view untouched with no message.
                  if (valueOf(baseResponse.getBody()).equals("true")) {
                      mView.bindWxSuccess();
                  }
                }else {
                    if (baseResponse.getCode().equals("-4")){SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());}
                    mView.showErrorMsg(baseResponse.getMsg());
                }
            }

            @Override
            public void OnFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }
        });
    }

    /**
     * 描述：对象转字符串，为 null 时返回 "null"
     */
    public static String valueOf(Object o) {
        // Example: null gives the text "null" and Boolean.TRUE gives "true". Callers can therefore
        // compare the result against "true" without a separate null check.
        return o == null ? "null" : o.toString();
    }
}
