/*
 * Shows a modal dialog where the user must answer an image code tied to a phone number. builder
 * inflates the view, loads the first image through refreshImageCode and wires the clicks, and it
 * must run before show or dismiss because only it creates the dialog. Tapping the image fetches a
 * new one, confirm sends the typed answer through checkImageCode, and cancel dismisses. A correct
 * answer posts a MessageEvent on EventBus and closes the dialog, while a wrong one clears the
 * field and loads a fresh image.
 */
package com.galrito.booking.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.R;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.GetVerifyCodeRequestBean;
import com.galrito.booking.bean.ImageCodeCheckRequestBean;
import com.galrito.booking.event.MessageEvent;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.model.VerifyCodeModel;
import com.galrito.booking.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PicCodeDialog {
    private TextView tv_pop_top;
    private EditText edt_input_pic_result;
    private ImageView img_code_pic;
    private RelativeLayout rl_confirm;
    private RelativeLayout rl_cancel;
    private Dialog dialog;

    private Display display;
    /**
     * Keeps show from showing the dialog again while it is already open; show sets it and dismiss
     * clears it.
     */
    private boolean isShowing = false;

    private Context context;

    /**
     * Captures the default display here so that builder can later size the dialog to the screen
     * width.
     */
    public PicCodeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * The given phone is captured by every click handler, so each refresh and check request reuses
     * it. Returns this so that show can be chained.
     */
    public PicCodeDialog builder(final String phone) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_pic_code, null);
        tv_pop_top = (TextView) view.findViewById(R.id.tv_pop_top);
        edt_input_pic_result = (EditText) view.findViewById(R.id.edt_input_pic_result);
        img_code_pic = (ImageView) view.findViewById(R.id.img_code_pic);
        rl_confirm = (RelativeLayout) view.findViewById(R.id.rl_confirm);
        rl_cancel = (RelativeLayout) view.findViewById(R.id.rl_cancel);
        // Requests the first image as soon as the views exist; the image arrives later through the
        // callback.
        refreshImageCode(phone);
        img_code_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshImageCode(phone);
            }
        });
        rl_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageCodeCheckRequestBean imageCodeCheckRequestBean = new ImageCodeCheckRequestBean();
                imageCodeCheckRequestBean.setPhone(phone);
                imageCodeCheckRequestBean.setCode(edt_input_pic_result.getText().toString());
                // An empty answer only shows a toast, and no request is sent.
                if (TextUtils.isEmpty(edt_input_pic_result.getText().toString())) {
                    ToastView.showToast(context, "算式结果不能为空！");
                    return;
                }
                checkImageCode(imageCodeCheckRequestBean, new OnHttpCallBack<BaseResponse>() {

                    @Override
                    public void OnSuccessful(BaseResponse body) {
                        // Code "0" means the request went through. The answer itself is judged by
                        // the body, which must read "true" once turned into a string.
                        if (body.getCode().equals("0")) {
                            if (String.valueOf(body.getBody()).equals("true")) {
                                ToastView.showToast(context, "验证码发送成功");
                                // 发送事件
                                EventBus.getDefault().post(new MessageEvent(6, ""));
                                dismiss();
                            } else {
                                // Keeps the dialog open, clears the old answer and loads a new
                                // image, so each retry is made against a fresh image.
                                isShowing = true;
                                edt_input_pic_result.setText("");
                                refreshImageCode(phone);
                                ToastView.showToast(context, "算式结果输入错误！");

                            }
                        } else {
                            // A non-zero code shows the server message and keeps the current image
                            // and input.
                            ToastView.showToast(context, body.getMsg());
                        }
                    }

                    @Override
                    public void OnFail(String errorMsg) {
                        ToastView.showToast(context, errorMsg);

                    }
                });
            }
        });
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Setting the dialog as non-cancelable and ignoring outside taps means the back key and
        // taps around it don't close it; it closes through dismiss.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width spans the full display captured in the constructor, and x and y stay 0 so the
        // centered window has no offset.
        lp.width = (int) (display.getWidth());
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return this;
    }


    public void show() {
        // Without a context nothing is shown, yet isShowing still becomes true.
        if (context != null && !isShowing) {
            dialog.show();
        }
        isShowing = true;
    }

    public void dismiss() {
        // Relies on builder having created the dialog.
        dialog.dismiss();
        isShowing = false;
    }


    /**
     * 刷新图形验证码
     */
    private void refreshImageCode(String phone) {
        VerifyCodeModel verifyCodeModel = new VerifyCodeModel();
        GetVerifyCodeRequestBean getVerifyCodeRequestBean = new GetVerifyCodeRequestBean();
        getVerifyCodeRequestBean.setPhone(phone);
        verifyCodeModel.getImageCode(getVerifyCodeRequestBean, new OnHttpCallBack<BaseResponse>() {
            @Override
            public void OnSuccessful(BaseResponse body) {
                // Clears the field so that an answer typed for the old image is not sent against
                // the new one.
                if (body.getCode().equals("0")) {
                    edt_input_pic_result.setText("");
                    setImageCode(String.valueOf(body.getBody()));
                } else {
                    ToastView.showToast(context, body.getMsg());
                }
            }

            @Override
            public void OnFail(String errorMsg) {
                ToastView.showToast(context, errorMsg);
            }
        });
    }

    /**
     * 显示图形验证码
     *
     * @param imgStr
     */
    private void setImageCode(String imgStr) {
        // The body is taken as raw base64 PNG data. A data-URI prefix is added and then split on
        // commas, so d[1] is the text up to any further comma. That text is decoded to bytes and
        // then to a bitmap.
        String dataStr = "data:image/png;base64," + imgStr;
        String[] d = dataStr.split(",");//将字符串分成数组
        byte[] bitmapArray = Base64.decode(d[1], Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        img_code_pic.setImageBitmap(bitmap);
    }


    /**
     * 校验图形验证码
     */
    private void checkImageCode(ImageCodeCheckRequestBean imageCodeCheckRequestBean, final OnHttpCallBack<BaseResponse> callBack) {
        // fastjson turns the bean into a JSON object, which is used here as a Map of its
        // properties for the request.
        Map map = (Map) JSON.toJSON(imageCodeCheckRequestBean);
        String baseUrl = "https://booking-server.example/appserver430/app/imageCode/";
        // Builds a client for this fixed base URL instead of the default one.
        RetrofitClient
                .mRetrofitClient(baseUrl)//修改BaseUrl
                .create(ApiService.class).getImageCodeCheck(map)
                .subscribeOn(Schedulers.io())//在子线程中进行Http访问
                .observeOn(AndroidSchedulers.mainThread())//UI线程处理返回接口
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse tlsSigApiResult) {
                        // Every response, whatever its code, goes to OnSuccessful; the confirm
                        // handler is the part that reads the code and body.
                        callBack.OnSuccessful(tlsSigApiResult);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are handed, together with the callback, to NetUtils.NetError.
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }
}
