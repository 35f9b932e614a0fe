/*
 * Shows a bottom sheet where the user picks Alipay or WeChat Pay, asks the server for payment
 * info, and hands that info to the chosen SDK. builder inflates the layout and makes the two rows
 * a two-way choice with Alipay preselected. On the order button it sends the recharge request
 * through ToPay, or the recommend request through ToCommendPay when the recharge bean is null. A
 * reply with code 0 and a body stores payInfo in sign and starts authV2 or WXPay. authV2 runs
 * AuthTask on a new thread and sends the result to mHandler, which posts a success event or offers
 * to retry with the same sign.
 */
package com.galrito.booking.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.AuthTask;
import com.galrito.booking.R;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.RechargeRequestBean;
import com.galrito.booking.bean.RecommendPayRequestBean;
import com.galrito.booking.bean.RecommendPayResponseBean;
import com.galrito.booking.bean.ToPayResponseBean;
import com.galrito.booking.event.MessageEvent;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.MyLogger;
import com.galrito.booking.utils.NetUtils;
import com.galrito.booking.utils.alipay.PayResult;
import com.galrito.booking.widget.ToastView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RechargeDialog {
    /**
     * Tags the messages that authV2 sends to mHandler; handleMessage acts only on this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private Display display;
    private Dialog dialog;
    private ImageView img_close;
    private Button btn_to_order;
    private CheckBox cb_weixin, cb_apliay;
    /**
     * Kept as an Activity because authV2 builds AuthTask from it.
     */
    private Activity context;
    private boolean isShowing;
    private RelativeLayout rl_alipay, rl_weixin;
    /**
     * payInfo from the last successful order reply, kept so the retry button in mHandler can call
     * authV2 again without a new request.
     */
    String sign = "";
    /**
     * Holds "alipay", "wxpay" or empty; it is set on each order click and read again later inside
     * the async reply callbacks.
     */
    String type = "";

    /**
     * Caches the default display so builder can stretch the window to its full width.
     */
    public RechargeDialog(Activity context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before show, dismiss or setOnDismissListener, which all use dialog. requestBean
     * wins when both beans are non-null; with both null, the order click only dismisses. Returns
     * this for chaining, e.g. new RechargeDialog(activity).builder(bean, null).show().
     */
    public RechargeDialog builder(RechargeRequestBean requestBean, RecommendPayRequestBean payRequestBean) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.pop_payment_select, null);
        // 获取控件
        cb_weixin = view.findViewById(R.id.cb_weixin);
        cb_apliay = view.findViewById(R.id.cb_apliay);
        btn_to_order = view.findViewById(R.id.btn_to_order);
        img_close = view.findViewById(R.id.img_close);
        rl_alipay = view.findViewById(R.id.rl_alipay);
        rl_weixin = view.findViewById(R.id.rl_weixin);
        // Each build starts with Alipay selected.
        cb_weixin.setChecked(false);
        cb_apliay.setChecked(true);

        // A click anywhere on a row selects that method and clears the other box.
        rl_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_apliay.setChecked(true);
                cb_weixin.setChecked(false);
            }
        });
        rl_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_weixin.setChecked(true);
                cb_apliay.setChecked(false);
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btn_to_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on every click so a value from an earlier click is not reused; with
                // neither box checked, type stays empty, and a later successful reply takes the
                // WXPay branch because only "alipay" selects authV2.
                type = "";
                if (cb_apliay.isChecked()) type = "alipay";
                else if (cb_weixin.isChecked()) type = "wxpay";
                if (requestBean != null) {
                    requestBean.setType(type);
                    ToPay(requestBean, new OnHttpCallBack<ToPayResponseBean>() {
                        @Override
                        public void OnSuccessful(ToPayResponseBean response) {
                            // The code is unboxed with intValue and only 0 counts as success; code
                            // 0 with a null body does nothing, with no toast and no payment.
                            if (response.getCode().intValue() == 0) {
                                if (response.getBody() != null) {
                                    // Saved in the field rather than a local so the retry path in
                                    // mHandler can reach it.
                                    sign = response.getBody().getPayInfo();
                                    if (type.equals("alipay")) {
                                        authV2(context, sign);
                                    } else {
                                        WXPay(sign);
                                    }
                                }
                            } else
                                ToastView.showToast(context, response.getMsg());
                        }

                        @Override
                        public void OnFail(String msg) {
                            ToastView.showToast(context, msg);
                        }
                    });

                } else if (payRequestBean != null) {
                    // Runs only when requestBean is null; it sends the same type and handles the
                    // reply the same way, but against the recommend endpoint.
                    payRequestBean.setType(type);
                    ToCommendPay(payRequestBean, new OnHttpCallBack<RecommendPayResponseBean>() {
                        @Override
                        public void OnSuccessful(RecommendPayResponseBean response) {
                            if (response.getCode().intValue() == 0) {
                                if (response.getBody() != null) {
                                    sign = response.getBody().getPayInfo();
                                    if (type.equals("alipay")) {
                                        authV2(context, sign);
                                    } else {
                                        WXPay(sign);
                                    }
                                }
                            } else
                                ToastView.showToast(context, response.getMsg());
                        }

                        @Override
                        public void OnFail(String msg) {
                            ToastView.showToast(context, msg);
                        }
                    });
                }

                // Runs as soon as the request is started, not when it returns, so the sheet closes
                // at once while the callbacks still use context and the fields.
                dismiss();


            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        // The view was inflated with a null parent, so its root layout params are dropped; the
        // window attributes below set the size and position instead.
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity with x and y at 0 pins the sheet to the bottom edge, and the width is the
        // display's full pixel width.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = display.getWidth(); // 宽度
        lp.x = 0;  // 新位置X坐标
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * Only valid after builder, since dialog is null until then.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(onDismissListener);
    }

    /**
     * A second show call does nothing while the dialog is still visible.
     */
    public void show() {
        // The guard reads the Dialog's own state, not the isShowing field, and the field is set to
        // true even when nothing is shown.
        if (context != null && !dialog.isShowing())
            dialog.show();

        isShowing = true;
    }

    public void dismiss() {
        // Called by the close icon and right after an order click starts its request.
        dialog.dismiss();
        isShowing = false;
    }

    /**
     * fastjson turns the bean into a JSONObject, which implements Map, so the cast holds and the
     * bean's properties become request keys. A Retrofit service is built for the VIP order base
     * URL and VipPay is called on the io scheduler. Replies arrive on the main thread, so
     * callbacks may show toasts and dialogs, and errors are handed to NetUtils.NetError with
     * callBack.
     */
    private void ToPay(RechargeRequestBean requestData, OnHttpCallBack<ToPayResponseBean> callBack) {
        Map<String, Object> data = (Map<String, Object>) JSON.toJSON(requestData);
        String url = "https://api.booking.example/appserver430/app/vip/order/";
        ApiService apiService = RetrofitClient.mRetrofitClient(url).create(ApiService.class);
        Observable<ToPayResponseBean> observable = apiService.VipPay(data);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ToPayResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ToPayResponseBean response) {
                // The single parsed reply goes straight to the caller, which checks its code.
                callBack.OnSuccessful(response);
            }

            @Override
            public void onError(Throwable e) {
                NetUtils.NetError(e, callBack);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as ToPay, but against the recommend base URL through recommendAppPay.
     */
    private void ToCommendPay(RecommendPayRequestBean requestData, OnHttpCallBack<RecommendPayResponseBean> callBack) {
        Map<String, Object> data = (Map<String, Object>) JSON.toJSON(requestData);
        String url = "https://api.booking.example/appserver430/app/recommend/app/";
        ApiService apiService = RetrofitClient.mRetrofitClient(url).create(ApiService.class);
        Observable<RecommendPayResponseBean> observable = apiService.recommendAppPay(data);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RecommendPayResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(RecommendPayResponseBean response) {
                callBack.OnSuccessful(response);
            }

            @Override
            public void onError(Throwable e) {
                NetUtils.NetError(e, callBack);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * this object. Construct the dialog on the main thread so handleMessage can show EasyDialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // Success is announced only as MessageEvent(1, "success") on the default
                        // EventBus, and subscribers decide what follows.
                        EventBus.getDefault().post(new MessageEvent(1, "success"));

                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        final EasyDialog dialog = new EasyDialog(context).builder(true, "提示", "请问还要支付吗？");
                        dialog.setCancelButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setConfirmButton("去支付", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                authV2(context, sign);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                        // resultInfo is logged only on this branch.
                        MyLogger.lLog().d(resultInfo);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The result goes back as an SDK_PAY_FLAG message, so it is handled on mHandler's looper
     * rather than on payThread.
     */
    private void authV2(Activity activity, String authInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                AuthTask alipay = new AuthTask(activity);
                Map<String, String> result = alipay.authV2(authInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }


    /**
     * Parses info as a JSON object and builds a PayReq from partnerid, prepayid, noncestr,
     * timestamp and sign, with packageValue fixed to "Sign=WXPay".
     */
    public void WXPay(final String info) {
        JSONObject dataJson = JSONObject.parseObject(info);
        final String partnerid = dataJson.getString("partnerid");
        final String prepayid = dataJson.getString("prepayid");
        final String package_value = dataJson.getString("package");
        final String noncestr = dataJson.getString("noncestr");
        final String timestamp = dataJson.getString("timestamp");
        // This local sign is the signature from the JSON and hides the sign field inside this
        // method.
        final String sign = dataJson.getString("sign");

        // The API object is created and registered with the app id on the calling thread, before
        // the request thread starts.
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID"); // 初始化微信api
        wxapi.registerApp("YOUR_WX_APP_ID");
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = "YOUR_WX_APP_ID";
                request.partnerId = partnerid;
                request.prepayId = prepayid;
                request.packageValue = "Sign=WXPay";
                request.nonceStr = noncestr;
                request.timeStamp = timestamp;
                request.sign = sign;
                // The extData value comes back in the payment response's extData, so whoever
                // handles the response can tell which flow sent the request.
                request.extData = "recommendPay";
                // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                wxapi.sendReq(request);
            }
        };

        // sendReq runs on a new thread and uses only the final values captured above.
        Thread mThread = new Thread(runnable);
        mThread.start();

    }
}
