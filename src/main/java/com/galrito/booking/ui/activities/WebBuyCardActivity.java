/*
 * Shows the VIP card purchase web page in a WebView and turns a purchase request from that page
 * into a native payment flow. The page calls the bridge method buyCardAction, which is honoured
 * only while the current page's host matches the host of the URL this activity opened; it builds a
 * request bean and opens a pay dialog on the UI thread with the presenter. The view callback ToPay
 * hands the signed order string to one of two payment routines. The payment result arrives later
 * as an EventBus MessageEvent, which either moves on to the password setup screen or shows a
 * failure toast.
 */
package com.galrito.booking.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.alibaba.fastjson.JSONObject;
import com.galrito.booking.R;
import com.galrito.booking.application.AppConfig;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.VipCardBuyRequestBean;
import com.galrito.booking.bean.WebBuyCardResponseBean;
import com.galrito.booking.contract.WebBuyCardContract;
import com.galrito.booking.event.MessageEvent;
import com.galrito.booking.presenter.WebBuyCardPresenter;
import com.galrito.booking.ui.activities.sellCard.WebCardSetPwdActivity;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.payment.PaymentUtils;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.BuyCardPayDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebBuyCardActivity extends SwipeBaseActivity implements WebBuyCardContract.IWebBuyCardView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.wb)
    WebView wb;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Pay dialog from the latest bridge call; each call replaces it.
     */
    private BuyCardPayDialog dialog;
    private WebBuyCardContract.IWebBuyCardPresenter presenter;
    /**
     * Written on the bridge thread in buyCardAction and passed to the dialog built on the UI
     * thread.
     */
    private VipCardBuyRequestBean requestBean;
    /**
     * Host of the page now loading, set in onPageStarted on the UI thread and read from the bridge
     * thread, hence volatile.
     */
    private volatile String pageHost;
    /**
     * Host of the URL built in showUrl; the bridge serves only pages from this host.
     */
    private volatile String bridgeHost;

    /**
     * Passed on unchanged to the password setup screen after a successful payment.
     */
    boolean isVipPage = false;

    @Override
    protected void initVariables() {
        isVipPage = getIntent().getBooleanExtra("isVipPage",false);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        // The layout must be set before ButterKnife.bind, and binding must come before ivLeft and
        // initWebView touch the views.
        setContentView(R.layout.activity_web_buy_card);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        // Undone in onDestroy; without this registration onMessageEvent never receives payment
        // results.
        EventBus.getDefault().register(this);
        initWebView();
    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void loadData() {
        // showUrl starts the load before the presenter exists; the presenter is assigned right
        // after, and buyCardAction hands it to the dialog.
        showUrl();
        presenter = new WebBuyCardPresenter(this);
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
        // No separator is added, e.g. "...Safari/537.36" becomes
        // "...Safari/537.36com.galrito.booking".
        String newAgent = oldAgent + "com.galrito.booking";
        wb.getSettings().setUserAgentString(newAgent);

        // showUrl later replaces this chrome client with one that handles titles only.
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

                // Returning false means the WebView loads the URL itself; one handed to an outside
                // activity here isn't.
                if (url.startsWith("scheme:") || url.startsWith("scheme:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles this link.
                    }
                    // True is returned even when no app was found, so the WebView never tries to
                    // load the link itself.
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
                // Recorded at the start of every navigation so that isOwnPage follows the current
                // page; a null url gives a null host, which the bridge rejects.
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
        // The title-bar back button steps back through web history first and closes the screen
        // only when there is none left.
        if (wb.canGoBack()) {
            wb.goBack();
        } else {
            finish();
        }
    }


    @Override
    public void showProgress() {
        showProgressDialog(null, null);
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showInfo(String toast) {
        ToastView.showToast(getCurContext(), toast);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastView.showToast(getCurContext(), errorMsg);
    }

    @Override
    public void ToPay(VipCardBuyRequestBean buyRequestBean, WebBuyCardResponseBean responseBean) {
        String orderInfo = responseBean.getBody().getPayInfo();
        // An order string without the text sign is treated as a failed request. Otherwise the pay
        // type picks the routine: "1" uses authV2 and "0" uses WXPay tagged buyVipCard. Any other
        // value, say "2", does nothing and shows no toast.
        if (orderInfo.indexOf("sign") != -1) {
            if (buyRequestBean.getPayTypeInt().equals("1")) {
                PaymentUtils.authV2(this, orderInfo);

            } else if (buyRequestBean.getPayTypeInt().equals("0")) {
                PaymentUtils.WXPay(this, orderInfo, "buyVipCard");
            }
        } else {
            ToastView.showToast(context, "请求失败，请联系客服！");
        }
    }

    /**
     * Exposed to page script as Android by showUrl. Its method runs on a WebView background
     * thread, not the UI thread, so UI work is posted through runOnUiThread.
     */
    private class AndroidAndJsInterface {
        @JavascriptInterface
        public void buyCardAction(String data) {
            // Calls from any page whose host differs from bridgeHost are dropped without a
            // message.
            if (!isOwnPage()) {
                return;
            }
            JSONObject jsonObject = JSONObject.parseObject(data);
            requestBean = new VipCardBuyRequestBean();
            // A missing orderNo key yields an empty order number rather than null.
            if (jsonObject.containsKey("orderNo")) {
                requestBean.setOrderNo(jsonObject.get("orderNo").toString());
            } else {
                requestBean.setOrderNo("");
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog = new BuyCardPayDialog(WebBuyCardActivity.this)
                            .builder(requestBean, presenter);
                    dialog.show();
                }
            });
        }
    }

    /**
     * Case-insensitive host match. A page on the same host in different letter case passes, while
     * a null current host or a null bridgeHost fails.
     */
    private boolean isOwnPage() {
        String host = pageHost;
        return host != null && host.equalsIgnoreCase(bridgeHost);
    }

    private void showUrl() {
        wb.addJavascriptInterface(new AndroidAndJsInterface(), "Android");

        String url;
        // A non-empty stored purchaseVipCard URL wins; otherwise debug mode picks a built-in URL.
        // In every case from=app and the stored token are appended as the query.
        if (TextUtils.isEmpty(sp.getStringSharedData("purchaseVipCard"))) {
            if (AppConfig.isDebugMode()) {
                url = "https://app-test.example/activity/purchaseVipCard?from=app&token=" + sp.getStringSharedData("token");
            } else {
                url = "https://app.example/activity/purchaseVipCard?from=app&token=" + sp.getStringSharedData("token");
            }

        } else {
            url = sp.getStringSharedData("purchaseVipCard") + "?from=app&token=" + sp.getStringSharedData("token");
        }
        // Taken from the very URL being loaded, so only that host may use the bridge.
        bridgeHost = Uri.parse(url).getHost();
        wb.loadUrl(url);
        // Replaces the client set in initWebView; the new one handles titles only.
        wb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null) tvMiddle.setText(title);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msgEvent) {

        // Only type 1 events are handled, and messages other than success and fail are ignored.
        if (msgEvent.getType() == 1) {
            if (msgEvent.getMessage().equals("success")) {
                // isVipPage is forwarded so the next screen gets the same flag, and this screen
                // closes so that back does not return to the paid page.
                startActivity(new Intent(context,WebCardSetPwdActivity.class).putExtra("isVipPage",isVipPage));
                finish();
            } else if (msgEvent.getMessage().equals("fail")) {
                ToastView.showToast(context, "支付失败");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Session cookies, cache and history are cleared before the WebView is destroyed; wb must
        // not be used after destroy.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        wb.clearCache(true);
        wb.clearHistory();
        wb.destroy();

        // The isRegistered guard means unregistering is skipped when no registration is in place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }


    // Back key walks the web history before closing; only back key events are consumed.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press acts: it steps back in web history or closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (keyCode == KeyEvent.KEYCODE_BACK && wb.canGoBack()) {
                wb.goBack();
            } else {
                finish();
            }
            return true;
        }
        // Repeated back events from a held key are still consumed without action, and other keys
        // go to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public Activity getCurContext() {
        return this;
    }
}
