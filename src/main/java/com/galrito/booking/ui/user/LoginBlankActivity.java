package com.galrito.booking.ui.user;

import android.content.Intent;
import android.os.Bundle;

import com.galrito.booking.application.App;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.event.JumpOtherEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Blank entry of every "please log in" branch. It starts the carriers' one-click login, whose
 * auth pages the lifecycle callback tracks while this screen lives; when one-click login is not
 * available it falls through to the SMS-code login over the password login.
 */
public class LoginBlankActivity extends SwipeBaseActivity {

    @Override
    protected void initVariables() {
        App.registerActivityLifecycle();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void loadData() {
        oneClickLogin();
    }

    /**
     * The carriers' one-click sign-in service is not part of this build (only its auth pages are
     * stood in), so the attempt always falls through to the other login.
     */
    private void oneClickLogin() {
        toOtherLogin();
    }

    /**
     * Opens the code login over the password login: CodeLoginOneActivity's "password login" link
     * closes it to reveal LoginActivity, and a finished login closes both.
     */
    private void toOtherLogin() {
        startActivities(new Intent[]{new Intent(this, LoginActivity.class),
                new Intent(this, CodeLoginOneActivity.class).putExtra("isForgetOrLogin", "login")});
        finish();
    }

    /**
     * A carrier auth page now covers this screen, so the blank one steps out of the way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(JumpOtherEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        App.unregisterActivityLifecycle();
        super.onDestroy();
    }
}
