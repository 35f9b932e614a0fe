/*
 * Shows the user's commission balance and drives its withdrawal to WeChat. On the first view
 * creation it asks the presenter for the balance and the WeChat bind state, and the presenter
 * answers through the view callbacks below. showCommissionsInfo and showBindState both set the
 * WeChat button, so each one uses what the other last stored in lastCommissionsBean and isBindWx.
 * A tap on the button opens the amount panel when WeChat is bound, or starts WeChat authorization
 * when it is not. The authorization result and bind success both come back as a MessageEvent of
 * type 4 through EventBus, which leads to binding and then a full refresh.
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

public class CommissionDoubleEggFragment extends BaseFragment implements MyCommissionsContract.ICommissionsView {

    @BindView(R.id.tv_present_commissions_price)
    TextView tvPresentCommissionsPrice;
    @BindView(R.id.tv_hint)
    TextView tvHint;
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
     * The root view is kept across onCreateView calls, so binding, loading and EventBus
     * registration happen once per fragment instance.
     */
    private View parentView;
    private MyCommissionsContract.ICommissionsPresenter presenter;

    /**
     * Balance in yuan with two decimals. showCommissionsInfo sets it, and both card screens
     * receive it.
     */
    private double money = 0.00;
    /**
     * WeChat openId sent with each withdrawal. It is set from the bind state or from an
     * authorization event.
     */
    private String openid = "";
    private String nickName = "";
    private boolean isBindWx = false;
    /**
     * Most recent balance response. showBindState replays it so the button reflects a bind state
     * that arrives later.
     */
    private WithdrawalInquiryResponseBean lastCommissionsBean;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void getBundleExtras() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Reusing parentView skips re-inflating and re-registering; EventBus throws if the same
        // subscriber registers twice.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.withdraw_fragment, container,
                    false);
            ButterKnife.bind(this, parentView);
            context = getActivity();
            initVariables();
            initViews();
            getBundleExtras();
            loadData();
            // Registration follows loadData and lasts until onDestroy unregisters.
            EventBus.getDefault().register(this);
        }
        return parentView;
    }

    @Override
    protected void initViews() {
        //各种限制
        setEdtInputMoneyGetTwo();

    }

    @Override
    protected void loadData() {
        // The two requests are independent, so either response may arrive first. showBindState
        // allows for that order.
        presenter = new MyCommissionsPresenter(this);
        presenter.getCommissionsInfo();
        presenter.checkIsBindWx();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Activity getCurContext() {
        return this.getActivity();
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
    public void showErrorMsg(String message) {
        ToastView.showToast(getCurContext(), message);
    }

    @Override
    public WithdrawalInquiryRequestBean getCommitCommissions() {
        WithdrawalInquiryRequestBean requestBean = new WithdrawalInquiryRequestBean();
        // The inquiry request carries only the fixed type 3.
        requestBean.setType(3);
        return requestBean;
    }

    @Override
    public void showCommissionsInfo(WithdrawalInquiryResponseBean bean) {
        lastCommissionsBean = bean;
        rlCommissions.setVisibility(View.VISIBLE);
        BigDecimal overAmount = BigDecimal.ZERO;
        // Reset so that a response missing either amount shows 0.0 against a zero threshold.
        money = 0.00;
        if (!(bean.getBody().getRemainAmount() == null || bean.getBody().getOverAmount() == null)) {
            // Amounts arrive in cents: 12345 becomes 123.45 after half-up rounding to two places.
            money = new BigDecimal(bean.getBody().getRemainAmount() / 100.00).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            // The threshold keeps its cents, e.g. 5050 becomes 50.5.
            overAmount = BigDecimal.valueOf(bean.getBody().getOverAmount(), 2).stripTrailingZeros();
        }
        // Concatenation prints the double in Java form, so fifty yuan shows as "50.0", not
        // "50.00".
        tvPresentCommissionsPrice.setText(money + "");
        // A null status goes to the flag check, and a true flag compares the balance with the
        // threshold. A status other than null or "1" leaves the label and button unchanged.
        if (bean.getBody().getStatus() == null) {
            if (bean.getBody().isFlag()) {
                // Example: a balance of 30.0 against a 50.5 threshold shows the "满50.5元可提现" label.
                if (money < overAmount.doubleValue()) {
                    tvWithdrawType.setText("满" + overAmount.toPlainString() + "元可提现");
                    // Below the threshold the button is greyed and disabled only when WeChat is
                    // bound; when unbound it stays enabled so the user can bind.
                    if (isBindWx){
                        rlWithdrawToWeChat.setEnabled(false);
                        rlWithdrawToWeChat.setBackgroundResource(R.color.wx_gray_green);
                    }else {
                        rlWithdrawToWeChat.setEnabled(true);
                        rlWithdrawToWeChat.setBackgroundResource(R.color.wx_green);
                    }
                } else {
                    tvWithdrawType.setText("提现");
                    rlWithdrawToWeChat.setEnabled(true);
                    rlWithdrawToWeChat.setBackgroundResource(R.color.wx_green);
                }
            } else {
                // When the flag is false the label says "今日已提现", and the button follows the same
                // bound/unbound rule as above.
                if (isBindWx){
                    rlWithdrawToWeChat.setEnabled(false);
                    rlWithdrawToWeChat.setBackgroundResource(R.color.wx_gray_green);
                }else {
                    rlWithdrawToWeChat.setEnabled(true);
                    rlWithdrawToWeChat.setBackgroundResource(R.color.wx_green);
                }
                tvWithdrawType.setText("今日已提现");
            }
        } else if (bean.getBody().getStatus().equals("1")) {
            if (isBindWx){
                rlWithdrawToWeChat.setEnabled(false);
                rlWithdrawToWeChat.setBackgroundResource(R.color.wx_gray_green);
            }else {
                rlWithdrawToWeChat.setEnabled(true);
                rlWithdrawToWeChat.setBackgroundResource(R.color.wx_green);
            }
            tvWithdrawType.setText("提现中");
        }
    }

    @Override
    public BankCardInfoRequestBean getBankCardInfo() {
        BankCardInfoRequestBean bean = new BankCardInfoRequestBean();
        // The bank card query is identified only by the token kept in shared preferences.
        bean.setToken(sp.getStringSharedData("token"));
        return bean;
    }

    @Override
    public void CardOperation(BankCardInfoResponseBean bean) {
        // With a bank card on file, the withdrawal screen opens with the card info; otherwise the
        // card binding screen opens. Both receive the current balance.
        if (bean.getBody().getBankCard() != null) {//已绑定
            startActivity(new Intent(getCurContext(), CommissionsWithdrawActivity.class).putExtra("CardInfo", bean).putExtra("money",money));
        } else {
            startActivity(new Intent(getCurContext(), BindingCardActivity.class).putExtra("money",money));
        }
    }

    @Override
    public CashExtractRequestBean getCommitInfo() {

        CashExtractRequestBean bean = new CashExtractRequestBean();
        // Type, pay channel and amount type are fixed; only openId and amount vary between
        // submissions.
        bean.setType("2");
        bean.setWxType("wxpay");
        bean.setOpenId(openid);
        String inputMoney = edtInputMoney.getText().toString();
        // A trailing dot is dropped so "12." parses as 12. The text must not be empty here, and
        // onViewClicked checks that before asking the presenter to submit.
        if (inputMoney.substring(inputMoney.length() - 1, inputMoney.length()).equals(".")) {//尾部是小数点
            inputMoney = inputMoney.substring(0, inputMoney.length() - 1);
        }
        if (inputMoney.length() == 0) {
            bean.setAmount(0);

        } else {
            // Converts yuan to cents in decimal arithmetic: "12.5" becomes 1250 and "0.07" becomes
            // 7.
            bean.setAmount(new BigDecimal(inputMoney).movePointRight(2).intValue());
        }
        bean.setAmountType(3);
        return bean;
    }

    @Override
    public void showCashExtractInfo(CashExtractResponseBean bean) {
        // On success the balance is reloaded and the amount panel gives way to the extract panel
        // again.
        if (bean.isBody()) {
            presenter.getCommissionsInfo();
            llToInputMoney.setVisibility(View.GONE);
            rlExtract.setVisibility(View.VISIBLE);
        }else {
            showErrorMsg(bean.getMsg());
        }
    }

    @Override
    public void showBindState(IsBindWxResponseBean bean) {
        // The button state depends on this flag, so the stored balance response is rendered again
        // with it.
        isBindWx = bean.getBody().isFlag();
        if (lastCommissionsBean != null) {
            showCommissionsInfo(lastCommissionsBean);
        }
        if (isBindWx) {
            tvBindOrWithdraw.setText("提现到微信");
            // Nickname and openId are taken only when bound; the nickname appears on the amount
            // panel.
            nickName = bean.getBody().getNickName();
            openid = bean.getBody().getOpenId();
        } else {
            tvBindOrWithdraw.setText("去绑定");

        }
    }

    private void showWithdraw() {//正式提现页面
        // Switches from the extract panel to the amount input panel, labelled with the bound
        // WeChat nickname.
        tvShowPhone.setText("提现账号   " + nickName);
        rlExtract.setVisibility(View.GONE);
        llToInputMoney.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindWxSuccess() {
        // An empty message tells Event that binding succeeded, and Event then reloads both
        // queries.
        EventBus.getDefault().post(new MessageEvent(4, ""));
    }

    @OnClick({R.id.btn_extract, R.id.rl_withdraw_to_WeChat, R.id.tv_problem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_extract:
                // An empty amount is refused here, so getCommitInfo never sees empty text through
                // this button.
                if (TextVerifyTools.isEmpty(edtInputMoney)) {
                    showErrorMsg("提现金额不能为空！");
                    return;
                }
                presenter.getCashExtract();
                break;
            case R.id.rl_withdraw_to_WeChat://绑定或提现到微信
                // Bound users go straight to the amount panel; unbound users are asked to
                // authorize in WeChat.
                if (isBindWx) {//已授权
                    showWithdraw();
                } else {
                    toWX();
                }
                break;
            case R.id.tv_problem://微信提现遇到问题
                startActivity(new Intent(getCurContext(), LoadWebShowActivity.class).putExtra("type", "commission"));
                break;
        }
    }


    //微信授权返回昵称和openId，或绑定成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Type 4 carries two cases: an empty message means bind success, and a non-empty one is an
        // authorization result.
        if (event.getType() == 4) {
            if (event.getMessage().equals("")) {//绑定成功，刷新数据
                // Set at once so a tap before the refresh arrives opens the amount panel.
                isBindWx = true;
                presenter.getCommissionsInfo();
                presenter.checkIsBindWx();
            } else {
                // Only authorizations started from toWX, which stores "plan", are bound here. The
                // message holds the nickname and message2 holds the openId.
                if (sp.getStringSharedData("CommissionType").equals("plan")) {
                    String nickName = event.getMessage();
                    openid = event.getMessage2();

                    BindWxOpenIdRequestBean bean = new BindWxOpenIdRequestBean();
                    bean.setNickName(nickName);
                    bean.setOpenId(openid);
                    presenter.bindWxId(bean);
                }
            }
        }
    }

    private void toWX() {
        final EasyDialog easyDialog = new EasyDialog(getCurContext()).builder(false, "", "跳转到微信授权？");
        easyDialog.setCancelButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                easyDialog.dismiss();
            }
        });
        easyDialog.setConfirmButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the pending authorization so Event binds the result when it returns.
                sp.putSharedData("CommissionType", "plan");
                final IWXAPI api;
                api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
                final SendAuth.Req req = new SendAuth.Req();
                // The snsapi_userinfo scope asks WeChat for profile access, which supplies the
                // nickname along with the openId.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);

                easyDialog.dismiss();
            }
        });
        easyDialog.show();
    }

    private void setEdtInputMoneyGetTwo() {
        edtInputMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //小数点后最多保留两位
                String temp = s.toString();
                // Example: "1.234" has its dot at 1 and three digits after it, so delete(4, 5)
                // leaves "1.23".
                int posDot = temp.indexOf(".");
                // Text with no dot (-1) or a leading dot (0) is left as typed.
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    // Removes only the third decimal digit; the edit fires this listener again,
                    // which then finds two decimals and stops.
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        //注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
