/*
 * Shows the user's commission balance, lets them pick a fixed withdrawal tier and withdraws it to
 * WeChat, sending them through WeChat authorisation first when no account is bound. loadData fires
 * two presenter requests whose replies may arrive in either order, so showCommissionsInfo caches
 * its response and showBindState replays it to re-apply the button state. The tier index, balance
 * and openid live in fields that getCommitInfo later reads when the presenter builds a withdrawal.
 * The WeChat auth result and the bind confirmation both come back as EventBus events of type 4,
 * handled by Event.
 */
package com.galrito.booking.ui.promote.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.adapter.CommissionPlanMoneyAdapter;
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
import com.galrito.booking.widget.NoScrollGridView;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.EasyDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommissionPlanFragment extends BaseFragment implements MyCommissionsContract.ICommissionsView {
    private MyCommissionsContract.ICommissionsPresenter presenter;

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
    @BindView(R.id.rl_extract)
    RelativeLayout rlExtract;
    @BindView(R.id.tv_Bind_or_withdraw)
    TextView tvBindOrWithdraw;
    @BindView(R.id.gv_select_money)
    NoScrollGridView gvSelectMoney;

    private double money = 0; //当前可提现的佣金余额
    private String openid = "";
    private boolean isBindWx = false;
    private ArrayList<Integer> planMoneyList = new ArrayList<>();
    private CommissionPlanMoneyAdapter planMoneyAdapter;
    private int indexArea = -1;
    private View parentView;
    private WithdrawalInquiryResponseBean lastCommissionsInfo;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void getBundleExtras() {

    }

    /**
     * The inflated view is cached in parentView, so a re-created view reuses it and skips binding,
     * presenter creation and EventBus registration; registration therefore happens at most once
     * and is undone only in onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.withdraw_fragment, container, false);
            ButterKnife.bind(this, parentView);
            context = getActivity();
            // 初始化各种变量
            initVariables();
            // 初始化布局View
            initViews();
            // 获取Bundle中的参数
            getBundleExtras();
            // 加载布局数据,初始化控件
            loadData();
            // Registration must happen after loadData has created the presenter, because Event
            // calls into it.
            EventBus.getDefault().register(this);
        }
        return parentView;
    }

    @Override
    protected void loadData() {
        presenter = new MyCommissionsPresenter(this);
        presenter.getCommissionsInfo();
        // showCommissionsInfo reads isBindWx to set the button state; showBindState re-applies it
        // if this reply arrives later.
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

    /**
     * Builds the balance query that the presenter sends; type 2 is the only value this view
     * supplies.
     */
    @Override
    public WithdrawalInquiryRequestBean getCommitCommissions() {
        WithdrawalInquiryRequestBean bean = new WithdrawalInquiryRequestBean();
        bean.setType(2);
        return bean;
    }

    /**
     * Both amounts are in cents. The withdraw row is greyed and disabled only when WeChat is bound
     * and withdrawal is blocked (below threshold, already withdrawn today, or in progress); while
     * unbound it stays enabled so a tap can lead to binding. A status other than null or "1"
     * leaves the label and button untouched.
     */
    @Override
    public void showCommissionsInfo(WithdrawalInquiryResponseBean responseBean) {
        lastCommissionsInfo = responseBean;
        rlCommissions.setVisibility(View.VISIBLE);
        money = 0;
        BigDecimal overAmount = BigDecimal.ZERO;
        // Both amounts must be present or both stay 0. Example: remainAmount 12345 gives money
        // 123.45; overAmount 5050 gives 50.5.
        if ((responseBean.getBody().getRemainAmount() != null) && (responseBean.getBody().getOverAmount() != null)) {
            money = new BigDecimal(responseBean.getBody().getRemainAmount() / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            overAmount = BigDecimal.valueOf(responseBean.getBody().getOverAmount(), 2).stripTrailingZeros();
        }
        // Runs even when both amounts are null; showWithdrawMoney then treats the balance as 0.
        showWithdrawMoney(responseBean.getBody().getRemainAmount());
        // Double concatenation, so 123.45 prints as "123.45" and a zero balance as "0.0".
        tvPresentCommissionsPrice.setText(money + "");
        if (responseBean.getBody().getStatus() == null) {
            if (responseBean.getBody().isFlag()) {
                // Example: overAmount 5000 gives threshold 50; a balance of 30.0 shows the 50-yuan
                // minimum label. If remainAmount is present but overAmount is null, both stay 0
                // and this comparison is false, so the row shows plain withdraw.
                if (money < overAmount.doubleValue()) {
                    tvWithdrawType.setText("满" + overAmount.toPlainString() + "元可提现");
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
                if (isBindWx) {
                    rlWithdrawToWeChat.setEnabled(false);
                    rlWithdrawToWeChat.setBackgroundResource(R.color.wx_gray_green);
                } else {
                    rlWithdrawToWeChat.setEnabled(true);
                    rlWithdrawToWeChat.setBackgroundResource(R.color.wx_green);
                }
                tvWithdrawType.setText("今日已提现");
            }
        } else if (responseBean.getBody().getStatus().equals("1")) {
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

    /**
     * The request carries only the login token read from shared preferences.
     */
    @Override
    public BankCardInfoRequestBean getBankCardInfo() {
        BankCardInfoRequestBean bean = new BankCardInfoRequestBean();
        bean.setToken(sp.getStringSharedData("token"));
        return bean;
    }

    /**
     * A bound card opens the withdraw screen with the card details and current balance; without
     * one the user goes to card binding, which also receives the balance.
     */
    @Override
    public void CardOperation(BankCardInfoResponseBean bean) {
        if (bean.getBody().getBankCard() != null) {
            startActivity(new Intent(getCurContext(), CommissionsWithdrawActivity.class)
                    .putExtra("CardInfo", bean).putExtra("money", money));
        } else {
            startActivity(new Intent(getCurContext(), BindingCardActivity.class).putExtra("money", money));
        }
    }

    /**
     * Must only be reached with indexArea not -1, which toWithdraw ensures; the tier in yuan is
     * converted to cents, so index 1 (100) sends 10000. openid comes from showBindState or from
     * the auth event.
     */
    @Override
    public CashExtractRequestBean getCommitInfo() {
        CashExtractRequestBean bean = new CashExtractRequestBean();
        bean.setType("2");
        bean.setWxType("wxpay");
        bean.setOpenId(openid);
        bean.setAmount(planMoneyList.get(indexArea) * 100);
        bean.setAmountType(2);
        return bean;
    }

    @Override
    public void showCashExtractInfo(CashExtractResponseBean bean) {
        // On success the balance is fetched again so the amount and button state reflect the new
        // withdrawal.
        if (bean.isBody()) {
            presenter.getCommissionsInfo();
            rlExtract.setVisibility(View.VISIBLE);
            showInfo("提现申请已提交");
        } else
            showErrorMsg(bean.getMsg());
    }


    @Override
    public void showBindState(IsBindWxResponseBean bean) {
        // openid is taken only when bound; when unbound it keeps whatever value it had before.
        isBindWx = bean.getBody().isFlag();
        if (isBindWx) {
            tvBindOrWithdraw.setText("提现到微信");
            openid = bean.getBody().getOpenId();
        } else {
            tvBindOrWithdraw.setText("去绑定");
        }
        // Replays the cached balance reply so the button state uses the bind flag just received.
        if (lastCommissionsInfo != null)
            showCommissionsInfo(lastCommissionsInfo);
    }


    /**
     * With no tier selected the tap does nothing and shows no message.
     */
    private void toWithdraw() {
        if (indexArea != -1)
            presenter.getCashExtract();
    }

    /**
     * Posts the empty-message type-4 event, which this fragment's own Event handler receives to
     * refresh both balance and bind state.
     */
    @Override
    public void bindWxSuccess() {
        EventBus.getDefault().post(new MessageEvent(4, ""));
    }

    @OnClick({R.id.rl_withdraw_to_WeChat, R.id.tv_problem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_withdraw_to_WeChat:
                if (isBindWx)
                    toWithdraw();
                else
                    toWX();
                break;
            case R.id.tv_problem:
                startActivity(new Intent(getCurContext(), LoadWebShowActivity.class).putExtra("type", "commission"));
                break;
        }
    }

    /**
     * Type 4 with an empty message means binding finished; a non-empty message carries the WeChat
     * nickname (message) and openid (message2). That second case is handled only when the
     * "CommissionType" preference is "plan", which toWX writes before launching auth, so auth
     * results started from other screens are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getType() == 4) {
            if (event.getMessage().equals("")) {
                // Set immediately so the button logic acts as bound before checkIsBindWx replies.
                isBindWx = true;
                presenter.getCommissionsInfo();
                presenter.checkIsBindWx();
            } else if (sp.getStringSharedData("CommissionType").equals("plan")) {
                String nickName = event.getMessage();
                openid = event.getMessage2();
                BindWxOpenIdRequestBean requestBean = new BindWxOpenIdRequestBean();
                requestBean.setNickName(nickName);
                requestBean.setOpenId(openid);
                presenter.bindWxId(requestBean);
            }
        }
    }

    /**
     * Guarded because registration only happens on the first onCreateView.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Asks for confirmation, then records "plan" as the commission type and sends a WeChat
     * SendAuth request with the snsapi_userinfo scope; the result returns later through Event.
     */
    private void toWX() {
        EasyDialog dialog = new EasyDialog(getCurContext()).builder(false, "", "跳转到微信授权？");
        dialog.setCancelButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.putSharedData("CommissionType", "plan");
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The adapter gets the balance in whole yuan by integer division, so 12345 cents becomes 123.
     */
    private void showWithdrawMoney(Integer remainAmount) {
        if (remainAmount == null)
            remainAmount = 0;
        gvSelectMoney.setVisibility(View.VISIBLE);
        // The adapter is created around the list before it is refilled, so notifyDataSetChanged
        // below is needed for the new tiers to appear.
        planMoneyAdapter = new CommissionPlanMoneyAdapter(getActivity(), planMoneyList, (remainAmount / 100));
        gvSelectMoney.setAdapter(planMoneyAdapter);
        planMoneyList.clear();
        planMoneyList.add(50);
        planMoneyList.add(100);
        planMoneyList.add(500);
        planMoneyList.add(1000);
        planMoneyAdapter.notifyDataSetChanged();
        // With at least 50 yuan the first tier is preselected, so the withdraw button works
        // without a tap; otherwise indexArea keeps its earlier value.
        if ((remainAmount / 100) >= 50)
            indexArea = 0;
        gvSelectMoney.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the previous tier's highlight through the grid's child at indexArea
                // before recording the new position.
                if (indexArea != -1) {
                    TextView tv_lastChoose = (TextView) parent.getChildAt(indexArea).findViewById(R.id.tv_commissions_money);
                    tv_lastChoose.setSelected(false);
                    tv_lastChoose.setBackground(getResources().getDrawable(R.drawable.shape_amount_gray_two));
                    tv_lastChoose.setTextColor(getResources().getColor(R.color.background_white));
                }
                indexArea = position;
                TextView tvMoney = (TextView) view.findViewById(R.id.tv_commissions_money);
                // Tapping the tier that is already selected first un-highlights it in the block
                // above, so isSelected is false here and it ends highlighted again; a selection
                // cannot be cleared by tapping.
                if (tvMoney.isSelected()) {
                    tvMoney.setSelected(false);
                    tvMoney.setBackground(getResources().getDrawable(R.drawable.shape_amount_gray_two));
                    tvMoney.setTextColor(getResources().getColor(R.color.background_white));
                } else {
                    tvMoney.setSelected(true);
                    tvMoney.setBackground(getResources().getDrawable(R.drawable.shape_amount_gray_one));
                    tvMoney.setTextColor(getResources().getColor(R.color.background_white));
                }
            }
        });
    }
}
