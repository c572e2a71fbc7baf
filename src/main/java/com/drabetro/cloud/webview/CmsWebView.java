/*
 * A WebView that enables JavaScript when it is built, and that detaches itself from its parent
 * before destroying itself.
 */
package com.drabetro.cloud.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

public class CmsWebView extends WebView {
    public CmsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Takes the view out of its parent and destroys it.
     */
    public void destroyWebView() {
        // Detaching first means destroy never runs on a view that is still in a hierarchy.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }
}
