/*
 * Shows a static VIP equities screen. initViews applies the white status bar style and inflates
 * the layout, while the other lifecycle hooks do nothing and no data is loaded.
 */
package com.galrito.booking.ui.membersArea.member;

import android.os.Bundle;

import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.utils.StatusDemandUtils;

public class VipEquitiesActivity extends SwipeBaseActivity {


    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_vip_equities);
    }

    @Override
    protected void loadData() {

    }


}
