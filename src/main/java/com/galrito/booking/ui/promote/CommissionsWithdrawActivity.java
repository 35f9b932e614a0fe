/*
 * Lets the user request a withdrawal of commission to a bank card. The withdrawable amount and the
 * first card info come from the starting intent. On each resume the presenter fetches the current
 * card, and setBankCardInfo shows it masked to its last four digits. The withdraw button starts
 * the presenter's request, whose data getCommitInfo supplies, and showCashExtractInfo closes the
 * screen on success. Changing the card opens BindingCardActivity for a result under request code
 * 0, and the returned number replaces the one shown.
 */
package com.galrito.booking.ui.promote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.application.App;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.BankCardInfoRequestBean;
import com.galrito.booking.bean.BankCardInfoResponseBean;
import com.galrito.booking.bean.CashExtractRequestBean;
import com.galrito.booking.bean.CashExtractResponseBean;
import com.galrito.booking.contract.CommissionsWithdrawContract;
import com.galrito.booking.presenter.CommissionsWithdrawPresenter;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.ToastUtils;
import com.galrito.booking.widget.ToastView;

import java.math.BigDecimal;

public class CommissionsWithdrawActivity extends SwipeBaseActivity implements CommissionsWithdrawContract
        .ICommissionsWithdrawView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.edt_input_money)
    EditText edtInputMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    private CommissionsWithdrawContract.ICommissionsWithdrawPresenter presenter;
    /**
     * Holds the card info from the intent until the presenter replaces it. The change-card button
     * works only while this is non-null, and it passes the info on to BindingCardActivity.
     */
    private BankCardInfoResponseBean responseBean;
    /**
     * The withdrawable amount from the intent extra "money", or 0 if the extra is absent. It is
     * only displayed here.
     */
    private int money = 0;
    /**
     * The full number of the latest card, taken from either the fetched info or the binding
     * screen's result.
     */
    private String CardNum;

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {
        responseBean = (BankCardInfoResponseBean) getIntent().getSerializableExtra("CardInfo");
        money = getIntent().getIntExtra("money", 0);
    }

    @Override
    protected void initViews(Bundle bundle) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_commissions_withdraw);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setText(getResources().getString(R.string.promote_commissions_withdraw));
        tvMoney.setText("可提现" + money + "元");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the card on every resume, including after returning from BindingCardActivity.
        // presenter must already have been set by loadData at this point.
        presenter.getBankCardInfo();
    }

    @Override
    protected void loadData() {
        presenter = new CommissionsWithdrawPresenter(this);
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
    public CashExtractRequestBean getCommitInfo() {
        CashExtractRequestBean bean = new CashExtractRequestBean();
        // The entered yuan amount is sent in hundredths, e.g. "50" becomes 5000 and "12.5" 1250.
        bean.setAmount(new BigDecimal(edtInputMoney.getText().toString()).movePointRight(2).intValue());
        bean.setType("1");
        return bean;
    }

    @Override
    public BankCardInfoRequestBean getBankCardInfo() {
        BankCardInfoRequestBean bean = new BankCardInfoRequestBean();
        bean.setToken(sp.getStringSharedData("token"));
        return bean;
    }

    @Override
    public void showCashExtractInfo(CashExtractResponseBean cashExtractResponseBean) {
        // isBody is the success flag. True closes the screen; false keeps it open so the user can
        // try again.
        if (cashExtractResponseBean.isBody()) {
            ToastView.showToast(context,"申请提现成功！");
            finish();
        } else {
            ToastView.showToast(context,"提现失败！");
        }
    }

    @Override
    public void setBankCardInfo(BankCardInfoResponseBean bankCardInfoResponseBean) {
        responseBean = bankCardInfoResponseBean;
        CardNum = responseBean.getBody().getBankCard();
        String shortCardNum = "";
        // Masks all but the last four characters, so a 16-digit number becomes 12 asterisks
        // followed by its last four digits. The number needs at least four characters for these
        // substrings.
        for (int i = 0; i < CardNum.substring(0, CardNum.length() - 4).length(); i++) {
            shortCardNum = shortCardNum + "*";
        }
        shortCardNum = shortCardNum + CardNum.substring(CardNum.length() - 4, CardNum.length());
        tvCardNum.setText(shortCardNum);
    }

    @Override
    public Activity getCurContext() {
        return this;
    }

    @OnClick({R.id.ll_left, R.id.btn_withdraw, R.id.rl_change_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_withdraw:
                // Only non-empty input reaches the presenter; getCommitInfo parses the amount
                // later.
                if (TextUtils.isEmpty(edtInputMoney.getText().toString())) {
                    ToastUtils.showShortToast(App.getContext(), "金额不能为空！");
                } else {
                    presenter.getCashExtract();
                }
                break;
            case R.id.rl_change_card:
                if (responseBean != null) {
                    // onActivityResult matches request code 0. The binding screen receives "card"
                    // set to false and the current card info.
                    startActivityForResult(new Intent(context, BindingCardActivity.class).putExtra("card", false)
                            .putExtra("CardInfo", responseBean), 0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result with request code 0 updates the shown card. The "CardNum" extra
        // carries the full number, which is masked as in setBankCardInfo. onResume runs after this
        // and refetches the card info.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    CardNum = data.getStringExtra("CardNum");
                    String shortCardNum = "";
                    for (int i = 0; i < CardNum.substring(0, CardNum.length() - 4).length(); i++) {
                        shortCardNum = shortCardNum + "*";
                    }
                    shortCardNum = shortCardNum + CardNum.substring(CardNum.length() - 4, CardNum.length());
                    tvCardNum.setText(shortCardNum);
                    break;
            }
        }
    }
}
