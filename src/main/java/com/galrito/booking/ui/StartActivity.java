/*
 * Shows the splash layout, starts two presenter requests and, after a fixed 2000 ms delay, picks
 * the next screen by comparing the app's version name with the one saved under SplashVersionCode.
 * The presenter reports back through the ILoadInfoView callbacks, which write their results
 * through sp. The timer does not wait for those callbacks, so navigation happens after 2000 ms
 * whether or not the requests have answered.
 */
package com.galrito.booking.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.galrito.booking.R;
import com.galrito.booking.base.PreferenceConstants;
import com.galrito.booking.bean.RecommendUrlResponseBean;
import com.galrito.booking.bean.ShareResponseBean;
import com.galrito.booking.contract.LoadInfoContract;
import com.galrito.booking.presenter.LoadInfoPresenter;
import com.galrito.booking.utils.AppUtils;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.ToastView;

/**
 * Launcher. While the splash shows it stores the share text (title, content, url) and the
 * activity links (GiftUrl, purchaseVipCard, pushSleepTime) that other screens read, then opens
 * NewHomeActivity and closes; on the first start of each version (SplashVersionCode) it opens
 * VideoSplashActivity instead.
 */
public class StartActivity extends AppCompatActivity implements LoadInfoContract.ILoadInfoView {

    /**
     * Created while the activity is being constructed on the main thread, so the delayed Runnable
     * also runs there and can start activities directly.
     */
    private final Handler handler = new Handler();
    private SharedPreferencesHelper sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusDemandUtils.setStatusBar(this);
        setContentView(R.layout.activity_start);
        // sp must be set before the requests below, since their callbacks write through it.
        sp = SharedPreferencesHelper.getInstance();
        LoadInfoPresenter presenter = new LoadInfoPresenter(this);
        // Both requests start without waiting; their results arrive later in saveShareInfo and
        // showUrl.
        presenter.ShareInfo();
        presenter.getUrl();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String version = AppUtils.getVersionName(getApplicationContext());
                // Example: with "1.2.0" saved and "1.3.0" installed, firstStart is true and the
                // video splash opens. The next launch finds "1.3.0" saved and goes straight to the
                // home screen.
                boolean firstStart = !version.equals(sp.getStringSharedData(PreferenceConstants.SplashVersionCode));
                // The version is saved before navigating, so the video splash shows at most once
                // per version even if the user leaves it early.
                sp.putSharedData(PreferenceConstants.SplashVersionCode, version);
                startActivity(new Intent(StartActivity.this, firstStart ? VideoSplashActivity.class : NewHomeActivity.class));
                // finish() removes the splash from the back stack, so pressing back on the next
                // screen does not return here.
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early (back key) must not open the home screen afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public Activity getCurContext() {
        return this;
    }

    @Override
    public void saveShareInfo(ShareResponseBean shareResponseBean) {
        // Each value is stored under its own key, replacing whatever the previous launch saved.
        sp.putSharedData(PreferenceConstants.title, shareResponseBean.getBody().getTitle());
        sp.putSharedData(PreferenceConstants.content, shareResponseBean.getBody().getContent());
        sp.putSharedData(PreferenceConstants.url, shareResponseBean.getBody().getUrl());
    }

    @Override
    public void showUrl(RecommendUrlResponseBean bean) {
        sp.putSharedData(PreferenceConstants.GiftUrl, bean.getBody().getGiftUrl());
        sp.putSharedData(PreferenceConstants.purchaseVipCard, bean.getBody().getPurchaseVipCard());
        sp.putSharedData(PreferenceConstants.pushSleepTime, bean.getBody().getPushSleepTime());
    }

    /**
     * Errors from either request appear only as a toast, and the timer still navigates.
     */
    @Override
    public void showErrorMsg(String errorMsg) {
        ToastView.showToast(this, errorMsg);
    }

    @Override
    public void showInfo(String showInfo) {
        ToastView.showToast(this, showInfo);
    }

    /**
     * The splash has no progress indicator, so both progress callbacks do nothing.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
