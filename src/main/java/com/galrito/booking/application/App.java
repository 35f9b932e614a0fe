/*
 * Application entry point that, on each process start, creates one shared OkHttpClient and then
 * sets up third-party SDKs in a fixed order: Umeng analytics with WeChat and Sina Weibo sharing,
 * iFlytek speech, Getui push, then Bugly crash reporting and in-app upgrades. The running instance
 * and one NFApplicationLifecycleCallback are kept in static fields. This lets the static
 * registerActivityLifecycle and unregisterActivityLifecycle attach or detach that callback from
 * anywhere without a context. Those helpers and getDefaultOkHttpClient depend on onCreate having
 * run first, because the fields stay null until then.
 */
package com.galrito.booking.application;

import android.provider.Settings;
import android.text.TextUtils;

import com.iflytek.cloud.SpeechUtility;
import com.igexin.sdk.PushManager;
import com.galrito.booking.R;
import com.galrito.booking.base.PreferenceConstants;
import com.galrito.booking.serv.GalriToIntentService;
import com.galrito.booking.serv.GalriToPushService;
import com.galrito.booking.ui.NewHomeActivity;
import com.galrito.booking.utils.AppUtils;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import okhttp3.OkHttpClient;

public class App extends BaseApplication {

    private static App myApplication;
    public static NFApplicationLifecycleCallback lifecycleCallback;

    public static OkHttpClient getDefaultOkHttpClient() {
        return defaultOkHttpClient;
    }

    /**
     * Null until onCreate runs; callers of getDefaultOkHttpClient share this single client instead
     * of building their own.
     */
    private static OkHttpClient defaultOkHttpClient;

    @Override
    public void onCreate() {
        super.onCreate();
        this.myApplication = this;
        defaultOkHttpClient = new OkHttpClient();
        registerShare();//初始化分享
        initSpeech();//语音识别
        initPush();//个推
        initBugLayCrashReport();//腾讯bugly
        // Created after the SDK setup but not registered here; it only starts receiving activity
        // events once registerActivityLifecycle is called.
        lifecycleCallback = new NFApplicationLifecycleCallback();
    }

    /**
     * 注册分享
     */
    private void registerShare() {
        // Ties the Umeng log output to the same compile-time flag that AppConfig uses for HTTP
        // logging.
        UMConfigure.setLogEnabled(AppConfig.isDebugMode());
        //初始化umeng
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
        UMConfigure.setProcessEvent(true);
        UMShareAPI.get(this);
        PlatformConfig.setWeixin(PreferenceConstants.WXAppID, PreferenceConstants.WXAppSecret);
        PlatformConfig.setSinaWeibo(PreferenceConstants.SinaAppID, PreferenceConstants.SinaAppSecret, PreferenceConstants.SinaToUrl);
    }


    /**
     * 科大讯飞语音
     */
    private void initSpeech() {
        SpeechUtility.createUtility(this, "appid=" + PreferenceConstants.XunFeiAppID);
    }

    /**
     * 内存泄漏检测
     */
    private void LeakCanary() {
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);
    }

    /**
     * 个推推送
     */
    private void initPush() {
        PushManager.getInstance().initialize(getApplicationContext(), GalriToPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GalriToIntentService.class);
        // The alias is bound only when a user id is already stored, so a fresh install with no
        // saved id skips binding.
        final String id = SharedPreferencesHelper.getInstance().getStringSharedData(PreferenceConstants.id);
        if (!TextUtils.isEmpty(id)) {
            PushManager.getInstance().bindAlias(getContext(), id);
        }
    }

    /**
     * 腾讯crash收集平台
     */
    private void initBugLayCrashReport() {
        /* 配置CrashReport */
        CrashReport.UserStrategy mStrategy = new CrashReport.UserStrategy(getApplicationContext());
        mStrategy.setAppChannel("myChannel");
        mStrategy.setAppVersion(AppUtils.getVersionName(getApplicationContext()));
        mStrategy.setAppPackageName(AppUtils.getPackageName(getApplicationContext()));
        // Reports the Android secure ANDROID_ID as the device identifier in crash reports.
        mStrategy.setDeviceID(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        Beta.autoCheckUpgrade = true;
        Beta.smallIconId = R.drawable.icon_logo;
        Beta.largeIconId = R.drawable.icon_logo;
        Beta.enableHotfix = false;
        // Limits the upgrade prompt to NewHomeActivity, so the dialog only appears while that
        // screen is showing.
        Beta.canShowUpgradeActs.add(NewHomeActivity.class);
        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog;
        // The Beta fields above are assigned before this call so that initialization picks them
        // up.
        Bugly.init(getApplicationContext(), PreferenceConstants.BugLayAppId, AppConfig.isDebugMode(), mStrategy);
    }

    public static void registerActivityLifecycle() {
        // Requires onCreate to have run, since both myApplication and lifecycleCallback are
        // assigned there.
        myApplication.registerActivityLifecycleCallbacks(lifecycleCallback);
    }

    public static void unregisterActivityLifecycle() {
        if (lifecycleCallback != null)
            myApplication.unregisterActivityLifecycleCallbacks(lifecycleCallback);
    }
}
