/*
 * Hosts the invite-to-join VIP web page and bridges it to native sharing and card purchase.
 * initViews sets the layout, binds views, registers with EventBus and configures the WebView.
 * loadData then loads the page and creates the presenter. Page script calls the "Android" bridge:
 * activityShare opens a share dialog, and buyCardAction fills requestBean and shows
 * BuyCardPayDialog with the presenter, whose contract calls back ToPay to start payment. A
 * MessageEvent of type 1 with "success", or the page's buyCardSuccess call, opens
 * PurchaseSuccessActivity and finishes this screen. onDestroy clears web state and unregisters
 * from EventBus.
 */
package com.galrito.booking.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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

import com.alibaba.fastjson.JSONObject;
import com.galrito.booking.R;
import com.galrito.booking.application.AppConfig;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.ShareAddRequestBean;
import com.galrito.booking.bean.VipCardBuyRequestBean;
import com.galrito.booking.bean.WebBuyCardResponseBean;
import com.galrito.booking.contract.WebBuyCardContract;
import com.galrito.booking.event.MessageEvent;
import com.galrito.booking.presenter.ShareAddOperate;
import com.galrito.booking.presenter.WebBuyCardPresenter;
import com.galrito.booking.ui.membersArea.member.PurchaseSuccessActivity;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.payment.PaymentUtils;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.BuyCardPayDialog;
import com.galrito.booking.widget.dialog.WeixinShareDialog;
import com.galrito.booking.wxapi.WXProxy;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 免费开通vip的邀请拉新h5页面，页面内可分享和购买vip卡
 */
public class FreeCardActivity extends SwipeBaseActivity implements WebBuyCardContract.IWebBuyCardView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.wb)
    WebView wb;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Overwritten in initVariables by the "source" extra; if the intent has none it becomes null,
     * and string concatenation in showUrl then puts the text "null" into the query.
     */
    private String source = "";
    boolean isVipPage = false; //是否从Vip页面跳转过来，传给购买成功页
    // 分享相关
    private UMShareListener mShareListener;
    // 支付相关
    private WebBuyCardContract.IWebBuyCardPresenter presenter;
    /**
     * Replaced on every buyCardAction call. It is written on the bridge thread and then read
     * inside the UI-thread runnable that builds the pay dialog.
     */
    private VipCardBuyRequestBean requestBean;
    /**
     * Holds the most recent pay dialog. It is separate from the local WeixinShareDialog created
     * per share request.
     */
    private BuyCardPayDialog dialog;

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {
        // Read here, before initViews and loadData use them, so the URL and the success intent see
        // the caller's values.
        source = getIntent().getStringExtra("source");
        isVipPage = getIntent().getBooleanExtra("isVipPage", false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Applied before setContentView so the first drawn frame already has the white status bar.
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_free_card);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        // Registration is required for onMessageEvent to receive payment results; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        initWebView();
    }

    @Override
    protected void loadData() {
        showUrl();
        // The page only reaches this field later, through buyCardAction, which passes it to the
        // pay dialog. loadUrl returns before the page runs, so creating it after showUrl still
        // happens before any page script can call the bridge.
        presenter=new WebBuyCardPresenter(this);
    }


    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        // This is the same settings object that the following wb.getSettings() calls return, so
        // both styles change one configuration.
        WebSettings webSettings = wb.getSettings();
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新窗口
        wb.getSettings().setDomStorageEnabled(true); //设置适应Html5 又有DOM
        wb.getSettings().setUseWideViewPort(true);
        wb.getSettings().setLoadWithOverviewMode(true);
        wb.getSettings().setGeolocationEnabled(true);//启用地理定位
        wb.getSettings().setBuiltInZoomControls(false);//设置缩放按钮
        //提高渲染的优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //隐藏水平滚动条
        wb.setHorizontalScrollBarEnabled(false);
        wb.setVerticalScrollbarOverlay(true);
        wb.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // 追加标识字符串，表示是app访问，方便h5定义样式
        String userAgentStr = wb.getSettings().getUserAgentString();
        // Appended with no separator, so the agent string ends directly in the package name and
        // the page can find it by substring.
        userAgentStr += "com.galrito.booking";
        wb.getSettings().setUserAgentString(userAgentStr);


        // Mirrors the page title into the header and the load percentage (0 to 100) into the
        // progress bar.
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
                // Returning true stops the WebView from trying to load them itself.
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
                // Every other URL keeps loading inside this WebView.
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
                // This older overload reports main-page load failures. Each one shows a generic
                // "load failed" toast.
                ToastView.showToast(context, "加载失败");
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

    }

    /**
     * The header back button walks back through the web history first and only closes the screen
     * when there is no page to return to.
     */
    @OnClick(R.id.ll_left)
    public void onViewClicked() {
        if (wb.canGoBack()) {
            wb.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void showProgress() {
        // Null title and message show the base class's progress dialog with no text.
        showProgressDialog(null,null);
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showInfo(String info) {
        ToastView.showToast(getCurContext(), info);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastView.showToast(getCurContext(),msg);
    }

    /**
     * Starts a payment from the order data returned for the buy request. The pay type string
     * selects the payment route: "1" calls PaymentUtils.authV2 and "0" calls PaymentUtils.WXPay
     * tagged "buyVipCard". Any other value does nothing.
     */
    @Override
    public void ToPay(VipCardBuyRequestBean bean, WebBuyCardResponseBean responseBean) {
        String payInfo=responseBean.getBody().getPayInfo();
        // A payInfo that contains "sign" anywhere counts as usable. Otherwise only the "request
        // failed, contact support" toast is shown.
        if(payInfo.indexOf("sign")!=-1){
            if(bean.getPayTypeInt().equals("1")){
                PaymentUtils.authV2(FreeCardActivity.this,payInfo);
            }else if(bean.getPayTypeInt().equals("0")){
                PaymentUtils.WXPay(FreeCardActivity.this,payInfo,"buyVipCard");
            }
        }else{
            ToastView.showToast(context,"请求失败，请联系客服！");
        }
    }

    /**
     * 加载活动页面（调试模式使用测试环境，否则使用线上环境）
     */
    private void showUrl() {
        // The bridge is registered before loadUrl so that the page loaded next can see
        // window.Android.
        wb.addJavascriptInterface(new AndroidAndJsInterface(), "Android");
        // Debug builds use the test host and release builds the live host. Both URLs carry source,
        // the stored user id and the stored token as query values.
        if (AppConfig.isDebugMode()) {
            wb.loadUrl("https://test.h5-host.example/activity/inviteJoin?from=app&source=" + source + "&userId=" + sp.getStringSharedData("id")+"&token="+sp.getStringSharedData("token"));
        } else {
            wb.loadUrl("https://h5-host.example/activity/inviteJoin?from=app&source=" + source + "&userId=" + sp.getStringSharedData("id")+"&token="+sp.getStringSharedData("token"));
        }
        wb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null) {
                    tvMiddle.setText(title);
                }
            }
        });
    }

    private class AndroidAndJsInterface {

        // h5传入分享信息，由app端进行分享
        @JavascriptInterface
        public void activityShare(final String info) {
            // info must be JSON object text. It is parsed here on the bridge thread, and the
            // runnable captures the result.
            final JSONObject jsonObject = JSONObject.parseObject(info);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final WeixinShareDialog dialog = new WeixinShareDialog(FreeCardActivity.this).builder("");
                    // Without a "state" key no dialog is built or shown.
                    if (jsonObject.containsKey("state")) {
                        Boolean paramsbool=false;
                        // Using toString means both a numeric 1 and the string "1" select web
                        // sharing. Any other value selects the mini-program branch.
                        if(jsonObject.get("state").toString().equals("1")){
                            paramsbool=true;
                        }
                        dialog.changeIcon(paramsbool);
                        // Web-page branch: the two buttons share the page described in info to
                        // SHARE_MEDIA.WEIXIN and to WEIXIN_CIRCLE through shareWeixin.
                        if (paramsbool) {// true时使用微信网页分享
                            dialog.setWxShare(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareWeixin(SHARE_MEDIA.WEIXIN, info);
                                    dialog.dismiss();
                                }
                            });
                            dialog.setWxMoments(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareWeixin(SHARE_MEDIA.WEIXIN_CIRCLE, info);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            // Mini-program branch: the first button shares a mini program through
                            // WXProxy, and the second shares the page to SINA.
                            dialog.setWxShare(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //分享微信小程序
                                    String title = jsonObject.containsKey("title") ? jsonObject.get("title").toString() : "";
                                    String content = jsonObject.containsKey("content") ? jsonObject.get("content").toString() : "";
                                    String img = jsonObject.containsKey("img") ? jsonObject.get("img").toString() : "";
                                    // The stored user id is appended to path. For example, path
                                    // "pages/a" with id "42" becomes "pages/a?userId=42". A
                                    // missing path yields "".
                                    String path = jsonObject.containsKey("path") ? jsonObject.get("path").toString() + "?userId=" + sp.getStringSharedData("id") : "";

                                    WXProxy wxProxy = new WXProxy(FreeCardActivity.this);
                                    wxProxy.shareMiniProgramObject(title, content, path, img);
                                    dialog.dismiss();
                                }
                            });
                            dialog.setWxMoments(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareWeixin(SHARE_MEDIA.SINA, info);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void buyCardAction(String info) {
            // orderNo is optional. When it is absent the request carries an empty order number.
            final JSONObject jsonObject = JSONObject.parseObject(info);
            requestBean=new VipCardBuyRequestBean();
            if (jsonObject.containsKey("orderNo")) {
                requestBean.setOrderNo(jsonObject.get("orderNo").toString());
            }else{
                requestBean.setOrderNo("");
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog receives the presenter, so the payment request it sends reaches
                    // this activity again through ToPay.
                    dialog=new BuyCardPayDialog(FreeCardActivity.this).builder(requestBean,presenter);
                    dialog.show();
                }
            });
        }

        @JavascriptInterface
        public void buyCardSuccess() {
            startActivity(new Intent(context,PurchaseSuccessActivity.class).putExtra("isVipPage",isVipPage));
            finish();
        }

    }

    /**
     * Shares the web page described by the JSON in msg to the given platform. The share result
     * goes to a new CustomShareListener.
     */
    private void shareWeixin(SHARE_MEDIA type, String msg) {
        mShareListener = new CustomShareListener(this);
        SHARE_MEDIA share_media = type;
        // Moments shares are checked against the WEIXIN app, because WEIXIN_CIRCLE is not passed
        // to isInstall. The share itself still uses the original type.
        if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            share_media = SHARE_MEDIA.WEIXIN;
        }
        // If the app is missing, a toast is shown and nothing is shared. SINA is checked as SINA.
        if (!UMShareAPI.get(this).isInstall(this, share_media)) {
            ToastView.showToast(this, "应用未安装");
            return;
        }
        //处理分享消息
        JSONObject jsonObject = JSONObject.parseObject(msg);
        // Without a "url" key the method returns without sharing or any message.
        if (jsonObject.containsKey("url")) {
            UMWeb web = new UMWeb(jsonObject.get("url").toString());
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

            // The image URL from the page is used as the thumbnail when present; otherwise the app
            // logo drawable.
            if (jsonObject.containsKey("img")) {
                web.setThumb(new UMImage(this, jsonObject.get("img").toString()));
            } else {
                web.setThumb(new UMImage(this, R.drawable.icon_logo));
            }
            new ShareAction(this).withMedia(web)
                    .setPlatform(type)
                    .setCallback(mShareListener)
                    .share();
        }
    }

    /**
     * Static, and holding the activity only through a WeakReference, so a share callback that is
     * still pending does not keep a finished activity in memory.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<FreeCardActivity> mActivity;

        private CustomShareListener(FreeCardActivity activity) {

            mActivity = new WeakReference<FreeCardActivity>(activity);

        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        /**
         * Reports a completed share through ShareAddOperate with the stored token. WEIXIN maps to
         * "APP_MESSAGE", WEIXIN_CIRCLE to "TIMELINE" and SINA to "WEIBO". Other platforms report
         * nothing.
         */
        @Override
        public void onResult(final SHARE_MEDIA share_media) {

            final ShareAddRequestBean bean = new ShareAddRequestBean();
            bean.setToken(SharedPreferencesHelper.getToken());
            if (share_media.name().equals("WEIXIN")) {
                bean.setType("APP_MESSAGE");
                ShareAddOperate.ShareAdd(bean);
            } else if (share_media.name().equals("WEIXIN_CIRCLE")) {
                bean.setType("TIMELINE");
                ShareAddOperate.ShareAdd(bean);
            } else if (share_media.name().equals("SINA")) {
                bean.setType("WEIBO");
                ShareAddOperate.ShareAdd(bean);
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            ToastView.showToast(mActivity.get(), throwable.getMessage());

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

            // Each of the three supported platforms gets its own "share cancelled" toast. Other
            // platforms cancel silently.
            if (share_media == SHARE_MEDIA.SINA) {
                ToastView.showToast(mActivity.get(), "新浪分享已取消");
            } else if (share_media == SHARE_MEDIA.WEIXIN) {
                ToastView.showToast(mActivity.get(), "微信分享已取消");
            } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastView.showToast(mActivity.get(), "微信朋友圈分享已取消");
            }

        }

    }

    /**
     * Delivered on the main thread because the handler starts an activity and shows toasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only payment events (type 1) are handled. "success" moves to the success screen and
        // "fail" shows a toast. Any other message is ignored.
        if(event.getType()==1){//event.getType()==1为代表支付
            if(event.getMessage().equals("success")){
                startActivity(new Intent(context,PurchaseSuccessActivity.class).putExtra("isVipPage",isVipPage));
                finish();
            }else if(event.getMessage().equals("fail")){
                ToastView.showToast(context,"支付失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets up the legacy cookie sync, then drops session cookies, so any login cookie the page
        // set does not outlive this screen.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        // true also clears the disk cache. The WebView is destroyed last, after cache and history
        // are cleared.
        wb.clearCache(true);
        wb.clearHistory();
        wb.destroy();
        // The isRegistered check makes unregistering a no-op when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public Activity getCurContext() {
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first event of a held back key acts. Repeats do not step back through several
        // pages.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (keyCode == KeyEvent.KEYCODE_BACK && wb.canGoBack()) {
                wb.goBack();
            } else {
                finish();
            }
        }
        // Every back-key event is consumed, including repeats, so the base class never handles
        // back. Other keys go to super.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

}
