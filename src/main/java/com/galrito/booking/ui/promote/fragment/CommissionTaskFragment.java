/*
 * Shows the user's withdrawable commission balance and lets them withdraw it to a bound WeChat
 * account, acting as the view of MyCommissionsContract whose presenter calls back into the show
 * and get methods. loadData creates the presenter and asks for the balance and the WeChat binding
 * state; the replies set the balance text, the withdraw row's label, enabled state and colour, and
 * the isBindWx, openid and nickName fields. Tapping the row opens the amount input when bound, or
 * else starts WeChat authorization. The authorization result returns as a type-4 MessageEvent that
 * is sent to the presenter as a bind request, and a successful bind posts a type-4 event with an
 * empty message, which refreshes both queries.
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
 * 佣金的界面
 */

public class CommissionTaskFragment extends BaseFragment implements MyCommissionsContract.ICommissionsView {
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
     * Cached root view, so the layout is inflated, bound and initialised only once; later
     * onCreateView calls return this same view.
     */
    private View parentView;
    private MyCommissionsContract.ICommissionsPresenter presenter;
    /**
     * Withdrawable balance in yuan, rounded to two decimals; compared with the threshold and
     * passed to the bank card screens.
     */
    private double money=0;
    /**
     * WeChat open id, filled from the bind-state reply or from an authorization event and sent
     * with each withdrawal request; stays empty until one of them arrives.
     */
    private String openid="";
    private String nickName="";
    /**
     * Decides what a tap on the withdraw row does and whether the row can be disabled.
     */
    private boolean isBindWx=false;
    /**
     * Last balance reply, kept so showBindState can rerun showCommissionsInfo once the binding
     * state is known.
     */
    private WithdrawalInquiryResponseBean lastCommissionsInfo;
    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Guard so that setup, the first data load and the EventBus registration happen once per
        // fragment instance; onDestroy undoes the registration.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.withdraw_fragment, container, false);
            ButterKnife.bind(this, parentView);

            // Set before loadData and before any dialog is shown, because toWX passes it to the
            // WeChat API factory.
            context = getActivity();
            initVariables();
            initViews();
            getBundleExtras();
            loadData();
            EventBus.getDefault().register(this);
        }
        return parentView;
    }


    @Override
    protected void initViews() {
        setEdtInputMoneyGetTwo();
    }

    @Override
    protected void loadData() {
        // Every presenter call elsewhere in the fragment depends on this assignment having run.
        presenter=new MyCommissionsPresenter(this);
        presenter.getCommissionsInfo();
        // showCommissionsInfo reads isBindWx when it runs; showBindState reapplies the last balance
        // reply once this reply arrives.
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
        showProgressDialog(null,null);
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showInfo(String message) {
        ToastView.showToast(getCurContext(),message);
    }

    @Override
    public void showErrorMsg(String message) {
        ToastView.showToast(getCurContext(),message);
    }

    @Override
    public WithdrawalInquiryRequestBean getCommitCommissions() {
        WithdrawalInquiryRequestBean requestBean=new WithdrawalInquiryRequestBean();
        requestBean.setType(4);
        return requestBean;
    }

    @Override
    public void showCommissionsInfo(WithdrawalInquiryResponseBean responseBean) {
        lastCommissionsInfo=responseBean;
        rlCommissions.setVisibility(View.VISIBLE);
        // Both values start at zero, so a reply missing either amount shows a balance of 0 and a
        // threshold of 0.
        BigDecimal maxAmount=BigDecimal.ZERO;
        money=0;
        if(responseBean.getBody().getRemainAmount()!=null&&responseBean.getBody().getOverAmount()!=null){
            // remainAmount is in cents: 1234 becomes 12.34, which is then rounded half-up to two
            // decimals.
            BigDecimal bd=new BigDecimal((double)(responseBean.getBody().getRemainAmount().intValue()/100.0d));
            money=bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//可提现金额
            // The threshold keeps its cents, so 5050 becomes 50.5.
            maxAmount=BigDecimal.valueOf(responseBean.getBody().getOverAmount().intValue(), 2).stripTrailingZeros();//满多少才能提现
        }
        tvPresentCommissionsPrice.setText(money+"");
        // A null status means no withdrawal is pending; flag then tells whether one is allowed
        // today. A non-null status other than "1" changes only the balance text.
        if(responseBean.getBody().getStatus()==null){
            if(responseBean.getBody().isFlag()){//是否能提现
                // With a threshold of 50.5, a balance of 30.0 shows the threshold label, while
                // 60.0 shows the withdraw label and enables the row.
                if(money<maxAmount.doubleValue()){
                    tvWithdrawType.setText("满"+maxAmount.toPlainString()+"元可提现");
                    // The row is disabled only for bound users, so an unbound user below the
                    // threshold can still tap it to start binding.
                    if(isBindWx){
                        rlWithdrawToWeChat.setEnabled(false);
                        rlWithdrawToWeChat.setBackgroundResource(R.color.wx_gray_green);
                    }else {
                        rlWithdrawToWeChat.setEnabled(true);
                        rlWithdrawToWeChat.setBackgroundResource(R.color.wx_green);
                    }
                }else {
                    tvWithdrawType.setText("提现");
                    rlWithdrawToWeChat.setEnabled(true);
                    rlWithdrawToWeChat.setBackgroundResource(R.color.wx_green);
                }
            }else {//今天提现了不能重复提现
                if(isBindWx) {
                    rlWithdrawToWeChat.setEnabled(false);
                    rlWithdrawToWeChat.setBackgroundResource(R.color.wx_gray_green);
                }else {
                    rlWithdrawToWeChat.setEnabled(true);
                    rlWithdrawToWeChat.setBackgroundResource(R.color.wx_green);
                }
                tvWithdrawType.setText("今日已提现");
            }
        }else {
            if(responseBean.getBody().getStatus().equals("1")){
                if(isBindWx) {
                    rlWithdrawToWeChat.setEnabled(false);
                    rlWithdrawToWeChat.setBackgroundResource(R.color.wx_gray_green);
                }else {
                    rlWithdrawToWeChat.setEnabled(true);
                    rlWithdrawToWeChat.setBackgroundResource(R.color.wx_green);
                }
                tvWithdrawType.setText("提现中");
            }
        }
    }

    @Override
    public BankCardInfoRequestBean getBankCardInfo() {
        BankCardInfoRequestBean bcirb=new BankCardInfoRequestBean();
        bcirb.setToken(sp.getStringSharedData("token"));
        return bcirb;
    }

    @Override
    public void CardOperation(BankCardInfoResponseBean bankCardInfoResponseBean) {
        if(bankCardInfoResponseBean.getBody().getBankCard()!=null){
            startActivity(new Intent(getCurContext(), CommissionsWithdrawActivity.class)
                    .putExtra("CardInfo", bankCardInfoResponseBean)
                    .putExtra("money", money));
        }else {
            startActivity(new Intent(getCurContext(), BindingCardActivity.class)
                    .putExtra("money",money));
        }
    }

    @Override
    public CashExtractRequestBean getCommitInfo() {
        CashExtractRequestBean requestBean=new CashExtractRequestBean();
        requestBean.setType("2");
        requestBean.setWxType("wxpay");
        requestBean.setOpenId(this.openid);
        String str=edtInputMoney.getText().toString();
        // A trailing dot is dropped so "12." parses as 12; input of just "." becomes empty and is
        // sent as 0.
        if(str.substring(str.length()-1,str.length()).equals(".")){
            str=str.substring(0,str.length()-1);
        }
        if(str.length()==0){
            requestBean.setAmount(0);
        }else {
            // Yuan are converted to cents, and Math.round absorbs floating-point error in the
            // multiplication, so "12.34" becomes 1234.
            double dd = Double.valueOf(str) * 100;
            requestBean.setAmount((int) Math.round(dd));
        }
        requestBean.setAmountType(3);
        return requestBean;
    }

    @Override
    public void showCashExtractInfo(CashExtractResponseBean cashExtractResponseBean) {
        // On acceptance the balance is requested again and the input panel gives way to the
        // extract row; on rejection the server message is shown.
        if(cashExtractResponseBean.isBody()){
            presenter.getCommissionsInfo();
            llToInputMoney.setVisibility(View.GONE);
            rlExtract.setVisibility(View.VISIBLE);
            showInfo("提现申请已提交");
        }else {
            showErrorMsg(cashExtractResponseBean.getMsg());
        }
    }

    @Override
    public void showBindState(IsBindWxResponseBean bean) {
        // Stored before the last balance reply is reapplied, because showCommissionsInfo reads
        // isBindWx to choose the row's state.
        isBindWx=bean.getBody().isFlag();
        if(lastCommissionsInfo!=null){
            showCommissionsInfo(lastCommissionsInfo);
        }
        if(isBindWx){
            tvBindOrWithdraw.setText("提现到微信");
            // The nickname and open id are updated only when bound; an unbound reply keeps
            // whatever values were there before.
            this.nickName=bean.getBody().getNickName();
            this.openid=bean.getBody().getOpenId();
        }else {
            tvBindOrWithdraw.setText("去绑定");
        }
    }

    private void showWithdraw() {
        // Shows the bound WeChat nickname as the target account, then swaps the extract row for
        // the amount input panel.
        tvShowPhone.setText("提现账号   "+nickName);
        rlExtract.setVisibility(View.GONE);
        llToInputMoney.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindWxSuccess() {
        // The empty message tells this fragment's Event handler that binding finished, which
        // triggers a refresh of the balance and the binding state.
        EventBus.getDefault().post(new MessageEvent(4,""));
    }

    @OnClick({R.id.tv_problem, R.id.rl_withdraw_to_WeChat, R.id.btn_extract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_problem://了解提现
                startActivity(new Intent(getCurContext(), LoadWebShowActivity.class)
                                .putExtra("type","commission")
                );
                break;
            case R.id.rl_withdraw_to_WeChat://提现
                if(isBindWx){
                    showWithdraw();
                }else {
                    toWX();
                }
                break;
            case R.id.btn_extract://提现
                // Only non-empty input reaches the presenter; an empty field shows an error toast
                // instead.
                if(TextVerifyTools.isEmpty(edtInputMoney)){
                    showErrorMsg("提现金额不能为空！");
                }else {
                    presenter.getCashExtract();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent){
                if(messageEvent.getType()==4){
                    if(messageEvent.getMessage().equals("")){
                        // Set at once so the row behaves as bound before the refreshed binding
                        // state arrives.
                        isBindWx=true;
                        presenter.getCommissionsInfo();
                        presenter.checkIsBindWx();
                    }else {
                        // Acted on only when toWX set this flag, so an authorization started from
                        // another screen is not bound here.
                        if(sp.getStringSharedData("CommissionType").equals("task")){
                            String nickName=messageEvent.getMessage();
                            openid=messageEvent.getMessage2();
                            BindWxOpenIdRequestBean bean=new BindWxOpenIdRequestBean();
                            bean.setNickName(nickName);
                            bean.setOpenId(openid);
                            presenter.bindWxId(bean);
                        }
                    }
                }
    }

    //到微信授权
    private void toWX() {
        // Confirming records "task" as the CommissionType before sending the authorization
        // request, so the returning event is handled by this fragment.
        EasyDialog dialog=new EasyDialog(getCurContext())
                .builder(false,"","跳转到微信授权？");
        dialog.setCancelButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.putSharedData("CommissionType","task");
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                // The snsapi_userinfo scope lets the authorization return profile data such as the
                // nickname.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*
   设置小数点后保留两位*/
    private void setEdtInputMoneyGetTwo() {
        edtInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int posDot = text.indexOf(".");
                // Text with no dot or with a leading dot is left as typed.
                if (posDot <= 0) return;
                // Keeps at most two decimals: "1.234" loses its third decimal and becomes "1.23".
                // Each delete triggers this callback again, so a longer paste is trimmed one
                // character at a time until two decimals remain.
                if (text.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The check avoids unregistering a subscriber that was never registered, such as when
        // onCreateView never ran.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
