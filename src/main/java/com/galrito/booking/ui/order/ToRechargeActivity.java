/*
 * Hosts a recharge web page in a WebView and turns calls from that page into native payment
 * dialogs. loadData creates the presenter and asks it for the page address; the presenter answers
 * through showUrl, which records the page origin, registers the bridge object named Android and
 * loads the page with the stored phone number appended. The bridge methods act only while the page
 * being shown has the same origin as that address; they build a request bean and open a
 * RechargeDialog on the UI thread. A "success" MessageEvent from the event bus starts a coupon
 * lookup, and the result is shown in a dialog. showUrl relies on wb having been bound and
 * configured in initViews.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galrito.booking.R;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.CouponRecommendRequestBean;
import com.galrito.booking.bean.CouponRecommendResponseBean;
import com.galrito.booking.bean.RechargeRequestBean;
import com.galrito.booking.bean.RecommendPayRequestBean;
import com.galrito.booking.bean.ToPayResponseBean;
import com.galrito.booking.contract.RechargeContract;
import com.galrito.booking.event.MessageEvent;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.presenter.RechargePresenter;
import com.galrito.booking.ui.coupons.MyCouponActivity;
import com.galrito.booking.utils.NetUtils;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.EasyDialog;
import com.galrito.booking.widget.dialog.RechargeDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToRechargeActivity extends SwipeBaseActivity implements RechargeContract.IRechargeView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.wb)
    WebView wb;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;//顶部的加载条
    private RechargeContract.IRechargePresenter presenter;
    /**
     * Holds the RechargeDialog opened by the latest bridge call; each call replaces it.
     */
    private RechargeDialog dialog;
    private volatile String bridgeOrigin;
    /**
     * Address of the page most recently started, set in onPageStarted and compared with
     * bridgeOrigin by isBridgePage.
     */
    private volatile String currentPageUrl;

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_to_recharge);
        // Binds the annotated views; every later use of ivLeft, tvMiddle, wb and progressBar
        // depends on this having run.
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        // Registers this screen for onMessageEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initWebView();

    }

    @Override
    protected void loadData() {
        presenter = new RechargePresenter(this);
        // Nothing loads in the WebView until the presenter delivers the address through showUrl.
        presenter.getRecommendUrl();
    }

    @Override
    protected void initVariables() {
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked() {
        // The back arrow first walks back through the WebView history and closes the screen only
        // when there is no earlier page.
        if (wb.canGoBack()) {
            wb.goBack();
        } else {
            finish();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wb.getSettings().setDomStorageEnabled(true);
        wb.getSettings().setUseWideViewPort(true);
        wb.getSettings().setLoadWithOverviewMode(true);
        wb.getSettings().setGeolocationEnabled(true);
        wb.getSettings().setBuiltInZoomControls(false);
        wb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wb.setHorizontalScrollBarEnabled(false);
        wb.setVerticalScrollbarOverlay(true);

        wb.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        String ua = wb.getSettings().getUserAgentString();
        // Appends the package name to the default user agent with no separator, so pages can tell
        // they run inside this app.
        wb.getSettings().setUserAgentString(ua + "com.galrito.booking");

        // Shows the page title in the header and moves the top loading bar from 0 to 100; showUrl
        // later replaces this client with one that only sets the title.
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
                // 如果含有协议 跳转系统应用
                if (url.startsWith("scheme:") || url.startsWith("scheme:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles this link.
                    }
                    // Returns true even when no app took the link, so the WebView stays on the
                    // current page.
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
                // Recorded before the new page's scripts can run, so isBridgePage checks the page
                // now loading rather than the previous one.
                currentPageUrl = url;
                // The bar is shown at each page start and hidden again in onPageFinished.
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
        wb.setWebViewClient(wvc);
        wb.setWebChromeClient(wvcc);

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
        ToastView.showToast(getCurContext(), msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastView.showToast(getCurContext(), msg);
    }

    @Override
    public Activity getCurContext() {
        return this;
    }

    @Override
    public RechargeRequestBean getCommitInfo() {
        // Builds a request that carries only the saved token; price and type are left empty.
        RechargeRequestBean bean = new RechargeRequestBean();
        bean.setPrice("");
        bean.setToken(sp.getStringSharedData("token"));
        bean.setType("");
        return bean;
    }

    @Override
    public void showDialog(ToPayResponseBean bean) {

    }

    @Override
    public void showUrl(String url) {
        // The origin is recorded before loading so that bridge calls from the first page can
        // already be matched.
        bridgeOrigin = originOf(url);
        // Exposes payAction and promotionOfPay to page scripts as window.Android.
        wb.addJavascriptInterface(new AndroidAndJsInterface(), "Android");
        // Appends the stored phone number as the tel query parameter.
        wb.loadUrl(url + "?tel=" + sp.getStringSharedData("phone"));
        // Replaces the client set in initWebView with one that only updates the title, so from
        // here on onProgressChanged no longer moves the loading bar.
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

        };
        wb.setWebChromeClient(wvcc);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Session cookies are removed from the cookie store shared by the whole app, then this
        // view's cache and history are cleared before it is destroyed.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        wb.clearCache(true);
        wb.clearHistory();
        wb.destroy();
        // The check prevents a throw if the screen is not registered when it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread for every MessageEvent. Only the message "success" acts: it fetches
     * the recommended coupon using the token from SharedPreferencesHelper, not the sp store used
     * elsewhere in this class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMessage().equals("success")) {
            CouponRecommendRequestBean bean = new CouponRecommendRequestBean();
            bean.setToken(SharedPreferencesHelper.getToken());
            getRecommendCoupon(bean, new OnHttpCallBack<CouponRecommendResponseBean>() {
                @Override
                public void OnSuccessful(CouponRecommendResponseBean response) {
                    // Code 0 means success; any other code shows the server's message as a toast.
                    if (response.getCode() == 0) {
                        if (response.getBody() != null) {
                            // With a price, the dialog states the coupon amount as price divided
                            // by 100; without one, it says the coupon is still being issued. Both
                            // dialogs offer a button that opens the coupon list and closes this
                            // screen.
                            if (response.getBody().getPrice() != null) {
                                EasyDialog dialog = new EasyDialog(context)
                                        .builder(true, "支付成功", "已获得" + response.getBody().getPrice() / 100 + "元优惠券，请查收");
                                dialog.setCancelButton("", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Closing the dialog reloads the page so that it reflects
                                        // the finished payment.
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
                            } else {
                                EasyDialog dialog = new EasyDialog(context)
                                        .builder(true, "支付成功", "优惠券发放中，请在优惠券查看");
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
                        } else if (response.getBody() == null) {
                            EasyDialog dialog = new EasyDialog(context)
                                    .builder(true, "优惠券发放失败", "您可联系客服退款：400-0000000");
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
                    } else {
                        ToastView.showToast(context, response.getMsg());
                    }
                }

                @Override
                public void OnFail(String msg) {
                    ToastView.showToast(context, msg);
                }
            });
        }
    }

    private void getRecommendCoupon(CouponRecommendRequestBean bean, final OnHttpCallBack<CouponRecommendResponseBean> callBack) {
        // fastjson turns the bean into a map of its properties, and that map is what
        // getRecommendCoupon sends.
        Map map = (Map) JSON.toJSON(bean);
        // A Retrofit client for this fixed base URL is built on every call.
        RetrofitClient
                .mRetrofitClient("https://booking.example/appserver430/app/user/coupon/recommend/")
                .create(ApiService.class)
                .getRecommendCoupon(map)
                .subscribeOn(Schedulers.io()) // 网络请求在Io线程执行
                .observeOn(AndroidSchedulers.mainThread()) // 请求结果返回主线程处理
                .subscribe(new Observer<CouponRecommendResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CouponRecommendResponseBean response) {
                        // Runs on the main thread because of observeOn, so the callback can touch
                        // views directly.
                        callBack.OnSuccessful(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are handed to NetUtils.NetError together with the callback,
                        // which then reaches OnFail.
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private static String originOf(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return null;
        }
        return scheme.toLowerCase(Locale.ROOT) + "://" + host.toLowerCase(Locale.ROOT) + ":" + uri.getPort();
    }

    private boolean isBridgePage() {
        // Reads the volatile field once into a local so that the null check and the comparison use
        // the same value.
        String origin = bridgeOrigin;
        // A null currentPageUrl yields a null origin, so the result is false until a page has
        // started.
        return origin != null && origin.equals(originOf(currentPageUrl));
    }

    /**
     * Object exposed to page scripts. WebView calls its methods on a background thread, so each
     * method returns at once unless isBridgePage holds and passes any UI work to runOnUiThread.
     */
    private class AndroidAndJsInterface {
        @JavascriptInterface
        //此方法在js中调用
        public void payAction(String smsResponseBean) {
            if (!isBridgePage()) {
                return;
            }
            //获取h5传递过来的参数，因为是json数据格式的，所以用com.alibaba.fastjson.JSONObject进行封装，
            JSONObject jasonData = JSONObject.parseObject(smsResponseBean);
            RechargeRequestBean bean = new RechargeRequestBean();
            //判断里面一个一个key
            if (jasonData.containsKey("price")) {
                bean.setPrice(jasonData.get("price").toString());
            }
            if (jasonData.containsKey("inviteId")) {
                bean.setInviteId(jasonData.get("inviteId").toString());
            }
            bean.setToken(sp.getStringSharedData("token"));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The recharge bean goes in the first builder slot with null in the second;
                    // promotionOfPay passes its bean in the second slot instead.
                    dialog = new RechargeDialog(ToRechargeActivity.this).builder(bean, null);
                    dialog.show();
                }
            });
        }

        @JavascriptInterface
        //此方法在js中调用
        public void promotionOfPay(String smsResponseBean) {
            if (!isBridgePage()) {
                return;
            }
            //获取h5传递过来的参数，因为是json数据格式的，所以用com.alibaba.fastjson.JSONObject进行封装，
            JSONObject jasonData = JSONObject.parseObject(smsResponseBean);
            RecommendPayRequestBean bean = new RecommendPayRequestBean();
            //判断里面一个一个key
            if (jasonData.containsKey("price")) {
                bean.setPrice(jasonData.get("price").toString());
            } else {
                bean.setPrice("");
            }
            if (jasonData.containsKey("inviteId")) {
                bean.setInviteId(jasonData.get("inviteId").toString());
            } else {
                bean.setInviteId("");
            }
            bean.setToken(sp.getStringSharedData("token"));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the same dialog type as payAction, but with the promotion bean in the
                    // second slot.
                    dialog = new RechargeDialog(ToRechargeActivity.this).builder(null, bean);
                    dialog.show();
                }
            });
        }


    }

    /**
     * Treats the first back press like the header arrow, and repeats from a held key do nothing.
     * Back is reported as handled in every case, so the default finish never runs; other keys go
     * to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (keyCode == KeyEvent.KEYCODE_BACK && wb.canGoBack()) {
                wb.goBack();
            } else {
                finish();
            }
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

}
