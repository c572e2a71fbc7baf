/*
 * Tests for the ranking and search screens run against the stub server. AskRankActivity splits the
 * sorted consult/rank answer: the first three entries go into a grid and the rest into a list, and
 * its title extra picks the header image. AskSearchActivity pages by scrolling and replaces its
 * results on a new keyword. Opening a result marks it read, and the screen shows empty and failed
 * states, the latter with a retry.
 */
package com.drabetro.cloud.askpoliticsaccount.activities;

import static com.drabetro.cloud.ScreenHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.content.Intent;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.cj.yun.xianning.R;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.broken.entities.NewBrokeItem;
import com.drabetro.cloud.consult.entity.ConsultNewsItem;

import base.app.module.ask.adapters.ConsultSearchAdapter;
import cmsstub.CmsServer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AskRankAndSearchTest {

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    @Test
    public void rankingShowsTheTopThreeInTheGridAndTheRestInTheList() {
        // The extra key is spelled "tittle" here, and this title is expected to show mydphb_top,
        // while the other title shows hflphb_top.
        AskRankActivity screen = launch(AskRankActivity.class, intent(AskRankActivity.class, "tittle", "满意度排行"));
        GridView grid = (GridView) screen.findViewById(R.id.rank_grid);
        // Five ranked departments are expected: three in the grid and two in the list. Api sorts
        // them by score descending and appends "%", so list item 1 is the fifth, at 79%.
        waitUntil(() -> grid.getAdapter().getCount() == 3);
        assertEquals("市人社局", ((NewBrokeItem) grid.getAdapter().getItem(0)).getName());
        ListView rest = (ListView) screen.findViewById(R.id.recycler_rank);
        assertEquals(2, rest.getAdapter().getCount());
        assertEquals("79%", ((NewBrokeItem) rest.getAdapter().getItem(1)).getScore());
        assertEquals(R.drawable.mydphb_top, shadowOf(((ImageView) screen.findViewById(R.id.rank_iv)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rankingWithoutDataHidesItsList() {
        // With area_id set to 9999 in the start data, the test expects the ranking to come back
        // empty and the screen to hide its all_right view.
        CmsServer.data.getAsJsonObject("consult_start").addProperty("area_id", "9999");
        AskRankActivity screen = launch(AskRankActivity.class, intent(AskRankActivity.class, "tittle", "回复率排行"));
        waitUntil(() -> screen.findViewById(R.id.all_right).getVisibility() == View.GONE);
        assertEquals(R.drawable.hflphb_top, shadowOf(((ImageView) screen.findViewById(R.id.rank_iv)).getDrawable()).getCreatedFromResId());
    }

    private static PullToRefreshRecyclerView search(AskSearchActivity screen, String keyword) {
        // The text field is child 0 of the search_view group, and the search runs through the
        // keyboard's search action.
        EditText input = (EditText) ((ViewGroup) screen.findViewById(R.id.search_view)).getChildAt(0);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return (PullToRefreshRecyclerView) screen.findViewById(R.id.ask_politics);
    }

    @Test
    public void searchLoadsMoreOnScrollStartsOverAndOpensAResult() {
        AskSearchActivity screen = launch(AskSearchActivity.class, intent(AskSearchActivity.class));
        PullToRefreshRecyclerView refresh = search(screen, "咨询");
        waitUntil(() -> rows(refresh) == 20);
        // Scrolling a very large distance reaches the end of the list. The screen then loads the
        // next page without any pull gesture, going from 20 to 22 rows.
        refresh.getRefreshableView().scrollBy(0, 100000);
        waitUntil(() -> rows(refresh) == 22);

        // A new keyword replaces the results instead of appending to them, leaving only the two
        // titles that contain "供暖".
        search(screen, "供暖");
        waitUntil(() -> rows(refresh) == 2);
        refresh.getRefreshableView().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = nextStarted(screen);
        assertEquals(LinkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("关于供暖的咨询", page.getStringExtra("title"));
        // Api's consult/search builds each result's url from CmsServer.base plus
        // consult/detail?contentid=.
        assertTrue(page.getStringExtra("url").endsWith("consult/detail?contentid=201"));
        ConsultNewsItem item = ((ConsultSearchAdapter) refresh.getRefreshableView().getAdapter()).getList().get(0);
        // Opening a result marks that item as read, with isReaded set to 1, in the adapter's own
        // list.
        assertEquals(1, item.getIsReaded());
    }

    @Test
    public void searchShowsEmptyAndFailedViewsAndRetries() throws Exception {
        AskSearchActivity screen = launch(AskSearchActivity.class, intent(AskSearchActivity.class));
        View loading = screen.findViewById(R.id.ask_politics_loading_view);
        search(screen, "不存在");
        // A keyword that matches no title gives an empty first page and the "暂无数据" message.
        waitUntil(() -> "暂无数据".equals(loadingMessage(loading)));

        // Without consult_items, Api.array refuses the search, so the loading view shows the retry
        // message.
        CmsServer.data.remove("consult_items");
        PullToRefreshRecyclerView refresh = search(screen, "咨询");
        waitUntil(() -> "加载失败，点击重试".equals(loadingMessage(loading)));
        // The data is restored first, and clicking child 1 of the loading view repeats the last
        // search, which fills the first page of 20 rows.
        CmsServer.reset();
        ((ViewGroup) loading).getChildAt(1).performClick();
        waitUntil(() -> rows(refresh) == 20);
    }
}
