/*
 * Bottom sheet for rating a stay. builder shows the room name and photo and takes a star rating.
 * On commit it turns the rating into a score on the request bean and posts it through ToEvaluate.
 * A response code of "0" refreshes the order list through the presenter, or finishes the host
 * activity when no presenter is given; other codes and failures only show a toast. The dialog is
 * created in builder, so show, dismiss and setOnDismissListener need builder to run first.
 */
package com.galrito.booking.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.RequestOptions;
import com.galrito.booking.R;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.EvaluateRequestBean;
import com.galrito.booking.contract.OrderListContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.glide.GlideLoadUtils;
import com.galrito.booking.widget.RoundAngleImageView;
import com.galrito.booking.widget.ToastView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class EvaluateDialog {
    /**
     * An Activity rather than a plain Context, because a successful rating without a presenter
     * finishes it.
     */
    private Activity context;
    private Dialog dialog;
    private Display display;

    private RoundAngleImageView img_room_picture;
    private RatingBar star_bar;
    private Button btn_commit;
    private ImageView img_close;
    private TextView tv_room_name;

    private boolean isShowing = false;

    public EvaluateDialog(Activity context) {
        this.context = context;
        display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public EvaluateDialog builder(final EvaluateRequestBean requestBean, final OrderListContract.IOrderListPresenter presenter , String url, String roomName) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_hotel_evaluate, null);
        img_room_picture = (RoundAngleImageView) view.findViewById(R.id.img_room_picture);
        star_bar = (RatingBar) view.findViewById(R.id.star_bar);
        btn_commit = (Button) view.findViewById(R.id.btn_commit);
        img_close = (ImageView) view.findViewById(R.id.img_close);
        tv_room_name = (TextView) view.findViewById(R.id.tv_room_name);
        tv_room_name.setText(roomName);

        // The placeholder fills the rounded image view while the remote photo loads.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.bg_placeholder_large_hotel);
        GlideLoadUtils.getInstance().glideLoad(context ,url,
                 img_room_picture , options);



        /**
         * 星级点击事件
         */
        star_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                star_bar.setRating(v);
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        SharedPreferencesHelper.getInstance().getStringSharedData("token");
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a rating of exactly zero is stopped here; a rating of 0.4 passes and rounds
                // to a score of 0 below.
                if (star_bar.getRating() == 0){
                    ToastView.showToast(context, "请选择评分星数！");
                    return;
                }
                // Stars are rounded to whole numbers and scaled to 0–100. For example, 3.5 rounds
                // to 4 and gives 80, 4.4 also gives 80, and 5 gives 100.
                int s = Math.round(star_bar.getRating()) * 20 ;
                // The bean passed to builder is filled in place and is the object ToEvaluate
                // serializes.
                requestBean.setScore(s + "");
                ToEvaluate(requestBean, new OnHttpCallBack<BaseResponse>() {
                    @Override
                    public void OnSuccessful(BaseResponse baseResponse) {
                        // Any server response closes the sheet, whatever its code; OnFail below
                        // only shows the message and leaves it open.
                        dismiss();
                        if (baseResponse.getCode().equals("0")) {
                            ToastView.showToast(context, "评价成功");
                            // Without a presenter there is no list to refresh, so the host
                            // activity is closed instead.
                            if(presenter !=null){
                                presenter.OrderListInfo();
                            }else{
                                context.finish();
                            }
                        } else {
                            ToastView.showToast(context, baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void OnFail(String msg) {
                        ToastView.showToast(context, msg);
                    }
                });

            }
        });


        // Anchored to the bottom and as wide as the display, with zero offsets.
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(onDismissListener);
    }

    public void show() {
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
     * Serializes the bean to a map with fastjson and sends it through the Retrofit EvaluateOrder
     * call against a fixed base address. The request runs on the IO scheduler and results come
     * back on the main thread, so the callback can show toasts and touch views. Success passes the
     * whole response to OnSuccessful; errors go to NetUtils.NetError together with the callback.
     */
    private void ToEvaluate(EvaluateRequestBean requestBean, OnHttpCallBack<BaseResponse> callBack) {
        Map params = (Map) JSON.toJSON(requestBean);
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/order/head/").create(ApiService.class)
                .EvaluateOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        callBack.OnSuccessful(baseResponse);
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
}
