/*
 * Robolectric tests of the main screen: switching its five tabs and their title bars, the cart
 * badge, the press-back-twice exit, and the extras that open the orders tab. They also cover the
 * home feed with its banner and shortcuts. Before each test a server is started, the first user
 * logs in and the feed and banner are awaited, so every test begins on a loaded home page. Screens
 * a tap would open are checked through the intents Robolectric records rather than by creating
 * them. Time is driven by idling the main looper by set amounts, which the banner and back-press
 * tests count on.
 */
package com.pelsano.yidingxiao;

import static com.pelsano.yidingxiao.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.main.MainActivity;
import com.pelsano.yidingxiao.module.goods.activity.CollectionGoodsActivity;
import com.pelsano.yidingxiao.module.goods.activity.GoodsDetailsActivity;
import com.pelsano.yidingxiao.module.goods.activity.RecentBuyGoodsActivity;
import com.pelsano.yidingxiao.module.goods.activity.SearchGoodsActivity;
import com.pelsano.yidingxiao.module.home.fragment.HomeFragment;
import com.pelsano.yidingxiao.module.myshop.activity.ShopPreviewActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen's tabs, badge, back and extras, and the home feed. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * This is the logged-in main screen. The extras test replaces it with a newly started one.
     */
    private Activity main;

    @Before
    public void logIn() throws Exception {
        Screens.startServer();
        main = Screens.login("13800000001", "123456");
        assertTrue(Screens.describe(main), main instanceof MainActivity);
        // More than one row plus a banner adapter means the feed and the banner have both loaded.
        until(() -> rows().getAdapter().getItemCount() > 1 && pager().getAdapter() != null);
    }

    @After
    public void stop() {
        Screens.server.stop();
    }

    @Test
    public void tabsSwitchPagesAndTitleBars() throws Exception {
        List<String> seen = new ArrayList<>();
        // The order visits tabs 1 to 4 and then returns to 0, so the last entry checks the way
        // back to home. Each entry pairs the visible fragment with the title bar.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            ((ViewGroup) main.findViewById(R.id.main_menu_recycle)).getChildAt(tab).performClick();
            idle();
            seen.add(page() + " " + titleBar());
        }
        assertEquals(Arrays.asList("CollegeFragment 学院", "MainGoodsListFragment search", "AllOrdersFragment 我的订单",
                "DealerCenterFragment ", "HomeFragment "), seen);
    }

    @Test
    public void cartBadgeShowsTheCountOnEveryResumeAndHidesAtZero() throws Exception {
        TextView badge = main.findViewById(R.id.shopping_cart_count_tv);
        // The badge starts hidden because the cart is empty.
        assertEquals(View.GONE, badge.getVisibility());
        // This adds 4 of SKU 5002 straight through the API rather than the screen, with handlers
        // that ignore the answer. The server's carts list shows when the item has arrived.
        ApiRequests.addCartItem("5002", 4, new JsonResponseHandler() {
            @Override public void onSuccessData(int status, Header[] headers, String data) { }
            @Override public void onRequestFinished() { }
        });
        until(() -> Screens.server.list("carts").size() > 0);

        // Only after a pause and resume is the badge expected to show the new count of 4.
        resume();
        until(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("4", badge.getText().toString());
    }

    @Test
    public void backTwiceWithinThreeSecondsLeavesOnceShowsTheHint() {
        // A device has been up far longer than 3 s; the host's clock starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Exactly 3000 ms after the first press counts as too late, so the second press shows the
        // hint again, making 2 toasts. The third press, made at once, finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        main.onBackPressed();
        assertFalse("3 s passed: only the hint again", main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void currentPageAndZhongMaiExtrasOpenTheOrdersTabOnItsSubTab() throws Exception {
        // As the payment screens open it after paying (current_page 3, ZhongMai 2: waiting for delivery).
        main = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("current_page", 3).putExtra("ZhongMai", 2));
        idle();
        assertEquals("AllOrdersFragment 我的订单", page() + " " + titleBar());
        // The orders pager opens on sub-tab 2, as the ZhongMai extra asks.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager_order)).getCurrentItem());
    }

    @Test
    public void homeFeedBannerRecommendationsAndShortcutsOpenTheirScreens() throws Exception {
        // The catalogue's goods on sale, best sellers first: 1002 (80 sold), 1001 (35).
        assertEquals(3, rows().getAdapter().getItemCount());
        assertEquals(2, pager().getAdapter().getCount());
        // There are three rows for two goods, and laid-out row 1 is item 1002.
        rows().getChildAt(1).findViewById(R.id.rl_item).performClick();
        assertEquals("1002", started(GoodsDetailsActivity.class).getStringExtra("item_id"));

        // Two banner pages: the first opens item 1001 and the second opens the preview of shop
        // 101.
        pager().getChildAt(0).performClick();
        assertEquals("1001", started(GoodsDetailsActivity.class).getStringExtra("item_id"));
        pager().getChildAt(1).performClick();
        assertEquals("http://wap.b2b.demo.shop.example/shop.html?shop_id=101",
                started(ShopPreviewActivity.class).getStringExtra("shop_preview_url"));

        // The search shortcut passes ZhongMai "1", and the collection and recent-buy shortcuts
        // start their own screens. Buy-again instead switches the main screen to its orders tab,
        // which is why it is checked with page() and not started().
        main.findViewById(R.id.search_ll).performClick();
        assertEquals("1", started(SearchGoodsActivity.class).getStringExtra("ZhongMai"));
        main.findViewById(R.id.collection_goods_ll).performClick();
        started(CollectionGoodsActivity.class);
        main.findViewById(R.id.buy_recent_ll).performClick();
        started(RecentBuyGoodsActivity.class);
        main.findViewById(R.id.buy_again_ll).performClick();
        idle();
        assertEquals("AllOrdersFragment 我的订单", page() + " " + titleBar());
    }

    @Test
    public void bannerTurnsEveryThreeSecondsOnlyWhileTheHomeIsResumed() throws Exception {
        resume();
        // With two pages, the banner is on page 1 three seconds after resuming. Three seconds
        // later it has wrapped back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, pager().getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("after the last page, the first", 0, pager().getCurrentItem());

        // While paused, 6 s pass without a turn, so the page stays at 0.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(0, pager().getCurrentItem());
    }

    @Test
    public void pullToRefreshLoadsTheFeedAgain() throws Exception {
        // Meanwhile the rice goes on sale in the catalogue and the shop banner moves first.
        Screens.server.find("items", "item_id", "1003").addProperty("is_marketable", "1");
        Screens.server.find("items", "item_id", "1003").addProperty("shop_id", "100");
        Screens.server.find("carousels", "id", "202").addProperty("sort", "0");

        // What the refresh layout calls when pulled.
        PagerAdapter banner = pager().getAdapter();
        ((HomeFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0)).onRefresh();
        // The old banner adapter was kept so a new one can be told apart. Four rows means item
        // 1003 has joined the feed. The banner's first page is now the shop banner, which opens
        // the shop preview.
        until(() -> rows().getAdapter().getItemCount() == 4 && pager().getAdapter() != banner);
        pager().getChildAt(0).performClick();
        started(ShopPreviewActivity.class);
    }

    // --- helpers ---

    private RecyclerView rows() {
        return main.findViewById(R.id.home_recyclerview);
    }

    private ViewPager pager() {
        // The banner view wraps its pager as its first child.
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
    }

    /** The fragment shown in the main content area. */
    private String page() {
        // The names of all visible fragments in the content area are joined. Two visible at once
        // therefore fail the tab assertions, and none at all gives an empty string.
        String shown = "";
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f != null && f.getId() == R.id.main_fragment_content && f.isVisible()) shown += f.getClass().getSimpleName();
        }
        return shown;
    }

    /** The title bar: its text, "search" for the search bar, empty when the bar is hidden. */
    private String titleBar() {
        // The checks run in order: a hidden bar wins over the search bar, and the search bar wins
        // over the title text.
        if (main.findViewById(R.id.title_layout).getVisibility() != View.VISIBLE) return "";
        if (main.findViewById(R.id.search_goods_rl).getVisibility() == View.VISIBLE) return "search";
        return ((TextView) main.findViewById(R.id.title_text)).getText().toString();
    }

    /** The main screen comes back to the front, as after another screen closes. */
    private void resume() {
        // Pausing first keeps the lifecycle in order before the resume. Idling then runs what the
        // resume posted.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        idle();
    }

    private static Intent started(Class<?> screen) {
        // Idling lets a click's posted work start the screen. getNextStartedActivity takes the
        // oldest start not yet taken, so successive calls check the starts in order.
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

}
