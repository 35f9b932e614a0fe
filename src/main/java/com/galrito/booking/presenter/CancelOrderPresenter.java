/*
 * Drives cancelling an order through three independent requests. GetRefundAmount reads the refund
 * and total amounts, GetRefundDesc builds the refund explanation text and the list of reasons, and
 * RefundOrder submits the cancellation. On success it sends the view back to the order list. Each
 * call reads its input from the view at call time, and this presenter keeps no state between them.
 * Two responses carry string codes and one an integer code, so the success checks differ.
 */
package com.galrito.booking.presenter;

import android.text.TextUtils;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.RefundAmountResponseBean;
import com.galrito.booking.bean.RefundDescResponseBean;
import com.galrito.booking.contract.CancelOrderContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.CancelOrderModel;
import com.galrito.booking.utils.MoneyUtil;
import com.galrito.booking.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderPresenter implements CancelOrderContract.ICancelOrderPresenter {

    private CancelOrderContract.ICancelOrderView mView;
    private CancelOrderContract.ICancelOrderModel mModel;

    public CancelOrderPresenter(CancelOrderContract.ICancelOrderView mView) {
        this.mView = mView;
        mModel = new CancelOrderModel();
    }

    @Override
    public void GetRefundAmount() {
        // The refund amount request is built from the view's current order data.
        mModel.GetRefundAmount(mView.getRefundAmountInfo(), new OnHttpCallBack<RefundAmountResponseBean>() {
            @Override
            public void OnSuccessful(RefundAmountResponseBean responseBean) {
                if (responseBean.getCode().equals("0")){
                    // Divided by 100.0, so the result keeps its decimals: a totalFee of 12345
                    // becomes "123.45", and 100 becomes "1.0". The refund keeps its cents and
                    // drops trailing zeros: 16425 becomes "164.25", 16400 becomes "164".
                    String totalfee = responseBean.getBody().getTotalFee() / 100.0 +"";
                    String refundAmount = MoneyUtil.getYuan(responseBean.getBody().getRefundAmount());
                    // The refund amount comes first and the total second.
                    mView.setRefundAmount(refundAmount,totalfee);
                }else {
                    // Only this method and none of the others here expires the user on "-4".
                    if (responseBean.getCode().equals("-4")){
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(responseBean.getMsg());
                }
            }

            @Override
            public void OnFail(String mess) {
                mView.showErrorMsg(mess);
            }
        });
    }

    @Override
    public void GetRefundDesc() {
        mModel.GetRefundDesc(new OnHttpCallBack<RefundDescResponseBean>() {
            @Override
            public void OnSuccessful(RefundDescResponseBean responseBean) {
                // Progress is hidden as soon as any response arrives, before the code is checked.
                mView.hideProgress();
                // This response type carries an integer code, so the check is numeric, unlike the
                // string checks in the other two methods.
                if (responseBean.getCode()==0){
                    String refundDesc = "";
                    List<String> OrderRefundDesc = responseBean.getBody().getDesc();
                    if (OrderRefundDesc != null){
                        refundDesc = "";
                        // Only the first entry gets a line break after it; later entries are
                        // joined with no separator, so ["A","B","C"] becomes "A\nBC".
                        for (int i = 0;i < responseBean.getBody().getDesc().size();i ++){
                            // The test is true only on the first pass, since refundDesc then holds
                            // at least "\n" even when the first entry is empty.
                            if (TextUtils.isEmpty(refundDesc)){
                                refundDesc = responseBean.getBody().getDesc().get(i) + "\n";
                            }else
                                refundDesc = refundDesc + responseBean.getBody().getDesc().get(i);
                        }
                    }
                    ArrayList<String> arrayList  = new ArrayList<>();
                    // Reasons are copied into a new ArrayList; a null reason list leaves it empty,
                    // and the view always receives a list.
                    if (responseBean.getBody().getReason() != null){
                        for (int i = 0;i < responseBean.getBody().getReason().size();i ++){
                            arrayList.add(responseBean.getBody().getReason().get(i));
                        }
                    }
                    mView.RefundDesc(refundDesc,arrayList);
                }else{
                    // Any non-zero code, -4 included, only shows the server message here.
                    mView.showErrorMsg(responseBean.getMsg());
                }
            }

            @Override
            public void OnFail(String mess) {
                mView.showErrorMsg(mess);
            }
        });
    }

    @Override
    public void RefundOrder() {
        // The cancellation request is built from the view's refund order info at the moment of the
        // call.
        mModel.RefundOrder(mView.getRefundOrderInfo(), new OnHttpCallBack<BaseResponse>() {
            @Override
            public void OnSuccessful(BaseResponse responseBean) {
                mView.hideProgress();
                if (responseBean.getCode().equals("0")){
                    // Code "0" ends the cancel flow by sending the view back to the order list;
                    // any other code keeps the user here with the message.
                    mView.BackOrderList();
                }else {
                    mView.showErrorMsg(responseBean.getMsg());
                }
            }

            @Override
            public void OnFail(String  mess) {
                mView.hideProgress();
                mView.showErrorMsg(mess);
            }
        });
    }
}
