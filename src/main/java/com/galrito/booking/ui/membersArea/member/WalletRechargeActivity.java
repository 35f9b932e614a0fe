/*
 * Shows the wallet recharge screen. The presenter loads the recharge options, which fill a grid,
 * and the selected grid index (indexArea) drives the total and payable amounts. A fixed list of
 * two pay channels sets indexPayArea. Tapping pay, once an amount is chosen, asks the presenter
 * for an order, and getPayAmount, getPayInfo and payType build the order and pay requests from the
 * two indexes and pass the returned pay string to the Alipay or WeChat helper. The payment outcome
 * arrives as an EventBus message, and enterprise users (user type 2) also get a row that shows the
 * public bank account from a config lookup.
 */
package com.galrito.booking.ui.membersArea.member;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.galrito.booking.R;
import com.galrito.booking.adapter.PayTypeAdapter;
import com.galrito.booking.adapter.RechargeTypeAdapter;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.ConfigInfoRequestBean;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.RechargeListResponseBean;
import com.galrito.booking.bean.RechargeOrderRequestBean;
import com.galrito.booking.bean.RechargePayRequestBean;
import com.galrito.booking.bean.VipStatusRequestBean;
import com.galrito.booking.contract.WalletRechargeContract;
import com.galrito.booking.event.MessageEvent;
import com.galrito.booking.presenter.WalletRechargePresenter;
import com.galrito.booking.ui.order.WebShowActivity;
import com.galrito.booking.utils.MoneyUtil;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.payment.PaymentUtils;
import com.galrito.booking.widget.NoScrollGridView;
import com.galrito.booking.widget.NoScrollListView;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.PublicAccountDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletRechargeActivity extends SwipeBaseActivity implements WalletRechargeContract.IWalletRechargeView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.gv_recharge_type)
    NoScrollGridView gvRechargeType;
    @BindView(R.id.lv_pay_type)
    NoScrollListView lvPayType;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.rl_check_the_account)
    RelativeLayout rlCheckTheAccount;

    private WalletRechargeContract.IWalletRechargePresenter presenter;
    private RechargeTypeAdapter adapter;
    private ArrayList<RechargeListResponseBean.BodyBean> rechargeList;
    private PayTypeAdapter payTypeAdapter;
    private ArrayList<String> payTypeList;
    /**
     * Card type sent with the order, pay and status requests; it comes from the "CardType" intent
     * extra and is 1 when that extra is absent.
     */
    private int CardType = 1;
    /**
     * Passed on unchanged to MemberRechargeActivity after a successful payment.
     */
    private boolean isOrder = false;
    /**
     * Stays null until options load; it is taken from the first option and is left as it was when
     * the list comes back empty.
     */
    private Integer userType = null;            //用户类型，是个人还是企业

    @Override
    protected void initVariables() {
        CardType = getIntent().getIntExtra("CardType", 1);
        isOrder = getIntent().getBooleanExtra("isOrder", false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_wallet_recharge);
        ButterKnife.bind(this);
        // Undone in onDestroy; while registered, Event receives the payment results.
        EventBus.getDefault().register(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        tvMiddle.setText("充值");

        initPayType();

        // indexArea starts at -1, so the pay button stays grey and unclickable until
        // showWalletRechargeInfo selects the first option.
        if (indexArea == -1) {
            tvPayment.setBackground(getResources().getDrawable(R.drawable.shape_pay_gray));
            tvPayment.setClickable(false);
        }
    }

    @Override
    protected void getBundleExtras() {
    }

    @Override
    protected void loadData() {
        // The presenter is created here, so every click action that uses it depends on loadData
        // having run.
        presenter = new WalletRechargePresenter(this);
        presenter.getWalletRechargeInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check first keeps unregister from running for a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public Activity getCurContext() {
        return this;
    }

    @OnClick({R.id.ll_left, R.id.tv_payment, R.id.tv_recharge_protocol, R.id.tv_check_the_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            //支付
            case R.id.tv_payment:
                // Backs up the greyed button: getPayAmount reads rechargeList at indexArea, which
                // cannot be done at -1.
                if (indexArea == -1) {
                    showInfo("请选择充值金额");
                    return;
                }
                presenter.getRechargeOrderId();
                break;
            case R.id.tv_recharge_protocol:
                // Opens the recharge agreement page, passing the phone number saved in shared
                // preferences as the tel query parameter.
                startActivity(new Intent(getCurContext(), WebShowActivity.class)
                        .putExtra("url", "https://recharge.example/pay/bulitin/rechargeAgreement/rechargeAgreement.html" +
                                "?tel=" + sp.getStringSharedData("phone")));
                break;
            case R.id.tv_check_the_account:
                // Asks the presenter for the public account config that showConfigInfo displays.
                presenter.getConfigInfo();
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
    public void showWalletRechargeInfo(RechargeListResponseBean bean) {
        // A null body leaves the list, the selection and the pay button unchanged; only the
        // user-type check below still runs.
        if (bean.getBody() != null) {
            if (bean.getBody().size() != 0) {
                this.userType = bean.getBody().get(0).getUserType();
            }
            // The list is rebuilt from the response on each call, and the grid gets a new adapter
            // over it.
            rechargeList = new ArrayList<>();
            for (int i = 0; i < bean.getBody().size(); i++) {
                rechargeList.add(bean.getBody().get(i));
            }
            adapter = new RechargeTypeAdapter(this, rechargeList);
            gvRechargeType.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // With at least one option the first is selected by default, so the totals show at
            // once; an empty list leaves the pay button as it was.
            if (rechargeList.size() > 0) {
                tvPayment.setBackground(getResources().getDrawable(R.drawable.shape_blue));
                tvPayment.setClickable(true);
                indexArea = 0;
                // Amounts are in cents and shown in yuan with any cents kept. For example,
                // pay 10050 with give 2000 shows 120.5 in total and 100.5 to pay.
                int price1 = rechargeList.get(indexArea).getPayAmount().intValue();
                int price2 = rechargeList.get(indexArea).getGiveAmount().intValue();
                String price3 = "共计 ¥ " + MoneyUtil.getYuan(price1 + price2);
                SpannableString spannableString = new SpannableString(price3);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF7632"));
                // The colour starts at index 2, after the two-character label, so the space,
                // currency sign and amount are orange.
                spannableString.setSpan(span, 2, price3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPrice.setText(spannableString);
                tvPayPrice.setText("待支付 ¥ " + MoneyUtil.getYuan(price1));

                // The grid click listener is attached only once options exist.
                getListViewRelativeLayout();
            }

        }
        // Only user type 2 shows the account-check row and the enterprise title; any other value
        // hides the row, and null leaves both as they are.
        if (userType != null) {
            if (userType == 2) {     //表示用户类型为企业用户
                rlCheckTheAccount.setVisibility(View.VISIBLE);
                tvMiddle.setText("企业充值");
            } else {                //表示个人用户
                rlCheckTheAccount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RechargeOrderRequestBean getPayAmount() {
        // Sends only the pay amount of the selected option; the gift amount appears in the shown
        // total but not in the order.
        RechargeOrderRequestBean orderRequestBean = new RechargeOrderRequestBean();
        orderRequestBean.setPayAmount(rechargeList.get(indexArea).getPayAmount());
        orderRequestBean.setCardType(CardType);
        return orderRequestBean;
    }

    @Override
    public void getPayInfo(int orderId) {
        // Builds the pay request from the given order id, the selected channel string ("wxpay" or
        // "alipay") and the card type, then sends it through the presenter.
        RechargePayRequestBean rechargePayRequestBean = new RechargePayRequestBean();
        rechargePayRequestBean.setOrderId(orderId);
        rechargePayRequestBean.setType(payTypeList.get(indexPayArea));
        rechargePayRequestBean.setCardType(CardType);
        presenter.getRechargePayInfo(rechargePayRequestBean);
    }

    @Override
    public void payType(String url) {
        // Branches on the channel selected at this moment; a channel other than the two listed
        // does nothing.
        if (payTypeList.get(indexPayArea).equals("alipay")) {          //传回来的是支付宝支付
            PaymentUtils.authV2(this, url);
        } else if (payTypeList.get(indexPayArea).equals("wxpay")) {     //传回来的是微信支付
            // WeChat pay also gets the "memberRecharge" tag.
            PaymentUtils.WXPay(this, url, "memberRecharge");
        }
    }

    @Override
    public VipStatusRequestBean getCardType() {
        VipStatusRequestBean vipStatusRequestBean = new VipStatusRequestBean();
        vipStatusRequestBean.setCardType(CardType);
        // The token saved in shared preferences goes with the card type.
        vipStatusRequestBean.setToken(sp.getStringSharedData("token"));
        return vipStatusRequestBean;
    }

    @Override
    public ConfigInfoRequestBean getConfigParameter() {
        ConfigInfoRequestBean configInfoRequestBean = new ConfigInfoRequestBean();
        // Requests one config entry by this key.
        configInfoRequestBean.setKey("yeyu.public.bank.account");
        return configInfoRequestBean;
    }

    @Override
    public void showConfigInfo(ConfigInfoResponseBean bean) {
        // Each field defaults to empty, so a missing key still opens the dialog with that part
        // blank; a null body opens no dialog.
        String hint_info = "", public_account_name = "", public_account_card = "";
        JSONObject jsonObject;
        if (bean.getBody() != null) {
            // The body is itself a JSON string and is parsed with fastjson.
            jsonObject = JSONObject.parseObject(bean.getBody());
            if (jsonObject.containsKey("hint_info")) {
                hint_info = jsonObject.get("hint_info").toString();
            }
            if (jsonObject.containsKey("public_account_name")) {
                public_account_name = jsonObject.get("public_account_name").toString();
            }
            if (jsonObject.containsKey("public_account_card")) {
                public_account_card = jsonObject.get("public_account_card").toString();
            }
            new PublicAccountDialog(context).builder(hint_info, public_account_name, public_account_card).show();
        }
    }

    /**
     * Runs on the main thread because it starts an activity or shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Only the exact messages "success" and "fail" are acted on; any other message is ignored.
        if (event.getMessage().equals("success")) {        //支付成功
            // Opens MemberRechargeActivity without finishing this screen.
            startActivity(new Intent(context, MemberRechargeActivity.class).putExtra("isOrder", isOrder));
        } else if (event.getMessage().equals("fail")) {
            ToastView.showToast(context, "支付失败");
        }
    }

    private void initPayType() {
        // The order fixes the channel indexes: 0 is WeChat and 1 is Alipay, and
        // getListViewCheckBox makes 0 the default.
        payTypeList = new ArrayList<>();
        payTypeList.add("wxpay");
        payTypeList.add("alipay");
        payTypeAdapter = new PayTypeAdapter(this, payTypeList);
        lvPayType.setAdapter(payTypeAdapter);
        getListViewCheckBox();
    }

    /**
     * 实现gridView的单选功能（充值金额）
     */
    private int indexArea = -1;

    /**
     * Click handler for the amount grid. indexArea is -1 until an option is chosen and 0 once
     * options load.
     */
    private void getListViewRelativeLayout() {
        gvRechargeType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvPayment.setBackground(getResources().getDrawable(R.drawable.shape_blue));
                tvPayment.setClickable(true);
                // Resets the previous item's look; getChildAt uses the stored position as a child
                // index.
                if (indexArea != -1) {
                    RelativeLayout relativeLayout = parent.getChildAt(indexArea).findViewById(R.id.rl_select_recharge);
                    TextView textView = parent.getChildAt(indexArea).findViewById(R.id.tv_recharge_item);
                    textView.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                    relativeLayout.setBackgroundResource(R.drawable.shape_null_gray);
                    relativeLayout.setClickable(false);
                }
                indexArea = position;

                RelativeLayout relativeLayout = view.findViewById(R.id.rl_select_recharge);
                TextView textView = parent.getChildAt(indexArea).findViewById(R.id.tv_recharge_item);
                // The clickable flag of rl_select_recharge serves as the item's selected marker.
                // Re-tapping the current item first clears that flag above, so the else branch
                // highlights the item again instead of toggling it off.
                if (relativeLayout.isClickable()) {
                    relativeLayout.setBackgroundResource(R.drawable.shape_null_gray);
                    textView.setTextColor(getResources().getColor(R.color.common_text_gray_one));
                    relativeLayout.setClickable(false);
                } else {
                    relativeLayout.setBackgroundResource(R.drawable.shape_all_blue);
                    textView.setTextColor(getResources().getColor(R.color.embellish_blue));
                    relativeLayout.setClickable(true);
                }

                // Recomputes the totals for the new selection in the same way as
                // showWalletRechargeInfo.
                int price1 = rechargeList.get(indexArea).getPayAmount().intValue();
                int price2 = rechargeList.get(indexArea).getGiveAmount().intValue();
                String price3 = "共计 ¥ " + MoneyUtil.getYuan(price1 + price2);
                SpannableString spannableString = new SpannableString(price3);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF7632"));
                spannableString.setSpan(span, 2, price3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPrice.setText(spannableString);
                tvPayPrice.setText("待支付 ¥ " + MoneyUtil.getYuan(price1));
            }
        });
    }

    /**
     * 实现listView的单选功能（支付方式）
     */
    private int indexPayArea = -1;

    /**
     * Starts with channel 0 (WeChat) in indexPayArea before any tap.
     */
    private void getListViewCheckBox() {
        indexPayArea = 0;
        lvPayType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unchecks the previous channel's box, then toggles the tapped one. Re-tapping the
                // same row therefore leaves it checked, because it was just unchecked.
                if (indexPayArea != -1) {
                    CheckBox checkBox1 = parent.getChildAt(indexPayArea).findViewById(R.id.cb_recharge);
                    checkBox1.setChecked(false);
                }
                indexPayArea = position;
                CheckBox checkBox = view.findViewById(R.id.cb_recharge);
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
            }
        });
    }
}
