/*
 * Shows a web page whose address comes from a presenter. loadData creates the presenter and calls
 * getUrl, and showUrl, the view method that takes the response, picks the promote or commission
 * URL by the "type" extra read in initVariables, loads it and then sets up the WebView. The chrome
 * and view clients copy the page title into the header, drive the progress bar, and send links the
 * user taps to outside apps. The back key and the left header button step back through WebView
 * history before closing, and onDestroy clears session cookies, cache and history before detaching
 * and destroying the WebView.
 */
package com.galrito.booking.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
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
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.RecommendUrlResponseBean;
import com.galrito.booking.contract.LoadWebShowContract;
import com.galrito.booking.presenter.LoadWebShowPresenter;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.ToastView;

/**
 * 加载web网页
 */

public class LoadWebShowActivity extends SwipeBaseActivity implements LoadWebShowContract.ILoadWebShowView{

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.wb_show)
    WebView wbShow;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private LoadWebShowContract.ILoadWebShowPresenter presenter;
    /**
     * Chooses which URL from the response showUrl loads: "promote" or "commission"; any other
     * value loads nothing.
     */
    private String type = "";

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {
        Intent intent = getIntent();
        // Replaces the empty default with the value the launching intent carries under the key
        // "type".
        type = intent.getStringExtra("type");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);

        setContentView(R.layout.activity_load_web_show);
        // Binding must follow setContentView, because the bound views only exist once the layout
        // is inflated; the fields above stay null until then.
        ButterKnife.bind(this);

        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
    }

    @Override
    protected void loadData() {
        // The presenter is handed this activity as its view, and getUrl starts the request whose
        // response showUrl turns into a page load.
        presenter = new LoadWebShowPresenter(this);
        presenter.getUrl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁Cookie
        CookieSyncManager.createInstance(this);
        // createInstance must run before getInstance so the sync manager exists; session cookies
        // are then removed so they do not outlive this screen.
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        wbShow.clearCache(true);//清空缓存
        wbShow.clearHistory();//清空历史记录
        ((ViewGroup) wbShow.getParent()).removeView(wbShow);
        wbShow.destroy();
    }

    //初始化WebView
    private void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode only exists from API 21; compatibility mode lets an HTTPS page
            // load some HTTP content instead of blocking all of it.
            wbShow.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        wbShow.getSettings().setBlockNetworkImage(false);
        wbShow.getSettings().setJavaScriptEnabled(true);
        wbShow.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wbShow.getSettings().setDomStorageEnabled(true);
        // Wide viewport together with overview mode scales the page to fit the screen width.
        wbShow.getSettings().setUseWideViewPort(true);
        wbShow.getSettings().setLoadWithOverviewMode(true);
        wbShow.getSettings().setGeolocationEnabled(true);
        wbShow.getSettings().setBuiltInZoomControls(false);
        wbShow.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        wbShow.setHorizontalScrollBarEnabled(false);//水平不显示
        wbShow.setVerticalScrollbarOverlay(true); //垂直外观
        wbShow.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        wbShow.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title leaves the header text as it was.
                if(title != null){
                    tvMiddle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 and is passed straight to the bar.
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });

        wbShow.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The hit test describes the last touched element. A tapped link gives a known
                // type such as an anchor, so the URL goes to an outside app and true stops the
                // WebView loading it; a redirect or script navigation has no touch target, gives
                // UNKNOWN_TYPE, and returns false so the WebView loads it in place.
                WebView.HitTestResult hitTestResult = wbShow.getHitTestResult();
                if (hitTestResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
                    //用户点击的链接交给外部应用打开
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles this link; the current page stays shown.
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The bar is shown between onPageStarted and onPageFinished, so it is hidden once
                // each page finishes.
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            /**
             * 加载失败的时候调用, 提示加载失败
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A toast is shown for each failure reported here, then the default handling runs.
                ToastView.showToast(context, "加载失败");
                super.onReceivedError(view, errorCode, description, failingUrl);
            }


        });

    }

    //返回键优先回退网页历史，无历史时关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first event of a held key acts, so holding back does not skip through several
        // pages.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (keyCode == KeyEvent.KEYCODE_BACK && wbShow.canGoBack()) {
                wbShow.goBack();
            } else {
                finish();
            }
        }
        // The back key is always consumed; other keys reach the default Activity handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                // Same rule as the back key: step back in history while there is any, otherwise
                // close.
                if (wbShow.canGoBack()){
                    wbShow.goBack();
                }else {
                    finish();
                }
                break;
            case R.id.ll_right:
                // The right button closes the screen whatever the history holds.
                finish();
                break;
        }
    }

    @Override
    public void showProgress() {
        // Uses the base activity's progress dialog with no title or message.
        showProgressDialog(null, null);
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
        ToastView.showToast(getCurContext(), msg);
    }

    @Override
    public Activity getCurContext() {
        return this;
    }

    @Override
    public void showUrl(RecommendUrlResponseBean recommendUrlResponseBean) {
        // With type "promote" the promote URL is loaded, with "commission" the commission URL;
        // anything else leaves the WebView blank.
        if (type.equals("promote")){
            wbShow.loadUrl(recommendUrlResponseBean.getBody().getPromoteUrl());
        }else if (type.equals("commission")){
            wbShow.loadUrl(recommendUrlResponseBean.getBody().getCommissionUrl());
        }

        // Settings and clients are applied on every showUrl call, so each call installs new client
        // objects.
        initWebView();
    }
}
