package com.drabetro.cloud.webview;

import android.webkit.WebView;

public class WebViewConfig {
    private static final WebViewConfig instance = new WebViewConfig();

    public static WebViewConfig getInstance() {
        return instance;
    }

    /**
     * Lets a desktop browser's developer tools inspect the app's web views.
     */
    public void setDebugEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }
}
