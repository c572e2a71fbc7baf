/*
 * Robolectric checks of three screens that host a web view or a title bar. CommonWebActivity loads
 * its url extra, and back steps through the page history before it finishes the screen.
 * LinkActivity shows its title extra and loads its url. SolderServiceActivity shows a fixed title.
 */
package com.drabetro.cloud.activities;

import static com.drabetro.cloud.ScreenHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.widget.TextView;

import com.cj.yun.xianning.R;
import com.drabetro.cloud.webview.CmsWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebAndServiceScreensTest {

    @Test
    public void webPageLoadsAndBackWalksItsHistoryFirst() {
        CommonWebActivity screen = launch(CommonWebActivity.class, intent(CommonWebActivity.class, "url", "http://127.0.0.1/a"));
        CmsWebView webView = (CmsWebView) screen.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        // The url extra is loaded as soon as the screen is created.
        assertEquals("http://127.0.0.1/a", shadow.getLastLoadedUrl());

        // the engine records the pages visited: the first and a link followed from it
        shadow.pushEntryToHistory("http://127.0.0.1/a");
        // With two entries in the shadow's history, the first back press goes back inside the web
        // view instead of closing the screen.
        webView.loadUrl("http://127.0.0.1/b");
        shadow.pushEntryToHistory("http://127.0.0.1/b");
        pressBack(screen);
        // That goBack call is counted by the shadow and leaves the activity open. The second back
        // press then has no page to return to and finishes the screen.
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(screen.isFinishing());
        pressBack(screen);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void linkPageShowsItsTitle() {
        LinkActivity screen = launch(LinkActivity.class, intent(LinkActivity.class, "url", "http://127.0.0.1/v", "title", "视频"));
        assertEquals("视频", ((TextView) screen.findViewById(R.id.title_middle)).getText().toString());
        // LinkActivity uses the same webView id and loads its url extra into it.
        assertEquals("http://127.0.0.1/v", shadowOf((CmsWebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void soldierServiceShowsItsTitleBar() {
        SolderServiceActivity screen = launch(SolderServiceActivity.class, intent(SolderServiceActivity.class));
        assertEquals("拥军服务", ((TextView) screen.findViewById(R.id.title_middle)).getText().toString());
    }
}
