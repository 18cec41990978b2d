/*
 * Robolectric tests of the goods tab, its categories, search and the goods detail, each run
 * against the server that Screens starts before the test and stops after it. A test logs in,
 * drives views with clicks and scrolls, and advances the main looper. It then checks the screens,
 * the latest toast and the JSON lists the server stores. Some tests first edit that server data to
 * add goods, take one off sale or empty a SKU's stock. The static helpers below are shared, and
 * MoneyTest reuses scrollToEnd. idleFor mixes real sleeps with looper time, so network replies can
 * arrive while the screen's timers run.
 */
package com.pelsano.yidingxiao;

import static com.pelsano.yidingxiao.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.module.goods.activity.GoodsDetailsActivity;
import com.pelsano.yidingxiao.module.goods.activity.SearchGoodsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Browse, categories, search and detail of goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    /**
     * The server is started before each test and stopped after it, so every test drives the server
     * it started and the data edits it made.
     */
    @Before
    public void startServer() throws Exception {
        Screens.startServer();
    }

    @After
    public void stopServer() throws Exception {
        Screens.server.stop();
    }

    @Test
    public void goodsTabPagesRefreshesAndOpensTheDetail() throws Exception {
        // Eleven copies of item 1001 get ids 1100 to 1110 and SKU ids 5100 to 5110 (item id plus
        // 4000, as copyItem does). That gives the list more than one page: the assertions expect
        // 10 rows at first and 13 after one more page.
        for (int i = 0; i < 11; i++) copyItem("1001", String.valueOf(1100 + i), "100", "卫龙玉米粒 " + i);
        Activity main = Screens.login("13800000001", "123456");
        tab(main, 2);
        RecyclerView goods = main.findViewById(R.id.goods_list_rec);
        until(() -> count(goods) == 10);

        scrollToEnd(goods);
        until(() -> count(goods) == 13);
        // After the last page, a further scroll should load nothing. The toast is checked after
        // one more scroll, once the earlier load-more has had time to finish.
        scrollToEnd(goods);
        idleFor(1000);
        scrollToEnd(goods);
        assertEquals("已加载全部数据", ShadowToast.getTextOfLatestToast());

        // Taking item 1100 off sale leaves one good fewer, so the reload expects 10 rows and then
        // 12 instead of 13.
        Screens.server.find("items", "item_id", "1100").addProperty("is_marketable", "0");
        SwipeRefreshLayout refresh = main.findViewById(R.id.goods_swipe_refresh_layout);
        // This calls the listener the refresh layout would call on a pull, which reloads the list
        // from its first page.
        refreshListener(refresh).onRefresh();
        until(() -> count(goods) == 10);
        scrollToEnd(goods);
        until(() -> count(goods) == 12);

        // Back at the top, the second laid-out row is item 1002. Its detail opens with that id and
        // shows the title once loaded.
        goods.scrollToPosition(0);
        idleFor(100);
        Activity detail = open(main, goods.getChildAt(1).findViewById(R.id.rl_item));
        assertEquals("1002", detail.getIntent().getStringExtra("item_id"));
        until(() -> Screens.texts(detail).contains("农夫山泉 550ml"));
    }

    @Test
    public void categoriesFollowTheUsertypeAndListTheChildCategoryGoods() throws Exception {
        // The first user sees two parent categories. The second user, further down, sees only one,
        // which is how the list follows the user type.
        Activity main = Screens.login("13800000001", "123456");
        tab(main, 2);
        main.findViewById(R.id.fl_classifcation).performClick();
        idleFor(100);
        ListView parents = main.findViewById(R.id.classification_list);
        until(() -> parents.getAdapter().getCount() == 2);
        assertTrue(Screens.texts(main).containsAll(java.util.Arrays.asList("食品", "酒水饮料")));
        // before any tap, the tabs are those of the first category, which the list highlights
        until(() -> Screens.texts(main).containsAll(java.util.Arrays.asList("休闲零食", "粮油", "卫龙玉米粒")));

        // Tapping the first parent keeps its child tabs and lists only goods of that category, so
        // item 1002's title must be absent.
        parents.performItemClick(parents.getChildAt(0), 0, 0);
        until(() -> Screens.texts(main).contains("卫龙玉米粒"));
        assertTrue(Screens.texts(main).containsAll(java.util.Arrays.asList("休闲零食", "粮油")));
        assertFalse(Screens.texts(main).contains("农夫山泉 550ml"));
        Activity detail = open(main, main.findViewById(R.id.rl_item));
        assertEquals("1001", detail.getIntent().getStringExtra("item_id"));

        // Backing out of the category view returns to the plain goods list, which shows item 1002
        // again with the category button visible.
        main.findViewById(R.id.search_title_back_out).performClick();
        idleFor(200);
        assertTrue(Screens.texts(main).contains("农夫山泉 550ml"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_classifcation).getVisibility());

        // This is a second login within the same test, and its main screen is the one used from
        // here on.
        Activity tradesman = Screens.login("13800000002", "123456");
        tab(tradesman, 2);
        tradesman.findViewById(R.id.fl_classifcation).performClick();
        idleFor(100);
        ListView own = tradesman.findViewById(R.id.classification_list);
        until(() -> own.getAdapter().getCount() == 1);
        assertEquals("食品", ((TextView) own.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void searchFindsGoodsByTitleFromTheTitleBarAndHome() throws Exception {
        Activity main = Screens.login("13800000001", "123456");
        tab(main, 2);
        Activity search = open(main, main.findViewById(R.id.search_goods_et_rl));
        assertTrue(search instanceof SearchGoodsActivity);
        // search() types and taps search without idling, so it hands back the results list before
        // any answer and the count has to be waited for.
        RecyclerView results = search(search, "农夫");
        until(() -> count(results) == 1);
        assertEquals("农夫山泉 550ml", ((TextView) results.getChildAt(0).findViewById(R.id.goods_title_tv)).getText().toString());
        Activity detail = open(search, results.getChildAt(0).findViewById(R.id.rl_item));
        assertEquals("1002", detail.getIntent().getStringExtra("item_id"));

        // A title with no match empties the list and shows the no-match toast. A query of two
        // spaces is refused at once, with no idling, so no request has to answer.
        search(search, "红枣");
        idleFor(1000);
        assertEquals("没有找到相关商品", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(results));
        search(search, "  ");
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());

        // Tab 0 is home, and its search bar opens the same search screen.
        tab(main, 0);
        Activity fromHome = open(main, main.findViewById(R.id.search_ll));
        RecyclerView found = search(fromHome, "卫龙");
        until(() -> count(found) == 1);
    }

    @Test
    public void detailPicksASkuWithinItsQuantityBoundsAndAddsItToTheCart() throws Exception {
        Activity main = Screens.login("13800000001", "123456");
        // The detail is started directly with item 1002, whose spec group holds two specs.
        Activity detail = Screens.start(new Intent(main, GoodsDetailsActivity.class).putExtra("item_id", "1002"));
        until(() -> Screens.texts(detail).contains("农夫山泉 550ml"));
        assertEquals(2, ((android.view.ViewGroup) detail.findViewById(R.id.props_flow_radio_group)).getChildCount());

        // Adding before any spec is picked is refused with the pick-a-spec toast.
        click(detail, R.id.add_shopping_cart_tv);
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        // Spec 0 starts at quantity 2, and a minus tap does not take it below 2. Spec 1, priced
        // 40.00, stops at 5 even after six plus taps.
        pickSpec(detail, 0);
        assertEquals("2", quantity(detail));
        click(detail, R.id.good_minus_iv);
        assertEquals("2", quantity(detail));
        pickSpec(detail, 1);
        assertEquals("40.00", ((TextView) detail.findViewById(R.id.tv_retail_sales_price)).getText().toString());
        for (int i = 0; i < 6; i++) click(detail, R.id.good_add_iv);
        assertEquals("5", quantity(detail));

        // The add sends spec 1's SKU, 5003, with quantity 5. The cart badge and the server's first
        // cart line both show 5.
        click(detail, R.id.add_shopping_cart_tv);
        TextView badge = detail.findViewById(R.id.my_shopping_cart_count_tv);
        until(() -> "5".equals(badge.getText().toString()));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        JsonObject line = Screens.server.list("carts").get(0).getAsJsonObject();
        assertEquals("5003", line.get("sku_id").getAsString());
        assertEquals(5, line.get("quantity").getAsInt());
    }

    @Test
    public void aSpecThatIsUnpickedOrOutOfStockLeavesNothingToAdd() throws Exception {
        // Spec 1's SKU 5003 has no stock before the screen loads.
        Screens.server.sku("5003").addProperty("store", 0);
        Activity main = Screens.login("13800000001", "123456");
        Activity detail = Screens.start(new Intent(main, GoodsDetailsActivity.class).putExtra("item_id", "1002"));
        until(() -> Screens.texts(detail).contains("农夫山泉 550ml"));

        pickSpec(detail, 0);
        // A second tap on the same spec unpicks it, so the add that follows is refused.
        pickSpec(detail, 0);
        click(detail, R.id.add_shopping_cart_tv);
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        // Without clearing, the next assertion could pass on the toast from just above. Cleared,
        // the toast it reads must be a fresh one.
        forgetToasts();
        // Picking the out-of-stock spec still leaves nothing to add: the same toast appears and
        // the server stores no cart line.
        pickSpec(detail, 1);
        click(detail, R.id.add_shopping_cart_tv);
        idleFor(500);
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Screens.server.list("carts").size());
    }

    @Test
    public void detailTellsAFavouriteAndTogglesIt() throws Exception {
        Activity main = Screens.login("13800000001", "123456");
        Activity detail = Screens.start(new Intent(main, GoodsDetailsActivity.class).putExtra("item_id", "1001"));
        until(() -> Screens.texts(detail).contains("卫龙玉米粒"));
        View star = detail.findViewById(R.id.title_right_ib);
        // the check of the favourite has answered once the screen knows it
        until(() -> Boolean.TRUE.equals(org.robolectric.util.ReflectionHelpers.getField(detail, "isFavorite")));

        // Item 1001 starts as a favourite, so the first tap removes it from the server's favs and
        // the second adds it back for uid 1. Each toast follows a request, which is why the test
        // waits with until.
        star.performClick();
        until(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Screens.server.find("favs", "item_id", "1001"));
        star.performClick();
        until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", Screens.server.find("favs", "item_id", "1001").get("uid").getAsString());
    }

    // ---- helpers ----

    /** ToastUtils keeps back a text shown in the last 3 s; a new case starts without that memory. */
    static void forgetToasts() throws Exception {
        // Both fields are static, so they are set with a null target. Clearing both remembered
        // values means no earlier toast can match the next one.
        java.lang.reflect.Field id = ToastUtils.class.getDeclaredField("lastResId");
        java.lang.reflect.Field text = ToastUtils.class.getDeclaredField("lastMessage");
        id.setAccessible(true);
        text.setAccessible(true);
        id.setInt(null, 0);
        text.set(null, null);
    }

    /** Adds a copy of an item (with its one SKU) under new ids, as goods the test makes. */
    static void copyItem(String from, String itemId, String shopId, String title) {
        // The copy is deep, so changing its ids and title leaves the source item as it was. Only
        // the first props_sku entry gets new ids, and its SKU id is the item id plus 4000: item
        // 1100 gets SKU 5100.
        JsonObject item = Screens.server.find("items", "item_id", from).deepCopy();
        item.addProperty("item_id", itemId);
        item.addProperty("shop_id", shopId);
        item.addProperty("title", title);
        JsonObject sku = item.getAsJsonArray("props_sku").get(0).getAsJsonObject();
        sku.addProperty("sku_id", String.valueOf(Integer.parseInt(itemId) + 4000));
        sku.addProperty("item_id", itemId);
        Screens.server.list("items").add(item);
    }

    /**
     * The index follows the main menu's order, where 0 is home and 2 is the goods list, as
     * HomeTest's tab test records.
     */
    static void tab(Activity main, int index) throws Exception {
        ((RecyclerView) main.findViewById(R.id.main_menu_recycle)).getChildAt(index).performClick();
        idleFor(100);
    }

    /**
     * It sets the text and taps search without idling, then returns the results list for the
     * caller to wait on.
     */
    static RecyclerView search(Activity search, String title) {
        ((EditText) search.findViewById(R.id.search_goods_et)).setText(title);
        search.findViewById(R.id.search_goods_tv).performClick();
        return search.findViewById(R.id.search_goods_recyclerview);
    }

    /**
     * Idling runs what the tap posted, so the quantity and price are current when read.
     */
    static void pickSpec(Activity detail, int index) {
        ((android.view.ViewGroup) detail.findViewById(R.id.props_flow_radio_group)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String quantity(Activity detail) {
        return ((TextView) detail.findViewById(R.id.good_num_tv)).getText().toString();
    }

    /** A tap on a ButterKnife-bound view; idling lets its debouncer take the next tap. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * It waits up to 3000 for the screen the tap starts, and fails if the same screen comes back.
     */
    static Activity open(Activity from, View row) throws Exception {
        row.performClick();
        Activity next = Screens.follow(from, 3000);
        assertTrue(next != from);
        return next;
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** A fling to the end of the list: it settles and stops there, as a person's swipe does. */
    static void scrollToEnd(RecyclerView list) throws Exception {
        // 100000 px is far more than any list here, so the scroll ends on the last row. The 1.5 s
        // of idling lets the scroll settle and the load-more it triggers run.
        list.smoothScrollBy(0, 100000);
        idleFor(1500);
    }

    static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout layout) throws Exception {
        // The listener is a private field of the support SwipeRefreshLayout. Reading it lets a
        // test call onRefresh without a touch gesture.
        java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) field.get(layout);
    }

    static void idleFor(long millis) throws Exception {
        // Each pass advances the main looper's clock by 50 ms, then sleeps 10 ms of real time so
        // background replies can arrive between passes. idleFor(1000) makes at most about 100
        // passes, advancing the looper by up to about 5 s.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

}
