/*
 * Template base for activities. onCreate stores the context and the shared preferences helper and
 * registers with MyActivityManager and EventBus. It then runs four subclass hooks in a fixed
 * order: initVariables, initViews, getBundleExtras, loadData. This means views exist before extras
 * are read and before data loads. Resume and pause report to Umeng analytics. onDestroy reverses
 * the setup: it dismisses any progress dialog, unregisters from EventBus and removes the activity
 * from MyActivityManager.
 */
package com.galrito.booking.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galrito.booking.utils.MyActivityManager;
import com.galrito.booking.utils.MyLogger;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.widget.CustomProgress;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {

    public Context context;
    public SharedPreferencesHelper sp;
    public ProgressDialog customProgress = null;
    final String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        sp = SharedPreferencesHelper.getInstance();
        MyActivityManager.onActivityCreate(this);
        // Every subclass must declare at least one @Subscribe method, because EventBus throws on
        // register for a class with none.
        EventBus.getDefault().register(this);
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
        // Each call builds a new dialog and overwrites customProgress, so only the latest dialog
        // can be reached by dismissProgressDialog.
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
        dismissProgressDialog();
        super.onDestroy();
        // The isRegistered check keeps unregister from being called on an object that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MyActivityManager.onActivityDestroy(this);
        MyLogger.lLog().i(TAG + "====onDestroy");
    }
}
