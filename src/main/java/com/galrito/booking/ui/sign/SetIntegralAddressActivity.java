/*
 * Lets the user enter a receiver name, phone and address and submit them, creating a new address
 * or updating the one passed in the "address" intent extra. initVariables reads that extra into
 * addressBean, and initViews prefills the fields from it, so initVariables must run first. save
 * checks the inputs, builds a request map, sends it off the main thread and passes the reply to
 * callBack. On code 0, callBack posts UpdateAddressEvent and closes the screen.
 */
package com.galrito.booking.ui.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.R;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.application.App;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.AddAddressRequestBean;
import com.galrito.booking.bean.AddressResponseBean;
import com.galrito.booking.bean.UpdateAddressRequestBean;
import com.galrito.booking.bean.UpdateAddressResponseBean;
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

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SetIntegralAddressActivity extends SwipeBaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    /**
     * Null means create mode; non-null makes save send an update that carries this bean's id.
     */
    AddressResponseBean.BodyBean addressBean;
    /**
     * Built in initViews and used both for replies in onNext and for network errors passed through
     * NetUtils.
     */
    OnHttpCallBack<UpdateAddressResponseBean> callBack;

    @Override
    protected void getBundleExtras()  {



    }

    @Override
    protected void initVariables() {

        // The extra is optional; without it, addressBean stays null and the screen stays in create
        // mode.
        if (getIntent().getSerializableExtra("address") != null) {
            addressBean = (AddressResponseBean.BodyBean) getIntent().getSerializableExtra("address");
        }

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_set_integral_address);

        // Binding must follow setContentView, because the views are looked up in the window that
        // the layout has just filled.
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);

        tvMiddle.setText("设置收货信息");
        tvRight.setText("保存");
        tvRight.setTextColor(getResources().getColor(R.color.right_blue));
        imgRight.setVisibility(View.GONE);
        // Each part is copied only when present, so a partly filled address leaves the other
        // inputs as the layout defines them.
        if (addressBean != null) {
            if (addressBean.getReceiveAddress() != null) {
                etAddress.setText(addressBean.getReceiveAddress());
            }
            if (addressBean.getReceivePhone() != null) {
                etPhone.setText(addressBean.getReceivePhone());
            }
            if (addressBean.getReceiveName() != null) {
                etName.setText(addressBean.getReceiveName());
            }
        }


        callBack = new OnHttpCallBack<UpdateAddressResponseBean>() {
            @Override
            public void OnSuccessful(UpdateAddressResponseBean s) {
                // Only code 0 counts as success; any other code shows a generic toast and keeps
                // the screen open so the user can retry.
                if (s.getCode() == 0) {
                    // The event is posted before finish so other EventBus subscribers learn that
                    // the address changed.
                    EventBus.getDefault().post(new UpdateAddressEvent());
                    finish();
                } else {
                    ToastUtils.showShortToast(App.getContext(), "提交错误");
                }
            }

            @Override
            public void OnFail(String s) {
                ToastUtils.showShortToast(App.getContext(), s);
            }
        };
    }

    /**
     * ll_right is the header area whose label is set to the save text in initViews; ll_left is the
     * back area.
     */
    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                save();
                break;
        }
    }

    void save() {
        // Checks run in the order name, phone, address, and the first blank one stops with its own
        // toast. Input is trimmed only for this check, so "  " counts as empty, but the values
        // sent below keep their spaces.
        if (etName.getText().toString().trim().isEmpty()) {
            ToastUtils.showShortToast(App.getContext(), " 请填写名字");
            return;
        }
        if (etPhone.getText().toString().trim().isEmpty()) {
            ToastUtils.showShortToast(App.getContext(), " 请填写电话号码");
            return;
        }
        if (etAddress.getText().toString().trim().isEmpty()) {
            ToastUtils.showShortToast(App.getContext(), " 请填写地址");
            return;
        }
        Map<String, Object> map;
        // The request type follows the mode: the update bean also sets the id of the existing
        // address.
        if (addressBean!=null){
            UpdateAddressRequestBean bean=new UpdateAddressRequestBean();
            bean.setReceiveAddress(etAddress.getText().toString());
            bean.setReceiveName(etName.getText().toString());
            bean.setReceivePhone(etPhone.getText().toString());
            bean.setId(addressBean.getId());
           // fastjson turns a bean into a JSONObject, which implements Map<String, Object>, so
           // this cast holds; the keys are the bean's property names.
           map=( Map<String, Object> ) JSON.toJSON(bean);
        }else{
            AddAddressRequestBean bean=new AddAddressRequestBean();
            bean.setReceiveAddress(etAddress.getText().toString());
            bean.setReceiveName(etName.getText().toString());
            bean.setReceivePhone(etPhone.getText().toString());
            map=( Map<String, Object> ) JSON.toJSON(bean);
        }

        // The dialog stays up until onError or onComplete dismisses it.
        showProgressDialog(null, null);
        // Both modes call updateAddress on the same base address; only the map's contents differ
        // between them. Work subscribes on the io scheduler and observes on the main thread, so
        // the callbacks can show toasts and finish the activity.
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/user/address/")
                .create(ApiService.class).updateAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateAddressResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpdateAddressResponseBean s) {
                        // Replies with a failure code also arrive here; callBack decides by code.
                        callBack.OnSuccessful(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed here as well, because RxJava does not call
                        // onComplete after onError.
                        dismissProgressDialog();
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }
}
