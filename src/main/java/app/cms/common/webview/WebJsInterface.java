package app.cms.common.webview;

import android.app.Activity;

import com.drabetro.cloud.webview.CmsWebView;

/**
 * The object that a page's scripts reach the app through.
 */
public class WebJsInterface {
    protected Activity activity;
    protected CmsWebView webView;

    public WebJsInterface(Activity activity, CmsWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }
}
