/*
 * Lets a member change a card's payment password. The user types the current password and the new
 * one twice, and the screen checks the lengths and that the new pair matches.
 * ChangePayPasswordPresenter then requests the change using getPasswordInfo, which hashes both the
 * old and new values. A right-hand link opens ForgetPayPasswordActivity with the same CardType.
 * The presenter drives the progress, message and success callbacks, and success closes the screen.
 */
package com.galrito.booking.ui.membersArea.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.ChangeRechargeRequestBean;
import com.galrito.booking.contract.ChangePayPasswordContract;
import com.galrito.booking.presenter.ChangePayPasswordPresenter;
import com.galrito.booking.utils.MD5Utils;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.PasswordToggleEditText;
import com.galrito.booking.widget.ToastView;

/**
 * 更换支付密码
 **/
public class ChangePayPasswordActivity extends SwipeBaseActivity implements ChangePayPasswordContract.IChangePayPasswordView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.edt_password_original)
    PasswordToggleEditText edtPasswordOriginal;
    @BindView(R.id.edt_password_new)
    PasswordToggleEditText edtPasswordNew;
    @BindView(R.id.edt_password_new_again)
    PasswordToggleEditText edtPasswordNewAgain;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    private ChangePayPasswordContract.IChangePayPasswordPresenter presenter;

    /**
     * Unlike the binding screens, the default here is 0 when the intent carries no CardType.
     */
    private int CardType = 0;

    @Override
    protected void initVariables() {
        CardType = getIntent().getIntExtra("CardType", 0);
    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_change_pay_password);
        ButterKnife.bind(this);

        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        tvMiddle.setText("更换支付密码");

        // Hides the right-side icon so that slot shows only the forgot-password text.
        imgRight.setVisibility(View.GONE);
        tvRight.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        tvRight.setText("忘记密码");
    }

    @Override
    protected void loadData() {
        presenter = new ChangePayPasswordPresenter(this);
    }

    @OnClick({R.id.ll_left, R.id.ll_right, R.id.tv_change_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                // This screen stays open underneath, so Back from the reset flow returns here.
                startActivity(new Intent(context, ForgetPayPasswordActivity.class).putExtra("CardType", CardType));
                break;
            case R.id.tv_change_password:
                // All three fields must be exactly six characters. For example, an old password of
                // "1234" blocks the request even when the new pair matches.
                if (edtPasswordOriginal.getText().length() != 6 || edtPasswordNew.getText().length() != 6 || edtPasswordNewAgain.getText().length() != 6) {
                    ToastView.showToast(context, "请输入6位数字支付密码");
                    return;
                }
                // Only the new pair is compared. The old password is not checked here and goes to
                // the presenter as a hash.
                if (!edtPasswordNew.getText().toString().equals(edtPasswordNewAgain.getText().toString())) {
                    ToastView.showToast(context, "两次密码不一致，请重新输入！");
                    return;
                }

                presenter.changePayPassword();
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
        ToastView.showToast(this.getCurContext(), msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastView.showToast(this.getCurContext(), msg);
    }

    @Override
    public ChangeRechargeRequestBean getPasswordInfo() {
        ChangeRechargeRequestBean bean = new ChangeRechargeRequestBean();
        bean.setCardType(CardType);
        // Both values get the same suffix before MD5 as in the binding flow, so the old value
        // hashes the same way BindingCardTwoActivity hashed it when the password was set.
        bean.setOldPassword(MD5Utils.MD5(edtPasswordOriginal.getText().toString() + "PAY_PASSWORD_SALT"));
        bean.setNewPassword(MD5Utils.MD5(edtPasswordNewAgain.getText().toString() + "PAY_PASSWORD_SALT"));
        return bean;
    }

    @Override
    public void showSuccessDialog() {
        // Success is reported as a toast, then the screen closes and returns to whatever started
        // it.
        ToastView.showToast(context,"修改成功");
        finish();
    }

    @Override
    public Activity getCurContext() {
        return this;
    }
}
