/*
 * Shows one web page in a WebView with a back arrow, a title bar and a load progress bar.
 * initVariables reads the two intent extras, and initViews builds the layout and configures the
 * WebView. loadData then loads url, so it needs initViews to have run first, or wb is not yet
 * bound. Back presses step back through the WebView's history before they close the screen.
 */
package com.galrito.booking.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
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
import com.galrito.booking.utils.StatusDemandUtils;

/**
 * Web page at the "url" extra under the "title" extra; without a title the page's own title is
 * shown. The other web screens extend it and set url (or load it later) themselves.
 */
public class CommonWebActivity extends SwipeBaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.wb)
    protected WebView wb;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Protected so subclasses can set or replace them before loading. A null or empty title lets
     * the page's own title fill the bar.
     */
    protected String title;
    protected String url;

    @Override
    protected void initVariables() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_common_web);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set, and every field use below depends on it.
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setText(title);
        // JavaScript and DOM storage are turned on for pages that need script and local storage.
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setDomStorageEnabled(true);
        // Links open inside this page, not in the system browser.
        wb.setWebViewClient(new WebViewClient());
        wb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Only when no title extra was given; otherwise the fixed title set in initViews
                // is kept, whatever the page calls itself.
                if (TextUtils.isEmpty(title)) {
                    tvMiddle.setText(pageTitle);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at exactly 100 and shows again for any later load that reports
                // lower progress.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void loadData() {
        wb.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView's resources once the activity is gone; the WebView must not be used
        // after this.
        wb.destroy();
    }

    @Override
    public void onBackPressed() {
        // Example: after following two links, the first two back presses return to earlier pages
        // and the third closes the screen.
        if (wb.canGoBack()) {
            wb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked() {
        // The on-screen back arrow closes the screen at once, without stepping back through web
        // history.
        finish();
    }
}
