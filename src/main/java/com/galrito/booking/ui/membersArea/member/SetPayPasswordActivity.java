package com.galrito.booking.ui.membersArea.member;

import android.os.Bundle;
import android.widget.TextView;

import com.galrito.booking.R;
import com.galrito.booking.ui.activities.sellCard.WebCardSetPwdActivity;

/**
 * Sets the pay password of a card that has none (VIP centre, checkout): WebCardSetPwdActivity's
 * form and SetPayPasswordPresenter, without its after-purchase card state.
 */
public class SetPayPasswordActivity extends WebCardSetPwdActivity {

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ((TextView) findViewById(R.id.tv_middle)).setText("设置支付密码");
    }
}
