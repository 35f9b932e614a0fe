/*
 * Shows the newbie-task web page inside the app and lets it close itself through the "Android"
 * bridge. initViews sets the layout, binds views and runs initWebView, which registers the bridge,
 * loads the page with the stored token and applies the WebView settings and clients. loadData does
 * nothing here. When the page calls grabOrderLaunch, the screen finishes and a GuideEvent(true) is
 * posted for other parts of the app. Back handling and the cookie, cache and history cleanup on
 * destroy mirror FreeCardActivity.
 */
package com.galrito.booking.ui.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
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

import com.galrito.booking.R;
import com.galrito.booking.application.AppConfig;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.event.GuideEvent;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.ToastView;

import org.greenrobot.eventbus.EventBus;

/*新手任务活动页*/
public class NewbieTaskActivity extends SwipeBaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.wb)
    WebView wb;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_double_egg);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        initWebView();
    }

    @Override
    protected void loadData() {

    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        WebSettings webSettings = wb.getSettings();
        // Registers the bridge and starts the page load.
        showUrl();
        //提高渲染的优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // setMixedContentMode exists only from API 21. Compatibility mode lets the page load some
        // http resources while it is served over https.
        if (Build.VERSION.SDK_INT >= 21) {
            wb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Network images are explicitly allowed to load.
        wb.getSettings().setBlockNetworkImage(false);
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新窗口
        wb.getSettings().setDomStorageEnabled(true); //设置适应Html5 又有DOM
        wb.getSettings().setUseWideViewPort(true);
        wb.getSettings().setLoadWithOverviewMode(true);
        wb.getSettings().setGeolocationEnabled(true);//启用地理定位
        wb.getSettings().setBuiltInZoomControls(false);//设置缩放按钮
        //隐藏水平滚动条
        wb.setHorizontalScrollBarEnabled(false);
        wb.setVerticalScrollbarOverlay(true);
        wb.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // 追加标识字符串，表示是app访问，方便h5定义样式
        String userAgentStr = wb.getSettings().getUserAgentString();
        // Appended with no separator, so the page can detect the app by finding the package name
        // at the end of the agent string.
        userAgentStr += "com.galrito.booking";
        wb.getSettings().setUserAgentString(userAgentStr);
        wb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title leaves the previous header text in place.
                if (title != null) {
                    tvMiddle.setText(title);
                }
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
                // Links starting with "scheme:" go to the system as an ACTION_VIEW intent.
                // Returning true stops the WebView from loading them, even when no app can open
                // the link.
                if (url.startsWith("scheme:") || url.startsWith("scheme:")) {
                    Intent intent = new Intent(
                            Intent.ACTION_VIEW, Uri.parse(url));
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
                // page finish
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // start page
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Main-page load failures on this overload show a generic "load failed" toast.
                ToastView.showToast(context, "加载失败");
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked() {
        // The header back button walks back through the web history before closing the screen.
        if (wb.canGoBack()) {
            wb.goBack();
        } else {
            finish();
        }
    }

    /**
     * 加载活动页面（调试模式使用测试环境，否则使用线上环境）
     */
    private void showUrl() {
        wb.addJavascriptInterface(new AndroidAndJsInterface(), "Android");
        // The query carries only from=app and the stored token. Debug builds use the test host.
        StringBuilder sb = new StringBuilder();
        if (AppConfig.isDebugMode()) {
            sb.append("https://test.h5-host.example/activity/noviceTask?from=app")
                    .append("&token=")
                    .append(sp.getStringSharedData("token"));
        } else {
            sb.append("https://h5-host.example/activity/noviceTask?from=app")
                    .append("&token=")
                    .append(sp.getStringSharedData("token"));
        }
        wb.loadUrl(sb.toString());
    }

    private class AndroidAndJsInterface {

        /**
         * Called from page script on the bridge thread. It closes this screen and posts
         * GuideEvent(true) to whatever subscribers the app has registered.
         */
        @JavascriptInterface
        public void grabOrderLaunch() {
            finish();
            EventBus.getDefault().post(new GuideEvent(true));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops session cookies, clears the cache including disk, clears history and destroys the
        // WebView. No EventBus unregister is needed because this activity never registers.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        wb.clearCache(true);
        wb.clearHistory();
        wb.destroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (keyCode == KeyEvent.KEYCODE_BACK && wb.canGoBack()) {
                wb.goBack();
            } else {
                finish();
            }
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

}
