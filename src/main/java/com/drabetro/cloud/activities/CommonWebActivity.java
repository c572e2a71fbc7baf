/*
 * Opens the URL from the "url" extra in a CmsWebView with a JavaScript bridge. The back key steps
 * through the page history before leaving, and the web view is cleared and destroyed when the
 * activity ends.
 */
package com.drabetro.cloud.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.cms.common.listeners.web.OnRetryClickListener;
import app.cms.common.utils.StatusBarUtils;
import app.cms.common.webview.WebJsInterface;

import com.cj.yun.xianning.R;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.webview.CmsWebChromeClient;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.cloud.webview.CmsWebViewClient;

public class CommonWebActivity extends BaseActivity implements OnRetryClickListener {

    private CmsWebView webView;
    /**
     * Protected, so subclasses can read the URL taken from the intent.
     */
    protected String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initView() {
        webView = (CmsWebView) findView(R.id.webView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void afterViewInit() {
        webView.setWebViewClient(new CmsWebViewClient(this, new WebJsInterface(this, webView), null));
        webView.setWebChromeClient(new CmsWebChromeClient());
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseWebView();
    }

    /**
     * Clears cache and history before destroying, and nulls the field so a second call does
     * nothing.
     */
    private void releaseWebView() {
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroyDrawingCache();
            webView.destroyWebView();
            webView = null;
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the page has history, back goes to the previous page instead of closing the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRetryClick() {
        // Retry only sets a transparent status bar here; it does not reload the page.
        StatusBarUtils.setStatusBar(this, Color.TRANSPARENT, false);
    }
}
