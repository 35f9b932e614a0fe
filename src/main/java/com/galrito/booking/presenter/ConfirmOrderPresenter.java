/*
 * Drives the order-confirmation screen: each public request method reads its parameters from the
 * view, passes them to the ConfirmOrderModel built in the constructor, and sends the asynchronous
 * result back to the view as data or as an error message. Order creation and the two calendar
 * loads show a progress indicator and hide it again on both success and failure. Payment work runs
 * on worker threads: authV2 posts its SDK result to mHandler, which opens PaySuccessActivity
 * through delayed() on a success status and offers a retry otherwise, while WXPay builds and sends
 * a pay request. The sign field is the only state shared between calls, and it lets that retry
 * reuse the last authV2 argument.
 */
package com.galrito.booking.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.AuthTask;
import com.galrito.booking.bean.C2BHotelOrderCalendarResponseBean;
import com.galrito.booking.bean.CouponsListResponseBean;
import com.galrito.booking.bean.CreateVipOrderResponseBean;
import com.galrito.booking.bean.RefundRulesResponseBean;
import com.galrito.booking.bean.RoomCalendarInfoOrderResponseBean;
import com.galrito.booking.contract.ConfirmOrderContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.ConfirmOrderModel;
import com.galrito.booking.ui.order.PaySuccessActivity;
import com.galrito.booking.utils.MyLogger;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.alipay.PayResult;
import com.galrito.booking.widget.dialog.EasyDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class ConfirmOrderPresenter implements ConfirmOrderContract.IConfirmOrderPresenter {

    private ConfirmOrderContract.IConfirmOrderModel mModel;
    private ConfirmOrderContract.IlConfirmOrderView mView;

    /**
     * Message tag used by the authV2 worker thread; handleMessage acts only on this value, so
     * messages with any other what are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Holds the argument of the most recent authV2 call so the retry dialog can resend it; it
     * stays empty until authV2 has run once.
     */
    private String sign = "";

    /**
     * The view is kept and a new model is created here, so each presenter owns its own model
     * instance.
     */
    public ConfirmOrderPresenter(ConfirmOrderContract.IlConfirmOrderView mView) {
        this.mView = mView;
        mModel = new ConfirmOrderModel();
    }

    /**
     * Submits the commit info from the view; only response code 0 counts as success and passes the
     * whole response to ToPayConfirm, and any other code shows the server message.
     */
    @Override
    public void ConfirmOrder() {
        mView.showProgress();
        mModel.ConfirmOrder(mView.getCommitInfo(), new OnHttpCallBack<CreateVipOrderResponseBean>() {

            @Override
            public void OnSuccessful(CreateVipOrderResponseBean BaseData) {
                // Progress is hidden before the branch so the indicator clears in both outcomes.
                mView.hideProgress();
                if (BaseData.getCode() == 0) {
                    mView.ToPayConfirm(BaseData);
                } else {
                    mView.showErrorMsg(BaseData.getMsg());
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
     * Loads the refund rules and joins the body's strings into one text block, one line per entry.
     * For example, a body of ["A", "B", "C"] becomes "A\nB\nC". A null body leaves the view
     * untouched, and code -4 calls UserExpired before the error message is shown.
     */
    @Override
    public void RefundRules() {
        mModel.RefundRules(mView.getRefund(), new OnHttpCallBack<RefundRulesResponseBean>() {

            @Override
            public void OnSuccessful(RefundRulesResponseBean BaseData) {
                if (BaseData.getCode() == 0) {
                    if(BaseData.getBody() != null) {
                        String s = "";
                        for (int i = 0; i < BaseData.getBody().size(); i++) {
                            // The empty check keeps a newline off the front: ["", "B"] leaves s
                            // empty after the first entry and then sets it to "B" with no leading
                            // separator.
                            if (TextUtils.isEmpty(s)) {
                                s = BaseData.getBody().get(i);
                            } else {
                                s = s + "\n" + BaseData.getBody().get(i);
                            }
                        }

                        // An empty body list still reaches this call and sets an empty string.
                        mView.setRefundRulesText(s);
                    }
                } else {
                    if(BaseData.getCode() == -4) {
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(BaseData.getMsg());
                }
            }

            @Override
            public void OnFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }
        });
    }

    /**
     * Builds the coupon label from the count field whenever the list is non-empty. For example, a
     * count of 3 gives "有3优惠券可用" with the flag true, and an empty list gives the fixed "none" text
     * with false. isEnableUse is passed through unchanged in both cases, and no progress indicator
     * is shown.
     */
    @Override
    public void CouponsInfo() {
        mModel.CouponsInfo(mView.getCouponsInfo(), new OnHttpCallBack<CouponsListResponseBean>() {

            @Override
            public void OnSuccessful(CouponsListResponseBean BaseData) {
                if (BaseData.getCode() == 0) {
                    if (BaseData.getBody().getList().size() != 0) {
                        mView.setHaveCoupons("有" + BaseData.getBody().getCount() + "优惠券可用",
                                true, BaseData.getBody().isEnableUse());
                    } else {
                        mView.setHaveCoupons("无可用优惠券",
                                false, BaseData.getBody().isEnableUse());
                    }
                } else {
                    mView.showErrorMsg(BaseData.getMsg());
                }
            }

            @Override
            public void OnFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }
        });
    }

    /**
     * Loads the calendar-based order details for the room taken from the view; code 0 hands the
     * whole response to setOrderInfo, and code -4 also calls UserExpired before the error.
     */
    @Override
    public void getRoomCalendarInfoOrder() {
        mView.showProgress();
        mModel.getRoomCalendarInfoOrder(mView.getCalendarRoomInfo(), new OnHttpCallBack<RoomCalendarInfoOrderResponseBean>() {

            @Override
            public void OnSuccessful(RoomCalendarInfoOrderResponseBean BaseData) {
                mView.hideProgress();
                if (BaseData.getCode() == 0) {
                    mView.setOrderInfo(BaseData);
                } else {
                    if(BaseData.getCode() == -4) {
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(BaseData.getMsg());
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
     * Same flow as getRoomCalendarInfoOrder, but the request comes from getC2BCommitInfo and the
     * result goes to setC2BOrderInfo.
     */
    @Override
    public void getC2BRoomCalendarInfoOrder() {
        mView.showProgress();
        mModel.getC2BRoomCalendarInfoOrder(mView.getC2BCommitInfo(), new OnHttpCallBack<C2BHotelOrderCalendarResponseBean>() {

            @Override
            public void OnSuccessful(C2BHotelOrderCalendarResponseBean BaseData) {
                mView.hideProgress();
                if (BaseData.getCode() == 0) {
                    mView.setC2BOrderInfo(BaseData);
                } else {
                    if(BaseData.getCode() == -4) {
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(BaseData.getMsg());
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
     * 支付宝支付业务
     *
     */
    public void authV2(final Activity activity, final String sign) {
        // Stored before the worker starts so that a later failed result can offer to resend the
        // same value.
        this.sign = sign;
        //异步处理

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // The SDK call returns its result map synchronously, so it runs on the new thread
                // and the map is posted back rather than handled here.
                AuthTask alipay = new AuthTask(activity);
                Map<String, String> result = alipay.authV2(sign, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Handing the map to mHandler moves the dialog and activity work off the worker
                // thread onto the handler's looper.
                mHandler.sendMessage(msg);//传递给mHandler处理
            }
        };

        // 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the presenter; as an anonymous inner class it also keeps a reference to this
     * presenter.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The raw SDK map is wrapped so that the status and the result text can be
                    // read by name.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        delayed();
                        //跳转支付成功
                    } else {
                        // Any status other than the success value asks whether to pay again.
                        // Confirming restarts authV2 with the sign field, which holds the argument
                        // of the earlier call.
                        EasyDialog dialog = new EasyDialog(mView.getCurContext()).builder(true, "提示", "请问还要支付吗？");
                        // Cancel only closes the dialog; no new payment attempt is made.
                        dialog.setCancelButton("", new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setConfirmButton("去支付", new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                // Each confirm starts a new worker thread and a new message to
                                // this handler, so the pay-and-ask loop repeats for as long as the
                                // status is not a success and the user keeps confirming.
                                authV2(mView.getCurContext(), sign);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        //弹出确认支付dialog
                    }
                    // The result text is logged for both outcomes, after the dialog or navigation
                    // has been set up.
                    MyLogger.lLog().d(resultInfo);
                    break;
                }
            }
        }
    };

    /**
     * Expects sign to be a JSON string and reads the partnerid, prepayid, noncestr, timestamp and
     * sign keys from it on the caller's thread; a missing key leaves the matching request field
     * null.
     */
    public void WXPay(String sign) {
        JSONObject jsonObject = JSONObject.parseObject(sign);


        final String partnerId = jsonObject.getString("partnerid");
        String prepayId = jsonObject.getString("prepayid");
        jsonObject.getString("package");
        String nonceStr = jsonObject.getString("noncestr");
        String timeStamp = jsonObject.getString("timestamp");
        final String signValue = jsonObject.getString("sign");

        // The API object is created and registered with the same app id that is later put into
        // req.appId, and registration happens before the request is sent.
        final IWXAPI api = WXAPIFactory.createWXAPI(mView.getCurContext(), "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");

        // Final copies let the anonymous Runnable capture these values.
        final String finalPrepayId = prepayId;
        final String finalNonceStr = nonceStr;
        final String finalTimeStamp = timeStamp;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = "YOUR_WX_APP_ID";

                req.partnerId = partnerId;
                req.prepayId = finalPrepayId;
                // packageValue is this fixed literal rather than a value read from the JSON.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = finalNonceStr;
                req.timeStamp = finalTimeStamp;
                req.sign = signValue;

                // The request is sent from a worker thread, and this class does not handle any
                // result it produces.
                api.sendReq(req);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Opens PaySuccessActivity. When Build.MANUFACTURER equals the literal checked here, the start
     * is posted 500 ms later on a Handler for the current looper; otherwise the activity starts at
     * once.
     */
    private void delayed() {
        if (Build.MANUFACTURER.equals("OPPO")) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    mView.getCurContext().startActivity(new Intent(mView.getCurContext(), PaySuccessActivity.class));
                }
            }, 500);
        } else {
            mView.getCurContext().startActivity(new Intent(mView.getCurContext(), PaySuccessActivity.class));
        }
    }
}
