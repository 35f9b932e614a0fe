/*
 * Shows a member wallet for one card type: its remaining balance, a list of description lines, and
 * links to change the pay password, recharge and view balance details. It acts as the view of a
 * MemberWalletPresenter. loadData creates the presenter and asks for the description, and every
 * onResume asks again for card info, so the balance is fetched anew each time the screen returns
 * to the front. getCardType builds requests from the card type and the stored token. Results come
 * back through showMemberWalletDesc, showVipInfo and the progress and message methods.
 */
package com.galrito.booking.ui.membersArea.member;

import android.app.Activity;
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
import com.galrito.booking.adapter.WalletDescAdapter;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.CardInfoResponseBean;
import com.galrito.booking.bean.MemberWalletDescResponseBean;
import com.galrito.booking.bean.VipStatusRequestBean;
import com.galrito.booking.contract.MemberWalletContract;
import com.galrito.booking.presenter.MemberWalletPresenter;
import com.galrito.booking.utils.MoneyUtil;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.NoScrollListView;
import com.galrito.booking.widget.ToastView;

import java.util.ArrayList;

public class WalletActivity extends SwipeBaseActivity implements MemberWalletContract.IMemberWalletView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_blue_top)
    LinearLayout llBlueTop;
    @BindView(R.id.tv_vip_money)
    TextView tvVipMoney;
    @BindView(R.id.lv_wallet_desc)
    NoScrollListView lvWalletDesc;
    private WalletDescAdapter adapter;
    private ArrayList<String> arrayList;
    private MemberWalletContract.IMemberWalletPresenter presenter;
    /**
     * Defaults to 1. Only 1 and 2 set a title; any other value leaves the title text as the layout
     * has it.
     */
    private int CardType = 1;

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {
        // A missing CardType extra keeps the value 1.
        CardType = getIntent().getIntExtra("CardType", 1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setStatusBar(this);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        tvMiddle.setTextColor(getResources().getColor(R.color.background_white));
        if (CardType == 1) {
            tvMiddle.setText("尊享钱包");
        } else if (CardType == 2) {
            tvMiddle.setText("优享钱包");
        }
        imgRight.setVisibility(View.GONE);
        tvRight.setTextColor(getResources().getColor(R.color.background_white));
        tvRight.setText("更换支付密码");

        llTop.setBackgroundResource(R.drawable.gradient_blue);
        llBlueTop.setBackgroundResource(R.drawable.gradient_blue);
        // The top padding equals the status bar height, so the header content moves down by
        // exactly that height.
        llBlueTop.setPadding(0, StatusDemandUtils.getStatusBarHeight(this), 0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the foreground, so the balance is reloaded after any screen
        // opened from here is closed.
        presenter.getVipInfo();
    }

    @Override
    protected void loadData() {
        presenter = new MemberWalletPresenter(this);
        presenter.getWalletDesc();
    }


    /**
     * One handler serves four views, told apart by id. Each navigation carries CardType, so the
     * next screen works on the same card.
     */
    @OnClick({R.id.ll_left, R.id.ll_right, R.id.tv_to_recharge, R.id.tv_to_balance_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                startActivity(new Intent(context, ChangePayPasswordActivity.class)
                        .putExtra("CardType", CardType));
                break;
            case R.id.tv_to_recharge:
                startActivity(new Intent(context, WalletRechargeActivity.class)
                        .putExtra("CardType", CardType));
                break;
            case R.id.tv_to_balance_list:
                startActivity(new Intent(context, BalanceDetailsActivity.class)
                        .putExtra("CardType", CardType));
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
    public void showMemberWalletDesc(MemberWalletDescResponseBean memberWalletDescResponseBean) {
        // The body's strings are copied in order into a new list, and a new adapter replaces any
        // earlier one. A null body keeps what is already shown.
        if (memberWalletDescResponseBean.getBody() != null) {
            arrayList = new ArrayList<>();
            for (int i = 0; i < memberWalletDescResponseBean.getBody().size(); i++) {
                arrayList.add(memberWalletDescResponseBean.getBody().get(i));
            }
            adapter = new WalletDescAdapter(arrayList, this);
            lvWalletDesc.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showVipInfo(CardInfoResponseBean cardInfoResponseBean) {
        if (cardInfoResponseBean.getBody() != null) {
            // Shown in yuan with any cents kept: 1999 shows as "19.99". A null total would throw
            // here.
            tvVipMoney.setText(MoneyUtil.getYuan(cardInfoResponseBean.getBody().getTotalRemainAmount().intValue()));
        }
    }

    @Override
    public VipStatusRequestBean getCardType() {
        VipStatusRequestBean vipStatusRequestBean = new VipStatusRequestBean();
        vipStatusRequestBean.setCardType(CardType);
        // The token is read from shared preferences under the key "token".
        vipStatusRequestBean.setToken(sp.getStringSharedData("token"));
        return vipStatusRequestBean;
    }

    @Override
    public Activity getCurContext() {
        return this;
    }
}
