/*
 * Checks the department screen and the more-news screen, each opened through its own static start
 * method, so the extras that method writes are what the screen reads. A department is built from
 * JSON with three content lists. The tests then wait on the main looper for CMS list replies and
 * inspect tabs, pages and the empty-state message.
 */
package com.drabetro.cloud.activities;

import static com.drabetro.cloud.ScreenHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.app.Activity;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cj.yun.xianning.R;
import com.drabetro.cloud.entities.DepartmentItem;
import com.google.gson.Gson;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DepartmentAndMoreNewsTest {
    private static final String BASE = "http://127.0.0.1:18765/";

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    private static DepartmentDetailActivity openDepartment(String background) {
        // Gson's fromJson(String) reads leniently, so the single-quoted JSON parses; of the three
        // lists, the topic one gets no tab.
        DepartmentItem item = new Gson().fromJson("{'name':'民政局','icon':'" + BASE + "images/icon.png','background':'" + background
                + "','desc':'为民服务','contentlists':[{'name':'专题','bind_type':'topic'},{'name':'动态','bind_type':'list','contentlistid':'c1'},"
                + "{'name':'官网','bind_type':'link','link':'" + BASE + "images/poster.png'}]}", DepartmentItem.class);
        // A bare Activity serves only as the caller whose started intent is captured.
        Activity caller = Robolectric.setupActivity(Activity.class);
        DepartmentDetailActivity.start(caller, item);
        return launch(DepartmentDetailActivity.class, shadowOf(caller).getNextStartedActivity());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits for the first content list of the screen to show its titles; returns how many. */
    private static int contentTitles(FragmentActivity screen) {
        // Child 0 of the first fragment's root view is taken as its ListView.
        ListView list = (ListView) ((ViewGroup) screen.getSupportFragmentManager().getFragments().get(0).getView()).getChildAt(0);
        // Waits for any rows rather than a fixed count, then reports how many arrived.
        waitUntil(() -> list.getCount() > 0);
        return list.getCount();
    }

    @Test
    public void departmentWithBannerHasATabPerListOrLink() {
        DepartmentDetailActivity screen = openDepartment(BASE + "images/poster.png");
        assertEquals("民政局", text(screen, R.id.title_middle));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_back).getVisibility());
        // With a banner the description sits on the card, and the plain description view is gone.
        assertEquals("为民服务", text(screen, R.id.tv_card_desc));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_desc).getVisibility());

        ViewGroup tabs = (ViewGroup) screen.findViewById(R.id.indicator);
        assertEquals(2, tabs.getChildCount());
        assertEquals("动态", ((TextView) tabs.getChildAt(0)).getText().toString());
        // List c1 behind the 动态 tab loads three titles.
        assertEquals(3, contentTitles(screen));

        tabs.getChildAt(1).performClick();
        // The wait covers a page change that settles after the click.
        waitUntil(() -> ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem() == 1);
        assertEquals(true, tabs.getChildAt(1).isSelected());
        // Page 1 is the link tab's WebView, loaded with the link URL.
        WebView page = (WebView) ((ViewPager) screen.findViewById(R.id.view_pager)).getChildAt(1);
        assertEquals(BASE + "images/poster.png", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void departmentWithoutBannerShowsItsDescription() {
        DepartmentDetailActivity screen = openDepartment("");
        // Without a banner the back arrow and the card are hidden, and the description moves to
        // tv_desc above a visible divider line.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_back).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.card_desc).getVisibility());
        assertEquals("为民服务", text(screen, R.id.tv_desc));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.line).getVisibility());
    }

    @Test
    public void moreNewsShowsItsTitleAndTheContentOfItsSite() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        TwentyFourMoreActivity.start(caller, "c1", "24小时", "2");
        TwentyFourMoreActivity screen = launch(TwentyFourMoreActivity.class, shadowOf(caller).getNextStartedActivity());
        assertEquals("24小时", text(screen, R.id.title_middle));
        // With site "2", list c1 yields one title, against three on the department screen.
        assertEquals(1, contentTitles(screen));

        // An unknown list id with no site gets an empty reply.
        TwentyFourMoreActivity.start(caller, "none", "24小时", "");
        TwentyFourMoreActivity empty = launch(TwentyFourMoreActivity.class, shadowOf(caller).getNextStartedActivity());
        // The loading view is child 1 of the container's first child.
        View loading = ((ViewGroup) ((ViewGroup) empty.findViewById(R.id.container)).getChildAt(0)).getChildAt(1);
        waitUntil(() -> "暂无数据".equals(loadingMessage(loading)));
    }
}
