/*
 * Robolectric tests drive three list screens against the stub server and check their row counts,
 * paging, empty and failed states, and the screens they open. Each test launches an activity
 * through ScreenHelper.launch and polls with waitUntil, because list data arrives asynchronously
 * after the request. The account saved with AccountUtils before launch picks the member whose data
 * the server returns. CmsServer.data is shared across tests: shopSearchFailureRetriesTheSearch
 * removes a list from it and calls CmsServer.reset before the retry.
 */
package com.drabetro.cloud.activities;

import static com.drabetro.cloud.ScreenHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.yun.xianning.R;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.drabetro.cloud.askpoliticsaccount.activities.*;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.SysMsgListEntity;
import com.drabetro.cloud.rongjun.code.RongJunCertification2Activity;

import cmsstub.CmsServer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class RefreshListScreensTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every screen launched below talks to a running stub server.
        startServer();
    }

    /**
     * Idling the main looper lets the scroll and the layout pass that follows it finish before the
     * next drag or click. Without it, findViewHolderForAdapterPosition can return null for the row
     * the test wants to click.
     */
    private static void scrollTo(PullToRefreshRecyclerView refresh, int position) {
        refresh.getRefreshableView().scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messagesPullUpAppendsTheNextPageAndPullDownReloadsTheFirst() {
        AccountUtils.saveAccount(app(), "9001");
        SysMsgActivity screen = launch(SysMsgActivity.class, intent(SysMsgActivity.class));
        PullToRefreshRecyclerView refresh = (PullToRefreshRecyclerView) screen.findViewById(R.id.pullRefresh);
        // The first page comes back asynchronously, so the test polls until 20 rows are bound
        // rather than asserting right after launch.
        waitUntil(() -> rows(refresh) == 20);
        // The screen stores a refresh time under this key once the first load completes. The
        // default of 0 means nothing was stored.
        assertTrue(XmlUtils.getInstance(app()).getKeyLongValue("SYS_MSG_REFRESH_KEY", 0) > 0);

        scrollTo(refresh, 19);
        // With the list at its last row, a negative drag pulls up and asks for the next page. The
        // positive drag further down pulls down from the top.
        drag(refresh, -300);
        waitUntil(() -> rows(refresh) == 22);
        // The pull-up added rows 20 and 21, so index 20 is the 21st message and the first row of
        // the appended page, hence the title "系统通知 21".
        SysMsgListEntity.Data first = (SysMsgListEntity.Data) ((app.ui.list.adapters.SysMsgAdapter) refresh.getRefreshableView().getAdapter()).getList().get(20);
        assertEquals("系统通知 21", first.getTitle());

        scrollTo(refresh, 0);
        drag(refresh, 300);
        // Pull-down reloads page 1 and replaces the list instead of appending to it, so the count
        // drops from 22 back to 20.
        waitUntil(() -> rows(refresh) == 20);
    }

    @Test
    public void messagesFirstLoadShowsEmptyOrFailed() {
        // The member id picks the outcome: 9002 is expected to get an empty first page and 1234 a
        // failed one. Api's member/messages refuses any id that is not among the members.
        AccountUtils.saveAccount(app(), "9002");
        SysMsgActivity none = launch(SysMsgActivity.class, intent(SysMsgActivity.class));
        waitUntil(() -> "暂无数据".equals(loadingMessage(none.findViewById(R.id.loadingView))));

        AccountUtils.saveAccount(app(), "1234");
        SysMsgActivity failed = launch(SysMsgActivity.class, intent(SysMsgActivity.class));
        waitUntil(() -> "加载失败，点击重试".equals(loadingMessage(failed.findViewById(R.id.loadingView))));
    }

    /**
     * Firing IME_ACTION_SEARCH on the field takes the same path as the keyboard's search key. The
     * caller receives the result list and waits for rows itself.
     */
    private static PullToRefreshRecyclerView searchShops(ShangMengSearchActivity screen, String keyword) {
        EditText search = (EditText) screen.findViewById(R.id.et_search_city_name);
        search.setText(keyword);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return (PullToRefreshRecyclerView) screen.findViewById(R.id.rv_shangmeng_search);
    }

    @Test
    public void shopSearchPagesOpensAShopAndClears() {
        ShangMengSearchActivity screen = launch(ShangMengSearchActivity.class, intent(ShangMengSearchActivity.class));
        PullToRefreshRecyclerView refresh = searchShops(screen, "军");
        // Api's rongjun/search matches the keyword against each shop's title, location and
        // description joined together.
        waitUntil(() -> rows(refresh) == 10);

        scrollTo(refresh, 9);
        drag(refresh, -300);
        waitUntil(() -> rows(refresh) == 12);
        ((EditText) screen.findViewById(R.id.et_search_city_name)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Repeating the same search starts again from page 1, so the two appended rows are
        // dropped: 12 becomes 10.
        waitUntil(() -> rows(refresh) == 10);

        scrollTo(refresh, 0);
        // Tapping the first row opens the shop detail screen with that shop's id, S01, as the
        // shopid extra.
        refresh.getRefreshableView().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent shop = nextStarted(screen);
        assertEquals(RongJunShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("S01", shop.getStringExtra("shopid"));

        screen.findViewById(R.id.iv_delete).performClick();
        // The delete button empties the adapter at once, so rows is 0 immediately. The
        // RecyclerView still holds its child views until the looper runs a layout pass.
        assertEquals(0, rows(refresh));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, refresh.getRefreshableView().getChildCount());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_delete).getVisibility());
    }

    @Test
    public void shopSearchFailureRetriesTheSearch() throws Exception {
        // Without the shops list, Api.array refuses the request, so the first search fails and the
        // loading view shows the retry message.
        CmsServer.data.remove("shops");
        ShangMengSearchActivity screen = launch(ShangMengSearchActivity.class, intent(ShangMengSearchActivity.class));
        PullToRefreshRecyclerView refresh = searchShops(screen, "超市");
        View loading = screen.findViewById(R.id.loadingView);
        waitUntil(() -> "加载失败，点击重试".equals(loadingMessage(loading)));

        // The server data is restored before the retry, and child 1 of the loading view is the
        // element whose click repeats the search.
        CmsServer.reset();
        ((ViewGroup) loading).getChildAt(1).performClick();
        waitUntil(() -> rows(refresh) == 1);
        assertEquals(View.GONE, loading.getVisibility());
    }

    /**
     * Clicks the button and returns the class name of the activity it started. The caller compares
     * that name with the expected screen.
     */
    private static String opened(Activity screen, int button) {
        screen.findViewById(button).performClick();
        return nextStarted(screen).getComponent().getClassName();
    }

    @Test
    public void testScreenShowsTenRowsAndEachButtonDoesItsJob() {
        AccountUtils.saveAccount(app(), "9001");
        TestActivity screen = launch(TestActivity.class, intent(TestActivity.class));
        // No waitUntil here: the ten rows are already present right after launch.
        assertEquals(10, rows((PullToRefreshRecyclerView) screen.findViewById(R.id.pr_test)));

        screen.findViewById(R.id.bt1).performClick();
        // bt1's answer shows up only as a log line under tag TAG, so the test searches the
        // captured logs for the service phone field.
        waitUntil(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.contains("service_phone=0715-8123456")));

        screen.findViewById(R.id.bt2).performClick();
        waitUntil(() -> "认证通过".equals(ShadowToast.getTextOfLatestToast()));
        // bt2 submits a certification. Api's rongjun/submit appends it to certifications with the
        // member id sent, which is the account saved above.
        assertEquals("9001", CmsServer.data.getAsJsonArray("certifications").get(0).getAsJsonObject().get("member_id").getAsString());

        assertEquals(NewDepartmentListActivity.class.getName(), opened(screen, R.id.bt3));
        assertEquals(SelectAreaActivity.class.getName(), opened(screen, R.id.bt4));
        assertEquals(RongJunCertification2Activity.class.getName(), opened(screen, R.id.bt8));
        // bt5 and bt7 are both expected to open LinkActivity with the same url extra.
        for (int button : new int[]{R.id.bt5, R.id.bt7}) {
            screen.findViewById(button).performClick();
            Intent link = nextStarted(screen);
            assertEquals(LinkActivity.class.getName(), link.getComponent().getClassName());
            assertEquals("https://videojs.com/", link.getStringExtra("url"));
        }
    }
}
