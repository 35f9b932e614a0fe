/*
 * Confirms the exchange of one goods item for fish balls and sends it to the server together with
 * a shipping address. The item comes from the "goods" intent extra; loadData fetches the saved
 * address, and its result goes through callBack into addressBean and setAddress. Editing opens
 * SetIntegralAddressActivity, and any UpdateAddressEvent received over EventBus reloads the
 * address. submit posts the exchange and hands the reply to submitCallBack, which on success posts
 * ExchangeGoodsEvent, opens ExchangeSuccessActivity and closes this screen. The activity stays
 * registered on EventBus from initViews until onDestroy.
 */
package com.galrito.booking.ui.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.RequestOptions;
import com.galrito.booking.R;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.application.App;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.AddressResponseBean;
import com.galrito.booking.bean.GoodsConversionAddressRequestBean;
import com.galrito.booking.bean.GoodsListResponseBean;
import com.galrito.booking.bean.SignInfoResponseBean;
import com.galrito.booking.event.ExchangeGoodsEvent;
import com.galrito.booking.event.UpdateAddressEvent;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.ToastUtils;
import com.galrito.booking.utils.glide.GlideLoadUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 用鱼宝兑换
 */
public class IntegralExchangeActivity extends SwipeBaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Goods item being exchanged; it supplies the image, title and required count shown on screen,
     * and the id that submit sends.
     */
    GoodsListResponseBean.BodyBean bodyBean;
    OnHttpCallBack<AddressResponseBean> callBack;
    OnHttpCallBack<SignInfoResponseBean> submitCallBack;
    /**
     * Null until the server returns an address; while it stays null, submit refuses to run and
     * jumpToSet sends no extra.
     */
    AddressResponseBean.BodyBean addressBean;

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {
        // Must run before initViews, which reads the image, title and count from this item.
        bodyBean = (GoodsListResponseBean.BodyBean) getIntent().getSerializableExtra("goods");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_integral_good_detail);
        ButterKnife.bind(this);
        // This registration is matched by the unregister in onDestroy; it lets updateAddressEvent
        // receive address changes.
        EventBus.getDefault().register(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setText("确认兑换");

        RequestOptions options = new RequestOptions().placeholder(R.drawable.bg_placeholder_big);
        GlideLoadUtils.getInstance().glideLoad(context, bodyBean.getImage(), ivImg, options);
        tvGoodsName.setText(bodyBean.getTitle());
        // With a count of 500 the label reads 500鱼宝兑换; the count is an object, so toString is
        // called on it.
        tvGoodsPrice.setText(bodyBean.getNeedFishballCount().toString() + "鱼宝兑换");

        callBack = new OnHttpCallBack<AddressResponseBean>() {
            @Override
            public void OnSuccessful(AddressResponseBean value) {
                // Only code 0 with a body updates the address; any other code leaves the fields as
                // they were and shows no message.
                if (value.getCode() == 0) {
                    if (value.getBody() != null) {
                        addressBean = value.getBody();
                        setAddress();
                    }
                }
            }

            @Override
            public void OnFail(String error) {
                ToastUtils.showShortToast(App.getContext(), error);
            }
        };

        submitCallBack = new OnHttpCallBack<SignInfoResponseBean>() {
            @Override
            public void OnSuccessful(SignInfoResponseBean value) {
                // On success the event is posted before this screen is replaced by
                // ExchangeSuccessActivity, so subscribers learn of the exchange.
                if (value.getCode() == 0) {
                    ToastUtils.showShortToast(App.getContext(), "兑换成功 请耐心等待商品发货");
                    EventBus.getDefault().post(new ExchangeGoodsEvent());
                    startActivity(new Intent(IntegralExchangeActivity.this, ExchangeSuccessActivity.class));
                    finish();
                } else if (value.getCode() == -4) {
                    // -4: login token expired
                    SharedPreferencesHelper.getInstance().UserExpired(IntegralExchangeActivity.this);
                    ToastUtils.showShortToast(App.getContext(), value.getMsg());
                } else {
                    // Any other code only shows the server's message; the screen stays open so the
                    // user can retry.
                    ToastUtils.showShortToast(App.getContext(), value.getMsg());
                }
            }

            @Override
            public void OnFail(String error) {
                ToastUtils.showShortToast(App.getContext(), error);
            }
        };
    }

    @Override
    protected void loadData() {
        // Requests the saved address on an io thread and delivers it on the main thread, where
        // callBack fills the form; network errors go through NetUtils.NetError to the same
        // callback. It runs at start and again on each UpdateAddressEvent.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/user/address/").create(ApiService.class)
                .getAddressDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddressResponseBean value) {
                        callBack.OnSuccessful(value);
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
     * One handler covers back, edit and submit, dispatching on the clicked view's id.
     */
    @OnClick({R.id.ll_left, R.id.tv_edit, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_edit:
                jumpToSet();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    void jumpToSet() {
        Intent intent = new Intent(this, SetIntegralAddressActivity.class);
        // An existing address is passed along to the edit screen; the changed address is not read
        // back here but is reloaded when an UpdateAddressEvent arrives.
        if (addressBean != null) {
            intent.putExtra("address", addressBean);
        }
        startActivity(intent);
    }

    void setAddress() {
        // Each field is set only when it is non-null, so a missing part keeps its current text,
        // while the colour and the edit label change in every case.
        if (addressBean.getReceiveAddress() != null) {
            tvAddress.setText(addressBean.getReceiveAddress());
        }
        if (addressBean.getReceivePhone() != null) {
            tvPhone.setText(addressBean.getReceivePhone());
        }
        if (addressBean.getReceiveName() != null) {
            tvName.setText(addressBean.getReceiveName());
        }
        tvAddress.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        tvPhone.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        tvName.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        tvEdit.setText("编辑");
    }

    /**
     * Delivered on the main thread, so loadData starts from there and reloads the whole address
     * from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAddressEvent(UpdateAddressEvent event) {
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Skips unregistering when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }


        super.onDestroy();
    }

    void submit() {
        // Without a loaded or entered address nothing is sent, and the user is asked to fill in
        // the receiving details.
        if (addressBean == null) {
            ToastUtils.showShortToast(App.getContext(), "请填写收货信息");
            return;
        }
        showProgressDialog(null, null);
        GoodsConversionAddressRequestBean bean = new GoodsConversionAddressRequestBean();
        bean.setId(bodyBean.getId());
        bean.setReceiveName(addressBean.getReceiveName());
        bean.setReceivePhone(addressBean.getReceivePhone());
        bean.setReceiveAddress(addressBean.getReceiveAddress());
        bean.setToken(sp.getStringSharedData("token"));
        // fastjson turns the bean into a JSONObject, which is a Map keyed by the bean's property
        // names, and that map is sent as the request fields.
        Map map = (Map) JSON.toJSON(bean);

        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/ball/goods/").create(ApiService.class)
                .GoodsConversion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SignInfoResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SignInfoResponseBean value) {
                        submitCallBack.OnSuccessful(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava calls onComplete only after success, so the progress dialog must
                        // also be dismissed on error.
                        dismissProgressDialog();
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext has handled the reply.
                        dismissProgressDialog();
                    }
                });
    }

}
