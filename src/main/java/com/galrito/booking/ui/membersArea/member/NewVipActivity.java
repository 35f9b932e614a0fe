/*
 * Member centre screen for the paid membership card, which is always requested as card type 2.
 * Each time the page resumes, the presenter is asked for the card info and the payment password
 * state. showVipInfo switches the layout between the member and non-member views and writes
 * vipStatus, userType and CardType into shared preferences, while showVipPwdState stores whether a
 * password exists in haveVipPwd. onViewClicked routes each entry to its screen, passes CardType
 * where the target needs it, and uses haveVipPwd to choose between setting and changing the
 * password.
 */
package com.galrito.booking.ui.membersArea.member;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.CardInfoResponseBean;
import com.galrito.booking.bean.CheckVipPwdRequestBean;
import com.galrito.booking.bean.VipStatusRequestBean;
import com.galrito.booking.contract.VipContract;
import com.galrito.booking.presenter.VipPresenter;
import com.galrito.booking.ui.activities.RecommendPlanActivity;
import com.galrito.booking.ui.activities.WebBuyCardActivity;
import com.galrito.booking.ui.invoice.InvoiceOrderActivity;
import com.galrito.booking.ui.membersArea.order.HotelFiltersActivity;
import com.galrito.booking.ui.order.WebShowActivity;
import com.galrito.booking.utils.MoneyUtil;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.ToastView;

/**
 * 会员中心页面
 */
public class NewVipActivity extends SwipeBaseActivity implements VipContract.IVipView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.img_vip_logo)
    ImageView imgVipLogo;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_vip_name)
    TextView tvVipName;
    @BindView(R.id.tv_vip_money)
    TextView tvVipMoney;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.rl_to_binding_card)
    RelativeLayout rlToBindingCard;
    @BindView(R.id.tv_vip_card_pwd)
    TextView tvVipCardPwd;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rl_vip_member)
    RelativeLayout rlVipMember;
    @BindView(R.id.ll_is_vip)
    LinearLayout llIsVip;
    @BindView(R.id.rl_bg_vip)
    RelativeLayout rlBgVip;
    private VipContract.IVipPresenter presenter;
    /**
     * Card type passed to the binding, balance, recharge and password-change screens; this class
     * never changes it.
     */
    private int CardType = 2;
    /**
     * Starts as true and is replaced by showVipPwdState. Until the first result arrives, the
     * password entry behaves as if this were true.
     */
    private boolean haveVipPwd = true;

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setMeStatusBar(this);
        setContentView(R.layout.activity_new_vip);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        llTop.setBackgroundColor(getResources().getColor(R.color.me_bg));
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        tvMiddle.setText("会员中心");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queried on every resume so that balance and password state refresh after the user
        // returns from recharge or password screens. presenter is set only in loadData, so
        // loadData must have run first.
        presenter.getVipInfo();
        presenter.checkVipPwd();
    }

    @Override
    protected void loadData() {
        presenter = new VipPresenter(this);
    }

    @Override
    protected void getBundleExtras() {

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
    public void showInfo(String info) {
        ToastView.showToast(getCurContext(), info);
    }

    @Override
    public void showErrorMsg(String errMsg) {
        ToastView.showToast(getCurContext(), errMsg);
    }

    @Override
    public VipStatusRequestBean getCardType() {
        VipStatusRequestBean vipStatusRequestBean = new VipStatusRequestBean();
        // The card type is fixed at 2 here rather than read from the CardType field, and the token
        // comes from shared preferences.
        vipStatusRequestBean.setCardType(2);
        vipStatusRequestBean.setToken(sp.getStringSharedData("token"));
        return vipStatusRequestBean;
    }

    @Override
    public void showVipInfo(CardInfoResponseBean responseBean) {
        // The scroll view is shown once a result arrives, whichever branch follows.
        scrollView.setVisibility(View.VISIBLE);
        // With a null body, the join and bind-card entries show, the card face gets the unselected
        // background and a generic title, and vipStatus is saved as "0".
        if (responseBean.getBody() == null) {//不是会费会员
            llIsVip.setVisibility(View.GONE);
            rlVipMember.setVisibility(View.VISIBLE);
            rlToBindingCard.setVisibility(View.VISIBLE);
            tvVipName.setVisibility(View.GONE);
            rlBgVip.setBackgroundResource(R.drawable.bg_choiveness_vip_card_nor);
            tvCardNum.setText("优享VIP会员");
            sp.putSharedData("vipStatus", "0");
        } else {
            sp.putSharedData("userType",responseBean.getBody().getUserType());
            llIsVip.setVisibility(View.VISIBLE);
            rlVipMember.setVisibility(View.GONE);
            rlToBindingCard.setVisibility(View.GONE);
            tvVipName.setVisibility(View.VISIBLE);
            tvVipName.setText("优享酒店会员");
            rlBgVip.setBackgroundResource(R.drawable.bg_choiveness_vip_card_sel);
            sp.putSharedData("vipStatus", "1");
            // The card number is turned into characters and a space is inserted before every
            // fourth one after the first. For example, 1234567890 becomes "1234 5678 90".
            char[] unicodes = ("" + responseBean.getBody().getCardNo()).toCharArray();
            String cardNum = "";
            for (int i = 0; i < unicodes.length; i++) {
                if (i % 4 == 0 && i > 0) {
                    cardNum += " ";
                }
                cardNum += unicodes[i];
            }
            tvCardNum.setText(cardNum);
            // The remaining amount is narrowed to int with intValue before MoneyUtil.getYuan
            // formats it.
            String string = "余额：" + MoneyUtil.getYuan(responseBean.getBody().getTotalRemainAmount().intValue()) + " 元";
            SpannableString ss = new SpannableString(string);
            // The span starts at index 3, just past the three-character label, and ends at length
            // minus 1. For amount text X in "余额：X 元" it covers "X " and leaves the final 元
            // unstyled.
            ss.setSpan(new StyleSpan(Typeface.BOLD), 3, string.length() - 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//加粗
            ss.setSpan(new RelativeSizeSpan(1.2f), 3, string.length() - 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//加大
            tvVipMoney.setText(ss);
        }
        // Stored on both branches, so the saved card type is "2" after any result.
        sp.putSharedData("CardType", "2");
    }

    @Override
    public CheckVipPwdRequestBean getVipCardType() {
        CheckVipPwdRequestBean checkVipPwdRequestBean = new CheckVipPwdRequestBean();
        checkVipPwdRequestBean.setCardType(2);
        return checkVipPwdRequestBean;
    }

    @Override
    public void showVipPwdState(boolean setPwd) {
        // This flag drives both the label here and the password branch in onViewClicked.
        haveVipPwd = setPwd;
        if (haveVipPwd) {
            tvVipCardPwd.setText("设置支付密码");
        } else {
            tvVipCardPwd.setText("重置支付密码");
        }
    }

    @OnClick({R.id.ll_left, R.id.rl_to_binding_card, R.id.tv_vip_state, R.id.ll_to_balance,
            R.id.ll_to_recharge, R.id.ll_recharge_invoice, R.id.ll_to_order, R.id.ll_to_reset_pwd, R.id.ll_to_promotion_rewards, R.id.ll_to_vip_guide, R.id.rl_vip_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.rl_to_binding_card://绑定会员卡
                startActivity(new Intent(context, BindingCardOneActivity.class).putExtra("CardType", CardType));
                break;
            case R.id.rl_vip_member:
                // Joining opens the web purchase page with isVipPage set.
                startActivity(new Intent(context, WebBuyCardActivity.class).putExtra("isVipPage", true));
                break;
            case R.id.tv_vip_state:
                startActivity(new Intent(context, VipExplainActivity.class));
                break;
            case R.id.ll_to_balance:
                startActivity(new Intent(context, BalanceDetailsActivity.class).putExtra("CardType", CardType));
                break;
            case R.id.ll_to_recharge:
                startActivity(new Intent(context, WalletRechargeActivity.class).putExtra("CardType", CardType));
                break;
            case R.id.ll_recharge_invoice://充值申请开票
                startActivity(new Intent(context, InvoiceOrderActivity.class).putExtra("isRecharge", true));
                break;
            case R.id.ll_to_order://我的订单
                // Unlike the other entries, the order list is opened without a CardType extra.
                startActivity(new Intent(context, HotelFiltersActivity.class));
                break;
            case R.id.ll_to_promotion_rewards://邀请有奖
                startActivity(new Intent(context, RecommendPlanActivity.class));
                break;
            case R.id.ll_to_vip_guide://VIP指南
                // The guide URL is read from shared preferences. When it is empty a toast is
                // shown; otherwise a fixed query parameter is appended and the page opens in
                // WebShowActivity.
                if (!TextUtils.isEmpty(sp.getStringSharedData("guideUrl"))) {
                    startActivity(new Intent(context, WebShowActivity.class).putExtra("url", sp.getStringSharedData("guideUrl")+"?v=430"));
                } else {
                    ToastView.showToast(context,"暂无VIP指南信息");
                }
                break;
            case R.id.ll_to_reset_pwd://支付密码重置（支付密码设置）
                // The label is set again to match the branch taken. True opens
                // SetPayPasswordActivity with no extras; false opens ChangePayPasswordActivity
                // with CardType.
                if (haveVipPwd) {
                    tvVipCardPwd.setText("设置支付密码");
                    startActivity(new Intent(context, SetPayPasswordActivity.class));
                } else {
                    tvVipCardPwd.setText("重置支付密码");
                    startActivity(new Intent(context, ChangePayPasswordActivity.class)
                            .putExtra("CardType", CardType));
                }
                break;
        }
    }
}
