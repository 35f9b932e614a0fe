/*
 * Shows the web page whose address arrives in the intent extra "url", with a title header, a
 * loading bar and back navigation through page history. initViews reads url, so initVariables must
 * have run first; initViews then binds views, sets up the right-hand close button and calls
 * initWebView. initWebView starts loading and applies settings and clients. Links the user taps
 * are sent to other apps, while redirects and script navigation stay in the WebView. onDestroy
 * clears cookies, cache and history.
 */
package com.galrito.booking.ui.order;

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
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.ToastView;

public class WebShowActivity extends SwipeBaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.wb_show)
    WebView wbShow;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    /**
     * Empty until initVariables runs, and null there if the intent has no "url" extra.
     */
    String url = "";

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {
        url = getIntent().getStringExtra("url");

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_web_show);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        // The close button on the right is shown and enabled only when the address contains a
        // fixed payment-page prefix; otherwise it is disabled. A null url leaves the button
        // untouched.
        if (url != null) {
            if (url.indexOf("https://mobile.caocaokeji.cn/pay-travel/home?") != -1) {
                imgRight.setImageDrawable(getResources().getDrawable(R.drawable.icon_xx));
                llRight.setEnabled(true);
                imgRight.setVisibility(View.VISIBLE);
            } else {
                llRight.setEnabled(false);
            }
        }
        initWebView();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Session cookies are removed from the cookie store shared by the whole app, not only from
        // this view.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        wbShow.clearCache(true);
        wbShow.clearHistory();
        wbShow.destroy();
    }

    private void initWebView() {
        wbShow.loadUrl(url);
        // Mixed content mode exists from Lollipop on; compatibility mode lets an HTTPS page load
        // some HTTP resources, such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//判断当前系统版本号
            wbShow.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wbShow.getSettings().setBlockNetworkImage(false);
        wbShow.getSettings().setJavaScriptEnabled(true);
        wbShow.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wbShow.getSettings().setDomStorageEnabled(true);
        wbShow.getSettings().setUseWideViewPort(true);
        wbShow.getSettings().setLoadWithOverviewMode(true);
        wbShow.getSettings().setGeolocationEnabled(true);
        wbShow.getSettings().setBuiltInZoomControls(false);
        wbShow.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wbShow.setHorizontalScrollBarEnabled(false);
        wbShow.setVerticalScrollbarOverlay(true);
        wbShow.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Puts the page title in the header and moves the loading bar with load progress.
        WebChromeClient wvcc = new WebChromeClient() {
            /**
             * 当WebView加载之后，返回 HTML 页面的标题 Title
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null) {
                    tvMiddle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);

                super.onProgressChanged(view, newProgress);
            }
        };
        //防止加载网页时调起系统浏览器
        WebViewClient wvc = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A hit-test type of 0 (UNKNOWN_TYPE) means no tapped element, as with redirects
                // or script navigation, so the URL loads in place. Any other type means the user
                // tapped something, and the URL goes to an outside app through ACTION_VIEW.
                if (wbShow.getHitTestResult().getType() != 0) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles this link; the current page stays shown.
                    }
                    // Returns true even when no app handled the link, so the current page stays
                    // shown.
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar is shown at each page start and hidden in onPageFinished.
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error, including one for a sub-resource, shows a short failure toast.
                ToastView.showToast(context, "加载失败");
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        };
        wbShow.setWebViewClient(wvc);
        wbShow.setWebChromeClient(wvcc);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Treats the first back press like the left arrow and ignores repeats. Back is always
        // reported as handled, so the default finish never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (keyCode == KeyEvent.KEYCODE_BACK && wbShow.canGoBack()) {
                wbShow.goBack();
            } else {
                finish();
            }
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onViewClicked(View view) {
        // The left arrow steps back through page history before closing; the right close button,
        // enabled only for the payment page, leaves at once.
        switch (view.getId()) {
            case R.id.ll_left:
                if (wbShow.canGoBack()) {
                    wbShow.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.ll_right:
                finish();
                break;
        }

    }
}
