/*
 * Shows the commission balance that can be withdrawn to WeChat, lets the user bind a WeChat
 * account, and then submit a withdrawal amount. The fragment is the view for
 * MyCommissionsPresenter: the presenter pulls request beans from it (getCommitCommissions,
 * getBankCardInfo, getCommitInfo) and pushes results back through the show callbacks. Balance and
 * bind state come from separate requests. They meet in the shared fields isBindWx and
 * commissionsBean, so whichever answer arrives last redraws the withdraw button. Binding starts in
 * toWX and finishes through type-4 MessageEvents on EventBus, which carry the authorized account
 * and then signal that the bind succeeded.
 */
package com.galrito.booking.ui.promote.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.base.BaseFragment;
import com.galrito.booking.bean.BankCardInfoRequestBean;
import com.galrito.booking.bean.BankCardInfoResponseBean;
import com.galrito.booking.bean.BindWxOpenIdRequestBean;
import com.galrito.booking.bean.CashExtractRequestBean;
import com.galrito.booking.bean.CashExtractResponseBean;
import com.galrito.booking.bean.IsBindWxResponseBean;
import com.galrito.booking.bean.WithdrawalInquiryRequestBean;
import com.galrito.booking.bean.WithdrawalInquiryResponseBean;
import com.galrito.booking.contract.MyCommissionsContract;
import com.galrito.booking.event.MessageEvent;
import com.galrito.booking.presenter.MyCommissionsPresenter;
import com.galrito.booking.ui.LoadWebShowActivity;
import com.galrito.booking.ui.promote.BindingCardActivity;
import com.galrito.booking.ui.promote.CommissionsWithdrawActivity;
import com.galrito.booking.utils.TextVerifyTools;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.EasyDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 佣金提现 - 微信
 */
public class CommissionShareFragment extends BaseFragment implements MyCommissionsContract.ICommissionsView {

    @BindView(R.id.tv_present_commissions_price)
    TextView tvPresentCommissionsPrice;//当前可提现佣金
    @BindView(R.id.tv_hint)
    TextView tvHint;//提示语
    @BindView(R.id.tv_withdraw_type)
    TextView tvWithdrawType;
    @BindView(R.id.rl_commissions)
    RelativeLayout rlCommissions;
    @BindView(R.id.rl_withdraw_to_WeChat)
    RelativeLayout rlWithdrawToWeChat;
    @BindView(R.id.tv_show_phone)
    TextView tvShowPhone;
    @BindView(R.id.edt_input_money)
    EditText edtInputMoney;
    @BindView(R.id.ll_to_input_money)
    LinearLayout llToInputMoney;
    @BindView(R.id.rl_extract)
    RelativeLayout rlExtract;
    @BindView(R.id.tv_Bind_or_withdraw)
    TextView tvBindOrWithdraw;

    /**
     * Withdrawable balance in yuan, rounded to two decimals by showCommissionsInfo. It is 0 until
     * the first balance result arrives or when the server omits an amount, and it is passed as the
     * "money" extra to the card screens.
     */
    private double money = 0;
    private View parentView;
    private MyCommissionsContract.ICommissionsPresenter presenter;
    /**
     * Filled from the bind-state response or from the authorization event and sent as the openId
     * of every withdrawal request, so it stays empty until one of those arrives.
     */
    private String openid = "";
    private String nickName = "";
    /**
     * Starts false, and the button logic reads it on every redraw; while it is false the button
     * stays enabled so a click can start binding.
     */
    private boolean isBindWx = false;
    /**
     * Latest balance response, kept so showBindState can redraw the button once the bind state is
     * known; null until getCommissionsInfo first answers.
     */
    private WithdrawalInquiryResponseBean commissionsBean;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is cached, so binding, loading and EventBus registration happen only
        // once per fragment instance even if the view is requested again.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.withdraw_fragment, container, false);
            ButterKnife.bind(this, parentView);
            context = getActivity();
            initVariables();
            initViews();
            getBundleExtras();
            // loadData creates the presenter before EventBus registration below, so the Event
            // handler never runs with a null presenter.
            loadData();
            //注册EventBus
            EventBus.getDefault().register(this);
        }
        return parentView;
    }


    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initViews() {
        //设置输入框的小数点后两位数
        setEdtInputMoneyGetTwo();
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {
        presenter = new MyCommissionsPresenter(this);
        //查看当前可提现佣金及提现拉去初始化
        presenter.getCommissionsInfo();
        // Both requests run independently. showCommissionsInfo reads isBindWx as it stands when
        // its result arrives, so it may see the initial false; showBindState then applies the
        // latest commissions result again.
        presenter.checkIsBindWx();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public Activity getCurContext() {
        return getActivity();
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
    public void showErrorMsg(String msg) {
        ToastView.showToast(getCurContext(), msg);
    }

    @Override
    public WithdrawalInquiryRequestBean getCommitCommissions() {
        WithdrawalInquiryRequestBean bean = new WithdrawalInquiryRequestBean();
        bean.setType(1);//查询佣金
        return bean;
    }

    @Override
    public void showCommissionsInfo(WithdrawalInquiryResponseBean bean) {
        // Stored first so a later showBindState can replay it, and money is reset so a response
        // without amounts does not keep a stale balance.
        commissionsBean = bean;
        rlCommissions.setVisibility(View.VISIBLE);
        money = 0;
        BigDecimal minMoney = BigDecimal.ZERO;
        // Amounts arrive in cents. If either one is null, both money and minMoney stay 0. For
        // example, remainAmount 12345 shows as 123.45, and overAmount 1050 becomes minMoney 10.5.
        if (bean.getBody().getRemainAmount() != null && bean.getBody().getOverAmount() != null) {
            //获取剩余可提现佣金
            money = new BigDecimal((double) (bean.getBody().getRemainAmount() / 100.00)).setScale(2, BigDecimal
                    .ROUND_HALF_UP).doubleValue();
            //获取最低需要提现的佣金
            minMoney = BigDecimal.valueOf(bean.getBody().getOverAmount(), 2).stripTrailingZeros();
        }
        tvPresentCommissionsPrice.setText(money + "");

        // A null status means no withdrawal is pending and status "1" means one is in progress;
        // any other status leaves the label and button as they were.
        if (bean.getBody().getStatus() == null) {
            //如果申请提现为null
            if (bean.getBody().isFlag()) {
                // Balance is below the minimum, e.g. money 8.0 against minMoney 10.5, so the label
                // reads 满10.5元可提现. A bound user gets a grey, disabled button, while an unbound
                // user keeps it enabled so the click can still lead to binding.
                if (money < minMoney.doubleValue()) {
                    tvWithdrawType.setText("满" + minMoney.toPlainString() + "元可提现");
                    if (isBindWx) {
                        rlWithdrawToWeChat.setEnabled(false);
                        rlWithdrawToWeChat.setBackgroundResource(R.color.wx_gray_green);
                    } else {
                        rlWithdrawToWeChat.setEnabled(true);
                        rlWithdrawToWeChat.setBackgroundResource(R.color.wx_green);
                    }
                } else {
                    tvWithdrawType.setText("提现");
                    rlWithdrawToWeChat.setEnabled(true);
                    rlWithdrawToWeChat.setBackgroundResource(R.color.wx_green);
                }
            } else {
                //如果当天已经提现
                if (isBindWx) {
                    rlWithdrawToWeChat.setEnabled(false);
                    rlWithdrawToWeChat.setBackgroundResource(R.color.wx_gray_green);
                } else {
                    rlWithdrawToWeChat.setEnabled(true);
                    rlWithdrawToWeChat.setBackgroundResource(R.color.wx_green);
                }
                tvWithdrawType.setText("今日已提现");
            }
        } else if (bean.getBody().getStatus().equals("1")) {
            //如果正在提现中
            if (isBindWx) {
                rlWithdrawToWeChat.setEnabled(false);
                rlWithdrawToWeChat.setBackgroundResource(R.color.wx_gray_green);
            } else {
                rlWithdrawToWeChat.setEnabled(true);
                rlWithdrawToWeChat.setBackgroundResource(R.color.wx_green);
            }
            tvWithdrawType.setText("提现中");
        }
    }

    @Override
    public BankCardInfoRequestBean getBankCardInfo() {
        BankCardInfoRequestBean bankCardInfoRequestBean = new BankCardInfoRequestBean();
        // The token comes from shared preferences, so this request uses whatever session was
        // stored at login.
        bankCardInfoRequestBean.setToken(sp.getStringSharedData("token"));
        return bankCardInfoRequestBean;
    }

    @Override
    public void CardOperation(BankCardInfoResponseBean bankCardInfoResponseBean) {
        //判断是否绑过卡，绑过就跳转到提现页面，没有绑过就跳转到绑卡页面
        if (bankCardInfoResponseBean.getBody().getBankCard() != null) {
            startActivity(new Intent(getCurContext(), CommissionsWithdrawActivity.class)
                    .putExtra("CardInfo", bankCardInfoResponseBean)
                    .putExtra("money", money));
        } else {
            startActivity(new Intent(getCurContext(), BindingCardActivity.class)
                    .putExtra("money", money));
        }
    }

    @Override
    public CashExtractRequestBean getCommitInfo() {
        CashExtractRequestBean bean = new CashExtractRequestBean();
        bean.setType("2");//type = 2 提现的是分销所得佣金
        bean.setWxType("wxpay");
        bean.setOpenId(openid);
        String withdrawMoney = edtInputMoney.getText().toString();
        // 防止输入金额最后一个为点的情况，使withdrawMoney自动减去小数点
        if (withdrawMoney.substring(withdrawMoney.length() - 1, withdrawMoney.length()).equals(".")) {
            withdrawMoney = withdrawMoney.substring(0, withdrawMoney.length() - 1);
        }
        if (withdrawMoney.length() == 0) {
            bean.setAmount(0);
        } else {
            // Converts yuan to cents: "12.34" times 100 may give a double just below 1234, and
            // Math.round brings it back to 1234.
            double d = Double.valueOf(withdrawMoney) * 100;
            // 四舍五入为分，避免浮点误差少算一分
            bean.setAmount((int) Math.round(d));
        }
        bean.setAmountType(1);//amountType =1  按照佣金提现
        return bean;
    }

    @Override
    public void showCashExtractInfo(CashExtractResponseBean bean) {
        //提交成功
        if (bean.isBody()) {
            // After a successful request, the balance is fetched again so the label changes to 提现中
            // or 今日已提现, and the input area is hidden until the button is pressed again.
            presenter.getCommissionsInfo();
            llToInputMoney.setVisibility(View.GONE);
            rlExtract.setVisibility(View.VISIBLE);
            showInfo("提现申请已提交");
        } else {
            showErrorMsg(bean.getMsg());
        }
    }

    @Override
    public void showBindState(IsBindWxResponseBean bean) {
        // The server's flag overrides the optimistic true that Event sets after a bind, and the
        // nickname and openid are only taken when it reports a binding.
        isBindWx = bean.getBody().isFlag();
        if (isBindWx) {
            tvBindOrWithdraw.setText("提现到微信");
            nickName = bean.getBody().getNickName();
            openid = bean.getBody().getOpenId();
        } else {
            tvBindOrWithdraw.setText("去绑定");
        }
        // Replays the stored balance so the button colour and enabled state reflect the new
        // isBindWx value, whichever request finished first.
        if (commissionsBean != null) {
            showCommissionsInfo(commissionsBean);
        }
    }

    private void showWithdraw() {
        // nickName is set only by showBindState, so the label shows an empty account until the
        // bind-state response has arrived.
        tvShowPhone.setText("提现账号   " + nickName);
        rlExtract.setVisibility(View.GONE);
        llToInputMoney.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindWxSuccess() {
        //刷新提现佣金数量
        presenter.getCommissionsInfo();
        // This fragment's own Event handler receives the empty-message type-4 event and re-queries
        // the balance and bind state. Any other subscriber to MessageEvent sees it as well.
        EventBus.getDefault().post(new MessageEvent(4, ""));
    }

    @OnClick({R.id.rl_withdraw_to_WeChat, R.id.tv_problem, R.id.btn_extract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_problem:
                //如何提现
                startActivity(new Intent(getCurContext(), LoadWebShowActivity.class)
                        .putExtra("type", "commission"));
                break;
            case R.id.rl_withdraw_to_WeChat: //提现/绑定到微信
                // One button serves both roles: once bound, it reveals the amount input; otherwise
                // it asks whether to authorize through WeChat.
                if (isBindWx) {
                    showWithdraw();
                } else {
                    //绑定微信
                    toWX();
                }
                break;
            case R.id.btn_extract:
                if (TextVerifyTools.isEmpty(edtInputMoney)) {
                    showErrorMsg("提现金额不能为空！");
                } else {
                    presenter.getCashExtract();
                }
                break;
        }
    }

    /**
     * Runs on the main thread. An empty message means a bind has completed; a non-empty one
     * carries the WeChat nickname in message and the openid in message2 from authorization.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getType() == 4) {
            if (event.getMessage().equals("")) {
                // Set before the server confirms, so a click right away opens the amount input;
                // checkIsBindWx then replaces the value with the server's answer.
                isBindWx = true;
                //刷新提现佣金数量
                presenter.getCommissionsInfo();
                presenter.checkIsBindWx();
            } else {
                //判断是否为分享
                if (sp.getStringSharedData("CommissionType").equals("share")) {
                    //绑定微信信息
                    String nickName = event.getMessage();
                    // The local nickName above shadows the field, so the displayed account name
                    // changes only after showBindState runs following bindWxSuccess.
                    openid = event.getMessage2();
                    BindWxOpenIdRequestBean bindWxOpenIdRequestBean = new BindWxOpenIdRequestBean();
                    bindWxOpenIdRequestBean.setNickName(nickName);
                    bindWxOpenIdRequestBean.setOpenId(openid);
                    presenter.bindWxId(bindWxOpenIdRequestBean);
                }
            }
        }
    }

    private void toWX() {
        final EasyDialog dialog = new EasyDialog(getCurContext())
                .builder(false, "", "跳转到微信授权？");
        dialog.setCancelButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the pending authorization as started from this screen; Event binds the
                // returned account only when this flag is present.
                sp.putSharedData("CommissionType", "share");
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";// 用于授权登陆
                req.state = "wechat_sdk_demo_test"; // 用于保持请求和回调的状态，授权请求后原样带回给第三方，任意内容
                api.sendReq(req);// 向微信发送请求
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 设置输入框小数点后是两位数
     */
    private void setEdtInputMoneyGetTwo() {
        edtInputMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable = s.toString();
                int pos = editable.indexOf(".");
                // Text without a dot, or with the dot as its first character, is left alone.
                if (pos <= 0) return;
                // With more than two digits after the dot, the character at pos+3 is removed. The
                // edit fires this watcher again until only two remain, e.g. "1.2345" becomes
                // "1.235" and then "1.23".
                if (editable.length() - pos - 1 > 2) {
                    s.delete(pos + 3, pos + 4);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // 反注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
