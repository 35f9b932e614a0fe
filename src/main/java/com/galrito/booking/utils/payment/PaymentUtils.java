/*
 * Has one entry point per provider. authV2 hands the signed string to Alipay's AuthTask on a new
 * thread and turns the returned status into an EventBus message on the main thread. WXPay unpacks
 * the server's JSON into a PayReq, sends it to the WeChat app and returns at once.
 */
package com.galrito.booking.utils.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.AuthTask;
import com.galrito.booking.base.PreferenceConstants;
import com.galrito.booking.event.MessageEvent;
import com.galrito.booking.utils.alipay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Starts a payment with the pay info the server signed. Alipay's outcome is posted as MessageEvent(1, "success")
 * or MessageEvent(1, "fail"); WeChat's comes back through WXPayEntryActivity with extData.
 */
public class PaymentUtils {

    public static void authV2(final Activity activity, final String payInfo) {
        // The handler is created on the calling thread but bound to the main looper, so the result
        // is posted on the main thread. Subscribers using EventBus's default posting mode
        // therefore run there too.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The second argument asks the SDK to show its loading indicator. The call returns
                // only when the flow ends, which is why it runs on a new thread.
                Map<String, String> result = new AuthTask(activity).authV2(payInfo, true);
                final PayResult payResult = new PayResult(result);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the status "9000" counts as success; any other status, including
                        // null, posts "fail".
                        boolean paid = TextUtils.equals(payResult.getResultStatus(), "9000");
                        EventBus.getDefault().post(new MessageEvent(1, paid ? "success" : "fail"));
                    }
                });
            }
        }).start();
    }

    public static void WXPay(Activity activity, String payInfo, String extData) {
        JSONObject json = JSONObject.parseObject(payInfo);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, PreferenceConstants.WXAppID);
        // The app id is registered before sendReq is called. packageValue is the fixed value
        // WeChat expects for app payments, and every other field comes from payInfo, where an
        // absent key gives null.
        api.registerApp(PreferenceConstants.WXAppID);
        PayReq req = new PayReq();
        req.appId = PreferenceConstants.WXAppID;
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.packageValue = "Sign=WXPay";
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.sign = json.getString("sign");
        req.extData = extData;
        api.sendReq(req);
    }
}
