/*
 * Shows the result page after a member recharge and decides where the user goes next. The isOrder
 * extra is read in initVariables, before the views are built, and hides the booking button and
 * relabels the back text. Both buttons close this page, and each can also finish a
 * WalletRechargeActivity still tracked by MyActivityManager, so the user is not returned to it.
 */
package com.galrito.booking.ui.membersArea.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.ui.membersArea.order.HotelFiltersActivity;
import com.galrito.booking.utils.MyActivityManager;
import com.galrito.booking.utils.StatusDemandUtils;

/**
 * 会员充值成功页面
 */
public class MemberRechargeActivity extends SwipeBaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.btn_to_book)
    Button btnToBook;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * True only when the page is launched with the isOrder extra set; it defaults to false.
     */
    private boolean isOrder = false;

    @Override
    protected void initVariables() {
        isOrder = getIntent().getBooleanExtra("isOrder", false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setGrayBlackStatusBar(this);
        setContentView(R.layout.activity_member_recharge);
        ButterKnife.bind(this);
        llTop.setBackgroundColor(getResources().getColor(R.color.btn_embellish_black_one));
        if (isOrder) {
            btnToBook.setVisibility(View.GONE);
            tvBack.setText("返回");
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void getBundleExtras() {

    }

    @OnClick({R.id.rl_back, R.id.btn_to_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back://返回
                // When isOrder is false the recharge page is left open, so back returns to it.
                if (isOrder) {//是否是从充值页跳转过来的——是，返回的时候删除管理栈中的充值页
                    Activity activity = MyActivityManager.getInstance().popActivity(WalletRechargeActivity.class);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                finish();
                break;
            case R.id.btn_to_book://立即预订（跳转订单页面）
                // Booking opens HotelFiltersActivity with CardType 2 and, unlike back, finishes
                // the recharge page whatever the value of isOrder.
                startActivity(new Intent(context, HotelFiltersActivity.class).putExtra("CardType", 2));
                Activity activity = MyActivityManager.getInstance().popActivity(WalletRechargeActivity.class);
                if (activity != null) {
                    activity.finish();
                }
                // This page finishes after the new activity is started, so the user goes from here
                // straight to the filters page.
                finish();
                break;
        }
    }


}
