/*
 * A WebChromeClient with no overrides, keeping every default behaviour.
 */
package com.drabetro.cloud.webview;

import android.webkit.WebChromeClient;

public class CmsWebChromeClient extends WebChromeClient {
}
