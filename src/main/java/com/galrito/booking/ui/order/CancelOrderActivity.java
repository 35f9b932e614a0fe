/*
 * Lets the user pick a refund reason and submit a cancellation for one order, acting as the view
 * side of CancelOrderContract. The order number, and whether the screen came from order details,
 * are read from the intent. loadData creates the presenter and asks it for the reason list and the
 * refund amount, which this activity displays through RefundDesc and setRefundAmount. A tapped
 * row's index goes into indexArea, and the cancel button turns that index into RefundReason before
 * requesting the refund.
 */
package com.galrito.booking.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.adapter.CancelOrderAdapter;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.RefundAmountRequestBean;
import com.galrito.booking.bean.RefundOrderRequestBean;
import com.galrito.booking.contract.CancelOrderContract;
import com.galrito.booking.presenter.CancelOrderPresenter;
import com.galrito.booking.utils.MyActivityManager;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.BounceScrollView;
import com.galrito.booking.widget.NoScrollListView;
import com.galrito.booking.widget.ToastView;

import java.util.ArrayList;

/**
 * 取消订单
 */

public class CancelOrderActivity extends SwipeBaseActivity implements CancelOrderContract.ICancelOrderView{

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;

    @BindView(R.id.lv_refund_reason)
    NoScrollListView lvRefundReason;
    @BindView(R.id.tv_refund_state)
    TextView tvRefundState;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.scrollView)
    BounceScrollView scrollView;

    private ArrayList<String> arrayList;

    private CancelOrderAdapter adapter;

    private CancelOrderContract.ICancelOrderPresenter presenter;
    /**
     * Overwritten in initVariables by the intent extra, which yields null rather than this default
     * when the extra is absent.
     */
    private String orderNo = "";

    /**
     * Set from Reason only when the cancel button passes validation, so getRefundOrderInfo reports
     * an empty reason before then.
     */
    private String RefundReason = "";
    private Boolean isDetail = false;

    /**
     * The list handed to RefundDesc; it stays null until then.
     */
    private ArrayList<String>Reason;

    /**
     * Position of the ticked row, or -1 while nothing is chosen. It indexes both Reason and the
     * list's child rows.
     */
    private int indexArea = -1;

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {
        orderNo = getIntent().getStringExtra("orderNo");
        isDetail = getIntent().getBooleanExtra("isDetail",false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_cancel_order);
        // BindView fields stay null until this call, so it must follow setContentView and come
        // before any view access.
        ButterKnife.bind(this);

        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setText(getResources().getString(R.string.order_my));

        arrayList = new ArrayList<>();
        adapter = new CancelOrderAdapter(getCurContext(),arrayList);
        lvRefundReason.setAdapter(adapter);

        getListViewCheckBox();
    }

    @Override
    protected void loadData() {

        // The presenter receives this activity as its view, which is how it can reach the contract
        // methods below.
        presenter = new CancelOrderPresenter(this);

        presenter.GetRefundDesc();

        presenter.GetRefundAmount();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ll_left, R.id.btn_cancel_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel_order:
                // While Reason is null the tap is ignored with no message. Once the reasons exist,
                // a prompt is shown until a row has been tapped.
                if(Reason != null){
                    if (indexArea == -1) {
                        ToastView.showToast(context,"请选择退款原因");
                        return;
                    }
                    // Example: after tapping the third row, indexArea is 2, so the third reason
                    // string becomes RefundReason.
                    RefundReason = Reason.get(indexArea);
                    presenter.RefundOrder();
                }

                break;
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    public void showProgress() {
        showProgressDialog(null, null);
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showInfo(String msg) {
        ToastView.showToast(getCurContext(), msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastView.showToast(getCurContext(), msg);
    }

    @Override
    public RefundAmountRequestBean getRefundAmountInfo() {
        RefundAmountRequestBean requestBean = new RefundAmountRequestBean();
        requestBean.setOrderNo(orderNo);

        return requestBean;
    }

    @Override
    public RefundOrderRequestBean getRefundOrderInfo() {
        RefundOrderRequestBean requestBean = new RefundOrderRequestBean();
        requestBean.setOrderNo(orderNo);
        requestBean.setRefundReason(RefundReason);

        return requestBean;
    }

    @Override
    public void setRefundAmount(String RefundAmount, String TotalAmount) {
        tvRefundMoney.setText(" ￥" + RefundAmount);
        tvOriginalPrice.setText("订单总额  ￥" + TotalAmount);
    }

    @Override
    public void RefundDesc(String desc, ArrayList<String> afterData) {
        // Reason keeps the presenter's list itself, while arrayList gets the same elements copied
        // in. A row position therefore picks the matching reason.
        Reason = afterData;
        tvRefundState.setText(desc);
        arrayList.addAll(afterData);
        adapter.notifyDataSetChanged();

        scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void BackOrderList() {
        ToastView.showToast(context,"您的退款申请已提交！");
        // When the screen was opened from order details, the details screen is looked up through
        // MyActivityManager and finished as well, so both screens close.
        if (isDetail) {
            if (MyActivityManager.getInstance().popActivity(OrderDetailsActivity.class) != null) {
                MyActivityManager.getInstance().popActivity(OrderDetailsActivity.class).finish();
            }
        }

        finish();
    }

    @Override
    public Activity getCurContext() {
        
        return CancelOrderActivity.this;
    }

    private void getListViewCheckBox() {
        lvRefundReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unticks the previously chosen row before recording the new one, so at most one
                // box is ticked.
                if (indexArea != -1) {
                    CheckBox checkBox = (CheckBox) parent.getChildAt(indexArea).findViewById(R.id.cb_reason);
                    checkBox.setChecked(false);
                }
                indexArea = position;
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_reason);
                // Toggles the tapped box. Example: tapping row 1 twice first ticks it; the second
                // tap unticks it in the block above and re-ticks it here. A choice can therefore
                // be changed but not cleared.
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
            }
        });
    }
}
