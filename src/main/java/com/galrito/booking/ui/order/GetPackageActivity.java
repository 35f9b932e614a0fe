/*
 * Hosts a promotional gift-package web page and bridges its payment flow back into native dialogs.
 * initWebView configures the WebView, and showUrl records the page host, registers the JavaScript
 * bridge and loads the URL with the stored phone and token appended. When a page on that host
 * calls Android.promotionOfPay, a RechargePayDialog opens, and ToPay saves the returned order
 * number and starts Alipay or WeChat payment. A "success" MessageEvent opens a PackageDialog that
 * can request the gift list, and showDialog turns that response into a list, success or failure
 * dialog.
 */
package com.galrito.booking.ui.order;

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
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.RecommendGiftListRequestBean;
import com.galrito.booking.bean.RecommendGiftListResponseBean;
import com.galrito.booking.bean.RecommendGiftPayRequestBean;
import com.galrito.booking.bean.RecommendGiftPayResponseBean;
import com.galrito.booking.contract.GetPackageContract;
import com.galrito.booking.event.MessageEvent;
import com.galrito.booking.presenter.GetPackagePresenter;
import com.galrito.booking.ui.coupons.MyCouponActivity;
import com.galrito.booking.utils.ClickUtil;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.payment.PaymentUtils;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.EasyDialog;
import com.galrito.booking.widget.dialog.PackageDialog;
import com.galrito.booking.widget.dialog.PackageListDialog;
import com.galrito.booking.widget.dialog.RechargePayDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GetPackageActivity extends SwipeBaseActivity implements GetPackageContract.IGetPackageView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.wb)
    WebView wb;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Null until loadData creates it; the bridge's pay dialog and the PackageDialog button both
     * use it.
     */
    private GetPackageContract.IGetPackagePresenter presenter;
    private RechargePayDialog dialog;
    PackageDialog packageDialog;
    PackageListDialog packageListDialog;
    /**
     * Built on the JavaScript bridge thread from the page's JSON, then handed to RechargePayDialog
     * on the UI thread.
     */
    RecommendGiftPayRequestBean requestBean;
    /**
     * Empty until ToPay stores the order number from the pay response; GiftListRequestBean sends
     * whatever value it holds at that moment.
     */
    String orderNo = "";
    /**
     * Replaced by a fresh copy of the gift list for each non-empty response shown in showDialog.
     */
    ArrayList<RecommendGiftListResponseBean.BodyBean> arrayList;
    /**
     * Host of the loaded package URL, set in showUrl; volatile because the JavaScript bridge reads
     * it off the UI thread.
     */
    private volatile String packageHost;
    /**
     * URL of the page whose load started most recently, written in onPageStarted and read by the
     * bridge to decide whether a pay call is honoured.
     */
    private volatile String currentPageUrl;

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_get_package);
        // Binding must come before ivLeft is used and before initWebView touches wb, since both
        // fields are filled here.
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);

        // Subscribes onMessageEvent to payment results; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        initWebView();

    }

    @Override
    protected void loadData() {
        // getRecommendUrl is the only request made on start; the page itself is loaded in showUrl.
        presenter = new GetPackagePresenter(this);
        presenter.getRecommendUrl();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {


        wb.getSettings().setJavaScriptEnabled(true);//打开网页中的Javascript
        wb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//自动打开窗口
        wb.getSettings().setDomStorageEnabled(true);// 开启 DOM storage API 功能
        wb.getSettings().setUseWideViewPort(true);//设置webview是否支持viewport属性
        wb.getSettings().setLoadWithOverviewMode(true);//设置webview推荐使用的窗口，设置webview加载的页面的模式
        wb.getSettings().setGeolocationEnabled(true);//设置是否开启定位功能
        wb.getSettings().setBuiltInZoomControls(false);//是否使用webview内置的缩放功能
        wb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高网页渲染的优先级
        wb.setHorizontalScrollBarEnabled(false);//水平不显示拖动条
        wb.setVerticalScrollbarOverlay(true);
        wb.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // The package name is appended with no separator, so a user agent ending in X becomes
        // Xcom.galrito.booking, and pages can detect the app by that substring.
        String ua = wb.getSettings().getUserAgentString();
        wb.getSettings().setUserAgentString(ua + "com.galrito.booking");//设置浏览器User Agent


        // Shows the page title and load progress. showUrl later replaces this client with one that
        // handles only the title, so progress updates stop once showUrl has run.
        wb.setWebChromeClient(new WebChromeClient() {
            //获取加载页面的标题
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
        });

        //  通过webViewClient()来监听当前页面的一些事件
        wb.setWebViewClient(new WebViewClient() {

            // Returning false lets the WebView load the URL itself; only the scheme-prefixed links
            // below are diverted.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Such URLs are handed to the system with ACTION_VIEW, and the WebView doesn't load
                // them itself.
                if (url.startsWith("scheme:") || url.startsWith("scheme:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles this link.
                    }
                    // Consumed even when no app could open the link, so the WebView never tries to
                    // load it.
                    return true;
                }

                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Paired with onPageStarted, so the bar is visible only while a page loads.
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // Recorded before the new page's scripts can run, so a bridge call from that page
                // is checked against its own URL.
                currentPageUrl = url;
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // Shown for each failure reported through this callback, with no retry.
                ToastView.showToast(context, "加载失败");
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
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
    public void showInfo(String msg) {
        com.galrito.booking.widget.ToastView.showToast(getCurContext(), msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        com.galrito.booking.widget.ToastView.showToast(getCurContext(), msg);
    }

    @Override
    public RecommendGiftListRequestBean GiftListRequestBean() {

        // Each call builds a new bean with the saved token and the orderNo from the latest ToPay;
        // before any payment the order number is empty.
        RecommendGiftListRequestBean requestBean = new RecommendGiftListRequestBean();
        requestBean.setToken(SharedPreferencesHelper.getToken());
        requestBean.setOrderNo(orderNo);

        return requestBean;
    }

    @Override
    public void ToPay(RecommendGiftPayRequestBean bean, RecommendGiftPayResponseBean responseBean) {
        // Saved first so the later gift-list request refers to this order. equals is called on the
        // bean's type, so the type must be non-null; types other than alipay and wxpay start no
        // payment.
        orderNo = responseBean.getBody().getOrderNo();
        if (bean.getType().equals("alipay")) {
            PaymentUtils.authV2(this, responseBean.getBody().getPayInfo());
        } else if (bean.getType().equals("wxpay")) {
            PaymentUtils.WXPay(GetPackageActivity.this, responseBean.getBody().getPayInfo(), "recommendPay");
        }
    }

    @Override
    public void showDialog(RecommendGiftListResponseBean responseBean) {

        // There are three outcomes: a non-empty body lists the gifts, an empty body shows a
        // success dialog saying coupons are being issued, and a null body shows a failure dialog.
        if (responseBean.getBody() != null) {
            if (responseBean.getBody().size() > 0) {
                arrayList = new ArrayList<>();
                arrayList.addAll(responseBean.getBody());
                packageListDialog = new PackageListDialog(this).builder(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaves for the coupon screen and closes this one.
                        startActivity(new Intent(getCurContext(), MyCouponActivity.class));
                        finish();
                        packageListDialog.dismiss();
                    }
                }, arrayList);
                packageListDialog.show();
            } else {
                // Success with no items yet: cancel reloads the page, and confirm opens the coupon
                // screen and finishes.
                EasyDialog dialog = new EasyDialog(context).builder(true, "支付成功", "优惠券发放中，请在我的优惠券查看");
                dialog.setCancelButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        wb.reload();
                        dialog.dismiss();
                    }
                });
                dialog.setConfirmButton("去查看", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        context.startActivity(new Intent(context, MyCouponActivity.class));
                        finish();
                    }
                });
                dialog.show();
            }
        } else if (responseBean.getBody() == null) {
            // Failure dialog: both buttons only reload the page and close the dialog.
            EasyDialog dialog = new EasyDialog(context).builder(true, "优惠券发放失败", "您可以联系客服退款：400-0000000");
            dialog.setCancelButton("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wb.reload();
                    dialog.dismiss();
                }
            });
            dialog.setConfirmButton("知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wb.reload();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void showUrl(String url) {

        // Only pages on this host may use the bridge. For a URL whose host is H, isPackagePage
        // accepts any http or https page on H, compared ignoring case.
        packageHost = Uri.parse(url).getHost();
        // Exposed to the page as window.Android and registered before loadUrl, so the loaded page
        // can call it.
        wb.addJavascriptInterface(new AndroidAndJsInterface(), "Android");//添加点击支付的按钮监听

        // The query is appended with a leading ?, so url must not already carry a query string;
        // the stored values are inserted without encoding.
        wb.loadUrl(url + "?tel=" + sp.getStringSharedData("phone") + "&token=" + sp.getStringSharedData("token"));
        wb.setWebChromeClient(new WebChromeClient() {
            //获取加载页面的标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null) {
                    tvMiddle.setText(title);
                }
            }
        });
    }

    /**
     * Toolbar back steps back through web history first and finishes only when there is none.
     */
    @OnClick(R.id.ll_left)
    public void onViewClicked() {

        if (wb.canGoBack()) {
            wb.goBack();
        } else {
            finish();
        }
    }

    /**
     * Runs on the main thread, so it can build dialogs directly. Only a "success" message acts
     * here, and its PackageDialog button asks the presenter for the gift list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        if (event.getMessage().equals("success")) {
            if (event.getMessage().equals("success")) {
                packageDialog = new PackageDialog(this).builder(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.isFastDoubleClick()) {
                            presenter.getGiftList();
                            packageDialog.dismiss();
                        }
                    }
                });
                packageDialog.show();
            } else if (event.getMessage().equals("fail")) {
                ToastView.showToast(context, "支付失败");
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除cookies
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        wb.clearCache(true);
        wb.clearHistory();
        wb.destroy();

        //反注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    //设置监听键盘返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of the back key acts; repeats from holding it are ignored.
        // Only the back key is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            //Android设备的回退键的键值是4
            if ((keyCode == KeyEvent.KEYCODE_BACK) && wb.canGoBack()) {
                wb.goBack();
            } else {
                finish();
            }

        }
        // Holding back gives repeatCount 1, which skips the block above but still returns true, so
        // the system never sees the key.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public Activity getCurContext() {
        return this;
    }

    /**
     * True only for an http or https URL whose host equals packageHost ignoring case. A null URL,
     * an unset host or any other scheme, such as file: or javascript:, gives false.
     */
    private boolean isPackagePage(String pageUrl) {
        // Read once into a local so the null check and the comparison see the same value.
        String host = packageHost;
        if (pageUrl == null || host == null) {
            return false;
        }
        Uri uri = Uri.parse(pageUrl);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        return host.equalsIgnoreCase(uri.getHost());
    }

    private class AndroidAndJsInterface {
        @JavascriptInterface
        public void promotionOfPay(String string) {

            // Ignores calls unless the current page is on the package host.
            if (!isPackagePage(currentPageUrl)) {
                return;
            }
            // orderId is optional, and a missing one sends an empty id; the token comes from
            // SharedPreferencesHelper.
            JSONObject object = JSONObject.parseObject(string);
            requestBean = new RecommendGiftPayRequestBean();
            if (object.containsKey("orderId")) {
                requestBean.setOrderId(object.get("orderId").toString());
            } else {
                requestBean.setOrderId("");
            }
            requestBean.setToken(SharedPreferencesHelper.getToken());
            // Dialogs must be created on the UI thread, so the work moves there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog = new RechargePayDialog(GetPackageActivity.this).builder( requestBean, presenter);
                    dialog.show();
                }
            });

        }
    }
}
