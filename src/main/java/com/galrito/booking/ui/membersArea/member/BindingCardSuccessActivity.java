/*
 * Shows the card-bound confirmation screen with a gray-black status bar and a dark top bar. It
 * offers two choices, going back or moving on to hotel search, and carries on the card type it
 * received from the previous screen.
 */
package com.galrito.booking.ui.membersArea.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.ui.membersArea.order.HotelFiltersActivity;
import com.galrito.booking.utils.StatusDemandUtils;

/**
 * 绑卡成功
 */
public class BindingCardSuccessActivity extends SwipeBaseActivity {
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * Card type is 1 unless the starting intent supplies another value. It is only forwarded to
     * HotelFiltersActivity.
     */
    private int CardType = 1;

    @Override
    protected void initVariables() {
        CardType = getIntent().getIntExtra("CardType", 1);
    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setGrayBlackStatusBar(this);
        setContentView(R.layout.activity_binding_card_success);
        ButterKnife.bind(this);

        llTop.setBackgroundColor(getResources().getColor(R.color.btn_embellish_black_one));
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.rl_back, R.id.btn_to_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_to_book:
                startActivity(new Intent(context, HotelFiltersActivity.class).putExtra("CardType", CardType));
                // Finishing after starting the search screen removes this confirmation from the
                // back stack, so Back from hotel search does not return here.
                finish();
                break;
        }
    }
}
