/*
 * First step of binding a membership card: the user enters a card number and a password, and both
 * are checked for presence before BindCardOnePresenter is asked to verify them. getCardInfo
 * packages the entries for that check, and Next carries the same values and the card type on to
 * BindingCardTwoActivity. CardType arrives by Intent and is passed along unchanged.
 */
package com.galrito.booking.ui.membersArea.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.CheckCardInfoRequestBean;
import com.galrito.booking.contract.BindCardOneContract;
import com.galrito.booking.presenter.BindCardOnePresenter;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.BounceScrollView;
import com.galrito.booking.widget.PasswordToggleEditText;
import com.galrito.booking.widget.ToastView;

public class BindingCardOneActivity extends SwipeBaseActivity implements BindCardOneContract.IBindCardOneView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.scrollView)
    BounceScrollView scrollView;
    @BindView(R.id.img_vip_binding_pic)
    ImageView imgVipBindingPic;
    @BindView(R.id.edt_card_num)
    EditText edtCardNum;
    @BindView(R.id.edt_password)
    PasswordToggleEditText edtPassword;

    private BindCardOneContract.IBindCardOnePresenter presenter;
    /**
     * Defaults to 1 when the "CardType" extra is absent; it is sent with the check and forwarded
     * to the next screen.
     */
    private int CardType=1;

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {
        CardType=getIntent().getIntExtra("CardType",1);
    }

    @Override
    protected void initViews(Bundle paramBundle) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_binding_card_one);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);//左上角回退图标
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        tvMiddle.setText("绑定会员卡");
        scrollView.smoothScrollTo(0, 0);//将scrollview向顶部滑动
    }

    @Override
    protected void loadData() {
        // Only creates the presenter; no request is made until tv_next is clicked with both fields
        // filled.
        presenter=new BindCardOnePresenter(this);
    }

    @OnClick({R.id.ll_left, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_next:
                // Only the length is tested, without trimming, so a card number or password made
                // of spaces passes and goes to the presenter.
                if (edtCardNum.getText().length()<=0){
                    ToastView.showToast(context,"请输入会员卡卡号");
                }else if (edtPassword.getText().length()<=0){
                    ToastView.showToast(context,"请输入会员卡密码");
                }else {
                    // The card number is checked first, so when both fields are empty only the
                    // card-number toast appears.
                    presenter.checkCardInfo();
                }
                break;

        }
    }

    @Override
    public void showProgress() {
        showProgressDialog(null,null);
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
    public void showErrorMsg(String Msg) {
        ToastView.showToast(getCurContext(), Msg);
    }

    @Override
    public CheckCardInfoRequestBean getCardInfo() {
        CheckCardInfoRequestBean bean = new CheckCardInfoRequestBean();
        // The raw text is sent untrimmed, the same values that Next forwards.
        bean.setCardNo(edtCardNum.getText().toString());
        bean.setPassword(edtPassword.getText().toString());
        bean.setCardType(CardType);
        return bean;
    }

    @Override
    public void Next() {
        // This activity stays open beneath the next one, so going back returns to the filled form.
        Intent intent = new Intent(BindingCardOneActivity.this, BindingCardTwoActivity.class);//跳转
        intent.putExtra("cardNum", edtCardNum.getText().toString());
        intent.putExtra("cardPassword", edtPassword.getText().toString());
        intent.putExtra("CardType", CardType);
        startActivity(intent);
    }

    @Override
    public Activity getCurContext() {
        return this;
    }
}
