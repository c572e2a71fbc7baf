/*
 * Forwards each page-finished event, after the default handling, to an overload typed for
 * CmsWebView that subclasses can override; that overload does nothing by default.
 */
package com.drabetro.cloud.webview;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.cms.common.listeners.web.OnRetryClickListener;
import app.cms.common.webview.WebJsInterface;

public class CmsWebViewClient extends WebViewClient {
    public CmsWebViewClient(Activity activity, WebJsInterface jsInterface, OnRetryClickListener retryClickListener) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The cast throws ClassCastException if this client is attached to a plain WebView.
        onPageFinished((CmsWebView) view, url);
    }

    public void onPageFinished(CmsWebView view, String url) {
    }
}
