package com.galrito.booking.ui.activities;

import com.galrito.booking.ui.CommonWebActivity;

/**
 * Red-packet activity page: the stored GiftUrl for the current user (HomeActivity shows its entry
 * only when GiftUrl is set).
 */
public class DoubleEggActivity extends CommonWebActivity {

    @Override
    protected void initVariables() {
        url = sp.getStringSharedData("GiftUrl") + "?userId=" + sp.getStringSharedData("id");
    }
}
