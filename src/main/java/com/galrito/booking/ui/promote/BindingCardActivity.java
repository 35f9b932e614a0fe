/*
 * Lets the user enter or edit a bank card (holder name, card number, bank, branch) and submits it
 * through a binding-card presenter. The "card" extra picks the mode: true, the default, binds a
 * new card, and false edits a card whose details arrive in the "CardInfo" extra and are filled in.
 * The confirm button checks the four fields before calling the presenter, and getCommitBindingCard
 * builds the request from them. showBindingCardInfo handles the reply: a new binding opens the
 * withdraw screen with the card and the amount, and an edit returns the card number to the caller.
 */
package com.galrito.booking.ui.promote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.application.App;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.BankCardInfoResponseBean;
import com.galrito.booking.bean.BankCardRequestBean;
import com.galrito.booking.bean.BankCardResponseBean;
import com.galrito.booking.contract.BindingCardContract;
import com.galrito.booking.presenter.BindingCardPresenter;
import com.galrito.booking.ui.LoadWebShowActivity;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.ToastUtils;
import com.galrito.booking.widget.ToastView;

public class BindingCardActivity extends SwipeBaseActivity implements BindingCardContract.IBindingCardView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.edt_card_name)
    EditText edtCardName;
    @BindView(R.id.edt_card_num)
    EditText edtCardNum;
    @BindView(R.id.edt_card_address)
    EditText edtCardAddress;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.edt_bank_branch)
    EditText edtBankBranch;
    private boolean bindingCard = true;
    /**
     * Amount from the caller, only passed on to the withdraw screen after a new card is bound; 0
     * when the extra is absent.
     */
    private int money = 0;
    /**
     * Set only in edit mode, and initViews reads its body, so edit mode needs a "CardInfo" extra.
     */
    private BankCardInfoResponseBean responseBean;
    private BindingCardContract.IBindingCardPresenter presenter;

    @Override
    protected void initVariables() {
        // Missing extras fall back to bind mode and an amount of 0.
        bindingCard = getIntent().getBooleanExtra("card", true);
        money = getIntent().getIntExtra("money", 0);
        if (!bindingCard) {
            responseBean = (BankCardInfoResponseBean) getIntent().getSerializableExtra("CardInfo");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_binding_card);
        ButterKnife.bind(this);

        ivLeft.setImageResource(R.drawable.icon_back);
        // Bind mode leaves the four fields empty; edit mode fills all of them from the passed
        // card.
        if (bindingCard) {
            tvMiddle.setText("绑定银行卡");
            btnConfirm.setText("确认绑定");
        } else {
            edtCardName.setText(responseBean.getBody().getUserName());
            edtCardNum.setText(responseBean.getBody().getBankCard());
            edtCardAddress.setText(responseBean.getBody().getBankName());
            edtBankBranch.setText(responseBean.getBody().getBranchName());
            tvMiddle.setText("修改银行卡");
            btnConfirm.setText("确认修改");
        }
    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void loadData() {
        presenter = new BindingCardPresenter(this);
    }

    @Override
    public Activity getCurContext() {
        return this;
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
    public void showErrorMsg(String error) {
        ToastView.showToast(getCurContext(), error);
    }

    @Override
    public BankCardRequestBean getCommitBindingCard() {
        BankCardRequestBean requestBean = new BankCardRequestBean();
        // The token is read from shared preferences under "token"; the card fields are sent
        // exactly as typed, without trimming.
        requestBean.setToken(sp.getStringSharedData("token"));
        requestBean.setUserName(edtCardName.getText().toString());
        requestBean.setBankCard(edtCardNum.getText().toString());
        requestBean.setBankName(edtCardAddress.getText().toString());
        requestBean.setBranchName(edtBankBranch.getText().toString());
        return requestBean;
    }

    @Override
    public void showBindingCardInfo(BankCardResponseBean responseBean) {
        if (bindingCard) {
            showInfo("绑定成功");
            // Bind mode ignores the reply body and rebuilds the card details from the form, so the
            // withdraw screen shows what was typed.
            BankCardInfoResponseBean bean = new BankCardInfoResponseBean();
            BankCardInfoResponseBean.BodyBean bodyBean = new BankCardInfoResponseBean.BodyBean();
            bodyBean.setUserName(edtCardName.getText().toString());
            bodyBean.setBankCard(edtCardNum.getText().toString());
            bodyBean.setBankName(edtCardAddress.getText().toString());
            bodyBean.setBranchName(edtBankBranch.getText().toString());
            bean.setBody(bodyBean);
            startActivity(new Intent(this, CommissionsWithdrawActivity.class)
                    .putExtra("CardInfo", bean).putExtra("money", money));
            finish();
        } else {
            // Edit mode acts only when the reply body is true; otherwise the screen stays open and
            // nothing is shown here.
            if (responseBean.isBody()) {
                showInfo("修改成功");
                Intent intent = new Intent();
                // Only the card number goes back to the caller with RESULT_OK.
                intent.putExtra("CardNum", edtCardNum.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @OnClick({R.id.btn_confirm, R.id.ll_left, R.id.tv_problem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The checks run in order and stop at the first failure, so only one toast
                // appears; the card-number length is checked last.
                if (TextUtils.isEmpty(edtCardName.getText().toString())) {
                    ToastUtils.showShortToast(App.getContext(), "持卡人姓名不能为空！");
                    return;
                } else if (TextUtils.isEmpty(edtCardNum.getText().toString())) {
                    ToastUtils.showShortToast(App.getContext(), "卡号不能为空！");
                    return;
                } else if (TextUtils.isEmpty(edtCardAddress.getText().toString())) {
                    ToastUtils.showShortToast(App.getContext(), "开户银行不能为空！");
                    return;
                } else if (TextUtils.isEmpty(edtBankBranch.getText().toString())) {
                    ToastUtils.showShortToast(App.getContext(), "开户支行不能为空！");
                    return;
                } else if (edtCardNum.getText().length() < 16 || edtCardNum.getText().length() > 19) {
                    ToastUtils.showShortToast(App.getContext(), "请输入正确的银行卡信息");
                    return;
                }
                // The presenter is only called once all five checks have passed.
                presenter.getBindingCardInfo();
                break;
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_problem:
                // Opens the web page screen with type "commission" from the problem link.
                startActivity(new Intent(this, LoadWebShowActivity.class)
                        .putExtra("type", "commission"));
                break;
        }
    }
}
