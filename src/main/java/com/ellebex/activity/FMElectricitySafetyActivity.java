/*
 * Shows a fixed help page in a WebView behind a loading overlay. The overlay is visible from
 * onCreate until onPageFinished hides it. Links on the page open inside the same WebView, and load
 * errors are only logged. onDestroy clears the WebView's cache and form data before destroying it.
 */
package com.ellebex.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ellebex.toole.L;

/**
 * 用电安全规范
 */
public class FMElectricitySafetyActivity extends BaseActivity {
    private Handler mHandler = new Handler();
    private boolean isRun = false;
    private LinearLayout loadingView;
    private WebView webView;
    /**
     * The page address is fixed; it is not read from the intent.
     */
    private String url = "http://help.example/help/a1.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_electricitysafety);
        loadingView = (LinearLayout) findViewById(R.id.ll_loading);
        loadingView.setVisibility(View.VISIBLE);
        initWebView();
    }

    /**
     * 加载webview网页
     */
    private void initWebView() {
        webView = (WebView) findViewById(R.id.webview);
        // Any address of six characters or fewer counts as invalid, so the user gets a failure
        // toast and the screen closes.
        if (url != null && url.length() > 6) {
            webView.loadUrl(url);
        } else {
            Toast.makeText(FMElectricitySafetyActivity.this, "网页加载失败", Toast.LENGTH_SHORT).show();
            FMElectricitySafetyActivity.this.finish();
        }
        if (webView != null) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The link is loaded into this WebView and true is returned, so navigation
                    // stays inside the app instead of opening an external browser.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Errors are only logged; the overlay is hidden only by onPageFinished.
                    L.i("----------onReceivedError------------");
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    L.i("----------onReceivedHttpError------------");
                }

                //WebView开始加载页面时触发。
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    L.i("开始加栽了");
                }

                //WebView加载页面完成时触发。
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    L.i("加载结束了::::" + url);
                    // The overlay is hidden here and nowhere else on this screen.
                    loadingView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cleanup happens before webView.destroy(), because the WebView must not be used after
        // it is destroyed.
        webView.clearFormData();
        // 销毁时清除webview缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
        webView.clearFormData();
        getCacheDir().delete();// 删除缓存目录
        webView.destroy();
    }

    public void backAction(View v) {
        // finish() leads to onDestroy, which runs the WebView cleanup.
        finish();
    }

}
