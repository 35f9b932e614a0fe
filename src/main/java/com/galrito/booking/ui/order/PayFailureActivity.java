/*
 * Shows the payment-failure screen under a black status bar; the hooks for reading extras, setting
 * variables and loading data do nothing.
 */
package com.galrito.booking.ui.order;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.utils.StatusDemandUtils;

public class PayFailureActivity extends SwipeBaseActivity {
    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setBlackStatusBar(this);
        setContentView(R.layout.activity_pay_failure);
        // Bound after setContentView so the layout's views exist to look up.
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {

    }
}
