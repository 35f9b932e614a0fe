/*
 * Shows the status screen for the membership card tier requested with card type 2, and sends taps
 * on its tiles to other screens. onCreateView inflates and binds the layout once, then creates a
 * VipPresenter with this fragment as its view. Each onResume asks that presenter for VIP info.
 * showVipInfo receives the card info response and switches the card between its unbound and bound
 * looks. It also records the result in the CardType field and under the shared key vipStatus, and
 * onViewClicked reads CardType to decide whether the hotel and wallet tiles open their screens or
 * only show a notice.
 */
package com.galrito.booking.ui.membersArea.member.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.base.BaseFragment;
import com.galrito.booking.bean.CardInfoResponseBean;
import com.galrito.booking.bean.CheckVipPwdRequestBean;
import com.galrito.booking.bean.VipStatusRequestBean;
import com.galrito.booking.contract.VipContract;
import com.galrito.booking.presenter.VipPresenter;
import com.galrito.booking.ui.membersArea.member.BindingCardOneActivity;
import com.galrito.booking.ui.membersArea.member.WalletActivity;
import com.galrito.booking.ui.membersArea.order.HotelFiltersActivity;
import com.galrito.booking.ui.order.WebShowActivity;
import com.galrito.booking.utils.MoneyUtil;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.widget.NoScrollGridView;
import com.galrito.booking.widget.ToastView;

public class ChoicenessVipFragment extends BaseFragment implements VipContract.IVipView {

    @BindView(R.id.img_vip_logo)
    ImageView imgVipLogo;
    @BindView(R.id.tv_vip_name)
    TextView tvVipName;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_vip_money)
    TextView tvVipMoney;
    @BindView(R.id.rl_bg_vip)
    RelativeLayout rlBgVip;
    @BindView(R.id.rl_unbound)
    RelativeLayout rlUnbound;
    @BindView(R.id.tv_vip_discount)
    TextView tvVipDiscount;
    @BindView(R.id.rl_vip_hotel)
    RelativeLayout rlVipHotel;
    @BindView(R.id.gv_benefits_list)
    NoScrollGridView gvBenefitsList;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Cached root view. It is non-null after the first onCreateView, so inflating, binding and
     * creating the presenter happen once per fragment object.
     */
    private View parentView;
    private VipContract.IVipPresenter presenter;
    private String benefits = "";
    /**
     * Stays 0 until showVipInfo sees a bound card, then becomes 2. The hotel and wallet taps treat
     * 0 as "not a member", and the hotel screen receives this value as its CardType extra.
     */
    private int CardType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Later calls skip all setup and return the same view, so the views bound here and the
        // presenter survive the fragment's view being requested again.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.choiceness_vip_fragment, container, false);
            ButterKnife.bind(this, parentView);
            context = getActivity();
            initVariables();
            initViews();
            getBundleExtras();
            // loadData runs last and creates the presenter, which onResume relies on; onCreateView
            // always precedes onResume, so the field is set by then.
            loadData();
        }
        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asking again on every resume refreshes the card after the user returns from another
        // screen, such as the binding flow started from tv_to_binding.
        presenter.getVipInfo();
    }


    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {
        presenter = new VipPresenter(this);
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
    public void showErrorMsg(String errorMsg) {
        ToastView.showToast(getCurContext(), errorMsg);
    }

    /**
     * Builds the request the presenter reads for the status query: card type 2 selects this tier,
     * and the token comes from shared data.
     */
    @Override
    public VipStatusRequestBean getCardType() {
        VipStatusRequestBean vipStatusRequestBean = new VipStatusRequestBean();
        //精选vip
        vipStatusRequestBean.setCardType(2);
        vipStatusRequestBean.setToken(sp.getStringSharedData("token"));
        return vipStatusRequestBean;
    }

    @Override
    public CheckVipPwdRequestBean getVipCardType() {
        return null;
    }

    @Override
    public void showVipInfo(CardInfoResponseBean cardInfoResponseBean) {
        String cardNo;
        // A null body means no card of this tier is bound. The binding area is shown, the hotel
        // tile and name are hidden, the _nor artwork and plain title are used, and CardType drops
        // to 0.
        if (cardInfoResponseBean.getBody() == null) {
            //未绑定
            rlUnbound.setVisibility(View.VISIBLE);
            rlVipHotel.setVisibility(View.GONE);
            tvVipName.setVisibility(View.GONE);
            rlBgVip.setBackgroundResource(R.drawable.bg_choiveness_vip_card_nor);
            imgVipLogo.setImageResource(R.drawable.icon_vip_logo_nor);
            tvCardNum.setText("优享VIP酒店会员");
            // EnjoyVipFragment writes the same vipStatus key, so the stored value reflects
            // whichever fragment handled a response last.
            sp.putSharedData("vipStatus", "0");
            CardType = 0;
        } else {
            //绑定
            rlUnbound.setVisibility(View.GONE);
            rlVipHotel.setVisibility(View.VISIBLE);
            tvVipName.setVisibility(View.VISIBLE);
            rlBgVip.setBackgroundResource(R.drawable.bg_choiveness_vip_card_sel);
            imgVipLogo.setImageResource(R.drawable.icon_vip_logo_sel);
            tvVipDiscount.setText("优享酒店六折起");
            sp.putSharedData("vipStatus", "1");
            CardType = 2;
            // Appending the number to "" turns it into its text form so it can be split into
            // characters.
            cardNo = cardInfoResponseBean.getBody().getCardNo() + "";
            char[] cardNoChars = cardNo.toCharArray();
            String newCardNo = "";
            // Inserts a space before every fourth character after the first. For example,
            // 6225123456789 becomes "6225 1234 5678 9", with spaces added before indices 4, 8 and
            // 12.
            for (int i = 0; i < cardNoChars.length; i++) {
                if (i % 4 == 0 && i > 0) {
                    newCardNo = newCardNo + " ";
                }
                newCardNo = newCardNo + cardNoChars[i];
            }
            tvCardNum.setText(newCardNo);
            // Shown in yuan with any cents kept, e.g. 12399 shows as 123.99 and 50000 as 500.
            String total = MoneyUtil.getYuan(cardInfoResponseBean.getBody().getTotalRemainAmount().intValue());
            tvVipMoney.setText("余额：" + total + "元");
        }

    }

    @Override
    public void showVipPwdState(boolean isSet) {

    }

    @OnClick({R.id.rl_vip_equities, R.id.rl_vip_hotel, R.id.rl_vip_wallet, R.id.tv_to_binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_vip_equities:
                if (!benefits.equals("")) {
                    startActivity(new Intent(getCurContext(), WebShowActivity.class)
                            .putExtra("url", benefits + "?token=" + SharedPreferencesHelper.getToken() + "&index=0&type=small"));
                }
                break;
            case R.id.rl_vip_hotel://选择酒店
                // CardType is 0 until a bound card has been shown, so the tap only shows a notice
                // before the first successful load.
                if (CardType == 0) {
                    showInfo("此功能为优享vip专属功能");
                } else {
                    // The hotel search gets the stored city and position strings plus this tier's
                    // CardType, which is 2 here.
                    startActivity(new Intent(context, HotelFiltersActivity.class)
                            .putExtra("city_name", sp.getStringSharedData("CityName"))
                            .putExtra("positionX", sp.getStringSharedData("PositionX"))
                            .putExtra("positionY", sp.getStringSharedData("PositionY"))
                            .putExtra("CardType", CardType));
                }
                break;
            case R.id.rl_vip_wallet://钱包
                if (CardType == 0) {
                    showInfo("您尚未开通优享VIP");
                } else {
                    // The wallet and binding screens are always told card type 2, regardless of
                    // the CardType field.
                    startActivity(new Intent(context, WalletActivity.class).putExtra("CardType", 2));
                }
                break;
            case R.id.tv_to_binding://绑定会员卡
                startActivity(new Intent(context, BindingCardOneActivity.class).putExtra("CardType", 2));
                break;
        }
    }
}
