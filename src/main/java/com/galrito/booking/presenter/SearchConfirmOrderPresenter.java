/*
 * Drives the order-confirm screen through SearchConfirmOrderModel. It creates the order, loads
 * refund rules, loads room calendar order info for normal and boutique rooms, and checks for an
 * existing VIP order. Each request takes its input from a separate view getter and returns its
 * result to a separate view method. RefundRules runs without the progress indicator, while the
 * other four show it before the request and hide it in both callbacks. Code -4 user expiry is
 * handled only in RefundRules and the two calendar methods.
 */
package com.galrito.booking.presenter;

import android.text.TextUtils;

import com.galrito.booking.bean.CreateVipOrderResponseBean;
import com.galrito.booking.bean.HaveVipFinishOrderResponseBean;
import com.galrito.booking.bean.RefundRulesResponseBean;
import com.galrito.booking.bean.VipRoomCalendarInfoOrderResponseBean;
import com.galrito.booking.contract.SearchConfirmOrderContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.SearchConfirmOrderModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class SearchConfirmOrderPresenter implements SearchConfirmOrderContract.ISearchConfirmOrderPresenter {
    private SearchConfirmOrderContract.ISearchConfirmOrderModel mModel;
    private SearchConfirmOrderContract.ISearchConfirmOrderView mView;

    public SearchConfirmOrderPresenter(SearchConfirmOrderContract.ISearchConfirmOrderView view) {
        this.mView = view;
        this.mModel = new SearchConfirmOrderModel();
    }

    @Override
    public void SearchConfirmOrder() {
        mView.showProgress();
        mModel.SearchConfirmOrder(mView.getCommitInfo(), new OnHttpCallBack<CreateVipOrderResponseBean>() {

            @Override
            public void OnSuccessful(CreateVipOrderResponseBean bean) {
                mView.hideProgress();
                if (bean.getCode() == 0) {
                    // On code 0 the whole bean goes to ToPayConfirm with no body null check,
                    // unlike the refund-rules handler.
                    mView.ToPayConfirm(bean);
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
    public void RefundRules() {
        // No showProgress or hideProgress here, so refund rules can load alongside another request
        // without touching the progress indicator.
        mModel.RefundRules(mView.getRefund(), new OnHttpCallBack<RefundRulesResponseBean>() {

            @Override
            public void OnSuccessful(RefundRulesResponseBean bean) {
                if (bean.getCode() == 0) {
                    if (bean.getBody() != null) {
                        // The body's strings are joined with newlines and no trailing one, so
                        // ["a","b","c"] gives "a\nb\nc". An empty list leaves "", which is still
                        // passed to setRefundRulesText. Leading empty entries drop out because
                        // text is still empty when the next entry replaces it: ["", "b"] gives
                        // "b".
                        String text = "";
                        for (int i = 0; i < bean.getBody().size(); i++) {
                            if (TextUtils.isEmpty(text)) {
                                text = bean.getBody().get(i);
                            } else {
                                text = text + "\n" + bean.getBody().get(i);
                            }
                        }
                        mView.setRefundRulesText(text);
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
                // On failure only the message is shown, since this request never started a
                // progress indicator.
                mView.showErrorMsg(error);
            }

        });
    }

    @Override
    public void getVipRoomCalendarInfoOrder() {
        mView.showProgress();
        // Uses the same view input and response type as the boutique variant below; only the model
        // call and the view setter differ.
        mModel.getVipRoomCalendarInfoOrder(mView.getCalendarRoomInfo(), new OnHttpCallBack<VipRoomCalendarInfoOrderResponseBean>() {
            @Override
            public void OnSuccessful(VipRoomCalendarInfoOrderResponseBean bean) {
                mView.hideProgress();
                if (bean.getCode() == 0) {
                    mView.setOrderInfo(bean);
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
    /**
     * 精品直采房型预订
     */
    @Override
    public void getBoutiqueVipRoomCalendarInfoOrder() {
        mView.showProgress();
        // Same request data as getVipRoomCalendarInfoOrder, but it uses the model's boutique call
        // and delivers to setBoutiqueOrderInfo.
        mModel.getBoutiqueVipRoomCalendarInfoOrder(mView.getCalendarRoomInfo(), new OnHttpCallBack<VipRoomCalendarInfoOrderResponseBean>() {
            @Override
            public void OnSuccessful(VipRoomCalendarInfoOrderResponseBean bean) {
                mView.hideProgress();
                if (bean.getCode() == 0) {
                    mView.setBoutiqueOrderInfo(bean);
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
    @Override
    public void showHaveVipOrder() {

        mView.showProgress();
        // The request input is the view's getVipFlag. A non-zero code only shows the message,
        // without the -4 expiry step.
        mModel.showHaveVipOrder(mView.getVipFlag(), new OnHttpCallBack<HaveVipFinishOrderResponseBean>() {
            @Override
            public void OnSuccessful(HaveVipFinishOrderResponseBean bean) {

                mView.hideProgress();
                if (bean.getCode() == 0) {
                    mView.showHaveVipOrder(bean);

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
}
