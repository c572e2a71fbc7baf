/*
 * Type built from an activity and a web view, keeping neither.
 */
package app.cms.common.webview;

import android.app.Activity;

import com.drabetro.cloud.webview.CmsWebView;

public class WebJsInterface {
    public WebJsInterface(Activity activity, CmsWebView webView) {
    }
}
