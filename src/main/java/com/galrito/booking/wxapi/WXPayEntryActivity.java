/*
 * Receives WeChat Pay results and turns them into toasts, screens or EventBus events. onCreate and
 * onNewIntent both pass the intent to IWXAPI, which calls onResp with the outcome. On success the
 * extData tag decides the path: four of the five known tags post MessageEvent(1, "success"),
 * "detail" also closes the order details screen, and anything else opens PaySuccessActivity. On
 * OPPO devices some of these steps wait 500 ms. The common-error and cancel codes show a toast and
 * close. The static payType, set through Typehandler, is only logged.
 */
package com.galrito.booking.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.galrito.booking.event.MessageEvent;
import com.galrito.booking.ui.order.OrderDetailsActivity;
import com.galrito.booking.ui.order.PaySuccessActivity;
import com.galrito.booking.utils.MyActivityManager;
import com.galrito.booking.utils.MyLogger;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.EasyDialog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static String TAG = "WXPayEntryActivity";
    private IWXAPI api;
    private String AppId = "YOUR_WX_APP_ID"; /*微信开放平台申请到的app id*/

    /**
     * Shared across instances and set only by Typehandler; this activity reads it just for log
     * lines.
     */
    static int payType = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(WXPayEntryActivity.this, AppId);
        api.handleIntent(getIntent(), WXPayEntryActivity.this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // When the activity is reused for a new result, the fresh intent is routed too, so a
        // second payment callback still reaches onResp.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
            MyLogger.lLog().d("进入支付回调页onReq " + payType);
    }

    @Override
    public void onResp(BaseResp resp) {
        MyLogger.lLog().d("进入支付回调页onResp " + payType + " 支付完成code " + resp.errCode);
        // extData is echoed back from the payment request and picks the follow-up screen or event
        // on success.
        String data = ((PayResp) resp).extData;
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The three errCode checks are separate ifs, but they test one value against distinct
            // codes, so at most one runs.
            if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                setPayResult("支付失败");
                finish();
            }
            if(resp.errCode==BaseResp.ErrCode.ERR_OK){
                // Example: extData "order" posts MessageEvent(1, "success") and returns; null,
                // empty or an unknown tag falls through to delayed() and PaySuccessActivity.
                if (!TextUtils.isEmpty(data)) {
                    if (data.equals("recommendPay")) {
                        delayedRecommend();
                        return;
                    } else if (data.equals("order")) {
                        EventBus.getDefault().post(new MessageEvent(1, "success"));
                        finish();
                        return;
                    }else if (data.equals("detail")) {
                        setPayResult("支付完成");
                        // If MyActivityManager returns an OrderDetailsActivity it is finished as
                        // well, so both screens close.
                        if (MyActivityManager.getInstance().popActivity(OrderDetailsActivity.class) != null){
                            MyActivityManager.getInstance().popActivity(OrderDetailsActivity.class).finish();
                        }
                        finish();
                        return;
                    }
                    else if (data.equals("memberRecharge")) {
                        EventBus.getDefault().post(new MessageEvent(1, "success"));
                        finish();
                        return;
                    }
                    else if (data.equals("buyVipCard")) {
                        EventBus.getDefault().post(new MessageEvent(1, "success"));
                        finish();
                        return;
                    }
                }
                delayed();
            }
            if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                setPayResult("取消支付");
                finish();
            }
        }
    }

    private void setPayResult(String str) {
        ToastView.showToast(this, str);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static handler created at class load; each message it handles stores msg.what in payType and
     * logs it.
     */
    public static Handler Typehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            payType = msg.what;
            Log.e("微信支付 ", "当前获取类型 " + payType);
        }
    };


    private void delayed() {
        // Exact, case-sensitive match on the maker name; on such devices the toast, start and
        // finish run 500 ms later, elsewhere at once.
        if (Build.MANUFACTURER.equals("OPPO")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setPayResult("支付完成");
                    Intent intent = new Intent(WXPayEntryActivity.this, PaySuccessActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 500);
        } else {
            setPayResult("支付完成");
            Intent intent = new Intent(WXPayEntryActivity.this, PaySuccessActivity.class);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Same timing rule as delayed(), but it only toasts and closes without opening
     * PaySuccessActivity.
     */
    private void delayedOrder() {
        if (Build.MANUFACTURER.equals("OPPO")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setPayResult("支付完成");
                    finish();
                }
            }, 500);
        } else {
            setPayResult("支付完成");
            finish();
        }

    }

    /**
     * Same timing rule, posting the success event instead of opening a screen.
     */
    private void delayedRecommend() {
        if (Build.MANUFACTURER.equals("OPPO")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MessageEvent(1, "success"));
                    finish();
                }
            }, 500);
        } else {
            EventBus.getDefault().post(new MessageEvent(1, "success"));
            finish();
        }

    }

    private void showDialog() {
        // Both buttons only dismiss the dialog; neither starts a payment.
        final EasyDialog dialog = new EasyDialog(WXPayEntryActivity.this).builder(true, "提示", "请问还要支付吗？");
        dialog.setCancelButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmButton("去支付", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }
}
