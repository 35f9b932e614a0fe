/*
 * Hosts a share campaign page, loaded from the stored GiftUrl with the user id appended, and lets
 * that page open native share options through the Android bridge method activityShare. The bridge
 * answers only while the current page's host matches the loaded URL's host; it parses the JSON
 * payload and shows a share dialog whose buttons depend on its state field. State 1 shares a web
 * link to WEIXIN or WEIXIN_CIRCLE through ShareAction, and any other state offers a mini-program
 * share through WXProxy plus a SINA web share. Every share button first sends a statistic request
 * through getZHOUJIELUNIncrement, and CustomShareListener reports successful ShareAction shares to
 * ShareAddOperate.
 */
package com.galrito.booking.ui.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galrito.booking.R;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.ShareAddRequestBean;
import com.galrito.booking.bean.ZHOUJIELUNRequestBean;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.presenter.ShareAddOperate;
import com.galrito.booking.utils.NetUtils;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.WeixinShareDialog;
import com.galrito.booking.wxapi.WXProxy;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Map;

public class WebZJLActivity extends SwipeBaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.wb)
    WebView wb;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Holds the listener while a share is under way; the listener keeps only a weak reference back
     * to this activity.
     */
    private UMShareListener mShareListener;
    /**
     * Set on the UI thread in onPageStarted and read on the bridge thread, hence volatile.
     */
    private volatile String pageHost;
    /**
     * Host of the URL loaded in showUrl; only pages on this host may use the bridge.
     */
    private volatile String bridgeHost;


    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        // The layout must come before bind, and bind before initWebView uses wb.
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);

        initWebView();
    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void loadData() {
        showUrl();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {

        wb.getSettings().setJavaScriptEnabled(true);// 设置运行js脚本
        wb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 允许js自动打开新窗口
        wb.getSettings().setDomStorageEnabled(true);//开启DOM storage API功能
        wb.getSettings().setUseWideViewPort(true);//支持viewport
        wb.getSettings().setLoadWithOverviewMode(true);//自适应大小
        wb.getSettings().setGeolocationEnabled(true);//是否使用地理位置内容
        wb.getSettings().setBuiltInZoomControls(false);//不提供缩放控制
        wb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//设置重绘权限级别为高
        wb.setHorizontalScrollBarEnabled(false);//水平滚动条不显示
        wb.setVerticalScrollbarOverlay(true);
        wb.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        String oldAgent = wb.getSettings().getUserAgentString();
        // No separator is added; the package name is joined straight onto the end of the default
        // agent string.
        String newAgent = oldAgent + "com.galrito.booking";
        wb.getSettings().setUserAgentString(newAgent);

        wb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null) tvMiddle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }


        });
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Only links starting with scheme: leave the WebView for an outside activity. True
                // is returned even if no app takes them, so the WebView does not try to load them.
                if (url.startsWith("scheme:") || url.startsWith("scheme:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles this link.
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Updated on every navigation so isOwnPage tracks the current page; a null url
                // leaves no host, and the bridge then refuses calls.
                pageHost = url == null ? null : Uri.parse(url).getHost();
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                ToastView.showToast(context, "加载失败");
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked() {
            // Closes the screen directly, without stepping back through web history.
            finish();
    }




    /**
     * Exposed to page script as Android. activityShare runs on a WebView background thread, so the
     * dialog is built inside runOnUiThread.
     */
    private class AndroidAndJsInterface {
        @JavascriptInterface
        public void activityShare(String data) {
            if (!isOwnPage()) {
                return;
            }
            // The raw data string is kept as well, because shareWeixin parses it again for each
            // share.
            JSONObject jsonObject = JSONObject.parseObject(data);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WeixinShareDialog dialog=new WeixinShareDialog(WebZJLActivity.this).builder("");
                    // A payload without a state key builds the dialog but never shows it.
                    if (jsonObject.containsKey("state")){
                        // Compared as text, so both a numeric 1 and the string "1" select the web
                        // link branch.
                        if (jsonObject.get("state").toString().equals("1")){

                            dialog.changeIcon(true);
                            // Both buttons in this branch share the same payload as a web link and
                            // differ only in platform.
                            dialog.setWxShare(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareWeixin(SHARE_MEDIA.WEIXIN,data);
                                    dialog.dismiss();
                                }
                            });
                            dialog.setWxMoments(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareWeixin(SHARE_MEDIA.WEIXIN_CIRCLE,data);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }else {
                            dialog.changeIcon(false);
                            dialog.setWxShare(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The statistic call goes first; the mini-program share
                                    // follows, and this button does not dismiss the dialog.
                                    getZHOUJIELUNIncrement();
                                    String title1=jsonObject.containsKey("title")?jsonObject.get("title").toString():"";
                                    String content=jsonObject.containsKey("content")?jsonObject.get("content").toString():"";
                                    String img=jsonObject.containsKey("img")?jsonObject.get("img").toString():"";
                                    // userId is appended only when a path exists. For example,
                                    // path pages/gift with stored id 42 gives
                                    // pages/gift?userId=42, and a missing path gives an empty
                                    // path.
                                    String path=jsonObject.containsKey("path")?jsonObject.get("path").toString()+"?userId="+sp.getStringSharedData("id"):"";
                                    new WXProxy(WebZJLActivity.this).shareMiniProgramObject(title1,content,path,img);
                                }
                            });
                            dialog.setWxMoments(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // In this branch the second button shares to SINA instead of
                                    // moments.
                                    shareWeixin(SHARE_MEDIA.SINA,data);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
            });




        }
    }

    /**
     * Case-insensitive host match that fails when either host is null.
     */
    private boolean isOwnPage() {
        String host = pageHost;
        return host != null && host.equalsIgnoreCase(bridgeHost);
    }

    private void showUrl() {
        wb.addJavascriptInterface(new AndroidAndJsInterface(), "Android");

        // The stored GiftUrl is used as it is, with userId joined by a question mark; bridgeHost
        // is taken from this same string.
        String url = sp.getStringSharedData("GiftUrl")+"?userId="+ sp.getStringSharedData("id");
        bridgeHost = Uri.parse(url).getHost();
        wb.loadUrl(url);

        // Replaces the chrome client from initWebView; this one handles titles only.
        wb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null) tvMiddle.setText(title);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Session cookies, cache and history are cleared before destroy; wb must not be used
        // afterwards.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        wb.clearCache(true);
        wb.clearHistory();
        wb.destroy();

    }




    /**
     * Receives the outcome of shares started through ShareAction. It holds the activity weakly, so
     * a pending callback does not keep a closed screen in memory.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<WebZJLActivity> mActivity;

        private CustomShareListener(WebZJLActivity activity) {
            mActivity = new WeakReference<WebZJLActivity>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
             // Maps the platform name to a share type: WEIXIN gives APP_MESSAGE, WEIXIN_CIRCLE
             // gives TIMELINE and SINA gives WEIBO. Other platforms are not reported.
             ShareAddRequestBean requestBean=new ShareAddRequestBean();
             requestBean.setToken(SharedPreferencesHelper.getToken());
            if (platform.name().equals("WEIXIN")) {
                requestBean.setType("APP_MESSAGE");
                ShareAddOperate.ShareAdd(requestBean);
            } else if (platform.name().equals("WEIXIN_CIRCLE")) {
                requestBean.setType("TIMELINE");
                ShareAddOperate.ShareAdd(requestBean);
            } else if (platform.name().equals("SINA")) {
                requestBean.setType("WEIBO");
                ShareAddOperate.ShareAdd(requestBean);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastView.showToast(mActivity.get(),t.getMessage());

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancel messages exist only for the three platforms this screen shares to; any other
            // platform stays silent.
            if (platform== SHARE_MEDIA.SINA){
                ToastView.showToast(mActivity.get(),"新浪分享已取消");
            }else if (platform== SHARE_MEDIA.WEIXIN){

                ToastView.showToast(mActivity.get(),"微信分享已取消");

            }else if (platform== SHARE_MEDIA.WEIXIN_CIRCLE){
                ToastView.showToast(mActivity.get(),"微信朋友圈分享已取消");
            }


        }
    }

    private void shareWeixin(final SHARE_MEDIA share_media, String data) {
        // The statistic is sent before the install check, so it goes out even when the share then
        // stops.
        getZHOUJIELUNIncrement();
        mShareListener = new CustomShareListener(this);
        SHARE_MEDIA shareMedia = share_media;
        // Moments sharing needs the WeChat app itself
        if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        }
        // For moments the check uses WEIXIN, but the share below still targets the platform that
        // was passed in.
        if (!UMShareAPI.get(this).isInstall(this, shareMedia)) {
            ToastView.showToast(this, "应用未安装");
            return;
        }
        // Without a url key nothing is shared and no message is shown.
        JSONObject jsonObject = JSONObject.parseObject(data);
        if (jsonObject.containsKey("url")) {
            UMWeb web = new UMWeb(jsonObject.get("url").toString());
            // A missing title or content becomes an empty string, and a missing img falls back to
            // the app logo as the thumbnail.
            if (jsonObject.containsKey("title")) {
                web.setTitle(jsonObject.get("title").toString());
            } else {
                web.setTitle("");
            }
            if (jsonObject.containsKey("content")) {
                web.setDescription(jsonObject.get("content").toString());
            } else {
                web.setDescription("");
            }
            if (jsonObject.containsKey("img")) {
                //缩略图
                UMImage image = new UMImage(this, jsonObject.get("img").toString());
                web.setThumb(image);
            } else {
                UMImage image = new UMImage(this, R.drawable.icon_logo);
                web.setThumb(image);
            }
            // The listener set here receives the result, and the mShareListener field keeps it
            // referenced during the share.
            new ShareAction(this).withMedia(web)
                    .setPlatform(share_media)
                    .setCallback(mShareListener)
                    .share();

        }

    }

    /**
     * Converts the bean to a parameter map with JSON.toJSON and calls the statistic endpoint on an
     * IO thread. The outcome is delivered on the main thread: a response goes to OnSuccessful, and
     * any error is passed with the callback to NetUtils.NetError.
     */
    private void getZHOUJIELUNIncrement(ZHOUJIELUNRequestBean requestBean, OnHttpCallBack<BaseResponse> onHttpCallBack) {

        Map params = (Map) JSON.toJSON(requestBean);

        RetrofitClient.mRetrofitClient("https://app.example/appserver430/activity/zhoujielun/statistic/")
                .create(ApiService.class)
                .getZHOUJIELUNIncrement(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        onHttpCallBack.OnSuccessful(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e, onHttpCallBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Builds a request with a fixed key and sends it. The callbacks do nothing with the result, so
     * callers go on without waiting.
     */
    private void getZHOUJIELUNIncrement() {

        ZHOUJIELUNRequestBean requestBean = new ZHOUJIELUNRequestBean();
        requestBean.setKey("NOAF");
        getZHOUJIELUNIncrement(requestBean, new OnHttpCallBack<BaseResponse>() {
            @Override
            public void OnSuccessful(BaseResponse data) {
                if (data.getCode().equals("0")) {
                }

            }

            @Override
            public void OnFail(String message) {

            }
        });
    }
}
