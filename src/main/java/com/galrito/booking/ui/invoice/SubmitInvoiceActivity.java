/*
 * Collects invoice details for one or more orders or for a recharge, checks them, and posts them
 * to the invoice server. initVariables reads the amount, the recharge flag and the order numbers
 * from the launching Intent. initViews shows the amount and builds the shared callBack, which
 * turns a response into a toast, an InvoiceEvent and a move to InvoiceSuccessActivity. Clicks
 * switch isPerson between business and personal titles. submit reads isPerson when it builds the
 * request map, which Retrofit sends on an IO thread, with the result handled on the main thread.
 */
package com.galrito.booking.ui.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galrito.booking.R;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.ConfirmInvoiceResponseBean;
import com.galrito.booking.event.InvoiceEvent;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.MoneyUtil;
import com.galrito.booking.utils.MyLogger;
import com.galrito.booking.utils.NetUtils;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SubmitInvoiceActivity extends SwipeBaseActivity {
    @BindView(R.id.iv_business)
    ImageView ivBusiness;
    @BindView(R.id.iv_personal)
    ImageView ivPersonal;
    @BindView(R.id.et_invoice_title)
    EditText etInvoiceTitle;
    @BindView(R.id.et_invoice_no)
    EditText etInvoiceNo;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.ll_invoice_no)
    LinearLayout llInvoiceNo;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;

    /**
     * Amount from the caller, 0 when the "money" extra is absent; it is only displayed and is not
     * put into the request map.
     */
    int money;
    boolean isRecharge=false;
    /**
     * Sent as orderNoListStr; getStringExtra returns null when the "orderNo" extra is absent, and
     * that null replaces this empty default.
     */
    String orderNos="";
    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {
        isRecharge=getIntent().getBooleanExtra("isRecharge",false);
        money=getIntent().getIntExtra("money",0);
        orderNos=getIntent().getStringExtra("orderNo");

    }

    @Override
    protected void initViews(Bundle paramBundle) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_submit_invoice);
        ButterKnife.bind(this);
        tvMiddle.setText("开具电子发票");
        // MoneyUtil formats the integer amount, and the yuan suffix is appended after it.
        tvMoney.setText(MoneyUtil.getMoney(money)+"元");
        // Created here and used by both the success path and the error path of submit, so submit
        // depends on initViews having run.
        callBack=new OnHttpCallBack<ConfirmInvoiceResponseBean>() {
            @Override
            public void OnSuccessful(ConfirmInvoiceResponseBean bean) {
                // A code of 0 is the only success; any other code shows the server's message and
                // leaves the form open so it can be corrected.
                if (bean.getCode()==0){
                    ToastUtils.showSafeToast(SubmitInvoiceActivity.this, "发票提交成功");
                    // Posted before this screen finishes, so any EventBus subscriber to
                    // InvoiceEvent learns that an invoice was filed.
                    EventBus.getDefault().post(new InvoiceEvent());
                    startActivity(new Intent(SubmitInvoiceActivity.this,InvoiceSuccessActivity.class));
                    finish();
                }else {
                    ToastUtils.showSafeToast(SubmitInvoiceActivity.this, bean.getMsg());
                }
            }

            @Override
            public void OnFail(String msg) {
                ToastUtils.showSafeToast(SubmitInvoiceActivity.this, msg);
            }
        };
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.btn_submit, R.id.ll_business,R.id.ll_left,R.id.ll_personal})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.btn_submit:
                submit();
                break;
            case R.id.ll_business:
                // Business title: the tax-number row is shown, and submit will require a tax id.
                isPerson=false;
                llInvoiceNo.setVisibility(View.VISIBLE);
                ivBusiness.setImageResource(R.drawable.invoice_checked);
                ivPersonal.setImageResource(R.drawable.invoice_uncheck);
                break;
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_personal:
                // Personal title: the tax-number row is hidden, and submit leaves out the tax id
                // even if text remains in that field.
                isPerson=true;
                llInvoiceNo.setVisibility(View.GONE);
                ivBusiness.setImageResource(R.drawable.invoice_uncheck);
                ivPersonal.setImageResource(R.drawable.invoice_checked);
                break;
            default:
                break;
        }
    }
    OnHttpCallBack<ConfirmInvoiceResponseBean> callBack;
    /**
     * Starts false, so until ll_personal is clicked submit treats the form as a business invoice
     * and demands a tax id.
     */
    boolean isPerson=false;
    void submit(){
        Map<String,Object> map=new HashMap<>();
        // 1 = business title, 0 = personal title
        map.put("headType",isPerson?0:1);
        // Fields are checked in the order title, tax id (business only), then email. The first one
        // that is empty after trimming shows a toast and returns before any request or progress
        // dialog. For example, a title of three spaces trims to "" and stops here.
        if (etInvoiceTitle.getText().toString().trim().isEmpty()){
            ToastUtils.showSafeToast(this, "请输入发票抬头");
            return;
        }else {
            map.put("invoiceHead", etInvoiceTitle.getText().toString().trim());
        }
        if (!isPerson){
            if (etInvoiceNo.getText().toString().trim().isEmpty()){
                ToastUtils.showSafeToast(this, "请输入税号");
                return;
            }else {
                map.put("taxId", etInvoiceNo.getText().toString().trim());
            }
        }

        if (etEmail.getText().toString().trim().isEmpty()){
            ToastUtils.showSafeToast(this, "请输入电子邮箱");
            return;
        }else {
            map.put("email", etEmail.getText().toString().trim());
        }
        // 2 marks a recharge invoice and 1 an order invoice, chosen from the isRecharge extra.
        map.put("invoiceType",isRecharge?2:1);
        map.put("orderNoListStr",orderNos);
        // Closed again by whichever of onComplete or onError ends the stream.
        showProgressDialog(null,null);
        RetrofitClient.mRetrofitClient("https://booking.example/appserver430/app/invoiceinfo/").create(ApiService.class).submitInvoice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConfirmInvoiceResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ConfirmInvoiceResponseBean bean) {
                        // The callback runs before logging; on success it finishes this activity,
                        // and onComplete still dismisses the dialog afterwards.
                        callBack.OnSuccessful(bean);
                        MyLogger.lLog().d((JSONObject) JSON.toJSON(bean));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed before NetUtils.NetError gets the throwable and the
                        // shared callBack, so it does not stay up whatever is reported.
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
