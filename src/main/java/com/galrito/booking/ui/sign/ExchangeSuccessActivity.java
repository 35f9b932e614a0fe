/*
 * Shows a fixed confirmation screen. initViews sets a dark status bar, inflates the layout, binds
 * the views and restyles the shared title bar with a white back icon, white title text and a dark
 * background. Both clickable areas only close the screen, and the other three base-class hooks do
 * nothing.
 */
package com.galrito.booking.ui.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.utils.StatusDemandUtils;

public class ExchangeSuccessActivity extends SwipeBaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setGrayBlackStatusBar(this);
        setContentView(R.layout.activity_exchange_success);
        // Binding must come after setContentView: the required-view lookups search the inflated
        // layout and would throw before it exists, so the styling lines below depend on this
        // order.
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        tvMiddle.setTextColor(getResources().getColor(R.color.background_white));
        tvMiddle.setText("兑换成功");
        llTop.setBackgroundColor(getResources().getColor(R.color.btn_embellish_black_one));

    }


    @OnClick({R.id.ll_left, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {

    }
}
