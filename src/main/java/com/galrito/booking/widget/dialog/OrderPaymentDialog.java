/*
 * Lets the user pick Alipay or WeChat Pay for an order, fetches a payment string from the server
 * and hands it to the chosen SDK. The pay button stamps the type onto the request, calls
 * ToGetPaySign and closes the sheet; the server callback stores the returned pay info in sign and
 * starts authV2 or WXPay. authV2 runs the Alipay call on a worker thread and posts the result map
 * to mHandler, which on success either refreshes the order list through presenter or finishes the
 * Activity, and otherwise asks whether to retry with the stored sign. Whether presenter is null
 * also decides the extData tag sent with a WeChat request.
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
import com.galrito.booking.bean.ToPayRequestBean;
import com.galrito.booking.bean.ToPayResponseBean;
import com.galrito.booking.contract.OrderListContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.MyLogger;
import com.galrito.booking.utils.NetUtils;
import com.galrito.booking.utils.alipay.PayResult;
import com.galrito.booking.widget.ToastView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 功能描述：支付对话框
 */
public class OrderPaymentDialog {
    /**
     * Message code that marks an Alipay result posted from authV2 to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private Activity context;
    private Dialog dialog;
    private CheckBox cb_weixin,cb_apliay;
    private RelativeLayout rl_alipay,rl_weixin;
    private Button btn_to_order;
    private boolean isShowing;
    private ImageView img_close;
    private Display display;
    OrderListContract.IOrderListPresenter presenter;
    /**
     * Pay info from the last successful server reply, kept so the retry prompt can call authV2
     * again without another server request.
     */
    String sign = "";
    String type = "";

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map) msg.obj);

                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功，刷新订单列表
                        if (presenter!=null){
                            // On success with a presenter the order list reloads; when builder
                            // received a null presenter, the hosting Activity is finished instead.
                            presenter.OrderListInfo();
                        }else {
                            context.finish();
                            MyLogger.lLog().d(resultInfo);
                        }
                    } else {
                        // Any status other than "9000" opens a prompt whose confirm button re-runs
                        // authV2 with the same stored sign; the cancel button gets an empty label
                        // and only closes the prompt.
                        EasyDialog dialog = new EasyDialog(context)
                                .builder(true,"提示","请问还要支付吗？");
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
                        // 非"9000"则询问是否重新支付
                        MyLogger.lLog().d(resultInfo);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public OrderPaymentDialog(Activity context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * presenter may be null; that choice later decides both the success action in mHandler and the
     * WeChat extData. Alipay starts checked. This builder does not call setCancelable or
     * setCanceledOnTouchOutside, leaving the Dialog's defaults in place.
     */
    public OrderPaymentDialog builder(ToPayRequestBean requestBean, OrderListContract.IOrderListPresenter presenter) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_payment_select, null);
        this.presenter = presenter;
        cb_weixin = (CheckBox) view.findViewById(R.id.cb_weixin);
        cb_apliay = (CheckBox) view.findViewById(R.id.cb_apliay);
        btn_to_order = (Button) view.findViewById(R.id.btn_to_order);
        img_close = (ImageView) view.findViewById(R.id.img_close);
        rl_alipay = (RelativeLayout) view.findViewById(R.id.rl_alipay);
        rl_weixin = (RelativeLayout) view.findViewById(R.id.rl_weixin);

        cb_weixin.setChecked(false);
        cb_apliay.setChecked(true);
        // Tapping a row checks its box and clears the other one.
        rl_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_apliay.setChecked(true);
                cb_weixin.setChecked(false);
            }
        });
        rl_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_weixin.setChecked(true);
                cb_apliay.setChecked(false);
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_to_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is reset on every tap and read later by the async callback; any value other
                // than "alipay", including an empty type when neither box is checked, goes to
                // WXPay.
                type = "";
                if (cb_apliay.isChecked()){
                    type = "alipay";
                }else if (cb_weixin.isChecked()){
                    type = "wxpay";
                }
                requestBean.setType(type);
                ToGetPaySign(requestBean, new OnHttpCallBack<ToPayResponseBean>() {
                    @Override
                    public void OnSuccessful(ToPayResponseBean data) {
                        // Code 0 with a body means the server issued pay info; a non-zero code
                        // shows the server's message, and a null body does nothing.
                        if (data.getCode() == 0){
                            if (data.getBody()!=null){
                                sign = data.getBody().getPayInfo();
                                if (type.equals("alipay")){
                                    authV2(context, sign);
                                }else {
                                    WXPay(sign);
                                }
                            }
                        }else {
                            ToastView.showToast(context,data.getMsg());
                        }
                    }

                    @Override
                    public void OnFail(String e) {
                        ToastView.showToast(context,e);
                    }
                });
                // The sheet closes right after the request starts; the callback still fires later
                // on the main thread and uses context, the Activity, for the SDK call or the
                // toast.
                dismiss();
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (display.getWidth());
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * Must be called after builder, because dialog is created there.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener){
        dialog.setOnDismissListener(onDismissListener);
    }

    public void show() {
        // The check uses dialog.isShowing() rather than the isShowing field, so a sheet closed by
        // a back press or an outside touch, which leaves the field true, can still be shown again.
        if (context != null && !dialog.isShowing()) {
            dialog.show();
        }
        isShowing = true;
    }

    public void dismiss() {
        dialog.dismiss();
        isShowing = false;
    }

    /**
     * Converts the request bean to a map with fastjson and posts it to GetPaySign on a fixed base
     * URL, running the network work on an io thread and delivering on the main thread. Every reply
     * reaches callBack.OnSuccessful whatever its code; errors are passed to NetUtils.NetError
     * together with callBack.
     */
    private void ToGetPaySign(ToPayRequestBean requestBean, final OnHttpCallBack<ToPayResponseBean> callBack) {

        MyLogger.lLog().d((JSONObject) JSON.toJSON(requestBean));
        Map info = (Map) JSON.toJSON(requestBean);

        ApiService apiService = RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/order/").create(ApiService.class);
        apiService.GetPaySign(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ToPayResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ToPayResponseBean value) {
                        callBack.OnSuccessful(value);
                        MyLogger.lLog().d((JSONObject) JSON.toJSON(value));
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
     * AuthTask.authV2 returns the Alipay result map synchronously, which is why it runs on a new
     * thread; the map is wrapped in a SDK_PAY_FLAG message so mHandler can handle it off the
     * worker thread.
     */
    private void authV2(final Activity activity, final String orderInfo) {
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(activity);

                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * body is the server's pay info as a JSON object string holding partnerid, prepayid, noncestr,
     * timestamp and sign; these fill a PayReq that is sent on a worker thread after the app id is
     * registered with the WeChat API. extData is "order" when a presenter was supplied and
     * "detail" otherwise, and it travels with the request so the payment response can be told
     * apart.
     */
    public void WXPay(String body){
        JSONObject data = JSONObject.parseObject(body);
        String appId = "YOUR_WECHAT_APP_ID";
        final String partnerId = data.getString("partnerid");
        final String prepayId = data.getString("prepayid");
        final String packageValue =  data.getString("package");
        final String nonceStr =  data.getString("noncestr");
        final String timeStamp = data.getString("timestamp");
        final String sign = data.getString("sign");

        final IWXAPI api = WXAPIFactory.createWXAPI(context,appId);
        api.registerApp(appId);

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId			= "YOUR_WECHAT_APP_ID";
                req.partnerId		= partnerId;
                req.prepayId		= prepayId;
                req.packageValue	= "Sign=WXPay";
                req.nonceStr		= nonceStr;
                req.timeStamp		= timeStamp;
                req.sign			= sign;
                if (presenter!=null){
                    req.extData		= "order"; //订单列表刷新
                }else {
                    req.extData		= "detail"; //详情界面刷新
                }
                api.sendReq( req );
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
