/*
 * Covers the poster screen, which loads its image, saves it to the content resolver and shares it
 * through a chooser. It also covers the goods detail screen, whose confirm button sends guests to
 * sign-in, members to the address screen, and refusals to a toast of the server's message. Goods
 * ids 101, 102 and 999 select different server replies, and accounts are switched with
 * AccountUtils between clicks.
 */
package com.drabetro.cloud.activities;

import static com.drabetro.cloud.ScreenHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.cj.yun.xianning.R;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.views.LoadingView;
import com.mobile.auth.LoginActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PosterAndGoodsTest {

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    @Test
    public void posterShowsItsImageSavesItAndSharesIt() {
        NewsDetailEntity entity = new NewsDetailEntity();
        entity.setShare_image("none");
        Intent start = intent(CjyPosterActivity.class);
        start.putExtra("entity", entity);
        // Save is clicked first before any image has loaded; the single toast and single insert
        // counted later show that this click does neither.
        launch(CjyPosterActivity.class, start).findViewById(R.id.save_layout).performClick();
        String url = app().getString(R.string.cms_base_url) + "images/poster.png";
        entity.setShare_image(url);
        CjyPosterActivity screen = launch(CjyPosterActivity.class, start);
        ImageView poster = (ImageView) screen.findViewById(R.id.poster_image);
        // The image arrives asynchronously, so the test waits for a drawable.
        waitUntil(() -> poster.getDrawable() != null);

        screen.findViewById(R.id.save_layout).performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // One insert matches the one successful save.
        assertEquals(1, shadowOf(app().getContentResolver()).getInsertStatements().size());
        // The count covers the whole test, including the first screen's click.
        assertEquals(1, ShadowToast.shownToastCount());

        screen.findViewById(R.id.share_layout).performClick();
        // Share starts a chooser that wraps an intent whose text is the poster URL.
        Intent chooser = nextStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(url, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    private GoodDetailActivity openGoods(String goodsId) {
        return launch(GoodDetailActivity.class, intent(GoodDetailActivity.class, "goods_id", goodsId, "statement", "agreed"));
    }

    /** Waits for the detail HTML, lets the web engine finish the page, returns the confirm button. */
    private static View confirmShown(GoodDetailActivity screen) {
        WebView webView = (WebView) screen.findViewById(R.id.webView);
        waitUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        View confirm = screen.findViewById(R.id.gooddetail_tv_confirm);
        assertEquals(View.GONE, confirm.getVisibility());
        // Robolectric runs no web engine, so the test calls onPageFinished itself; the confirm
        // button appears only after that call.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "about:blank");
        assertEquals(View.VISIBLE, confirm.getVisibility());
        return confirm;
    }

    @Test
    public void guestSignsInThenMemberOpensTheAddressScreen() {
        GoodDetailActivity screen = openGoods("101");
        View confirm = confirmShown(screen);
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("保温杯"));

        // With no account saved, confirm leads to sign-in.
        confirm.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());

        AccountUtils.saveAccount(app(), "9001");
        confirm.performClick();
        // The member's click waits on an exchange-check reply; peek leaves the intent queued for
        // nextStarted.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent address = nextStarted(screen);
        assertEquals(GoodDetailAdressActivity.class.getName(), address.getComponent().getClassName());
        // The address screen receives the member, the goods id and the statement passed in, along
        // with islimit 1 and type 2.
        assertEquals("9001", address.getStringExtra("bind_id"));
        assertEquals("101", address.getStringExtra("good_id"));
        assertEquals(1, address.getIntExtra("islimit", -1));
        assertEquals("agreed", address.getStringExtra("statement"));
        assertEquals(2, address.getIntExtra("type", -1));
    }

    @Test
    public void refusalsAndFailuresShowTheServersMessage() {
        AccountUtils.saveAccount(app(), "9001");
        GoodDetailActivity soldOut = openGoods("102");
        // Goods 102 is refused with the server's sold-out message, and no screen is started.
        confirmShown(soldOut).performClick();
        waitUntil(() -> "商品已兑完".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(soldOut).getNextStartedActivity());

        // Member 7777 is unknown to the server, so the server's message is shown.
        AccountUtils.saveAccount(app(), "7777");
        confirmShown(openGoods("101")).performClick();
        waitUntil(() -> "会员不存在，请先登录".equals(ShadowToast.getTextOfLatestToast()));

        GoodDetailActivity unknown = openGoods("999");
        // confirmShown is not used here because unknown goods never load their page; the loading
        // view stays visible and confirm stays hidden.
        waitUntil(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        LoadingView loading = (LoadingView) unknown.findViewById(R.id.loading_view);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, unknown.findViewById(R.id.gooddetail_tv_confirm).getVisibility());
    }
}
