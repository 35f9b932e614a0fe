/*
 * Shows the static screen that follows a successful invoice request, with a dark title bar, a
 * white back arrow and a title. Taps on rl_back and ll_left both finish the activity.
 */
package com.galrito.booking.ui.invoice;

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

public class InvoiceSuccessActivity extends SwipeBaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * The screen needs no extras, no variables and no data.
     */
    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setGrayBlackStatusBar(this);
        setContentView(R.layout.activity_invoice_success);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        tvMiddle.setTextColor(getResources().getColor(R.color.background_white));
        tvMiddle.setText("申请开票成功");
        // The bar colour is set in code, after the layout has been inflated and bound.
        llTop.setBackgroundColor(getResources().getColor(R.color.btn_embellish_black_one));
    }

    @Override
    protected void loadData() {

    }


    /**
     * The two ids are wired to this method in the binding class; rl_back falls through to the
     * ll_left case, so both call finish.
     */
    @OnClick({R.id.rl_back, R.id.ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.rl_back:
            case R.id.ll_left:
                finish();
                break;
        }
    }
}
