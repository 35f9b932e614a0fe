/*
 * Swipe-to-go-back variant of the activity base. onCreate runs the same sequence as BaseActivity:
 * it stores the context and preferences helper, registers with MyActivityManager, then runs
 * initVariables, initViews, getBundleExtras and loadData in that order. Resume, pause and destroy
 * mirror BaseActivity too. It does not register with EventBus, so subclasses that need events must
 * register and unregister themselves.
 */
package com.galrito.booking.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.galrito.booking.utils.MyActivityManager;
import com.galrito.booking.utils.MyLogger;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.widget.CustomProgress;
import com.umeng.analytics.MobclickAgent;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class SwipeBaseActivity extends SwipeBackActivity {

    public Context context;
    public SharedPreferencesHelper sp;
    public ProgressDialog customProgress = null;
    final String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        sp = SharedPreferencesHelper.getInstance();
        // Paired with onActivityDestroy in onDestroy, so MyActivityManager sees each instance once
        // when created and once when destroyed.
        MyActivityManager.onActivityCreate(this);
        initVariables();
        initViews(savedInstanceState);
        getBundleExtras();
        loadData();
        MyLogger.lLog().i(TAG + "====onCreate");
    }

    /**
     * 参数初始化
     */
    protected abstract void initVariables();

    /**
     * 界面初始化
     */
    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void getBundleExtras();

    protected abstract void loadData();

    protected void showProgressDialog(CustomProgress.OnTimeOutListener onTimeOutListener, CustomProgress.OnRequestStopListener onRequestStopListener) {
        // Replaces any earlier dialog reference, so a dialog shown before this call can no longer
        // be dismissed through customProgress.
        customProgress = CustomProgress.createProgressDialog(context, 6000, "加载中...", true, onTimeOutListener, onRequestStopListener);
        customProgress.show();
    }

    protected void dismissProgressDialog() {
        if (customProgress != null)
            customProgress.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left showing on an activity
        // that is being torn down.
        dismissProgressDialog();
        super.onDestroy();
        MyActivityManager.onActivityDestroy(this);
        MyLogger.lLog().i(TAG + "====onDestroy");
    }
}
