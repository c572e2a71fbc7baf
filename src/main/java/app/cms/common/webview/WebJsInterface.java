package app.cms.common.webview;

import android.app.Activity;

import com.drabetro.cloud.webview.CmsWebView;

/**
 * The object that a page's scripts reach the app through; no page script calls it yet.
 */
public class WebJsInterface {
    public WebJsInterface(Activity activity, CmsWebView webView) {
    }
}
