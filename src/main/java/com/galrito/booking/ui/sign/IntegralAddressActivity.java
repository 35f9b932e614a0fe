/*
 * Shows the user's saved delivery address and opens an editor for it. initViews binds the views,
 * registers with EventBus and builds the HTTP callback. loadData fetches the address on an IO
 * thread and hands the result to that callback on the main thread. A successful body is stored in
 * addressBean and rendered by showAddress, which swaps the empty state for the content. Both the
 * add and edit actions open SetIntegralAddressActivity, passing the current address when one
 * exists. An UpdateAddressEvent reruns loadData, and the EventBus registration is undone in
 * onDestroy.
 */
package com.galrito.booking.ui.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.application.App;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.AddressResponseBean;
import com.galrito.booking.event.UpdateAddressEvent;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralAddressActivity extends SwipeBaseActivity {
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Built in initViews. loadData's observer forwards both success and errors to it, so it has to
     * exist before any load runs.
     */
    OnHttpCallBack<AddressResponseBean> callBack;
    /**
     * Stays null until a response with code 0 and a non-null body arrives. jumpToSet checks it, so
     * the editor gets no extra when no address exists yet.
     */
    AddressResponseBean.BodyBean addressBean;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_integral_address);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy. Without that, the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().register(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setText("收货信息管理");
        tvRight.setText("编辑");
        // The edit action stays hidden until showAddress finds an address. Until then, only the
        // empty layout's add button leads to the editor.
        tvRight.setVisibility(View.GONE);
        tvRight.setTextColor(getResources().getColor(R.color.right_blue));
        imgRight.setVisibility(View.GONE);
        callBack = new OnHttpCallBack<AddressResponseBean>() {
            @Override
            public void OnSuccessful(AddressResponseBean response) {
                // Only code 0 with a non-null body changes the screen. Any other code is dropped
                // without a message, leaving the empty state visible.
                if (response.getCode() == 0) {
                    if (response.getBody() != null) {
                        addressBean = response.getBody();
                        showAddress();
                    }
                }
            }

            @Override
            public void OnFail(String msg) {
                // Network failures reach this method through NetUtils.NetError in loadData's
                // onError, and the message is shown as a short toast.
                ToastUtils.showShortToast(App.getContext(), msg);
            }
        };
    }

    @Override
    protected void loadData() {
        // A client and service are created on every call, including each reload triggered by an
        // UpdateAddressEvent.
        ApiService service = RetrofitClient.mRetrofitClient("https://booking.example/appserver430/app/user/address/").create(ApiService.class);
        // The request runs on the IO scheduler and results are observed on the main thread,
        // because the callback updates views directly.
        service.getAddressDetail().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddressResponseBean response) {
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
     * Each text is set only when its value is non-null. A null value leaves whatever the TextView
     * already held, from the layout or from an earlier load.
     */
    void showAddress() {
        llContent.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        if (addressBean.getReceiveAddress() != null) {
            tvAddress.setText(addressBean.getReceiveAddress());
        }
        if (addressBean.getReceivePhone() != null) {
            tvPhone.setText(addressBean.getReceivePhone());
        }
        if (addressBean.getReceiveName() != null) {
            tvName.setText(addressBean.getReceiveName());
        }
    }

    /**
     * The empty state's add button and the title bar's right action lead to the same editor.
     * jumpToSet decides whether an existing address goes along.
     */
    @OnClick({R.id.ll_left, R.id.ll_right, R.id.tv_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_add_address:
                jumpToSet();
                break;
            case R.id.ll_right:
                jumpToSet();
                break;
        }
    }

    void jumpToSet() {
        Intent intent = new Intent(this, SetIntegralAddressActivity.class);
        if (addressBean != null) {
            // putExtra accepts this object only because BodyBean is Serializable or Parcelable.
            // The editor then starts with the current values.
            intent.putExtra("address", addressBean);
        }
        startActivity(intent);
    }

    /**
     * Reloads from the server rather than reading anything from the event, so the event is only a
     * signal to refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAddressEvent(UpdateAddressEvent event) {
        loadData();
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check keeps onDestroy from unregistering a subscriber that was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {

    }
}
